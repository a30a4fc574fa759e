/*
 * Enumerates three layer kinds (main text, secondary text, edge gradient) with no data.
 */
package com.mivafen.mobile.room.roomlevel.widget

enum class MarqueenLayer {
    MainText, SecondaryText, EdgesGradient
}
