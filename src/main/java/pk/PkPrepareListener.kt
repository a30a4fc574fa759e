package pk

import listener.MatchAvatarDialog

/** The PK prepare dialogs' listener (see MatchAvatarDialog), as the Java room screens name it. */
interface PkPrepareListener : MatchAvatarDialog
