package app.ui.node

import androidx.compose.ui.node.f_2

/**
 * Adds attachment and visibility queries on top of f_2.
 */
interface NodeAttachChecker : f_2 {

    fun isAttachedTo(target: AttachTarget): Boolean

    /**
     * Takes the same target type as isAttachedTo.
     */
    fun isVisibleIn(scene: AttachTarget): Boolean
}
