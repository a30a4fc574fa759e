/*
 * Shows a chat panel as a window pinned to the bottom of the screen, full width and 487dp tall,
 * with the room chat fragment as its base content. Opening a personal chat adds a
 * PersonalChatFragment and hides the room chat in one back-stack transaction, so popping that
 * entry brings the room chat back. The toolbar back button and the hardware back key both pop that
 * entry through resetToolbar. An IFileCoreClient core event opens an image picker, and a confirmed
 * image URI is broadcast back to IFileCoreClient clients. Some chat room events close the window,
 * and a video call click is forwarded together with the user cached for the open personal chat.
 */
package com.mivafen.mobile.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityRoomChatBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.presenter.find.FindSquarePresenter
import com.mivafen.mobile.presenter.find.IFindSquareView
import com.mivafen.mobile.room.dialog.PersonalChatFragment
import com.mivafen.mobile.room.dialog.RoomChatFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.res.getString as getResString
import com.pelridor.xchat_core.ext.toast as showToast
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.flow.EventMessage
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch
import mvp.BindPresenter

@BindPresenter(FindSquarePresenter::class)
class RoomPersonalChatDialog : BaseMvpActivity<IFindSquareView, FindSquarePresenter>(),
    IFindSquareView {

    /** 相册选择器 */
    private val photoPicker =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // The URI is null when the picker is closed without a choice, so only a chosen
                // image reaches the confirmation dialog, and only confirming it broadcasts the
                // URI.
                dialogManager.showOkCancelDialog(
                    getResString(R.string.s_2015_confirm_to_send_picture),
                    true
                ) {
                    notifyPhotoSelected(uri)
                }
            }
        }

    /**
     * Assigned first in onCreate; every toolbar call depends on it, and reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ActivityRoomChatBinding

    /** 聊天框 */
    private var chatFragment: RoomChatFragment? = null

    /**
     * Set only by openPersonalChat and read by the video call forwarder, so a click before any
     * personal chat is opened sends null.
     */
    private var userInfo: UserInfo? = null

    /** 弹出当前的Fragment */
    private fun popFragment() {
        // Popping after the state is saved throws IllegalStateException, so the pop is skipped
        // then, and other failures are only logged.
        if (!supportFragmentManager.isStateSaved) {
            try {
                supportFragmentManager.popBackStack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun notifyPhotoSelected(uri: Uri) {
        CoreManager.notifyClients(IFileCoreClient::class.java, "onSelectPhoto", uri)
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun openPhotoPage() {
        // Restricts the picker to images; the result arrives in the photoPicker callback above.
        photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /** 处理聊天室事件，满足条件时关闭当前页面 */
    private fun handleRoomEvent(roomEvent: RoomEvent?) {
        roomEvent?.let {
            when {
                // Event code 32 closes the window for any account, while code 2 closes it only
                // when the event's account is the room owner.
                roomEvent.event == 32 -> {
                    finish()
                }
                roomEvent.event == 2 && AvRoomDataManager.get()
                    .isOwner(roomEvent.account) -> {
                    finish()
                }
            }
        }
    }

    /** 重置tab Title */
    private fun resetToolbar() {
        _binding.toolbar.run {
            title = getString(R.string.recent_message_default_title)
            setLeftImageVisibility(View.GONE)
        }
        // Pops the personal chat entry, which also reverses the hide of chatFragment recorded in
        // the same transaction.
        popFragment()
    }

    /** 订阅事件 */
    private fun observeFlowEvent() {

        observe<Int>("KEY_VIDEO_CALL_CLICK") {
            // The Int payload is ignored; send is launched in lifecycleScope, and the message
            // always carries 0 plus the current userInfo.
            lifecycleScope.launch {
                FlowBus.with<EventMessage>("KEY_VIDEO_CALL_CLICK_START").send(
                    EventMessage(0, userInfo)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRoomChatBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        val decorView: View = window.decorView
        findViewById<View>(R.id.title).visibility = View.GONE;
        // With the padding cleared, MATCH_PARENT reaches the screen edges; 487dp becomes pixels
        // for the current density.
        decorView.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = DensityUtils.dp2px(this, 487f)

        window.run {
            setWindowAnimations(R.style.WindowScaleAnimationStyle);
            lp.gravity = Gravity.BOTTOM;
            // The edited width, height and gravity only take effect once the params are assigned
            // back to the window.
            attributes = lp
        }

        RoomChatFragment().apply {
            // Forwards the launch extras, falling back to an empty Bundle; Launcher.launch adds no
            // extras.
            arguments = intent.extras ?: Bundle()
            // Kept so openPersonalChat can hide it, onKeyDown can check its visibility and
            // onDestroy can remove it.
            chatFragment = this
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_room_chat_container, this)
                .commit()
        }

        IMNetEaseManager.get().subscribeChatRoomEventObservable({ roomEvent ->
            handleRoomEvent(roomEvent)
        }, this)

        _binding.toolbar.setOnBackBtnListener {
            resetToolbar()
        }
        observeFlowEvent()
    }

    fun setToolbarTitle(title: String?) {
        _binding.toolbar.title = title
    }

    fun openPersonalChat(account: String?) {
        val isInBlackList: Boolean = NIMClient.getService(FriendService::class.java)
            .isInBlackList(account)
        // A blocked account closes the whole window rather than only skipping the personal chat.
        if (isInBlackList) {
            showToast("You have blocked the other party")
            finish()
            return
        }
        if (account.isNullOrEmpty()) return
        // The account must be a numeric uid string, because toLong throws on anything else.
        userInfo = CoreManager.getCore(IUserCore::class.java)
            ?.getCacheUserInfoByUid(account.toLong(), true)
        _binding.toolbar.setLeftImageVisibility(View.VISIBLE)
        supportFragmentManager.beginTransaction().run {
            add(R.id.fl_room_chat_container, PersonalChatFragment.newInstance().apply {
                arguments = Bundle().apply {
                    putString("account", account)
                }
            })
            // The add and the hide are recorded in a single back-stack entry, so a pop undoes
            // both.
            addToBackStack(null)
            chatFragment?.run {
                hide(this)
            }
            commit()
        }
    }

    /** 销毁当前activity的时候移除房间聊天fragment */
    override fun onDestroy() {
        chatFragment?.run {
            // onDestroy can run after the state is saved, when a plain commit would throw, so
            // state loss is allowed here.
            supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            chatFragment = null
        }
        super.onDestroy()
    }

    /** 处理物理键返回按钮点击 */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If chatFragment is visible, no personal chat is on top and the default handling
            // applies; otherwise back pops the personal chat. When chatFragment is null, the check
            // gives false and the reset path runs.
            if (chatFragment?.isVisible == true) super.onKeyDown(keyCode, event) else {
                resetToolbar()
                true
            }
        } else super.onKeyDown(keyCode, event)
    }

    companion object Launcher {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, RoomPersonalChatDialog::class.java))
        }
    }
}
