/*
 * Lets the user add avatar images and manage the avatar list shown in an AvatarGroupListFragment.
 * An image path can arrive from the ImagePicker callback, from takeSuccess, or from
 * onActivityResult with request code 6709, and every route ends in uploadAvatarFile. That method
 * shows a loading dialog and hands the file to IFileCore. The file core answers through the
 * onUpload and onUploadFail core events. onUpload passes the returned URL to AvatarModel, and the
 * uploadAvatarLiveData result then closes the dialog and either reloads the list or shows an
 * error. mAvatarUrl and mCurrentFilePath carry values between these callbacks.
 */
package com.mivafen.mobile.ui.me.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityUploadAvatarBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.model.AvatarModel
import com.mivafen.mobile.ui.me.presenter.UserAvatarPresenter
import com.mivafen.mobile.ui.me.user.dialog.AvatarUpdateRuleDialog
import com.mivafen.mobile.ui.me.user.fragment.AvatarGroupListFragment
import com.mivafen.mobile.utils.FileUploadValidator
import com.jph.takephoto.app.TakePhotoMvpActivity
import com.jph.takephoto.model.TResult
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.base.MvpView
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.flow.EventMessage
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import imagepick.ImagePicker
import imagepick.ImagePickerApi
import java.io.File
import mvp.BindPresenter

@BindPresenter(UserAvatarPresenter::class)
class UploadAvatarActivity : TakePhotoMvpActivity<MvpView, UserAvatarPresenter>(), MvpView {

    /**
     * 头像管理页
     * @desc 用于上传和管理用户头像
     * 
     * 功能集成：
     *  - AvatarGroupListFragment: 头像列表 Fragment
     *  - AvatarUpdateRuleDialog: 更新规范提示
     *  - AvatarModel: 头像上传数据
     *  - ImagePicker: 图片选择器
     */
    
    companion object {
        private const val TAG = "UploadAvatarActivity"
    }

    // 首次访问时通过反射 inflate 布局并设置为内容视图
    private val mBinding: ActivityUploadAvatarBinding by lazy {
        // In onCreate the first access happens inside initListener, so the content view is set
        // there, after the ViewModel and the picker are created.
        val binding = ActivityUploadAvatarBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityUploadAvatarBinding
        setContentView(binding.root)
        binding
    }
    /**
     * Obtained from ViewModelProvider in onCreate; while it is null, the safe calls skip both
     * observing and uploading.
     */
    private var mViewModel: AvatarModel? = null
    
    // 图片选择器
    private lateinit var mImagePicker: ImagePickerApi
    
    // 头像列表 Fragment
    private var mAvatarListFragment: AvatarGroupListFragment? = null
    
    // 临时存储
    private var mAvatarUrl: String = ""
    /**
     * Set by the picker callback and read again by onActivityResult when request 6709 returns
     * RESULT_OK, so that result re-uploads the most recently picked path.
     */
    private var mCurrentFilePath: String = ""
    private var mFlagUpdate = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d("UploadAvatarActivity", "->requestCode=$requestCode resultCode=$resultCode")
        if (requestCode == 6709 && resultCode == Activity.RESULT_OK) {
            uploadAvatarFile(mCurrentFilePath)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(AvatarModel::class.java)
        
        // 初始化图片选择器
        mImagePicker = ImagePicker(this)
        mImagePicker.setCallback { path ->
            mCurrentFilePath = path
            uploadAvatarFile(path)
        }
        
        initListener()
        initTitle()
        observeUpdateFail()
        
        // 初始化头像列表 Fragment
        setupAvatarListFragment()
    }

