package com.mivafen.mobile.ui.me.shopping.fragment

/**
 * Mall/Package source type
 */
enum class SourceType(val type: Int) {
    /**
     * Both type values follow declaration order, so each equals its ordinal.
     */
    Mall(0), Package(1)
}
