/*
 * Shows rotating ActionDialogInfo banners in a floating box with a close button and a caption
 * drawn over it. showBanners sets up the adapter, the data and the click handling, and a tap opens
 * a room or a web page according to the banner's skipType. Touch interception turns a press that
 * moves after more than 300 ms into a drag. The drag moves the whole view by the finger's travel,
 * kept inside the screen and below the status bar. dragging is shared between the touch code and
 * the click handler, so a drag never counts as a banner tap.
 */
package com.mivafen.mobile.room.avroom.widget.room

import banner.BannerView
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.home.adpater.BannerPageAdapter
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.androidx.international.utils.LayoutDirectionUtils
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.loadImageRes
import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo
import com.pelridor.xchat_framework.util.util.JavaUtil
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

class RoomBannerViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BannerView<ActionDialogInfo>(context, attrs, defStyleAttr) {

    private var dragging = false

    private val closeButton = AppCompatImageView(context)

    /** The close button's word, drawn over it; it takes no touch, so a tap still reaches the button. */
    private val closeWord = AppCompatTextView(context)

    /**
     * Lazy with no locking, so it is read on the main thread only; the first read happens in the
     * maxX initializer while the view is being constructed.
     */
    private val screenWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        readScreenWidth(context)
    }
    private val screenHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        readScreenHeight(context)
    }


    init {
        closeButton.loadImageRes(R.mipmap.ic_room_close)
        addView(closeButton)
        val lp = closeButton.layoutParams as RelativeLayout.LayoutParams
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP)

        // These sizes go straight into the layout params, so they are pixels, not dp.
        lp.width = 40
        lp.height = 40
        closeButton.layoutParams = lp

        closeWord.setText(R.string.words_rooms_close)
        closeWord.setTextColor(Color.WHITE)
        closeWord.setShadowLayer(2f, 0f, 0f, Color.BLACK)
        closeWord.setTypeface(Typeface.DEFAULT_BOLD)
        closeWord.textSize = 9f
        closeWord.gravity = Gravity.CENTER
        // The caption gets a copy of the button's params, so it takes the same 40 by 40 box and
        // rules; being added later, it draws above the button.
        addView(closeWord, RelativeLayout.LayoutParams(lp))
    }

    fun showBanners(lifecycle: Lifecycle, banners: List<ActionDialogInfo>?) {
        // The interval is set before the empty check, so it is set even when nothing is shown.
        interval = 4500
        // With no banners the method returns before the view is made visible or given data.
        if (banners.isNullOrEmpty()) return

        setBannerPadding(0, 0, 0, 0)
        setAdapter(BannerPageAdapter())
        rtl = LayoutDirectionUtils.isRtl(context)
        closeButton.setOnClickListener {
            hideBanner()
        }
        setLifecycle(lifecycle = lifecycle)
        visibility = VISIBLE
        setData(banners)
        setOnItemClickListener { _, position ->
            if (dragging.not()) {
                FirebaseStatisticManager.logEvent("room_click_banner")
                val currentBanners = data
                if (!CollectionUtils.isEmpty(currentBanners)) {
                    // The position is checked against the data read at tap time, in case the list
                    // changed after the page was bound.
                    if (position >= 0 && position < currentBanners.size) {
                        handleBannerClick(currentBanners, position)
                    }
                }
            }
        }
    }


    private fun handleBannerClick(list: List<ActionDialogInfo>, index: Int) {
        val bannerInfo: ActionDialogInfo? = list[index]
        if (bannerInfo != null) {
            // skipType 2 and 5 both read skipUrl as a number and open a room, passing 3 and 6
            // respectively as the third argument; 3 opens skipUrl in the web page; any other type
            // is only logged.
            when (bannerInfo.skipType) {
                2 -> {
                    RoomEntryHelper.openRoomExtended(context, JavaUtil.str2long(bannerInfo.skipUrl), 3)
                }
                3 -> {
                    CommonWebViewActivity.start(context, bannerInfo.skipUrl)
                }
                5 -> {
                    RoomEntryHelper.openRoomExtended(context, JavaUtil.str2long(bannerInfo.skipUrl), 6)
                }
                else -> {
                    LogUtil.d(TAG, "handleItemBanner -- parsePageClick -- skipType : " + bannerInfo.skipType)
                }
            }
        } else {
            LogUtil.d(TAG, "parseBannerClick data is null.")
        }
    }


    private fun hideBanner() {
        visibility = GONE
    }

    /**
     * Property initializers run during construction while width is still 0, so this starts as the
     * full screen width; dragBanner recomputes it once the view has been laid out.
     */
    private var maxX = screenWidth - width
    private var maxY = screenHeight
    private var statusBarHeight = DensityUtils.getStatusBarHeight(context)

    private var lastDownTime = 0L

    private var downX = 0f
    private var downY = 0f

    private var downRawX = 0f
    private var downRawY = 0f


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return true
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                lastDownTime = System.currentTimeMillis()
                saveTouchStart(ev)
            }
            MotionEvent.ACTION_MOVE -> {

                // A drag begins only when the move event comes more than 300 ms after the down
                // event; a move at 200 ms leaves dragging false, so the gesture goes on to the
                // pager's own handling.
                if (abs(downX - ev.x) > 0 || abs(downY - ev.y) > 0) {
                    if (abs(lastDownTime - System.currentTimeMillis()) > 300) {
                        dragging = true
                    }
                }

                if (dragging) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    dragBanner(ev)
                }
            }
            MotionEvent.ACTION_UP -> {
                handleTouchUp()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 保存初始触点坐标
     */
    private fun saveTouchStart(ev: MotionEvent) {
        // The view's own position is saved here, not the touch point; dragBanner adds the finger's
        // raw screen travel to it.
        downX = x
        downY = y

        downRawX = ev.rawX
        downRawY = ev.rawY
    }

    private fun handleTouchUp() {
        parent.requestDisallowInterceptTouchEvent(true)

        if (System.currentTimeMillis() - lastDownTime >= 150) {
            return
        }
    }

    private fun dragBanner(ev: MotionEvent) {
        // Width is known only after layout, so the right-hand limit is recomputed on every move.
        maxX = screenWidth - width


        // For example, a view starting at x 100 whose finger moves from raw x 500 to 560 goes to x
        // 160; on a 1080-pixel screen with a 300-pixel-wide view, x is held between 0 and 780.
        var xvalue = downX + ev.rawX - downRawX

        if (xvalue < 0) {
            xvalue = 0f
        }
        if (xvalue > maxX) {
            xvalue = maxX.toFloat()
        }
        x = xvalue

        var yvalue = downY + ev.rawY - downRawY

        // The top limit is the status bar height and the bottom limit is screen height minus view
        // height, so the box stays fully on screen below the status bar.
        if (yvalue < statusBarHeight) {
            yvalue = statusBarHeight.toFloat()
        }

        if (yvalue > maxY - height) {
            yvalue = (maxY - height).toFloat()
        }

        y = yvalue
    }

    private fun readScreenHeight(context: Context): Int {
        return DensityUtils.getScreenHeight(context)
    }

    private fun readScreenWidth(context: Context): Int {
        return DensityUtils.getScreenWidth(context)
    }

    companion object {
        private const val TAG = "RoomBannerViewPager"
    }
}
