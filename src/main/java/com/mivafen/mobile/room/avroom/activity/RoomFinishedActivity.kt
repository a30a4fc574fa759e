/*
 * Shows the screen that appears after a room has closed. It asks the presenter for closed-room
 * info using the uid and type from the launch intent, then fills in the host's title and avatar,
 * the follow button and a two-column grid of recommended rooms. The presenter answers through
 * onRoomClosedInfo and onAttentionChanged. Those callbacks fill the uid, roomId and attention
 * fields that the follow toggle and the profile click depend on. Tapping a recommended room opens
 * that room.
 */
package com.mivafen.mobile.room.avroom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.room.avroom.adapter.video.VideoRoomClosedAdapter
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.presenter.frame.RoomFramePresenter
import com.mivafen.mobile.utils.NavigationHelper
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.room.bean.RoomClosedInfo
import roomframe.RoomFinishedView
import app.binding.RoomFinishedBinding as ActivityRoomFinishedBinding
import app.image.loadUrlAsyncCore
import mvp.BindPresenter

@BindPresenter(RoomFramePresenter::class)
class RoomFinishedActivity : BaseMvpActivity<RoomFinishedView, RoomFramePresenter>(),
    RoomFinishedView, BaseQuickAdapter.OnItemClickListener {
    private val binding: ActivityRoomFinishedBinding by ActivityDataBinding(
        this,
        R.layout.activity_room_finished
    )

    private val adapter: VideoRoomClosedAdapter by lazy(LazyThreadSafetyMode.NONE) { VideoRoomClosedAdapter() }

    /**
     * These stay at 0 until onRoomClosedInfo delivers data, and until then the click handlers
     * ignore taps because of their greater-than-zero checks.
     */
    private var uid: Long = 0L
    private var roomId: Long = 0L
    private var attention: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initiate attaches the adapter and starts the load; the click handlers are wired after
        // it.
        initiate()
        bindClickListeners()
    }


    private fun bindClickListeners() = binding.apply {
        adapter.onItemClickListener = this@RoomFinishedActivity
        // The subtitle acts as the follow toggle, tvLabel opens the host's profile, and titleText
        // closes the screen.
        subtitleText.setOnClickListener { attentionRoom() }
        tvLabel.setOnClickListener { shareInfo() }
        titleText.setOnClickListener { finish() }
    }

    private fun attentionRoom() {
        if (roomId <= 0L) {
            LogUtil.i("RoomFinishedActivity", "doAttentionRoom : $roomId")
            return
        }
        // The current attention value picks the presenter call. The field is changed only in
        // onAttentionChanged, so it does not flip here.
        if (attention) {
            mvpPresenter.unlockRoom(roomId)
        } else {
            mvpPresenter.lockRoom(roomId)
        }
    }

    private fun shareInfo() {
        if (uid > 0L) {
            NavigationHelper.openUserInfo(this@RoomFinishedActivity, uid)
        }
    }

    private fun initiate() = binding.apply {
        // This local value hides the uid field. launch stores its roomId argument under this key,
        // and a missing extra gives 0.
        val uid = intent?.getLongExtra("ROOM_UID", 0L) ?: 0L
        val type = intent?.getIntExtra("ROOM_TYPE", 0) ?: 0

        scrollView.smoothScrollTo(0, 20)
        recyclerView.run {
            layoutManager = GridLayoutManager(this@RoomFinishedActivity, 2)
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            adapter = this@RoomFinishedActivity.adapter
            isFocusableInTouchMode = false
            setHasFixedSize(true)
        }
        mvpPresenter.loadClosedInfo(uid, type)
    }

    private fun bindRoomInfo(data: RoomClosedInfo) {
        //主题标题
        binding.tvCount.text = data.title
        // Storing these enables attentionRoom and shareInfo, which do nothing while the values are
        // 0.
        uid = data.uid
        roomId = data.roomId
        binding.ivIcon.loadUrlAsyncCore(data.avater, true)
        // The initial follow state goes through the same path as later changes, so the text,
        // background and field stay in step.
        onAttentionChanged(data.isAttentions)
        //推荐列表
        data.recommends?.takeIf { it.isNotEmpty() }?.let {
            // The footer appears only for a non-empty list; a null or empty list hides it and
            // clears the adapter.
            binding.footerLayout.visibility = View.VISIBLE
            adapter.setNewData(it)
        } ?: let {
            binding.footerLayout.visibility = View.GONE
            adapter.setNewData(null)
        }
    }

    override fun showNewUserFirstRechargeDialog(rechargeAmount: Int) {

    }

    override fun onRoomClosedInfo(data: RoomClosedInfo?) {
        // With no data there is nothing to show, so the screen closes.
        data?.let {
            bindRoomInfo(it)
        } ?: kotlin.run {
            finish()
        }
    }

    override fun onAttentionChanged(isAttention: Boolean) {
        attention = isAttention
        binding.subtitleText.text =
            getString(if (isAttention) R.string.has_attention else R.string.live_finish_add_attention)
        binding.subtitleText.setBackgroundResource(if (isAttention) R.mipmap.icon_finish_attentions_already else R.drawable.bg_room_video_finish_btn)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A position outside the current data, or an empty list, yields null and the click is
        // ignored.
        val data: List<HomeRoom>? = this.adapter.data.takeIf { it.isNotEmpty() && position in it.indices }
        // Inside apply, unqualified names resolve to the HomeRoom receiver before the activity's
        // own uid field.
        data?.getOrNull(position)?.apply {
            // The HomeRoom's uid is passed as the roomUid.
            RoomEntryHelper.openRoomExtended(
                activityContext = this@RoomFinishedActivity,
                roomUid = uid,
                roomType = type,
                cover = avatar
            )
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, roomId: Long, roomType: Int) {
            Intent(context, RoomFinishedActivity::class.java).apply {
                putExtra("ROOM_UID", roomId)
                putExtra("ROOM_TYPE", roomType)
            }.also { context.startActivity(it) }
        }
    }
}
