package app.ui.node

/** Something a node can be attached to or shown in, as NodeAttachChecker asks. */
interface AttachTarget
