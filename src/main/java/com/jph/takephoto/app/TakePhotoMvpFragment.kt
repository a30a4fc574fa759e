/*
 * Does the same lifecycle and permission wiring as the activity version, for an abstract MVP
 * fragment. The fragment's `onCreate`, `onSaveInstanceState` and `onActivityResult` feed a lazily
 * built `TakePhoto` proxy before calling super. `invoke` keeps a request that must wait for
 * permission, and `onRequestPermissionsResult` hands it to `PermissionManager` with the host
 * activity. Unlike the activity version, it does not call `setCorrectImage` on the helper.
 */
package com.jph.takephoto.app

import android.content.Intent
import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpFragment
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

/**
 * 这是一个提供拍照的Fragment
 */
abstract class TakePhotoMvpFragment<V : MvpView, P : BaseMvpPresenter<V>> : BaseMvpFragment<V, P>(),
    TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Holds the last request whose permission check answered WAIT. It is null until such a request
     * arrives.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Built on the first `getTakePhotoImpl` call and then kept for the fragment's lifetime.
     */
    private lateinit var takePhoto: TakePhoto

    /**
     * 获取TakePhoto实例
     */
    fun getTakePhotoImpl(): TakePhoto {
        if (!::takePhoto.isInitialized) {
            // The fragment serves as both arguments to `TakePhotoImpl` and as the key for the
            // invocation handler.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        return takePhoto
    }

    open fun getTakePhotoTempFile(): File {
        val fileName = "picture_"
        // For example, time 1700000000000 gives "picture_1700000000000.jpg" in the temp directory.
        // Paths repeat only if two calls fall in the same millisecond.
        val file = File("${StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP)}/$fileName${System.currentTimeMillis()}.jpg")
        // Creates only the missing parent directories, not the file.
        file.parentFile?.takeIf { !it.exists() }?.mkdirs()
        return file
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod())
        // Only a WAIT answer overwrites the stored request; GRANTED or DENIED answers leave it as
        // it was.
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getTakePhotoImpl().onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before `super.onCreate` so the helper restores its saved state first.
        getTakePhotoImpl().onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    @Override
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Takes the host activity from `getActivity()`. That can be null if the fragment is
        // detached, and the stored request can also be null.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this)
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
        // Logs the compressed path, or "null" if the result or image is absent.
        LogUtil.d(TAG_LOG, "takeSuccess：" + result?.image?.compressPath)
    }

    companion object {
        private const val CAMERA_PREFIX = "picture_"

        private val TAG_LOG = TakePhotoMvpFragment::class.java.name
    }
}
