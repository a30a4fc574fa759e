/*
 * Shows the list of connect-mic applications in a room, with a switch that turns applying on or
 * off. initiate sets up the list and its empty view, sets the switch and the empty text from
 * AvRoomDataManager, and asks the presenter to load the list. It also subscribes to the shared
 * chat-room event stream. The presenter answers through onCanConnectMicChanged and
 * onMicroApplyInfo. Room events 55 and 56 feed onMicroApplyInfo directly, and event 6 triggers a
 * reload. Row clicks are sent to accept, reject or shut-down calls on the presenter, chosen by
 * item type.
 */
package com.mivafen.mobile.ui.widget.dialog

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpDialogFragment
import com.mivafen.mobile.room.avroom.adapter.video.MicroApplyListAdapter
import com.mivafen.mobile.room.presenter.video.MicroApplyListPresenter
import com.hi.dhl.binding.databind.FragmentDataBinding
import app.binding.MicroApplyListBinding as DialogMicroApplyListBinding
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import contract.MicroApplyListView
import kotlin.LazyThreadSafetyMode
import mvp.BindPresenter

@BindPresenter(MicroApplyListPresenter::class)
class MicroApplyListDialog : BaseMvpDialogFragment<MicroApplyListView, MicroApplyListPresenter>(), MicroApplyListView,
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The view binding is resolved through the FragmentDataBinding delegate against this fragment.
     */
    private val binding: DialogMicroApplyListBinding by FragmentDataBinding(DialogMicroApplyListBinding::class.java, this)
    /**
     * This is the text view inside the adapter's empty view. It stays null until initiate finds
     * it, so every write to it uses a safe call.
     */
    private var emptyTextView: AppCompatTextView? = null
    /**
     * The adapter is created on first access without locking, which relies on being used only from
     * the main thread.
     */
    private val microAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MicroApplyListAdapter()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.dialog_micro_apply_list
    }

    override fun initiate() {
        with(binding) {
            rvApplyList.let {
                (it.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
                it.layoutManager = LinearLayoutManager(mContext)
                it.setHasFixedSize(true)
                it.adapter = microAdapter
                // The empty view must be installed before the next line reads
                // microAdapter.emptyView to find the text view inside it.
                microAdapter.setEmptyView(R.layout.layout_empty_micro_apply_list, binding.rvApplyList)
                emptyTextView = microAdapter.emptyView.findViewById(R.id.tv_micro_apply_default)
            }
            // The same flag sets both the switch position and which empty-list message is shown.
            val isCanConnectMic = AvRoomDataManager.get().isCanConnectMic
            switchEnable.isChecked = isCanConnectMic
            emptyTextView?.setText(
                getString(if (isCanConnectMic) R.string.has_no_people_start_link_to_micro else R.string.can_not_link_to_micro)
            )
            dialogManager.dismissDialog()
            mvpPresenter.refreshApplyList()
            // Every event on the shared room stream is sent to handleRoomEvent, with the dialog
            // itself passed as the second argument.
            IMNetEaseManager.get().subscribeChatRoomEventObservable(
                {
                    handleRoomEvent(it)
                }, this@MicroApplyListDialog
            )
        }
    }

    override fun onSetListener() {
        microAdapter.onItemChildClickListener = this
        binding.switchEnable.setOnCheckedChangeListener { _, isChecked ->
            mvpPresenter.setCanConnectMic(isChecked)
        }
    }

    override fun onDestroyView() {
        // The lazily created adapter lives as long as the fragment, not the view, so its reference
        // back to this dialog is dropped here. onSetListener sets it again.
        microAdapter.onItemChildClickListener = null
        super.onDestroyView()
    }

    /**
     * 连麦开关状态变化
     */
    override fun onCanConnectMicChanged(isEnable: Boolean) {
        emptyTextView?.setText(
            getString(
                if (isEnable) {
                    R.string.has_no_people_start_link_to_micro
                } else {
                    R.string.can_not_link_to_micro
                }
            )
        )
        // Only switching off reloads the list. Switching on just changes the empty-list message.
        if (!isEnable) {
            mvpPresenter.refreshApplyList()
        }
    }

    /**
     * 更新连麦申请列表
     */
    override fun onMicroApplyInfo(roomApplyInfo: RoomMicroApplyInfo?) {
        // Event 57 is broadcast before the null check, so even a null result is announced.
        // handleRoomEvent has no case for 57, so this emission does not loop back into this
        // method.
        IMNetEaseManager.get().chatRoomEventObservable
            .onNext(RoomEvent().setEvent(57).setRoomMicroApplyInfo(roomApplyInfo))
        if (roomApplyInfo == null) return
        // The header shows roomApplyInfo.total, while the adapter receives applyList. The two
        // values come separately from the same object.
        binding.tvEmpty.text = getString(R.string.link_to_micro_member_count, roomApplyInfo.total)
        microAdapter.setNewData(roomApplyInfo.applyList)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = microAdapter.data
        var infos: MicroApplyInfo? = null
        // Positions outside the current data are ignored. For example, position 3 in a three-item
        // list leaves infos null, and the method returns.
        if (list.isNotEmpty() && position in 0 until list.size) {
            infos = list[position]
        }
        infos ?: return
        // Type 0 rows react only to iv_accept and iv_reject, and type 1 rows only to iv_shut_down.
        // Any other type or view does nothing.
        when (infos.itemType) {
            0 -> when (view.id) {
                R.id.iv_accept -> {
                    mvpPresenter.acceptApply(infos)
                }
                R.id.iv_reject -> {
                    mvpPresenter.rejectApply(infos)
                }
            }
            1 -> if (view.id == R.id.iv_shut_down) {
                mvpPresenter.shutDownMicro(0, null)
            }
        }
    }

    fun handleRoomEvent(roomEvent: RoomEvent?) {
        roomEvent ?: return
        when (roomEvent.event) {
            // Event 6 reloads the list through the presenter, while events 55 and 56 already carry
            // the application info and skip the request.
            6 -> mvpPresenter.refreshApplyList()
            55,
            56 -> onMicroApplyInfo(roomEvent.roomMicroApplyInfo)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): MicroApplyListDialog {
            return MicroApplyListDialog()
        }
    }
}
