/*
 * Gives activities a shared lifecycle: onCreate fixes the orientation, sets the subclass view,
 * styles the status bar, registers with CoreManager and subscribes to chat room events, and only
 * then calls initiate. Rx subscriptions go into a CompositeDisposable and dialogs into a
 * non-cancelable DialogManager; both are created on first use and released in onDestroy along with
 * the CoreManager registration. Permission checks keep one callback in mListener, which later
 * permission results fire, so a newer checkPermission call replaces a pending listener. The base
 * context gets the saved locale whenever the override configuration has none, and image requests
 * pause and resume with the activity.
 */
package com.pelridor.xchat_core.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import disposable.DisposableHost

import com.qualerix.androidx.international.utils.LanguageUtils
import com.qualerix.androidx.widget.AppToolBar
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.base.MvpView
import com.pelridor.erban.libcommon.permission.PermissionActivity
import com.pelridor.erban.libcommon.permission.PermissionHelper
import com.pelridor.erban.libcommon.utils.StatusBarUtils
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.ext.hideIME
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.SingleToastUtil

import app.image.ImageRequestController

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Request code that checkPermission passes to PermissionHelper.requestPermissions.
 */
const val RC_PERM = 123

/**
 * Base activity adapting to rxjava
 */
abstract class BaseMvvmActivity : AppCompatActivity(), PermissionHelper.PermissionCallback, DisposableHost, MvpView {

    /**
     * Built on first read of dialogManager and nulled in onDestroy, so a read after that builds a
     * fresh manager.
     */
    private var mDialogManager: DialogManager? = null
    /**
     * Stays null until onCreate finds the content container; addView inflates into it and adds to
     * it.
     */
    private var frameLayout: FrameLayout? = null
    /**
     * Set once the system bar layout is added, so repeated onStart calls add it at most once per
     * instance.
     */
    private var isAdd = false
    /**
     * Holds only the listener of the latest checkPermission call.
     */
    private var mListener: PermissionActivity.PermissionCallback? = null
    private var mCompositeDisposable: CompositeDisposable? = null
    abstract fun setContentView(): View
    /**
     * Null disposables are ignored. After onDestroy the container stays disposed and non-null, so
     * RxJava disposes anything added later right away.
     */
    override fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            if (mCompositeDisposable == null)
                mCompositeDisposable = CompositeDisposable()
            mCompositeDisposable?.add(disposable)
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // The configuration is changed in place before the superclass stores it.
        val configuration = updateConfigurationIfSupported(overrideConfiguration)
        super.applyOverrideConfiguration(configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // A fresh Configuration has an empty locale list, so this always applies the saved locale
        // from LanguageUtils to the base context.
        applyOverrideConfiguration(Configuration())
    }

    protected fun back(appToolBar: AppToolBar) {
        // The keyboard is hidden before finish so it does not outlive the screen.
        appToolBar.setOnLeftImgBtnClickListener {
            hideIME()
            finish()
        }
    }

    //设置状态栏字体的颜色，true黑色，false白色，默认黑色
    open fun blackStatusBar(): Boolean {
        return true
    }

    fun checkPermission(listener: PermissionActivity.PermissionCallback, @StringRes messageId: Int, vararg mPerms: String) {
        mListener = listener
        // If every permission is already held, the listener fires at once and no system dialog
        // appears; otherwise the rationale string is shown and the answer arrives in
        // onRequestPermissionsResult.
        if (PermissionHelper.hasPermissions(this, *mPerms)) {
            mListener?.onGranted()
        } else {
            PermissionHelper.requestPermissions(this, getString(messageId), RC_PERM, *mPerms)
        }
    }

    override fun dismissDialog() {
        dialogManager.dismiss()
    }

    /** The activity's own finish, not MvpView's empty default. */
    override fun finish() {
        super<AppCompatActivity>.finish()
    }

    open val dialogManager: DialogManager
        get() {
            // The manager is made non-cancelable, so users cannot dismiss its dialogs with back or
            // outside taps.
            if (mDialogManager == null) {
                mDialogManager = DialogManager(this, supportFragmentManager).apply {
                    setCancelable(false)
                }
            }
            return mDialogManager!!
        }


    abstract fun initiate()
    /**
     * Consulted only in onCreate, and skipped on the API 26 translucent path.
     */
    protected open fun isPortraitOrientation(): Boolean {
        return true
    }

    protected open fun needSteepStateBar(): Boolean {
        return true
    }