    /**
     * 初始化标题
     * @desc 使用 back 方法设置返回按钮
     */
    private fun initTitle() {
        // 设置标题加粗
        mBinding.toolbar.tvTitle.paint.isFakeBoldText = true
        
        // 设置返回按钮
        back(mBinding.toolbar)
        
        // 设置右侧按钮点击事件（如果有）
        mBinding.toolbar.ivRight?.let { rightBtn ->
            rightBtn.clickSkip {
                // A null fragment makes the comparison false, so the toolbar falls back to the
                // normal remove icon.
                val isEditMode = mAvatarListFragment?.toggleSelectMode() == true
                // 切换右侧按钮图标（编辑模式 vs 正常模式）
                if (isEditMode) {
                    mBinding.toolbar.setRightBtnImage(R.mipmap.avatar_remove_action_icon)
                } else {
                    mBinding.toolbar.setRightBtnImage(R.mipmap.avatar_remove_icon)
                }
            }
        }
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        // 添加按钮响应
        mBinding.btnUpload.clickSkip {
            launchPhotoSelector()
        }

        // 关于规范按钮
        mBinding.btnRule.clickSkip {
            showAvatarRuleDialog()
        }

        // 监听用户信息更新失败
        observe("KEY_UPDATE_USER_INFO_FAIL") { message: EventMessage? ->
            if (message?.key == 1400) {
                // On event key 1400 the cached current user gets userAvatarState 0 and, as
                // lastUserAvatar, the URL from the latest onUpload, and then the list is reloaded;
                // messages with any other key are ignored.
                val currentUserInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
                currentUserInfo?.userAvatarState = 0
                currentUserInfo?.lastUserAvatar = mAvatarUrl
                refreshAvatarList()
            }
        }
    }

    /**
     * 监听头像上传结果
     */
    private fun observeUpdateFail() {
        // ViewModel 数据监听
        mViewModel?.uploadAvatarLiveData?.observe(this) { pair ->
            dismissDialog()
            // Codes 200 and 1400 both reload the list. For any other code the message, if present,
            // is toasted and the list is left as it is. The dialog is closed in every case.
            if (pair.first == 200 || pair.first == 1400) {
                // 刷新头像列表
                refreshAvatarList()
            } else {
                pair.second?.let { toast(it) }
            }
        }
    }

    /**
     * 初始化头像列表 Fragment
     */
    private fun setupAvatarListFragment() {
        mAvatarListFragment = AvatarGroupListFragment().apply {
            // Adding from inside the list opens the same picker as btnUpload, and leaving edit
            // mode inside the fragment resets the toolbar icon that the right button changed.
            onAddAction = {
                launchPhotoSelector()
            }
            onExitEdit = {
                mBinding.toolbar.setRightBtnImage(R.mipmap.avatar_remove_icon)
            }
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_avatar_list, mAvatarListFragment!!)
            .commit()
    }

    /**
     * 刷新头像列表数据
     */
    private fun refreshAvatarList() {
        mAvatarListFragment?.clearAndReload()
    }

    /**
     * 显示头像规范 Dialog
     */
    private fun showAvatarRuleDialog() {
        AvatarUpdateRuleDialog().show(supportFragmentManager, "AvatarUpdateRuleDialog")
    }

    /**
     * 启动图片选择器
     */
    private fun launchPhotoSelector() {
        mImagePicker.launch()
    }

    /**
     * 上传头像文件
     */
    private fun uploadAvatarFile(path: String?) {
        LogUtil.d(TAG, "path=$path")
        // A null path is logged and then dropped without showing the loading dialog.
        if (path == null) return

        // 先校验文件
        val file = File(path)
        if (FileUploadValidator.validateImageFile(file)) {
            // 校验不通过，不继续上传
            return
        }

        // The loading dialog opened here is closed by the uploadAvatarLiveData observer, by
        // onUploadFail or by onRequestUserInfoUpdateError.
        getDialogManager().showLoadingDialog()
        CoreManager.getCore(IFileCore::class.java)?.upload(file)
        mFlagUpdate = true
    }

    override fun takeSuccess(result: TResult?) {
        // Only a result with a non-empty originalPath continues, and its realOriginPath is the
        // path that gets uploaded.
        result?.image?.takeIf { StringUtils.isNotEmpty(it.originalPath) }?.let { image ->
            uploadAvatarFile(image.realOriginPath)
        }
    }

    override fun takeFail(result: TResult?, errorMsg: String?) {
        toast(errorMsg)
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUpload(photoUrl: String) {
        // Stored so that the KEY_UPDATE_USER_INFO_FAIL handler can write it into lastUserAvatar.
        mAvatarUrl = photoUrl
        LogUtil.d("UploadAvatarActivity", "->onUpload")
        
        // 使用 ViewModel 添加头像
        val uid = CoreManager.getCore(IUserCore::class.java).currentUserInfo?.uid ?: 0L
        mViewModel?.uploadAvatar(uid, photoUrl)
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadFail() {
        toast(getString(R.string.upload_failed))
        dismissDialog()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdateError(msg: String) {
        toast(msg)
        dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks IUserCore to refresh the logged-in user's info when this page closes, using the uid
        // from IAuthCore.
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        CoreManager.getCore(IUserCore::class.java).updateCurrentUserInfo(uid)
    }
}
