package com.mivafen.mobile.ui.me.cp.bean

import io.realm.internal.Keep

/**
 * Note： CP规则
 */
@Keep
data class CpRuleInfo(
        val cpUrl: String? = null,
        val pngUrl: List<String>? = null,
        val id: Int = 0,
        val keepLevel: Int = 0,
        val level: Int = 0,
        val needMax: Int = 0,
        val needMin: Int = 0,
        val urls: List<String>? = null,
        val desc: String? = null,
        val isSvga: Boolean = false
)
