package com.mivafen.mobile.ui.home.filter

import io.realm.internal.Keep

/**
 * 过滤选项
 */
@Keep
data class FilterOptionInfo(
    var optionName: String = "",
    var optionIcon: String? = "",
    var optionType: FilterType = FilterType.COUNTRY,
    var optionIconList: List<String> = emptyList()
)
