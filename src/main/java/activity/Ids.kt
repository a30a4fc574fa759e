package activity

import com.mivafen.mobile.R

/*
 * Resource ids of the shared dialogs and status bar helper (permission MessageDialog, OK/cancel and
 * progress dialog fragments, StatusBarUtils, ViewConfig), named as those classes use them.
 */

object Ids {
    @JvmField val content = android.R.id.content
    @JvmField val statusBarView = R.id.status_bar_view
    @JvmField val title = R.id.title
    @JvmField val message = R.id.message
    @JvmField val progressMessage = R.id.progress_message
    @JvmField val ok = R.id.ok
    @JvmField val confirm = R.id.confirm
    @JvmField val cancel = R.id.cancel
}

object Layout {
    @JvmField val dialogOkCancel = R.layout.dialog_ok_cancel
    @JvmField val dialogProgress = R.layout.dialog_progress
}

object Layouts {
    @JvmField val dialogMessage = R.layout.dialog_message
}

object Styles {
    @JvmField val messageDialog = R.style.MessageDialog
}

object Themes {
    @JvmField val defaultStyle = R.style.DefaultStyle
}
