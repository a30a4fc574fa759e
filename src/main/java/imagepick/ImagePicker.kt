/*
 * Lets an AppCompatActivity pick one image with the system photo picker and hands its file path to
 * a callback set by the caller. The result launcher is registered when the picker is constructed,
 * so the picker has to be created while the activity can still register for results. Each returned
 * URI is turned into a file path. For BaseActivity and BaseMvpActivity hosts, the path is sent
 * from the block given to a confirm-to-send OK/Cancel dialog; any other host gets it at once.
 */
package imagepick

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.jph.takephoto.uitl.TUriParse
import com.luck.picture.lib.utils.ToastUtils
import com.pelridor.erban.libcommon.base.activity.BaseActivity
import com.pelridor.xchat_core.ext.res.getString

class ImagePicker(private val activity: AppCompatActivity) : ImagePickerApi {

    companion object {
        private fun ignore(path: String) {}
        private fun sendPath(picker: ImagePicker, path: String) {
            picker.callback.invoke(path)
        }
        private fun sendPathMvp(picker: ImagePicker, path: String) {
            picker.callback.invoke(path)
        }

        /**
         * The photo picker returns a null URI when nothing was chosen, and in that case nothing
         * happens.
         */
        private fun onImagePicked(picker: ImagePicker, uri: Uri?) {
            if (uri != null) {
                val path = try {
                    TUriParse.getFilePathWithUri(uri, picker.activity)
                } catch (e: Exception) {
                    ToastUtils.showToast(picker.activity, e.message)
                    return
                }
                when (val host = picker.activity) {
                    is BaseActivity -> host.dialogManager.showOkCancelDialog(getString(R.string.s_2015_confirm_to_send_picture), true) {
                        sendPath(picker, path)
                    }
                    is BaseMvpActivity<*, *> -> host.dialogManager.showOkCancelDialog(getString(R.string.s_2015_confirm_to_send_picture), true) {
                        sendPathMvp(picker, path)
                    }
                    else -> picker.callback.invoke(path)
                }
            }
        }
    }

    /**
     * Until setCallback is called, picked paths are discarded.
     */
    private var callback: (String) -> Unit = { path -> ignore(path) }

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        onImagePicked(this, it)
    }

    override fun setCallback(block: (String) -> Unit) {
        callback = block
    }

    override fun launch() {
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
