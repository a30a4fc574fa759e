/*
 * Shows a centered popup that first plays a reveal video and then shows one of three prize
 * layouts. The state moves through this dialog's own LuckyPrizeViewModel.drawResult. onCreate
 * posts 0 after 100 ms, which starts the video. When the video completes it posts prizeIndex,
 * which swaps the video for the greeting panel. onShow registers the observer that routes each
 * value into onStateChanged, and showGreetItems fills the panel from greetInfo. Each button path
 * dismisses the popup, and onDismiss then runs the caller's onFinished callback.
 */
package com.mivafen.mobile.lucky

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import app.binding.DialogGimmeGreetBinding
import app.image.loadUrlByType
import app.svga.SvgaResourceCache
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.match.QuickMatchActivity
import com.mivafen.mobile.ui.match.info.GreetInfo
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.tencent.qgame.animplayer.util.ScaleType
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LuckyGreetDialog(
    private val context: Context,
    private val onFinished: () -> Unit,
    private val prizeIndex: Int,
    private val greetInfo: GreetInfo?,
) : CenterPopupView(context) {

    companion object {
        /**
         * Builds the dialog, hands it to XPopup for display and returns the instance; only a
         * prizeIndex of 1, 2 or 3 leads to a result layout in onStateChanged.
         */
        fun show(
            context: Context,
            prizeIndex: Int,
            greetInfo: GreetInfo?,
            onFinished: () -> Unit
        ): LuckyGreetDialog {
            val dialog = LuckyGreetDialog(
                context,
                onFinished,
                prizeIndex,
                greetInfo
            )
            XPopup.Builder(context)
                .asCustom(dialog)
                .show()
            return dialog
        }
    }

    /**
     * Lazy so the root_layout lookup waits until first use in onCreate, after the layout from
     * getImplLayoutId is in place.
     */
    private val binding by lazy { DialogGimmeGreetBinding.bind(findViewById(R.id.root_layout)) }
    /**
     * Created directly rather than through a ViewModelProvider, so it belongs to this dialog
     * alone; only drawResult is used here.
     */
    private val viewModel = LuckyPrizeViewModel()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gimme_greet
    }

    override fun onCreate() {
        super.onCreate()
        binding.vapView.setScaleType(ScaleType.CENTER_CROP)
        binding.vapView.setAnimListener(object : com.tencent.qgame.animplayer.inter.IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {}

            override fun onVideoComplete() {
                // Switches from the video state to the result state; with a prizeIndex of 0 this
                // would post 0 again and replay the video.
                viewModel.drawResult.postValue(prizeIndex)
            }

            override fun onVideoRender(frameIndex: Int, config: com.tencent.qgame.animplayer.AnimConfig?) {}

            override fun onVideoStart() {}

            override fun onVideoDestroy() {}
        })
        // Because drawResult is LiveData, the observer added later in onShow still receives this
        // latest value on registration.
        binding.vapView.postDelayed({
            resetPrizeState()
        }, 100)
    }

    private fun resetPrizeState() {
        viewModel.drawResult.postValue(0)
    }

    override fun onDismiss() {
        // onFinished runs before the base dismissal, whichever button or outside action closed the
        // popup.
        onFinished()
        super.onDismiss()
    }

    override fun onShow() {
        // Uses the popup as lifecycle owner; values other than 0 to 3 match no branch and leave
        // the view unchanged.
        viewModel.drawResult.observe(this) {
            onStateChanged(it)
        }
    }

    private fun onStateChanged(state: Int?) {
        when (state) {
            0 -> {
                binding.vapView.visibility = View.VISIBLE
                binding.clGreetGimme.visibility = View.GONE
                // The video URL is looked up by file name in the shared resource cache.
                binding.vapView.startPlay(
                    SvgaResourceCache.getInstance().findUrlByName("gimme_greet.mp4"),
                )
            }

            1 -> {
                binding.vapView.visibility = View.GONE
                binding.clGreetGimme.visibility = View.VISIBLE
                binding.clGreetGimme.alpha = 0f
                // Only state 1 fades the panel in, from alpha 0 to 1 over 500 ms; states 2 and 3
                // appear at once.
                binding.clGreetGimme.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start()

                showGreetItems()
                binding.tvGreetGimmeHeadwearDesc.visibility = View.VISIBLE
                binding.btnOk.text = getString(R.string.s_2010_use_it_right_now)
                // Starts the match screen before dismissing, while state 2 dismisses first; both
                // take the context from the binding's root view.
                binding.btnOk.clickSkip {
                    binding.run {
                        val context = root.context
                        context.startActivity(Intent(context, QuickMatchActivity::class.java))
                        dismiss()
                    }
                }
            }

            2 -> {
                binding.vapView.visibility = View.GONE
                binding.clGreetGimme.visibility = View.VISIBLE
                showGreetItems()
                binding.tvGreetGimmeHeadwearDesc.visibility = View.GONE
                binding.tvGreetGimmeDesc.text = getString(R.string.congratulations)
                binding.btnOk.text = getString(R.string.s_2010_use_it_right_now)
                binding.btnOk.clickSkip {
                    dismiss()
                    binding.run {
                        val context = root.context
                        context.startActivity(Intent(context, QuickMatchActivity::class.java))
                    }
                }
            }

            3 -> {
                binding.vapView.visibility = View.GONE
                binding.clGreetGimme.visibility = View.VISIBLE
                showGreetItems()
                binding.tvGreetGimmeHeadwearDesc.visibility = View.GONE
                binding.tvGreetGimmeDesc.text =
                    getString(R.string.s_2010_become_host_can_enjoy_more_benifits)
                binding.btnOk.text = getString(R.string.s_2010_go_to_check)
                binding.btnOk.clickSkip {
                    dismiss()
                    // Opens the anchor-welfare web page after closing the popup.
                    CommonWebViewActivity.start(binding.root.context, BaseUrl.ANCHOR_WELFARE)
                }
            }
        }
    }

    private fun showGreetItems() {
        // A null greetInfo or list shows nothing; items with giftId 0 reveal the call-card pair,
        // any other giftId reveals the headwear image loaded from item.url, and views are only
        // made visible here, never hidden.
        greetInfo?.let {
            it.list?.forEach { item ->
                if (item.giftId == 0) {
                    binding.ivGreetGimmeCallCard.visibility = View.VISIBLE
                    binding.tvGreetGimmeCallCard.visibility = View.VISIBLE
                } else {
                    binding.ivGreetGimmeHeadwead.visibility = View.VISIBLE
                    binding.ivGreetGimmeHeadwead.loadUrlByType(item.url, ImageSizeType.NONE)
                    binding.tvGreetGimmeHeadwear.visibility = View.VISIBLE
                }
            }
        }
    }
}
