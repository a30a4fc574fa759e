package com.mivafen.mobile.ui.home.filter

import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.res.getString

/**
 * 过滤类型
 */
enum class FilterType(val title: String) {
    /** 国家 */
    COUNTRY(getString(R.string.s_1065_country)),

    /** 语种 */
    LANGUAGE(getString(R.string.s_1100_language)),

    /** 房间类型 */
    LIVE_TYPE(getString(R.string.s_1100_live_type));
}
