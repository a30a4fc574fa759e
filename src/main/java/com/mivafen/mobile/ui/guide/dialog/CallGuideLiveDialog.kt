/*
 * Shows a centered, undimmed dialog featuring one live room from HomeGuideListModel. onCreateView
 * binds the layout and obtains the model, initiate asks the model to load its guide list, and
 * initData observes guideList so each emission fills the avatar, nickname and call button from the
 * first room. Pressing call dismisses the dialog and enters that room through RoomEntryHelper,
 * while the close icon only dismisses.
 */
package com.mivafen.mobile.ui.guide.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import app.binding.CallGuideLiveBinding
import app.image.loadImage
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.home.viewmodel.HomeGuideListModel
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.VideoInfoWrap

class CallGuideLiveDialog: BaseCustomDialogFragment() {

    private lateinit var binding: CallGuideLiveBinding

    lateinit var model: HomeGuideListModel

    override fun initViews(view: View) {

    }

    override fun getLayoutId(): Int = R.layout.dialog_call_guide_live

    override fun getGravity(): Int = Gravity.CENTER

    override fun initData() {

        binding.closeIcon.clickSkip { dismissDialog(this) }

        // The fragment is the lifecycle owner here, and every new value rebinds the views and
        // replaces the call button's click handler.
        model.guideList.observe(this) { bindRoomList(this, it) }
    }

    override fun useCustomWindow(): Boolean = true

    override fun applyWindowSize(window: Window?) {
        window?.also {
            it.attributes?.dimAmount = 0f
            it.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun initiate() {
        model.loadLiveListGuide()
    }

    private fun dismissDialog(dialog: CallGuideLiveDialog) {
        dialog.dismiss()
    }

    private fun bindRoomList(dialog: CallGuideLiveDialog, data: VideoInfoWrap?) {
        // A null wrap or null list counts as size 0, so nothing is bound; with three rooms, only
        // index 0 is shown.
        if ((data?.roomList?.size ?: 0) > 0) {
            val item = data?.roomList?.get(0)
            dialog.binding.also { binding ->
                loadImage(binding.avatar, item?.avatar, true)
                binding.nickname.text = item?.nick
                binding.callButton.clickSkip { openRoom(dialog, item) }
            }
        }
    }

    private fun openRoom(dialog: CallGuideLiveDialog, item: HomeRoom?) {
        // The dialog closes even when item is null, but the room opens only for a non-null item,
        // using its uid, roomType and avatar.
        dialog.dismiss()
        item?.also {
            RoomEntryHelper.openRoomWithAvatar(
                dialog.requireContext(),
                it.uid,
                it.roomType,
                it.avatar,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = CallGuideLiveBinding.bind(it)
        }.also {
            // Both binding and model are lateinit and assigned here, so initData and initiate
            // depend on onCreateView having run first.
            model = ViewModelProvider(this).get(HomeGuideListModel::class.java)
        }
    }

    companion object {
        fun newInstance(): CallGuideLiveDialog = CallGuideLiveDialog()

    }
}
