package com.pelridor.erban.libcommon.base.activity

import androidx.appcompat.app.AppCompatActivity
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.qualerix.androidx.widget.AppToolBar

/**
 * Plain activity base: a DialogManager for the screen and toolbar back navigation.
 */
open class BaseActivity : AppCompatActivity() {

    private var dialogManagerOrNull: DialogManager? = null

    val dialogManager: DialogManager
        get() = dialogManagerOrNull ?: DialogManager(this, supportFragmentManager).also { dialogManagerOrNull = it }

    /** The toolbar's back button closes the screen. */
    protected fun back(toolbar: AppToolBar) {
        toolbar.setOnBackBtnListener { finish() }
    }

    override fun onDestroy() {
        dialogManagerOrNull?.release()
        dialogManagerOrNull = null
        super.onDestroy()
    }
}
