/*
 * Shows a centered, full-width popup carousel of home banners that cannot be dismissed until a
 * three-second countdown ends. A caller first obtains an instance from createIfExpired, which
 * decides from stored preferences whether the popup is due, then passes the list through
 * setBanners before the view is created. When the view is built, the countdown runs, the carousel
 * is filled from that list, and the current time is saved as the last-open time. Tapping a page
 * tags every banner as a main-popup entry and delegates handling to BannerActionImpl.
 */
package com.mivafen.mobile.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import com.mivafen.mobile.ui.home.adpater.HomeBannerAdapter
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.EntryType
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.ScaleInTransformer
import app.binding.DialogNoticeBannerBinding
import app.home.BannerActionImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NoticeBannerDialog : BaseCustomDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_notice_banner
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }


    override fun isInitiallyCancelable(): Boolean {
        return false
    }

    override fun getWindowAnimation(): Int {
        return 0
    }

    /**
     * Dims the screen behind at 0.3 and makes the window span the full width while its height
     * follows the content.
     */
    override fun applyWindowSize(window: Window?) {
        window?.apply {
            attributes?.dimAmount = 0.3f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private lateinit var binding: DialogNoticeBannerBinding
    private var banners: List<BannerInfo>? = null
    private val bannerDisplayer = BannerActionImpl()
    fun showBanners(banners: List<BannerInfo>, position: Int, context: Context) {
        bannerDisplayer.handleBannerAt(banners, position, context)
    }

    /**
     * A null list is ignored and the previous list is kept, so the carousel stays empty unless a
     * list arrives before onViewCreated.
     */
    fun setBanners(list: List<BannerInfo>?) {
        list?.let {
            banners = it
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogNoticeBannerBinding.inflateAndAttach(inflater, container, false)
        val window = dialog?.window
        // Starts non-cancelable, so the back key cannot close the dialog until the countdown turns
        // cancelation on.
        isCancelable = isInitiallyCancelable()
        window?.let { applyWindowConfig(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.alpha = 0f
        binding.root.animate().alpha(1f).setDuration(300).start()
        binding.closeIcon.isEnabled = false
        // The counter drops before each one-second wait, so the label reads 2, 1 and 0 at one, two
        // and three seconds, and the loop ends after three passes.
        var countdown = 3
        lifecycle.coroutineScope.launch {
            while (countdown > 0) {
                countdown--
                delay(1000)
                val countdownMessage = getString(R.string.s_1092_close_count_down, countdown.toString())
                HtmlUtils.fromHtml(
                    countdownMessage,
                    lifecycleScope,
                    callback = {
                        binding.closeIcon.text = it
                    }
                )
            }
            // After the last tick, the text label fades out while the image close button fades in
            // over 500 ms.
            isCancelable = true
            binding.ivNoticeCloseIcon.visibility = View.VISIBLE
            binding.ivNoticeCloseIcon.alpha = 0f
            binding.ivNoticeCloseIcon.animate().alpha(1f).setDuration(500).start()
            binding.closeIcon.animate().alpha(0f).setDuration(500).start()
        }
        // Enables both close controls after three seconds, roughly when the coroutine countdown
        // finishes.
        binding.root.postDelayed({
            binding.closeIcon.isEnabled = true
            binding.ivNoticeCloseIcon.isEnabled = true
            isCancelable = true
        }, 3000)

        dialog?.setCanceledOnTouchOutside(false)
        binding.ivNoticeCloseIcon.clickSkip {
            dismiss()
        }
        binding.banner.addBannerLifecycleObserver(this)
        val adapter = HomeBannerAdapter()
        banners?.let {
            adapter.setDatas(it)
        }

        binding.banner.setAdapter(adapter)
            .setIndicator(CircleIndicator(requireContext()))
            .setPageTransformer(ScaleInTransformer())
            .setLoopTime(5000)
            .setOnBannerListener { data, position ->
                banners?.let {
                    for (banner in it) {
                        banner.entryType = EntryType.MAIN_POPUP
                    }
                    showBanners(it, position, requireContext())
                }
            }
        // Records this showing as the start of the three-day quiet window that createIfExpired
        // checks.
        SharedPrefsHelper.putPreference(
            "home_notice_banner_open",
            System.currentTimeMillis()
        )
    }

    companion object {
        /**
         * Returns null only when the last opening was under three days ago and the mark matches
         * the stored one. For example, an opening two days ago with the same mark gives null,
         * while a new mark or an opening four days ago gives a dialog. A missing time defaults to
         * 0, so the first check always creates one. The new mark is saved before the dialog
         * exists.
         */
        fun createIfExpired(mark: String): NoticeBannerDialog? {
            val time = SharedPrefsHelper.getPreference(
                "home_notice_banner_open",
                0L
            ) as Long
            val cacheVersion = SharedPrefsHelper.getPreference(
                "home_notice_banner_mark",
                ""
            ) as String
            val currentTimeMillis = System.currentTimeMillis()
            LogUtil.d("NoticeBannerDialog", "time:$time")
            LogUtil.d("NoticeBannerDialog", "cacheVersion:$cacheVersion")
            LogUtil.d("NoticeBannerDialog", "currentTimeMillis:${currentTimeMillis}")
            LogUtil.d("NoticeBannerDialog", "mark:$mark")
            // 检查时间是否在三天内且版本是否相同
            if (currentTimeMillis - time < TimeUnit.DAYS.toMillis(3) && mark == cacheVersion ) {
                LogUtil.i("NoticeBannerDialog", "版本未更新")
                return null
            }
            // 更新缓存
            SharedPrefsHelper.putPreference("home_notice_banner_mark", mark)
            return NoticeBannerDialog()
        }
    }
}
