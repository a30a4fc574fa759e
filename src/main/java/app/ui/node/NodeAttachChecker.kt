package app.ui.node

import androidx.compose.ui.node.DelegatableNode

/**
 * Adds attachment and visibility queries on top of DelegatableNode.
 */
interface NodeAttachChecker : DelegatableNode {

    fun isAttachedTo(target: AttachTarget): Boolean

    /**
     * Takes the same target type as isAttachedTo.
     */
    fun isVisibleIn(scene: AttachTarget): Boolean
}
