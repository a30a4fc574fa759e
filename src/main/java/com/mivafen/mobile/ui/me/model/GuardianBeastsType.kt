package com.mivafen.mobile.ui.me.model

/**
 * Ids start at 1, not at the zero-based ordinal, so send guardianBeastsId.
 */
enum class GuardianBeastsType(val guardianBeastsId: Int) {
    Dragon(1),
    WhiteTiger(2),
    Phoenix(3);
}
