/*
 * Shows a bottom-anchored sheet with no dim behind it that lists at most three guide rooms.
 * Tapping a room dismisses the sheet and starts a video call to the room's owner, and tapping an
 * avatar opens that user's profile. onCreateView binds the layout and gets HomeGuideListModel,
 * initiate asks the model to load the list, and initData observes guideList so that each emission
 * rebuilds the adapter through bindRooms. Destroying the fragment sets the shared
 * GuideState.guideShown flag back to false.
 */
package com.mivafen.mobile.ui.guide.dialog

import analytics.GuideState
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogCallGuideDiscoverBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.ui.guide.adapter.CallCuideDiscoverAdapter
import com.mivafen.mobile.ui.home.viewmodel.HomeGuideListModel
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.videocall.VideoCallManager
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.bean.UserInfo

class CallGuideDiscoverDialog : BaseCustomDialogFragment() {

    private lateinit var binding: DialogCallGuideDiscoverBinding
    /**
     * Lateinit and assigned only in onCreateView, so any read before the view is created throws.
     */
    lateinit var model: HomeGuideListModel

    /**
     * Replaces the layout's description only when non-empty; set it before initViews runs, since
     * it is read only there.
     */
    var subtitle: String = ""

    override fun getLayoutId() = R.layout.dialog_call_guide_discover

    override fun getGravity() = Gravity.BOTTOM

    override fun isOutsideCancelable() = true

    override fun applyWindowSize(window: Window?) {
        window?.apply {
            attributes?.dimAmount = 0f
            setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun initiate() {
        model.loadLiveListGuide()
    }

    override fun initViews(view: View) {
        // Hidden here; CallGuideEnterRoomDialog uses the same layout and gives this link a click
        // handler.
        binding.tvCallGuideDiscoverReadMore.visibility = View.GONE
        if (subtitle.isNotEmpty()) binding.tvDesc.text = subtitle
    }

    override fun initData() {
        binding.ivClose.clickSkip { dismissDialog(this) }

        // Each emission replaces the whole adapter rather than updating the old one; a null wrap
        // hands the adapter null data.
        model.guideList.observe(this) { wrap ->
            bindRooms(this, wrap)
        }
    }

    private fun bindRooms(dialog: CallGuideDiscoverDialog, wrap: VideoInfoWrap?) {
        val binding = dialog.binding
        val rooms = wrap?.roomList
        binding.recyclerView.apply {
            adapter = CallCuideDiscoverAdapter().apply {
                setNewData(rooms?.let {
                    // Caps the list at MAX_VISIBLE_ITEMS: five rooms show only the first three,
                    // and two rooms pass through unchanged; subList is a view onto the model's
                    // list, not a copy.
                    if (it.size > MAX_VISIBLE_ITEMS) {
                        it.subList(0, MAX_VISIBLE_ITEMS)
                    } else it
                })
                setOnRoomClick { room ->
                    callRoomOwner(dialog, room)
                }
                setOnAvatarClick { uid ->
                    openUserInfo(dialog, uid)
                }
            }
        }
    }

    private fun callRoomOwner(dialog: CallGuideDiscoverDialog, room: RoomInfo) {
        dialog.dismiss()
        // The call only needs the room owner's avatar, nick and uid, so just those fields are
        // copied into a fresh UserInfo after the sheet is dismissed.
        val userInfo = UserInfo().apply {
            avatar = room.avatar
            nick = room.nick
            uid = room.uid
        }
        VideoCallManager.instance.callUser(userInfo)
    }

    private fun openUserInfo(dialog: CallGuideDiscoverDialog, uid: Long) {
        UserInfoActivity.start(dialog.requireContext(), uid)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        root?.let { binding = DialogCallGuideDiscoverBinding.bind(it) }
        // Scoped to this fragment, so the list is loaded into a model of its own, not one shared
        // with the activity.
        model = ViewModelProvider(this)[HomeGuideListModel::class.java]
        return root
    }

    private fun dismissDialog(dialog: CallGuideDiscoverDialog) {
        dialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared flag that CallGuideEnterRoomDialog sets to true while its view exists.
        GuideState.guideShown = false
    }

    companion object {
        private const val MAX_VISIBLE_ITEMS = 3

        fun newInstance(): CallGuideDiscoverDialog {
            return CallGuideDiscoverDialog()
        }

    }
}
