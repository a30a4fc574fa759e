/*
 * Shows one guardian beast's current state: an egg image, a sleep marker while it can still level
 * up, hatch progress, a background picked by beast id and level, and either a looping animation or
 * a static picture from the info's pic. newInstance sets the info and the hatching/hatched flags
 * as plain fields before the view exists. onViewCreated then reads them once to set up every view,
 * so calling the setters later does not refresh a view that is already built. The companion
 * lookups map ids and levels to drawables and need no instance.
 */
package com.mivafen.mobile.ui.me.cp.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import app.binding.GuardianBeastsDisplayBinding
import app.image.loadSizedUrl
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.cp.page.CpGuardianRuleActivity
import com.mivafen.mobile.ui.me.model.UserGuardianInfo
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.ext.clickSkip
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CpGuardianBeastsDisplayFragment : BaseFragment() {

    companion object {

        /**
         * Values go into fields through the setters, not into the fragment's arguments Bundle.
         */
        fun newInstance(
            hatching: Boolean,
            data: UserGuardianInfo,
            hatched: Boolean = false
        ): CpGuardianBeastsDisplayFragment {
            return CpGuardianBeastsDisplayFragment().apply {
                setHatching(hatching)
                setInfo(data)
                setHatched(hatched)
            }
        }

        /**
         * Beast ids 1..3 with level 0..3 pick a stage image, e.g. id 2, level 1 gives
         * cp_guardian_display_2_3. Any other level, including -1 (egg), falls back to that beast's
         * bg image. An unknown id or null info returns null, which makes onViewCreated hide
         * bgImage.
         */
        @DrawableRes
        fun getBackgroundResId(info: UserGuardianInfo?): Int? {
            info ?: return null

            return when (info.guardianBeastsId) {
                1 -> when (info.level) {
                    0 -> R.mipmap.cp_guardian_display_1_2
                    1 -> R.mipmap.cp_guardian_display_1_3
                    2 -> R.mipmap.cp_guardian_display_1_4
                    3 -> R.mipmap.cp_guardian_display_1_5
                    else -> R.mipmap.cp_guardian_display_bg_1
                }
                2 -> when (info.level) {
                    0 -> R.mipmap.cp_guardian_display_2_2
                    1 -> R.mipmap.cp_guardian_display_2_3
                    2 -> R.mipmap.cp_guardian_display_2_4
                    3 -> R.mipmap.cp_guardian_display_2_5
                    else -> R.mipmap.cp_guardian_display_bg_2
                }
                3 -> when (info.level) {
                    0 -> R.mipmap.cp_guardian_display_3_2
                    1 -> R.mipmap.cp_guardian_display_3_3
                    2 -> R.mipmap.cp_guardian_display_3_4
                    3 -> R.mipmap.cp_guardian_display_3_5
                    else -> R.mipmap.cp_guardian_display_bg_3
                }
                else -> null
            }
        }

        /**
         * Ids 1..3 get their own button image and every other value falls to _0. onViewCreated
         * passes the level here, defaulting to 0 when info is null.
         */
        @DrawableRes
        fun getRuleButtonBg(id: Int): Int {
            return when (id) {
                1 -> R.mipmap.guardian_rule_btn_bg_1
                2 -> R.mipmap.guardian_rule_btn_bg_2
                3 -> R.mipmap.guardian_rule_btn_bg_3
                else -> R.mipmap.guardian_rule_btn_bg_0
            }
        }

        /**
         * Only level -1 with beast id 1..3 yields an egg image. Every other case returns null,
         * which hides both the egg and the stage1 image.
         */
        @DrawableRes
        fun getEggImageRes(info: UserGuardianInfo?): Int? {
            info ?: return null
            return if (info.level == -1) {
                when (info.guardianBeastsId) {
                    1 -> R.mipmap.guardian_beasts_egg_1
                    2 -> R.mipmap.guardian_beasts_egg_2
                    3 -> R.mipmap.guardian_beasts_egg_3
                    else -> null
                }
            } else {
                null
            }
        }

    }

    /**
     * When null, every info?.let section is skipped and only the rule button is set up.
     */
    private var info: UserGuardianInfo? = null
    private var hatching = false
    private var hatched = false
    /**
     * Bound in onViewCreated, and all access goes through ?. so calls made before then do nothing.
     */
    private var binding: GuardianBeastsDisplayBinding? = null

    /**
     * Clears the end callback so it runs once for the play started in onViewCreated.
     */
    private fun onAnimationEnd() {
        binding?.vapAnimView?.visibility = View.GONE
        binding?.vapAnimView?.onAnimPlayEndBlock = null
    }

    private fun openRuleActivity() {
        activity?.let {
            startActivity(Intent(it, CpGuardianRuleActivity::class.java))
        }
    }

    fun setInfo(info: UserGuardianInfo?) {
        this.info = info
    }

    fun setHatching(hatching: Boolean) {
        this.hatching = hatching
    }

    fun setHatched(hatched: Boolean) {
        this.hatched = hatched
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_guardian_beasts_display_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = GuardianBeastsDisplayBinding.bind(view)

        val eggImageRes = getEggImageRes(info)
        if (eggImageRes != null && binding?.eggImage != null) {
            binding?.eggImage?.setImageResource(eggImageRes)
        } else {
            binding?.eggImage?.visibility = View.INVISIBLE
            binding?.stage1Image?.visibility = View.INVISIBLE
        }

        // 可以升级了
        info?.let { info ->
            val canLevelUp = info.maxLevel > info.level
            // Still upgradable while maxLevel exceeds level, e.g. level 1 with max 3 shows the
            // sleep image.
            binding?.sleepImage?.visibility = if (canLevelUp) View.VISIBLE else View.GONE
            if (canLevelUp) {
                binding?.sleepImage?.setImageResource(R.mipmap.guardian_sleep_bg)
            }
            binding?.sayHiText?.let { sayHiView ->
                sayHiView.alpha = 0f
                // The greeting shows only while hatching at max level. It fades from 0 to 1 over 1
                // s, then fades out after 5 s but stays VISIBLE. The delay runs in lifecycleScope,
                // so it is cancelled if the fragment is destroyed first.
                if (hatching && !canLevelUp) {
                    sayHiView.visibility = View.VISIBLE
                    sayHiView.animate().alpha(1f).setDuration(1000L).start()
                    lifecycleScope.launch {
                        delay(5000L)
                        sayHiView.animate().alpha(0f).setDuration(1000L).start()
                    }
                } else {
                    sayHiView.visibility = View.GONE
                }
            }
        }

        // 进度条
        info?.let { info ->
            val showProgress = hatching && !hatched
            binding?.progressBar?.let {
                // Percentage via float division, e.g. score 30 of nextLevelScore 120 gives
                // 3000/120 = 25. A zero nextLevelScore gives Infinity (toInt gives Int.MAX_VALUE)
                // or NaN for 0/0 (toInt gives 0).
                it.progress = (info.score * 100f / info.nextLevelScore).toInt()
                it.visibility = if (showProgress) View.VISIBLE else View.GONE
            }
            binding?.progressTitleText?.let { titleText ->
                titleText.visibility = if (showProgress) View.VISIBLE else View.GONE
                // Level -1 gets the egg label. Levels above 3 or below -1 keep whatever text the
                // layout had.
                when (info.level) {
                    0 -> titleText.text =
                        "${getString(R.string.s_1105_hatch)}:"
                    1 -> titleText.text = "Lv1:"
                    2 -> titleText.text = "Lv2:"
                    3 -> titleText.text = "Lv3:"
                    else -> {
                        if (info.level == -1) {
                            titleText.text = "${getString(R.string.s_1105_egg)}:"
                        }
                    }
                }
            }
            binding?.cpProgressText?.visibility = if (showProgress) View.VISIBLE else View.GONE
        }

        // 背景
        info?.let { info ->
            val bgResId = getBackgroundResId(info)
            // Both checks are needed because the binding may lack bgImage. Otherwise the view is
            // hidden.
            if (bgResId != null && binding?.bgImage != null) {
                binding?.bgImage?.setBackgroundResource(bgResId)
            } else {
                binding?.bgImage?.visibility = View.GONE
            }
            // 动图
            if (info.picType == 2 && info.pic.isNotEmpty()) {
                // Type 2 with a non-empty pic is played as an animation from that URL.
                val vapUrl = info.pic
                binding?.vapAnimView?.let { vapAnimView ->
                    vapAnimView.alpha = 0f
                    // Starts transparent and fades in over 800 ms while playback begins.
                    vapAnimView.animate().alpha(1f).setDuration(800L).start()
                    vapAnimView.visibility = View.VISIBLE
                    // cycleCount 为 -1 表示无限循环
                    val loopCount = if (info.cycleCount == -1) 100000 else info.cycleCount
                    vapAnimView.setLoop(loopCount)
                    vapAnimView.startPlay(vapUrl)
                    // Set after startPlay. When the loops finish, the view hides itself.
                    vapAnimView.onAnimPlayEndBlock = {
                        onAnimationEnd()
                    }
                }
            } else if (info.picType == 1) {
                // 静态图
                binding?.vapAnimView?.visibility = View.GONE
                if (info.pic.isNotEmpty()) {
                    // Type 1 loads the URL into bgImage at a fixed 562x621.
                    loadSizedUrl(
                        imageView = binding?.bgImage,
                        path = info.pic,
                        width = 562,
                        height = 621
                    )
                }
            } else {
                // Any other picType, or type 2 with an empty pic, shows no animation.
                binding?.vapAnimView?.visibility = View.GONE
            }
        }

        // 查看规则
        binding?.ruleTitleText.clickSkip {
            openRuleActivity()
        }
        // Text is set regardless of showProgress, since visibility was already decided in the
        // progress section.
        binding?.cpProgressText?.text = "exp: ${info?.score}"
        // Button art follows the level here, and null info counts as level 0.
        binding?.ruleTitleText?.setBackgroundResource(getRuleButtonBg(info?.level ?: 0))
        binding?.ruleTitleText?.let { ruleTitleText ->
            when (info?.level) {
                0 -> ruleTitleText.text = getString(R.string.s_1105_hatch)
                1 -> ruleTitleText.text = getString(R.string.s_1105_level_1)
                2 -> ruleTitleText.text = getString(R.string.s_1105_level_2)
                3 -> ruleTitleText.text = getString(R.string.s_1105_level_3)
                else -> ruleTitleText.text = getString(R.string.s_1105_egg)
            }
        }

        // The rule button disappears once the beast has hatched.
        binding?.ruleTitleText?.visibility = if (hatched) View.GONE else View.VISIBLE
    }

}
