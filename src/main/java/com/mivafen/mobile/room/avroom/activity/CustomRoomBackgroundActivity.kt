/*
 * Lets a user pick an image, preview it and upload it as a custom room background for a shown
 * price, then switches the screen to an in-audit state. Startup loads the background info through
 * the presenter, and its isSign flag decides whether picking and uploading are enabled. A chosen
 * file goes through a preview dialog and then a price confirmation before IFileCore uploads it.
 * The result returns through the onUpload and onUploadFail core events, and on success the
 * presenter submits the URL.
 */
package com.mivafen.mobile.room.avroom.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.dialog.backround.ImagePreviewDialog
import com.mivafen.mobile.room.avroom.dialog.backround.UploadCustomRoomBackgroundDialog
import com.mivafen.mobile.room.presenter.audio.CustomRoomBackgroundPresenter
import com.mivafen.mobile.utils.FileUploadValidator
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.jph.takephoto.app.TakePhotoMvpActivity
import com.jph.takephoto.model.TResult
import com.pelridor.erban.libcommon.permission.PermissionActivity
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.room.bean.background.CustomBackgroundInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import app.binding.ActivityCustomRoomBackgroundBinding
import app.image.clearImage
import app.image.loadFileRounded
import imagepick.ImagePicker
import imagepick.ImagePickerApi
import roombackground.CustomRoomBackgroundView
import mvp.BindPresenter
import java.io.File

