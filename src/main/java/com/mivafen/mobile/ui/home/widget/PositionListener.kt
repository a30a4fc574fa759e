/*
 * Callback that receives the new index when a position changes.
 */
package com.mivafen.mobile.ui.home.widget

interface PositionListener {
    fun onIndexChanged(position: Int)
}
