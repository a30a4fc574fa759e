/*
 * Runs a screen for setting up a live broadcast: the user picks a live type on tabs, a cover, a
 * title, a language and options, then the code checks permissions and user status before asking
 * the presenter to create a room. initiate builds the tabs and requests the prepare list.
 * onGetLivePrepareInfo stores that list, and findPrepareInfo looks entries up by the current
 * roomType to set the cover and audio organization. Tapping start runs checkCameraPermission, then
 * startLiveOrPrompt, then startLive; the presenter answers through onOpenLiveRoomSuccess, which
 * configures the RTC engine and hands the chosen values to the delegate. liveType, roomType,
 * coverUrl, roomId and languageCode are state shared by these steps.
 */
package com.mivafen.mobile.room.avroom.fragment.prepare

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.room.RoomFrameActivity
import com.mivafen.mobile.room.avroom.adapter.video.LanguageSelectAdapter
import com.mivafen.mobile.room.avroom.dialog.multi.MultiGuestRuleDialog
import com.mivafen.mobile.room.avroom.widget.dialog.LiveRoomFaceUnityDialog
import com.mivafen.mobile.room.presenter.video.VideoRoomDetailPresenter
import com.mivafen.mobile.ui.me.user.activity.UploadAvatarActivity
import com.mivafen.mobile.ui.me.user.activity.UploadCoverActivity
import com.mivafen.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.mivafen.mobile.ui.videocall.CallPolicy
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.google.android.material.tabs.TabLayout
import com.jph.takephoto.app.TakePhotoMvpFragment
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.TResult
import com.qualerix.androidx.international.utils.LanguageStorage
import com.qualerix.androidx.international.utils.LanguageUtils
import com.qualerix.library_utils.log.LogUtil
import app.binding.FragmentLivePrepareBinding
import com.pelridor.erban.libcommon.permission.PermissionActivity
import com.pelridor.erban.libcommon.permission.PermissionHelper
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.faceu.repo.LiveLibDownloadUtils
import com.pelridor.xchat_core.faceu.surface.SurfaceSource
import com.pelridor.xchat_core.file.IFileCore
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.prepare.LivePrepareInfo
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.SoftHideKeyBoardUtil
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.StringUtils
import com.mivafen.mobile.ui.widget.SimpleTextWatcher
import com.mivafen.mobile.utils.ConfirmDialogHelper
import app.image.ImageRequestController as ImageLoadUtils
import app.language.LanguageOption
import click.SingleClickListener
import popup.ReportTypeDialog
import mvp.BindPresenter
import videoroom.VideoRoomDetailView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The fragment is also the presenter's view: VideoRoomDetailPresenter, bound by this annotation,
 * reports back through the VideoRoomDetailView overrides such as onGetLivePrepareInfo,
 * onOpenLiveRoomSuccess, onCloseRoomRequired and onVerifyRequired.
 */
@BindPresenter(VideoRoomDetailPresenter::class)
class LivePrepareFragment : TakePhotoMvpFragment<VideoRoomDetailView, VideoRoomDetailPresenter>(), VideoRoomDetailView {


    companion object {

        /**
         * Takes no arguments, so every field starts from its declared default.
         */
        fun newInstance(): LivePrepareFragment = LivePrepareFragment()
    }

    /**
     * The binding is bound to the fragment's view, so it should only be read while that view
     * exists.
     */
    private val binding: FragmentLivePrepareBinding by com.hi.dhl.binding.databind.FragmentDataBinding(FragmentLivePrepareBinding::class.java, this)

    /**
     * Held through WeakReferenceDelegate; every use goes through a safe call, so a null delegate
     * just skips entering the room.
     */
    var _delegate: LivePrepareFragmentDelegate? by WeakReferenceDelegate()

    fun setDelegate(delegate: LivePrepareFragmentDelegate?) {
        _delegate = delegate
    }

    /**
     * Written only by findPrepareInfoType; in onOpenLiveRoomSuccess, 0 passes optionSelected on to
     * the delegate and any other value passes false.
     */
    private var liveType = 0
    /**
     * The cover sent to createRoom and enterLiveRoom while roomId is empty; the prepare info
     * avatar, the upload result and user info updates all overwrite it, and the last write wins.
     */
    private var coverUrl = ""
    /**
     * Empty by default; when non-empty, it replaces coverUrl in createRoom and enterLiveRoom and
     * stops updateTabUi from changing the cover.
     */
    private var roomId = ""
    /**
     * Mirrors the selected state of tvFifth; it starts true and is flipped by that view's click.
     */
    private var optionSelected = true

