/*
 * Contract for objects that hand out a DialogManager on request.
 */
package com.pelridor.erban.libcommon.utils

import com.pelridor.erban.libcommon.widget.dialog.DialogManager

interface DialogManagerProvider {
    fun getOrCreateDialogManager(): DialogManager
}
