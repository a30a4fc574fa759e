/*
 * UserFeedbackScreenshotLayout calls onAction when its add-image view is tapped.
 */
package com.mivafen.mobile.ui.widget

interface ScreenshotActionListener {
    fun onAction()
}