    /**
     * Starts at 6, the value tab 0 gives a logged-in user; it is the key for findPrepareInfo and
     * is also passed to createRoom, the engine config and the cover upload screen.
     */
    private var roomType = 6

    /**
     * Registered in onCreate and unregistered in onDestroy; while it is null,
     * onCoverPhotoRequested does nothing.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    override fun getRootLayoutId(): Int = R.layout.fragment_live_prepare

    /**
     * The tab listener is added before any tab, because TabLayout selects the first tab added and
     * this fires onTabSelected for position 0. The prepare list is still null at that point, so
     * only mode and visibility change then.
     */
    override fun initiate() {
        SurfaceSource.setLocalPreview(binding.localVideoView)
        val tabLayout = binding.tabLayout
        // A cached login user gets two tabs (solo, audio); without one there is a single audio
        // tab.
        val cacheLoginUserInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                styleTab(tab, Typeface.DEFAULT_BOLD, 15f)
                // A null tab is treated as position 0.
                val pos = tab?.position ?: 0
                updateTabUi(pos)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                styleTab(tab, Typeface.DEFAULT, 12f)
            }

        })

        if (cacheLoginUserInfo != null) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.layout_widget_render_indicator_view))
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.layout_widget_render_indicator_view))
            // The custom views start without text, so the labels are set here; tab 0 gets the bold
            // style of the selected tab.
            styleTab(tabLayout.getTabAt(0), Typeface.DEFAULT_BOLD, 15f, R.string.live_prepare_solo_live)
            styleTab(tabLayout.getTabAt(1), Typeface.DEFAULT, 12f, R.string.live_prepare_audio_live)
        } else {
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.layout_widget_render_indicator_view))
            styleTab(tabLayout.getTabAt(0), Typeface.DEFAULT_BOLD, 15f, R.string.live_prepare_audio_live)

            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
        }
        // The result arrives in onGetLivePrepareInfo; until then findPrepareInfo returns null.
        mvpPresenter!!.loadLivePrepareList()
        fixTitleBar(binding.ivFourth)
    }

    /**
     * Finds tv_name_ind inside the tab's custom view and sets its size and typeface. It does
     * nothing for a null tab or a missing view. An id of 0 keeps the current text.
     */
    private fun styleTab(tab: TabLayout.Tab?, tf: Typeface, ind: Float, id: Int = 0) {
        tab?.customView?.let { view ->
            view.findViewById<AppCompatTextView>(R.id.tv_name_ind)?.apply {
                textSize = ind
                typeface = tf
                if (id != 0) {
                    text = getString(id)
                }
            }
        }

    }

    /**
     * findPrepareInfoType also rewrites liveType and roomType, so it must run before the cover
     * lookup below. Example: at position 1, type 1 hides tvEighth, tvSecond and tvFourth and shows
     * the audio background; at position 0 with a login user, type 0 clears the background and
     * shows tvSecond and tvFourth.
     */
    private fun updateTabUi(pos: Int) {
        binding.multiSeatsView.setMode(pos)
        val type = findPrepareInfoType(pos)
        binding.tvEighth.visibility = if (type == 2) View.VISIBLE else View.GONE
        binding.tvSecond.visibility = if (type == 1) View.GONE else View.VISIBLE
        binding.ivFirst.setImageResource(if (type == 1) R.mipmap.ic_live_prepare_audio_background else 0)
        binding.tvFourth.visibility = if (type == 1) View.GONE else View.VISIBLE
        // The cover is refreshed only with no roomId and pos inside the list's range. The image
        // comes from the entry whose roomType matches, not from the entry at pos.
        if (roomId.isEmpty() && prepareInfoList != null && prepareInfoList!!.isNotEmpty() && pos in 0 until prepareInfoList!!.size) {
            prepareInfoList?.get(pos)?.let { _ ->
                val findPrepareInfo = findPrepareInfo(roomType)
                findPrepareInfo?.let { prepareInfo ->
                    ImageLoadUtils.loadRoundImage(
                        binding.ivSecond,
                        prepareInfo.avatar,
                        R.dimen.dp_8,
                        200
                    )
                    coverUrl = prepareInfo.avatar
                }
            }
        }
    }

    /**
     * A start requested by the presenter reuses the roomType of the selected tab.
     */
    override fun onStartLive() {
        startLive(roomType)
    }

    /**
     * Refuses to start when the user already owns the current room and it has the same type.
     * Example: an owner in a type-3 room on a tab giving type 3 gets a toast and no request; a
     * different type goes ahead.
     */
    private fun startLive(type: Int) {
        val coverInput = binding.etInput.text?.toString() ?: ""
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo != null && AvRoomDataManager.get().isRoomOwner && roomInfo.type == type) {
            toast(getString(R.string.already_live_current_room))
            return
        }
        dialogManager.showProgressDialog()
        // A non-empty roomId takes precedence over coverUrl as the cover. The language is
        // saved right after the request, whatever the request's outcome.
        mvpPresenter.createRoom(coverInput, type, binding.checkBox.isChecked, if (StringUtils.isNotEmpty(roomId)) roomId else coverUrl, languageCode)
        mvpPresenter!!.saveLastLiveLanguage(languageCode)
    }

    /**
     * The progress dialog and disconnectLink run only after the user confirms; cancelling leaves
     * everything as it was.
     */
    fun showCloseRoomDialog(uid: Long) {
        dialogManager.showConfirmDialog(getString(R.string.already_live_should_close_check_result), true) {
            dialogManager.showProgressDialog()
            mvpPresenter.disconnectLink(
                uid
            )
        }
    }

    /**
     * uid!! throws if the presenter passes null.
     */
    override fun onCloseRoomRequired(uid: Long?) {
        showCloseRoomDialog(uid!!)
    }

    /**
     * The presenter's title is shown as the message. Confirming opens the anchor authentication
     * page and finishes the host activity; cancelling keeps this screen.
     */
    override fun onVerifyRequired(title: String?) {
        dialogManager.showOkCancelDialog(
            "", title, getString(R.string.confirm_to_verify), getString(R.string.cancel), false
        ) {
            CommonWebViewActivity.start(mContext, BaseUrl.ANCHOR_AUTHENTICATION)
            activity?.finish()
        }
    }

    /**
     * A non-empty list sets up the screen. A null or empty list shows an error toast and closes
     * the screen.
     */
    override fun onGetLivePrepareInfo(list: List<LivePrepareInfo>?) {
        list?.takeIf { it.isNotEmpty() }?.let {
            setupPrepareInfo(it)
            return
        }
        toast(getString(R.string.return_data_error))
        finish()
    }

    /**
     * The engine is configured before the delegate enters the room. The audio organization falls
     * back to 6 when no prepare entry matches roomType. The seat count comes from multiSeatsView
     * at this moment.
     */
    override fun onOpenLiveRoomSuccess() {
        val coverInput = binding.etInput.text?.toString() ?: ""
        val multiSeatsCount = binding.multiSeatsView.multiSeatsCount
        val engineManager = RtcEngineManager.get()
        engineManager.setAudioOrganization(findPrepareInfo(roomType)?.videoChannel ?: 6)
        RtcEngineManager.get().configEngine(roomType, multiSeatsCount, true)
        _delegate?.enterLiveRoom(
            if (StringUtils.isNotEmpty(roomId)) roomId else coverUrl,
            coverInput,
            roomType,
            if (liveType == 0) optionSelected else false,
            multiSeatsCount
        )
    }

    /**
     * Returns the first entry whose roomType matches, so with duplicate types the earlier entry
     * wins. Returns null for a null or empty list or when nothing matches.
     */
    private fun findPrepareInfo(roomType: Int): LivePrepareInfo? {
        if (CollectionUtils.isNotEmpty(prepareInfoList)) {
            prepareInfoList!!.forEach { live ->
                if (live.roomType == roomType) {
                    return live
                }
            }
        }
        return null
    }

    /**
     * Set in onSetListener, then removed from the activity and cleared in onDestroyView.
     */
    private var roomFrameListener: RoomFrameActivity.TouchListener? = null

    /**
     * Null until onGetLivePrepareInfo gets a non-empty list.
     */
    private var prepareInfoList: List<LivePrepareInfo>? = null

    /**
     * Applies the entry for the current roomType to coverUrl, the engine's audio organization and
     * the cover image. With no match, these keep their earlier values.
     */
    private fun setupPrepareInfo(list: List<LivePrepareInfo>) {
        prepareInfoList = list
        LogUtil.i("LivePrepareFragment", "setupPrepare -- soloVideoLiveChannel : $list")
        val findPrepareInfo = findPrepareInfo(roomType)
        findPrepareInfo?.let { prepareInfo ->
            coverUrl = prepareInfo.avatar
            RtcEngineManager.get().setAudioOrganization(prepareInfo.videoChannel)
            ImageLoadUtils.loadRoundImage(binding.ivSecond, prepareInfo.avatar, R.dimen.dp_8, 200)
        }
        // Restores tvFifth's selection from optionSelected, which may have been toggled before the
        // list arrived.
        binding.tvFifth.isSelected = optionSelected
    }

    override fun onSetListener() {

        binding.tvAgreement.clickSkip {
            openAgreement()
        }

        // Every toggle is saved under the key that onViewCreated reads back with a default of
        // true.
        binding.checkBox.setOnCheckedChangeListener(this::onCallCacheToggled)

        binding.ivFourth.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View?) {
                finish()
            }
        })

        binding.tvFourth.setOnClickListener(SwitchCameraClickListener())

        binding.ivSecond.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(view: View?) {
                onCoverPhotoRequested()
            }
        })
        binding.tvTenth.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View?) {
                CommonWebViewActivity.start(mContext, BaseUrl.USER_AGREEMENT)
            }
        })

        // The same watcher instance is removed in onDestroyView before the field is cleared.
        binding.etInput.addTextChangedListener(textWatcher)

        binding.tvStartLive.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View?) {
                onStartClicked()
            }
        })

        binding.tvSecond.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View?) {
                showDialogFragment(LiveRoomFaceUnityDialog.newInstance())
            }
        })

        binding.tvFifth.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View?) {
                // Flips the view's current state and writes the result back, so the field and the
                // view stay in step.
                optionSelected = !binding.tvFifth.isSelected
                binding.tvFifth.isSelected = optionSelected
            }
        })

        // Installed on the host only when it is a RoomFrameActivity; other hosts never call it.
        // The focused view is read again for each touch.
        roomFrameListener = object : RoomFrameActivity.TouchListener {
            override fun onTouch(event: MotionEvent) {

                activity?.let { activity ->
                    event?.takeIf { it.action == MotionEvent.ACTION_DOWN }?.let {
                        //判断点中的View是否在键盘中，不在的话隐藏键盘
                        if (isOutsideEditText(activity.currentFocus, it)) hideSoftInput(activity.currentFocus?.windowToken)
                    }
                }
            }
        }

        binding.tvLiveLanguageOption.clickSkip {
            showLanguagePopup(binding.tvLiveLanguageOption)
        }

        (activity as? RoomFrameActivity)?.addTouchListener(roomFrameListener)

        binding.tvEighth.setOnClickListener(object : SingleClickListener() {
            override fun singleClick(v: View?) {
                showDialogFragment(MultiGuestRuleDialog.newInstance())
            }
        })

        // Tied to viewLifecycleOwner, so accepting a video call closes this screen only while its
        // view exists.
        FlowBus.with<String>("KEY_VIDEO_CALL_ACCEPT").observe(viewLifecycleOwner) {
            finish()
        }
    }

    /**
     * Returns null when there is no window token or no input method service; otherwise it returns
     * what hideSoftInputFromWindow reports.
     */
    private fun hideSoftInput(binder: IBinder?): Boolean? {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = imm as? InputMethodManager
        return binder?.let { inputMethodManager?.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS) }
    }

    fun showLanguagePopup(view: View) {
        // The dialog is built on first use and reused afterwards, so the adapter's selection
        // survives between openings.
        getLanguageDialog().showAtAnchorView(view, 1, 3, 0, -5)
    }

    /**
     * 判断用户的触摸点的event是否点中的view
     * @param view
     * @param ev
     * @return
     */
    private fun isOutsideEditText(view: View?, ev: MotionEvent): Boolean {
        // Only a focused EditText can count as outside; any other focus returns false, so the
        // keyboard stays. Example: an EditText at (40,100) sized 200x50 treats 40<x<240 and
        // 100<y<150 as inside; points exactly on an edge count as outside.
        return if (view is EditText) {
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            ev.x <= left || ev.x >= right || ev.y <= top || ev.y >= bottom
        } else false
    }

    /**
     * 视频类型或音频类型
     *
     * @param position
     */
    private fun findPrepareInfoType(position: Int): Int {
        // The login user is read on each call, so what tab 0 means follows the current login
        // state.
        val userCore = CoreManager.getCore(IUserCore::class.java)
        val loginUser = userCore.cacheLoginUserInfo

        // Tab position fixes the types: 0 gives liveType 0 and roomType 6 (1 and 3 without a cached
        // login user, whose only tab is audio), 1 gives 1 and 3, 2
        // gives 2 and 8. Any other position leaves both unchanged and returns the previous
        // liveType.
        when (position) {
            0 -> {
                liveType = if (loginUser != null) 0 else 1
                roomType = if (loginUser != null) 6 else 3
            }
            1 -> {
                liveType = 1
                roomType = 3

            }
            2 -> {
                liveType = 2
                roomType = 8
            }
        }
        return liveType
    }

    /**
     * The HTML string is converted in lifecycleScope, and setAgreementText receives the result.
     */
    private fun showAgreementText() {
        HtmlUtils.fromHtml(getString(R.string.s_1100_live_broadcast_means_you_agree_to_high_light), lifecycleScope,
                callback = this::setAgreementText)
    }

    private fun setAgreementText(spanned: Spanned) {
        binding.tvAgreement.text = spanned
    }

    override fun takeFail(result: TResult?, msg: String?) {
        toast(msg)
    }

    /**
     * A null result is ignored. Otherwise the original photo file is uploaded behind a progress
     * dialog; the upload's outcome is handled elsewhere.
     */
    override fun takeSuccess(result: TResult?) {
        result?.let {
            dialogManager.showProgressDialog()
            CoreManager.getCore(IFileCore::class.java)
                    .upload(File(result.image.originalPath))
        }
    }

    override fun showMaskView() {
        binding.viewMask.visibility = View.VISIBLE
    }

    /**
     * Opens camera capture with the library's own crop into the temp file, after setting a default
     * compression config. This is reached only through permissionCallback.
     */
    private fun takePhotoCover() {
        val uri = Uri.fromFile(getTakePhotoTempFile())
        val compressConfig = CompressConfig.Builder().create()
        getTakePhotoImpl().onEnableCompress(compressConfig, false)
        val options = CropOptions.Builder().setWithOwnCrop(true).create()
        getTakePhotoImpl().onPickFromCaptureWithCrop(uri, options)
    }

    // For Start live
    private fun checkCameraPermission() {
        // Both camera and microphone are needed; if either is missing, the permission flow runs.
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (PermissionHelper.hasPermissions(requireContext(), *permissions)) {
            startLiveOrPrompt()
        } else {
            checkPermission({ onPermissionGranted() }, R.string.ask_again, *permissions)
        }
    }

    private fun onPermissionGranted() {
        startLiveOrPrompt()
    }

    /**
     * Shows the title length against 20. Example: 7 characters gives "7/20", and null text gives
     * "0/20". Nullable so onDestroyView can drop it.
     */
    private var textWatcher: SimpleTextWatcher? = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.tvInputCount.text = String.format("%s/20", s?.length ?: 0)
        }
    }

    /**
     * A missing library prompts at once. Otherwise the MD5 check runs on a background dispatcher
     * and prompts on the main thread only if it fails. Confirming either prompt opens the beauty
     * dialog.
     */
    private fun checkBeautyLibrary() {
        if (!LiveLibDownloadUtils.checkLibCacheExists()) {
            dialogManager.showConfirmDialog(getString(R.string.s_2035_the_beautyfunction), true) {
                showFaceUnityDialog()
            }
            return
        }
        lifecycleScope.launch(Dispatchers.Default) {
            if (!LiveLibDownloadUtils.checkBundleMd5Legal()) {
                withContext(Dispatchers.Main) {
                    dialogManager.showConfirmDialog(getString(R.string.s_2035_the_beautyfunction), true) {
                        showFaceUnityDialog()
                    }
                }
            }
        }
    }

    private fun showFaceUnityDialog() {
        showDialogFragment(LiveRoomFaceUnityDialog.newInstance())
    }

    private var permissionCallback: PermissionActivity.PermissionCallback? = null

    /**
     * Set at construction so a granted permission opens the camera; cleared in onDestroyView.
     */
    init {
        this.permissionCallback = PermissionActivity.PermissionCallback {
            takePhotoCover()
        }
    }

    /**
     * A null user cannot start. Any one of three passes: the ignore flag; avatar state 1 with
     * withdrawStatus 2; or isFaceVerified. Example: avatar state 1 with withdrawStatus 0 passes
     * only when roomType equals RoomInfo.ROOM_TYPE_AUDIO.
     */
    private fun canStartLive(): Boolean {
        val core = CoreManager.getCore(IUserCore::class.java)
        val userInfo = core.currentUserInfo ?: return false
        return userInfo.isIgnoreCheckOpenLive
            || (userInfo.userAvatarState == 1 && userInfo.withdrawStatus == 2)
            || (isFaceVerified())
    }

    /**
     * When the user may not start, the prompt asks for an avatar upload if avatar state is not 1,
     * and for face verification otherwise. With no user, nothing happens.
     */
    private fun startLiveOrPrompt() {
        if (canStartLive()) {
            startLive(roomType)
            return
        }

        val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo ?: return

        val isAvatarRequest = userInfo.userAvatarState != 1
        val content = if (isAvatarRequest) getString(R.string.please_upload_avatar_to_live) else getString(R.string.only_live_after_face_verify)
        ConfirmDialogHelper.showConfirmDialog(requireContext(), message = content, onConfirm = {
            openVerification(isAvatarRequest, userInfo)
        })
    }

    private fun isFaceVerified(): Boolean {
        val userInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo ?: return false
        return roomType == RoomInfo.ROOM_TYPE_AUDIO && userInfo.userAvatarState == 1
    }

    /**
     * For face verification, the result is written into the userInfo captured here, through an
     * observer bound to the view's lifecycle. An avatar request just opens the upload screen.
     */
    private fun openVerification(isAvatarRequest: Boolean, userInfo: UserInfo) {
        if (!isAvatarRequest) {
            FlowBus.with<Int>("KEY_FACE_VERIFY_RESULT").observe(viewLifecycleOwner) { status ->
                userInfo.withdrawStatus = status
            }
        }
        if (isAvatarRequest) {
            if (activity != null) {
                activity?.let { startActivity(Intent(it, UploadAvatarActivity::class.java)) }
            }
        } else {
            val bundle = Bundle().apply {
                putBoolean("KEY_VERIFY_FOR_LIVE", true)
            }
            if (activity != null) {
                activity?.let {
                    startActivity(Intent(it, IdentityActivity::class.java).apply {
                        putExtras(bundle)
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, which is early enough for registerForActivityResult. Only
        // RESULT_OK with data sets coverUrl; a missing extra gives an empty URL, which is still
        // loaded.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                data?.let {
                    coverUrl = it.getStringExtra("KEY_UPLOAD_COVER_URL") ?: ""
                    ImageLoadUtils.loadRoundImage(binding.ivSecond, coverUrl, R.dimen.dp_8, 200)
                }

            }
        }
    }

    /**
     * A null update is ignored. Otherwise the new avatar replaces the cover, overwriting any cover
     * uploaded earlier.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        val userInfo1 = userInfo ?: return
        val core = CoreManager.getCore(IUserCore::class.java)
        val userInfo2 = core.currentUserInfo
        ImageLoadUtils.loadRoundImage(binding.ivSecond, userInfo1.avatar, R.dimen.dp_8, 200)
        coverUrl = userInfo1.avatar
    }

    /**
     * 是否打开呼叫缓存
     *
     * @param buttonView
     * @param isChecked
     */
    private fun onCallCacheToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        // Saved under the key that onViewCreated reads with a default of true.
        SharedPrefsHelper.putPreference("is_open_call_cache", isChecked)
    }

    private fun onCoverPhotoRequested() {
        activityLauncher?.let { launcher ->
            val intent = Intent(context, UploadCoverActivity::class.java)
            // The upload screen gets the current roomType; its result comes back through the
            // launcher's callback in onCreate.
            intent.putExtra("KEY_ROOM_TYPE", roomType)
            launcher.launch(intent)
        }
    }

    private fun openAgreement() {
        CommonWebViewActivity.start(mContext, UriProvider.getLiveAgreement())
    }

    private fun onStartClicked() {

        checkCameraPermission()
    }

    /**
     * Capture and the prepare flag start on each resume. The flag is cleared only in
     * onDestroyView, so it stays true while the fragment is paused.
     */
    override fun onResume() {
        super.onResume()
        SurfaceSource.startCapture()
        CallPolicy.setInLivePrepare(true)
    }

    /**
     * Listeners are detached and their fields cleared before super.onDestroyView, while the
     * binding can still be read.
     */
    override fun onDestroyView() {
        CallPolicy.setInLivePrepare(false)
        (activity as? RoomFrameActivity)?.removeTouchListener(roomFrameListener)
        binding.etInput.removeTextChangedListener(textWatcher)
        binding.tabLayout.clearOnTabSelectedListeners()
        textWatcher = null
        roomFrameListener = null
        SurfaceSource.releaseFURender()
        permissionCallback = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityLauncher?.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val boolean = SharedPrefsHelper.getPreference("is_open_call_cache", true)
        // The preference comes back untyped; a non-Boolean value leaves the checkbox at its layout
        // default.
        if (boolean is Boolean) {
            binding.checkBox.isChecked = boolean
        }

        loadLastLanguage()

        SoftHideKeyBoardUtil.assistActivity(activity)
        showAgreementText()
        checkBeautyLibrary()
    }

    private var languageAdapter: LanguageSelectAdapter? = null

    private var languageDialog: ReportTypeDialog? = null

    private var languageCode = ""

    /**
     * Created once on first call and cached.
     */
    private fun getLanguageAdapter() = languageAdapter ?: createLanguageAdapter().also { languageAdapter = it }

    private fun getLanguageDialog() = languageDialog ?: createLanguageDialog().also { languageDialog = it }

    /**
     * 缓存上次的语言，不存在则取当前语言
     */
    private fun loadLastLanguage() {
        // The fallback order is the last live language, then the saved app language, then the
        // current language code. languageCode is always set; the label changes only when the code
        // is in the available list.
        var language = SharedPrefsHelper.getPreference("last_live_language", "") as String
        if (language.isEmpty()) {
            language = LanguageStorage.getSavedLanguage(requireContext())
            if (StringUtils.isEmpty(language)) {
                language = LanguageUtils.currentLanguageCode()
            }
        }
        languageCode = language
        LanguageSelectAdapter.getAvailableLanguages().forEach {
            if (it.languageCode == language) {
                binding.tvLiveLanguageOption.text = it.languageName ?: ""
            }
        }
    }

    /**
     * createPopup runs before findView so that rv_list can be found. The adapter's selection
     * callback updates the language and dismisses this dialog.
     */
    private fun createLanguageDialog() = ReportTypeDialog(requireContext()).apply dialog@ {
        setContentView(R.layout.dialog_layout_language_select_bg)
        setFocusAndOutsideEnable(true)
        createPopup()
        (findView(R.id.rv_list) as RecyclerView).apply rv@ {
            this.layoutManager = LinearLayoutManager(requireContext())
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            adapter = getLanguageAdapter()

            getLanguageAdapter().onLanguageSelected = { notifySelected(this@dialog, it) }
            setHasFixedSize(true)
        }
    }

    private fun notifySelected(dialog: ReportTypeDialog, it: LanguageOption) {
        // A null code is stored as an empty string, which is what startLive and
        // saveLastLiveLanguage then receive.
        languageCode = it.languageCode ?: ""
        binding.tvLiveLanguageOption.text = it.languageName
        dialog.dismiss()
    }

    private fun createLanguageAdapter() = LanguageSelectAdapter()

    /**
     * Declared as a nested class, not an inner one, so it holds no reference to the fragment and
     * only switches the RTC engine's camera.
     */
    class SwitchCameraClickListener : SingleClickListener() {
        override fun singleClick(v: View?) {
            RtcEngineManager.get().switchCameraFacing()
        }
    }

}
