/*
 * Connects a photo-taking helper to the activity lifecycle. `getTakePhotoImpl` builds the helper
 * lazily as a proxy bound through `TakePhotoInvocationHandler`. `onCreate`, `onSaveInstanceState`
 * and `onActivityResult` pass their arguments to that proxy before calling super. `invoke` asks
 * `PermissionManager` about a requested method and keeps the request while the answer is WAIT, so
 * `onRequestPermissionsResult` can pass it to `handlePermissionsResult`. The take callbacks only
 * log, so subclasses override them to use results.
 */
package com.jph.takephoto.app

import android.content.Intent
import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.qualerix.library_utils.log.LogUtil
import com.qualerix.library_utils.storage.StorageType
import com.qualerix.library_utils.storage.StorageUtil
import com.pelridor.erban.libcommon.base.MvpView
import com.pelridor.xchat_core.BaseMvpPresenter
import java.io.File

open class TakePhotoMvpActivity<V : MvpView, P : BaseMvpPresenter<V>> :
    BaseMvpActivity<V, P>(), TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Assigned once, on the first `getTakePhotoImpl` call, and reused afterwards.
     */
    private lateinit var takePhoto: TakePhoto
    /**
     * Set only when a permission check answers WAIT. It stays null until then and is not cleared
     * after the permission result is handled.
     */
    private var invokeParam: InvokeParam? = null

    /**
     * 获取TakePhoto实例
     */
    fun getTakePhotoImpl(): TakePhoto {
        // `onCreate` reaches this first, so the proxy normally exists before any other lifecycle
        // callback.
        if (!::takePhoto.isInitialized) {
            val takePhotoImpl = TakePhotoImpl(this, this)
            // Only the activity turns this option on; the fragment version does not.
            takePhotoImpl.setCorrectImage(true)
            // Callers get the object returned by `bind`, cast to `TakePhoto`, not `takePhotoImpl`
            // itself.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(takePhotoImpl) as TakePhoto
        }
        return takePhoto
    }

    open fun getTakePhotoTempFile(): File {
        val fileName = "picture_"
        // The name comes from the current time in milliseconds, e.g. 1700000000000 gives
        // "picture_1700000000000.jpg" in the temp directory. Two calls within the same millisecond
        // return the same path.
        val file = File("${StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP)}/$fileName${System.currentTimeMillis()}.jpg")
        // Only missing parent directories are created. The result of `mkdirs` is ignored, and the
        // image file itself is not created here.
        file.parentFile?.takeIf { !it.exists() }?.mkdirs()
        return file
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        // Any other answer is returned without touching the stored request, so an earlier waiting
        // request stays stored.
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }


    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper sees the result before the base class handles it.
        getTakePhotoImpl().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before `super.onCreate`, so the helper restores its own saved state first.
        getTakePhotoImpl().onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    @Override
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // `invokeParam` may still be null here if no earlier check returned WAIT.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    @Override
    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhotoImpl().onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    @Override
    override fun takeCancel() {
        LogUtil.d(TAG_LOG, getResources().getString(R.string.msg_operation_canceled))
    }

    @Override
    override fun takeFail(result: TResult?, msg: String?) {
        LogUtil.d(TAG_LOG, "takeFail:$msg")
    }

    @Override
    override fun takeSuccess(result: TResult?) {
        // The safe calls log "null" when the result or its image is missing, instead of throwing.
        LogUtil.d(TAG_LOG, "takeSuccess：" + result?.image?.compressPath)
    }

    companion object {
        private const val CAMERA_PREFIX = "picture_"

        private val TAG_LOG = TakePhotoMvpActivity::class.java.name
    }
}