@BindPresenter(CustomRoomBackgroundPresenter::class)
class CustomRoomBackgroundActivity :
    TakePhotoMvpActivity<CustomRoomBackgroundView, CustomRoomBackgroundPresenter>(),
    CustomRoomBackgroundView {

    /**
     * Gallery picker created in initiate, so selectPhoto must not run before onCreate.
     */
    private lateinit var photoSelector: ImagePickerApi
    /**
     * Price preview opened from the tvDrawableFirst button; it is dismissed and cleared when the
     * upload starts.
     */
    private var previewDialog: PreviewRoomBackgroundDialog? = null
    /**
     * Image chosen from the gallery or camera. It is shared by the preview callback, the preview
     * button and the upload path, and cleared when the preview is cancelled.
     */
    private var selectedFile: File? = null
    /**
     * Last loaded info. It stays null until the presenter answers, and every action guarded by it
     * does nothing meanwhile.
     */
    private var backgroundInfo: CustomBackgroundInfo? = null
    private val bindingDelegate =
        ActivityDataBinding<ActivityCustomRoomBackgroundBinding>(
            this,
            R.layout.activity_custom_room_background
        )
    private val viewBinding: ActivityCustomRoomBackgroundBinding by bindingDelegate

    /**
     * After permission is granted, captures a camera photo into the TakePhoto temp file; the
     * result arrives in takeSuccess.
     */
    private val takePhotoPermissionCallback = PermissionActivity.PermissionGrantedListener {
        val uri = Uri.fromFile(getTakePhotoTempFile())
        getTakePhotoImpl().onPickFromCapture(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initiate()
    }

    private fun initiate() {
        // The progress dialog covers the initial load of background info.
        dialogManager.showProgressDialog()
        mvpPresenter.loadCustomBackground()

        back(viewBinding.toolbar)

        photoSelector = ImagePicker(this).apply {
            setCallback {
                val file = File(it)
                if (FileUploadValidator.validateImageFile(file)) return@setCallback
                selectedFile = file
                showPreviewDialog()
            }
        }

        // The image and both texts all open the picker, which stays gated by isSign.
        viewBinding.ivSixth.setOnClickListener { selectPhoto() }
        viewBinding.tvNinth.setOnClickListener { selectPhoto() }
        viewBinding.ivThird.setOnClickListener { selectPhoto() }
        viewBinding.tvSeventh.setOnClickListener { uploadSelected() }
        viewBinding.tvDrawableFirst.clickSkip {
            val path = selectedFile?.absolutePath ?: return@clickSkip
            // Without loaded info, the preview falls back to type 1 and price 0.
            val type = backgroundInfo?.type ?: 1
            val price = backgroundInfo?.price?.toLong() ?: 0L
            previewDialog = PreviewRoomBackgroundDialog.create(
                path,
                null,
                price,
                null,
                type,
                false
            ).apply {
                // Submitting from the preview reuses uploadSelected, so its isSign and file checks
                // still apply.
                setOnSubmit { uploadSelected() }
            }
            previewDialog?.show(supportFragmentManager, "PreviewRoomBackgroundActivity")
        }
    }

    override fun onBackgroundInfoLoaded(info: CustomBackgroundInfo) {
        backgroundInfo = info
        refreshStatusViews()
    }

    /**
     * When isSign is true, shows the upload prompt with price and days; when false, shows the
     * audit status. Both paths hide and clear the thumbnail in ivThird.
     */
    private fun refreshStatusViews() {
        val info = backgroundInfo ?: return
        if (info.isSign) {
            // 显示上传图片
            viewBinding.tvEighth.text = getString(
                R.string.upload_price_day,
                "${info.price}",
                "${info.day}"
            )
            viewBinding.tvEighth.visibility = View.VISIBLE
            viewBinding.ivSixth.setImageResource(R.mipmap.ic_upload_image)
            viewBinding.tvNinth.text = getString(R.string.upload_tips)
            viewBinding.ivThird.visibility = View.GONE
            viewBinding.ivThird.clearImage()
        } else {
            // 审核中
            viewBinding.viewBlBackground.visibility = View.VISIBLE
            viewBinding.groupContent.visibility = View.VISIBLE
            viewBinding.tvEighth.visibility = View.GONE
            viewBinding.tvTenth.text = getString(R.string.in_audit)
            viewBinding.tvEighth.visibility = View.GONE
            viewBinding.ivSixth.setImageResource(R.mipmap.ic_custom_status)
            viewBinding.tvNinth.text = getString(R.string.image_in_audit)
            viewBinding.ivThird.visibility = View.GONE
            viewBinding.ivThird.clearImage()
        }
    }

    private fun selectPhoto() {
        val info = backgroundInfo
        if (info?.isSign != true) return
        photoSelector.launch()
    }

    /**
     * Returns silently unless info is loaded with isSign true. A missing file gives a toast
     * instead of the confirmation.
     */
    private fun uploadSelected() {
        val info = backgroundInfo
        if (info == null || !info.isSign) return
        val file = selectedFile
        if (file == null) {
            toast(R.string.please_slelct_image)
            return
        }
        confirmUpload(file, info)
    }

    /**
     * The price message is converted through HtmlUtils on the lifecycle scope before the confirm
     * dialog shows; OK starts the upload.
     */
    private fun confirmUpload(file: File, info: CustomBackgroundInfo) {
        val message = getString(R.string.upload_confirm, "${info.price}")
        HtmlUtils.fromHtml(message, lifecycleScope) {
            dialogManager.showOkCancelDialog(it.toString(), true) {
                doUpload(file)
            }
        }
    }

    /**
     * Closes the preview before uploading. The outcome comes back through the onUpload or
     * onUploadFail core event, not as a return value.
     */
    private fun doUpload(file: File) {
        dialogManager.showProgressDialog()
        previewDialog?.dismiss()
        previewDialog = null
        CoreManager.getCore(IFileCore::class.java).upload(file)
    }

    private fun showPreviewDialog() {
        showDialogFragment(ImagePreviewDialog.newInstance().apply {
            setCallback(previewCallback)
        })
    }

    /**
     * Held in a nullable var so onDestroy can drop the reference.
     */
    private var previewCallback: ImagePreviewDialog.PreviewCallback? =
        object : ImagePreviewDialog.PreviewCallback {

            override fun getImageFile(): File? {
                return selectedFile
            }

            // Cancel hides the thumbnail and forgets the file, so a later upload asks the user to
            // select an image.
            override fun cancel() {
                viewBinding.ivThird.visibility = View.GONE
                viewBinding.ivThird.clearImage()
                selectedFile = null
            }

            // Shows the chosen file as a rounded thumbnail and hides the prompt content behind it.
            override fun onComplete() {
                viewBinding.ivThird.loadFileRounded(
                    selectedFile,
                    R.dimen.dp_8
                )
                viewBinding.ivThird.visibility = View.VISIBLE
                viewBinding.viewBlBackground.visibility = View.GONE
                viewBinding.groupContent.visibility = View.GONE
            }

        }

    /**
     * Marks the local info as not signed, so the view switches to the audit state and picking or
     * uploading is blocked afterwards.
     */
    override fun showUploadDialog() {
        showDialogFragment(UploadCustomRoomBackgroundDialog.newInstance())
        backgroundInfo?.isSign = false
        refreshStatusViews()
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUpload(url: String?) {
        // A null or empty URL is handled as a failed upload.
        if (url.isNullOrEmpty()) {
            onUploadFail()
            return
        }
        mvpPresenter.uploadBackground(url)
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadFail() {
        dismissDialog()
        toast(R.string.upload_failed)
    }

    /**
     * Camera results land here. A missing or empty original path gives an error toast; otherwise
     * the file goes through the same preview as gallery picks.
     */
    override fun takeSuccess(result: TResult?) {
        val filePath = result?.image?.originalPath
        if (filePath == null || !StringUtils.isNotEmpty(filePath)) {
            toast(R.string.avatar_error)
            return
        }
        selectedFile = File(filePath)
        showPreviewDialog()
    }

    override fun onDestroy() {
        previewCallback = null
        super.onDestroy()
    }
}
