/*
 * Shows the same bottom-anchored, undimmed room list as CallGuideDiscoverDialog and reuses its
 * layout and binding, but tapping a room dismisses the sheet and opens that room through
 * RoomEntryHelper instead of calling its owner. onCreateView sets GuideState.guideShown to true,
 * binds the view and creates HomeGuideListModel; initiate loads the guide list, and initData
 * observes it and rebuilds the adapter on each emission. The read-more link writes page 5 into
 * GuideState.pageLiveData before dismissing, while the close button and outside taps only dismiss.
 * onDestroy sets guideShown back to false.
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
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.guide.adapter.CallCuideEnterRoomAdapter
import com.mivafen.mobile.ui.home.viewmodel.HomeGuideListModel
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.bean.UserInfo

class CallGuideEnterRoomDialog : BaseCustomDialogFragment() {

    private lateinit var binding: DialogCallGuideDiscoverBinding
    /**
     * Lateinit and assigned in onCreateView; using it before then throws.
     */
    lateinit var model: HomeGuideListModel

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
        // Overwrites the layout's default description with this dialog's own fixed string.
        binding.tvDesc.text = getString(R.string.s_1055_not_interested)
    }

    override fun initData() {
        binding.tvCallGuideDiscoverReadMore.clickSkip { dismissAndRecord(this) }
        binding.ivClose.clickSkip { dismissDialog(this) }

        // The adapter is built again from scratch on every emission; a null wrap passes null data
        // to it.
        model.guideList.observe(this) { wrap ->
            bindRooms(this, wrap)
        }
    }

    private fun bindRooms(dialog: CallGuideEnterRoomDialog, wrap: VideoInfoWrap?) {
        val binding = dialog.binding
        val rooms = wrap?.roomList
        binding.recyclerView.apply {
            adapter = CallCuideEnterRoomAdapter().apply {
                setNewData(rooms?.let {
                    // Same three-item cap as the discover sheet: four rooms show their first
                    // three, and three or fewer pass through as they are.
                    if (it.size > MAX_VISIBLE_ITEMS) {
                        it.subList(0, MAX_VISIBLE_ITEMS)
                    } else it
                })
                setOnRoomClick { room ->
                    enterRoomOf(dialog, room)
                }
                setOnAvatarClick { uid ->
                    openUserInfo(dialog, uid)
                }
            }
        }
    }

    private fun enterRoomOf(dialog: CallGuideEnterRoomDialog, room: RoomInfo) {
        dialog.dismiss()
        val userInfo = UserInfo().apply {
            avatar = room.avatar
            nick = room.nick
            uid = room.uid
        }
        // Enters the room keyed by the owner's uid and passes the owner's avatar along, using the
        // base fragment's mContext after the dismiss.
        RoomEntryHelper.openRoomBasic(dialog.mContext, room.uid, 6, room.avatar)
    }

    private fun openUserInfo(dialog: CallGuideEnterRoomDialog, uid: Long) {
        UserInfoActivity.start(dialog.requireContext(), uid)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before the view is built and only cleared in onDestroy, so the shared flag stays
        // true for the whole life of the view.
        GuideState.guideShown = true
        val root = super.onCreateView(inflater, container, savedInstanceState)
        root?.let { binding = DialogCallGuideDiscoverBinding.bind(it) }
        // Scoped to this fragment, so the guide list is loaded into a model of its own.
        model = ViewModelProvider(this)[HomeGuideListModel::class.java]
        return root
    }

    private fun dismissAndRecord(dialog: CallGuideEnterRoomDialog) {
        // Stored before dismiss, so pageLiveData already holds the new page as the sheet closes.
        GuideState.pageLiveData.setPage(5)
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: CallGuideEnterRoomDialog) {
        dialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        GuideState.guideShown = false
    }

    companion object {
        private const val MAX_VISIBLE_ITEMS = 3

        fun newInstance(): CallGuideEnterRoomDialog {
            return CallGuideEnterRoomDialog()
        }

    }
}
