package pk

import listener.PkConnectStateListener

/** The PK connect-state listener (see PkConnectStateListener), as the Java room screens name it. */
interface PkConnectListener : PkConnectStateListener
