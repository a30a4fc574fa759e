/*
 * Bottom sheet that shows the most recent PK result of the current room. When its view is created,
 * it asks PKRecordViewModel to load the record and observes pkRecordLiveData. Each non-null
 * PkResultInfo is bound to the red side (this room's fields) and the blue side (the other*
 * fields): avatars that open a user profile, names, contributor lists, the score bar and the
 * result badges. toPkValueInfo converts the result into the PkValueInfo type that the progress
 * view takes.
 */
package com.mivafen.mobile.room.avroom.fragment.pk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogPkRecordBinding
import app.image.loadImage
import app.image.loadResImage
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.room.bean.pk.PkResultInfo
import com.pelridor.xchat_core.room.bean.pk.PkValueInfo
import java.util.ArrayList

class PKRecordDialog : BaseCustomDialogFragment() {

    private lateinit var bind: DialogPkRecordBinding
    private val viewModel: PKRecordViewModel by lazy {
        ViewModelProvider(this).get(PKRecordViewModel::class.java)
    }

    /**
     * A dim amount of zero leaves the content behind the sheet undimmed. The window fills the full
     * width and wraps its content in height.
     */
    override fun applyWindowSize(window: Window?) {
        if (window == null) return
        window.attributes?.dimAmount = 0f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bind = DialogPkRecordBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the observer is attached. LiveData delivers the latest value to a
        // newly active observer, so a result that arrives early is still shown.
        viewModel.loadPkRecord()
        applyWindowConfig(dialog?.window)
        bind.run {
            backImage.setOnClickListener { dismiss() }
        }
        viewModel.pkRecordLiveData.observe(this) { pkResultInfo ->
            if (pkResultInfo == null) return@observe
            bind.run {
                // avatar
                redAvatar.loadImage(pkResultInfo.roomAvatar, true, width = 300)
                blueAvatar.loadImage(pkResultInfo.otherRoomAvatar, true, width = 300)
                // Each avatar opens the profile of its own side's uid, taken from the result that
                // was bound.
                redAvatar.clickSkip {
                    val context = this@PKRecordDialog.requireContext()
                    val uid = pkResultInfo.uid
                    UserInfoActivity.start(context, uid)
                }
                blueAvatar.clickSkip {
                    val context = this@PKRecordDialog.requireContext()
                    val uid = pkResultInfo.otherUid
                    UserInfoActivity.start(context, uid)
                }
                // name
                redNameText.text = pkResultInfo.roomName
                blueNameText.text = pkResultInfo.otherRoomName
                // list
                redContributeList.setContributeData(pkResultInfo.roomSenders, true, 3)
                blueContributeList.setContributeData(pkResultInfo.otherRoomSenders, true, 3)
                // progress
                progressView.run {
                    animPlayEnable = false
                    updatePkValues(true, pkResultInfo.toPkValueInfo())
                }
                // result
                LogUtil.d("PKRecordDialog", "pkResultInfo = ${pkResultInfo.result}")
                // A result of 1 marks red as the winner and 2 marks blue. A result of 0, or any
                // other value, shows the draw badge on both sides.
                when (pkResultInfo.result) {
                    0 -> {
                        redResultImage.loadResImage(R.mipmap.ic_pk_result_draw)
                        blueResultImage.loadResImage(R.mipmap.ic_pk_result_draw)
                    }
                    1 -> {
                        redResultImage.loadResImage(R.mipmap.ic_pk_result_win_small)
                        blueResultImage.loadResImage(R.mipmap.ic_pk_result_lose_small)
                    }
                    2 -> {
                        redResultImage.loadResImage(R.mipmap.ic_pk_result_lose_small)
                        blueResultImage.loadResImage(R.mipmap.ic_pk_result_win_small)
                    }
                    else -> {
                        redResultImage.loadResImage(R.mipmap.ic_pk_result_draw)
                        blueResultImage.loadResImage(R.mipmap.ic_pk_result_draw)
                    }
                }
            }
        }
    }

    /**
     * Copies the matching fields and widens otherScore to Long. Sender lists are copied into new
     * ArrayLists and stay null when the source list is null.
     */
    private fun PkResultInfo.toPkValueInfo(): PkValueInfo {
        val valueInfo = PkValueInfo()
        valueInfo.score = this.score
        valueInfo.otherScore = this.otherScore.toLong()
        valueInfo.diamondNum = this.diamondNum
        valueInfo.otherDiamondNum = this.otherDiamondNum
        valueInfo.roomId = this.roomId
        valueInfo.otherRoomId = this.otherRoomId
        valueInfo.pkResult = this.result
        valueInfo.roomSenders = this.roomSenders?.let { ArrayList(it) }
        valueInfo.otherRoomSenders = this.otherRoomSenders?.let { ArrayList(it) }
        return valueInfo
    }
}