    /**
     * 处于SDK26的坑
     */
    private fun fixOrientation() {
        try {
            // Reflectively sets the platform's private ActivityInfo orientation to unspecified; a
            // failure is only printed and the orientation stays unchanged.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o: ActivityInfo = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun isTranslucentOrFloating(): Boolean {
        var isSuccess = false
        try {
            // Reads the internal Window styleable array and calls ActivityInfo's static
            // isTranslucentOrFloating with the theme's attributes. Any reflection failure yields
            // false, which sends callers down the normal orientation path.
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val styleableField = styleableClass.getField("Window")
            val styleable = styleableField.get(null) as IntArray
            val ta = obtainStyledAttributes(styleable)
            try {
                val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating",
                    TypedArray::class.java)
                m.isAccessible = true
                isSuccess = m.invoke(null, ta) as Boolean
                m.isAccessible = false
            } finally {
                // The TypedArray is recycled even if the reflective call throws.
                ta.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isSuccess
    }

    private fun updateConfigurationIfSupported(configuration: Configuration): Configuration {
        // A configuration that already carries locales is returned untouched; only an empty list
        // gets the saved locale.
        if (!configuration.locales.isEmpty) {
            return configuration
        }
        configuration.setLocale(
            LanguageUtils.getSavedLocale(
                applicationContext
            )
        )
        return configuration
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        hideIME()
        // Exceptions from the superclass back handling are logged and swallowed, so a back press
        // never crashes the activity.
        try {
            super.onBackPressed()
        } catch (e: Exception) {
            LogUtil.d("BaseMviActivity", e)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is settled before super.onCreate. On API 26 with a translucent or
        // floating window it is cleared instead of forced to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {//兼容 android sdk 26
            fixOrientation()
        } else {
            if (isPortraitOrientation()) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        super.onCreate(savedInstanceState)
        // The inner call is the subclass's abstract view factory; its result becomes the content.
        setContentView(setContentView())
        if (needSteepStateBar()) {
            setStatusBar()
        }
        // Looked up after the content view is set, so onStart's addView has a container to use.
        frameLayout = (window.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)
        CoreManager.addClient(this)
        IMNetEaseManager.get().subscribeChatRoomEventObservable({
            // Null events and events whose code is 0 never reach onReceiveChatRoomEvent.
            if (it != null && it.event != 0) {
                onReceiveChatRoomEvent(it)
            }
        }, this)
        // Runs last, so subclasses see the view, the status bar and the registrations already in
        // place.
        initiate()
    }

    override fun onDestroy() {
        // An already disposed container is skipped; otherwise it is disposed and then emptied.
        mCompositeDisposable?.takeUnless { it.isDisposed }?.also {
            it.dispose()
            it.clear()
        }
        mDialogManager?.release()
        mDialogManager = null
        CoreManager.removeClient(this)

        LogUtil.i(javaClass.name, "onDestroy")
        super.onDestroy()
    }

    protected open fun onReceiveChatRoomEvent(event: RoomEvent?) {
    }

    override fun onPause() {
        super.onPause()
        // Image loading tied to this activity is paused while it is in the background and resumed
        // in onResume.
        ImageRequestController.get(this).pause()
    }

    override fun onPermissionsAllGranted() {
        mListener?.onGranted()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>?) {
        // On denial only this dialog is shown; mListener is never called.
        PermissionHelper.showDeniedDialog(
            this,
            getString(R.string.perm_tip),
            R.string.setting,
            R.string.cancel,
            null,
            perms
        )
    }

    // Successful request for permission
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>?) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The result goes to PermissionHelper with this activity as its callback before the
        // superclass sees it.
        PermissionHelper.handleRequestResult(requestCode, permissions, grantResults, this)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        ImageRequestController.get(this).resume()
    }

    override fun onStart() {
        super.onStart()
        // addView acts only when the value returned for the chosen font colour is 0.
        addView(StatusBarUtils.setStatusBarDarkMode(this, blackStatusBar()))
    }

    private fun addView(currentapiVersion: Int) {
        if (currentapiVersion == 0 && !isAdd) {
            isAdd = true
            val view = LayoutInflater.from(this).inflate(R.layout.layout_system_bar, frameLayout, false)
            frameLayout?.addView(view)
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On API 26 with a translucent or floating window, every orientation request, including
        // onCreate's portrait request, is dropped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {//兼容 android sdk 26
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * Called from onCreate only when needSteepStateBar returns true; subclasses may override it.
     */
    protected open fun setStatusBar() {
        StatusBarUtils.setStatusBarColorWithMargin(
            this,
            0,
            null
        )
    }

    override fun toast(@StringRes resId: Int) {
        // Both single-argument overloads default to Toast.LENGTH_SHORT and go through
        // SingleToastUtil.
        toast(resId, Toast.LENGTH_SHORT)
    }

    override fun toast(text: String?) {
        toast(text, Toast.LENGTH_SHORT)
    }

    fun toast(@StringRes resId: Int, duration: Int) {
        SingleToastUtil.showToast(resId, duration)
    }

    fun toast(text: String?, duration: Int) {
        SingleToastUtil.showToast(text, duration)
    }
}
