/*
 * Shows a loading overlay for a room view: while attached it listens to chat room events and, when
 * AvRoomDataManager reports isRoomOwnerBackground, shows the owner's avatar in the start image
 * plus a banner inflated from a stub. Room state is read from the AvRoomDataManager singleton on
 * each call rather than cached here. The waiting LiveData follows the shown or hidden state.
 * Callers set the cover and end avatars directly through the public setters, which do nothing once
 * the context is no longer valid.
 */
package com.mivafen.mobile.room.avroom.widget.enter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import banner.BannerView
import app.image.clearImage
import app.image.loadUrl
import app.binding.LoadTransitionBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomHelper
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_framework.util.util.StringUtils
import com.pelridor.xchat_framework.util.util.UIUtils
import io.reactivex.disposables.Disposable

class LoadTransitionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set to true when the banner is shown and to isDown on each owner update; postValue lets
     * callers set it off the main thread, with the value delivered later.
     */
    var waiting = MutableLiveData(false)
    private var roomEventDisposable: Disposable? = null
    private var roomHelper: RoomHelper? = null
    private var bannerView: BannerView<String>? = null
    private var binding: LoadTransitionBinding? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_widget_load_transition, this, true)
    }

    private fun showBanner() {
        waiting.postValue(true)
        // While auto-link is on no banner is shown, though waiting was still posted true above.
        if (!AvRoomDataManager.get().isAutoLink) {
            // A ViewStub replaces itself with its layout when inflated, so it is inflated once and
            // later calls reuse the cached bannerView.
            if (bannerView == null) {
                val roomOwnerOutView: ViewStub = findViewById(R.id.room_owner_out_view)
                roomOwnerOutView.inflate()
                bannerView = findViewById(R.id.banner_view)
            }
            if (roomHelper == null) {
                roomHelper = RoomHelper()
            }
            AvRoomDataManager.get().currentRoomInfo?.let { roomHelper?.showBanner(it.uid, bannerView) }
        }
    }

    private fun handleRoomEvent(roomEvent: RoomEvent?) {
        roomEvent ?: return
        // Events are acted on only while hasNoMemberInPk is true, and code 0 is always dropped.
        if (roomEvent.event == 0 || !AvRoomDataManager.get().hasNoMemberInPk()) {
            return
        }
        when (roomEvent.event) {
            // These codes show or hide the owner view from the current background flag; 66 always
            // hides it, and 7 acts only when micPosition is -1.
            1, 4, 41, 6 ->
                updateOwnerView(context, AvRoomDataManager.get().isRoomOwnerBackground)
            66 -> updateOwnerView(context, false)
            7 -> {
                if (roomEvent.micPosition == -1) {
                    updateOwnerView(context, AvRoomDataManager.get().isRoomOwnerBackground)
                }
            }
        }
    }

    private fun updateOwnerView(context: Context, isDown: Boolean) {
        // Posted before the checks below so observers follow isDown even when the views are absent
        // or the context is invalid.
        waiting.postValue(isDown)
        val binding = binding ?: return
        val root = binding.groupLoad ?: return
        if (!UIUtils.isValidContext(context)) return
        val ivLoadStart = binding.ivLoadStart ?: run {
            root.visibility = View.GONE
            return
        }
        if (isDown) {
            // Example: with a current room whose owner uid has no queue member, the avatar URL
            // falls back to an empty string but the group is still shown.
            AvRoomDataManager.get().currentRoomInfo?.let {
                val member =
                    AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(it.uid.toString())
                ivLoadStart.loadUrl(member?.mChatRoomMember?.avatar ?: "")
                root.visibility = View.VISIBLE
            } ?: {
                root.visibility = View.GONE
                ivLoadStart.clearImage()
            }()
            showBanner()
        } else {
            roomHelper?.hideBanner(bannerView)
            root.visibility = View.GONE
            ivLoadStart.clearImage()
        }
    }

    fun showAvatar(context: Context, isShow: Boolean) {
        // An empty URL means that with no current room the end avatar is hidden instead of loaded.
        setAvatar(context, isShow, "")
    }

    fun setupOwnerTransition(context: Context) {
        setAvatar(context)
    }

    fun setCoverAvatar(context: Context, isShow: Boolean) {
        val iv = binding?.ivLoadMiddle ?: return
        if (!UIUtils.isValidContext(context)) return
        if (isShow) {
            AvRoomDataManager.get().currentRoomInfo?.let {
                iv.loadUrl(
                    it.avatar
                )
                iv.visibility = View.VISIBLE
            } ?: {
                iv.visibility = View.GONE
                iv.clearImage()
            }()
        } else {
            iv.visibility = View.GONE
            iv.clearImage()
        }
    }

    fun setAvatar(context: Context, isShow: Boolean = true, url: String = "") {
        val ivLoadEnd = binding?.ivLoadEnd ?: return
        if (!UIUtils.isValidContext(context)) return
        if (isShow) {
            // An image that is already visible is not reloaded, so a changed room avatar appears
            // only after a hide and show cycle.
            if (ivLoadEnd.visibility != View.VISIBLE) {
                val roomInfo = AvRoomDataManager.get().currentRoomInfo
                if (roomInfo != null || StringUtils.isNotEmpty(url)) {
                    ivLoadEnd.loadUrl(
                        if (roomInfo != null) roomInfo.avatar else url
                    )
                    ivLoadEnd.visibility = View.VISIBLE
                } else {
                    ivLoadEnd.visibility = View.GONE
                    ivLoadEnd.clearImage()
                }
            }
        } else if (ivLoadEnd.visibility != View.GONE) {
            ivLoadEnd.visibility = View.GONE
            ivLoadEnd.clearImage()
        }
    }

    override fun onAttachedToWindow() {
        // Subscribed on each attach and disposed on detach, so events reach handleRoomEvent only
        // while the view is in a window.
        roomEventDisposable = IMNetEaseManager.get().chatRoomEventObservable.subscribe(::handleRoomEvent)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        roomEventDisposable?.takeIf { !it.isDisposed }?.dispose()
        roomEventDisposable = null
        binding?.apply {
            // Drops the drawables held by the three image views once the view leaves the window.
            ivLoadMiddle?.setImageDrawable(null)
            ivLoadEnd?.setImageDrawable(null)
            ivLoadStart?.setImageDrawable(null)
            unbind()
        }
        // binding is set only in init and is kept, so setters and event handlers work again after
        // re-attaching.
        super.onDetachedFromWindow()
    }
}
