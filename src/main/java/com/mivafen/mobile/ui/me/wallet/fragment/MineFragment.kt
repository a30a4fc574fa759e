/*
 * Shows the signed-in user's profile page: nickname, id, avatar, social counts, balances, the
 * animated or static headwear, the VIP or non-VIP header and links to related screens. onResume
 * asks the presenter to load user info, and the core events for user updates, own-user requests,
 * praise changes and wallet changes all end in a fresh request or a call to showUserInfo, which
 * redraws everything. The view binding is created in onFindViews, and every other method depends
 * on it existing. The headwear animation is stopped in onPause and torn down in onDetach.
 */
package com.mivafen.mobile.ui.me.wallet.fragment

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.MineFragmentBinding
import app.image.loadAvatarSized
import app.image.loadUrlAutoSize
import app.image.loadUrlDefault
import app.invitation.MineView
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpFragment
import com.mivafen.mobile.ui.me.cp.page.CpListActivity
import com.mivafen.mobile.ui.me.medal.MedalActivity
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.mivafen.mobile.ui.me.setting.activity.FeedbackActivity
import com.mivafen.mobile.ui.me.shopping.activity.DressUpMallActivity
import com.mivafen.mobile.ui.me.user.activity.FriendFollowFansActivity
import com.mivafen.mobile.ui.me.user.activity.UserInvitePageActivity
import com.mivafen.mobile.ui.me.wallet.activity.WalletActivity
import com.mivafen.mobile.ui.me.wallet.income.MyIncomeActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.mivafen.mobile.utils.AppClipboardUtil
import com.mivafen.mobile.utils.NavigationHelper
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.StaticLayoutUtils
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.loadBackgroundDrawable
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.ext.visible
import com.pelridor.xchat_core.initial.ThemeConfigInfo
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.praise.IPraiseClient
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.DESUtils
import mvp.BindPresenter
import app.vip.VipBadges

/**
 * The annotation names MinePresenter as the presenter type for this view, which mvpPresenter is
 * used as below.
 */
@BindPresenter(MinePresenter::class)
class MineFragment : BaseMvpFragment<MineView, MinePresenter>(), MineView {
    companion object Factory {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Assigned only in onFindViews; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MineFragmentBinding

    /**
     * A null info returns at once and leaves the screen as it was; otherwise texts are filled
     * first, then the headwear, then the VIP section.
     */
    override fun showUserInfo(info: UserInfo?) {
        // 赋值==========================================================================
        info ?: return
        // Read before the nickname is overwritten so the headwear step below can tell whether the
        // nickname changed; a null text counts as an empty nickname.
        val originNick = binding.mineName.text?.toString() ?: ""
        binding.mineName.text = info.nick
        // Only gender 1 gets the male icon; every other value, including unset ones, gets the
        // female icon.
        binding.genderIcon.setImageResource(
            if (info.gender == 1) R.mipmap.ic_male else R.mipmap.ic_female
        )
        binding.mineId.bindNumber(info.erbanNo, info.erbanPrettyLevel)
        binding.mineAvatar.loadAvatarSized(info.avatar, true, 74.dp2px())
        // toInt() shows the balance as a whole number, so any fractional part is dropped.
        binding.walletBalance.text = info.totalDiamondNum.toInt().toString()
        binding.followCount.text = info.followNum.toString()
        binding.fanCount.text = info.fansNum.toString()
        binding.friendCount.text = info.bestFriendNum.toString()
        binding.incomeBalance.text = info.redbeanNum.toInt().toString()

        // svga======================================================================================
        val nickNameSame = originNick == info.nick
        // The headwear is reloaded only while resumed or when the nickname changed; an update with
        // the same nickname that arrives while paused leaves the current animation untouched.
        if (isResumed || !nickNameSame) {
            if (info.headwearVggUrl?.isNotEmpty() == true) {
                // The stored headwear value goes through DESUtils.DESAndBase64DecryptByCar to get
                // the URL handed to the animation view.
                val url = DESUtils.DESAndBase64DecryptByCar(info.headwearVggUrl)
                if (info.showNickBySvga()) {
                    if (!nickNameSame) {
                        // The tag is set only on a nickname change, and nothing in this class
                        // clears it again.
                        binding.svgaWear.tag = "nickChange"
                    }
                    // The nickname is laid out in the headwear's text colour and drawn inside the
                    // animation.
                    val layout = StaticLayoutUtils.createStaticLayout(info.nick, info.headwearTextColor)
                    binding.svgaWear.loadValue(url, isAutoPlay = true, staticLayout = layout)
                } else {
                    binding.svgaWear.loadValue(url, isAutoPlay = true)
                }
                // Hiding the static image keeps only one headwear visible at a time.
                binding.imageWear.visibility = View.GONE
            } else {
                // Without an animated headwear, the animation view gets no URL and no autoplay,
                // and the static image is shown only when headwearUrl is non-empty.
                binding.svgaWear.loadValue("", isAutoPlay = false)
                binding.imageWear.visibility = if (info.headwearUrl.isNotEmpty()) View.VISIBLE else View.GONE
                binding.imageWear.loadUrlDefault(info.headwearUrl)
            }
        }

        // 等级处理================================================================================
        binding.vipContainer.gone()
        binding.noneVipContainer.gone()
        // The let block ends in an assignment and returns Unit, so the run branch executes only
        // when vip is null.
        info.vip?.let { vip ->
            val level = vip.vipGrade
            binding.vipContainer.visible()
            binding.commonFunctionBg.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_mine_detail_white_bottom_round)
            binding.medalLayout.visibility = View.VISIBLE
            // When no badge resource exists for the level, 0 is passed, which leaves the medal
            // icon without an image.
            binding.vipMedalIcon.setImageResource(
                VipBadges.resolveBadgeResourceId(level) ?: 0
            )
            binding.mineName.setTextColor(
                VipBadges.resolveTextColor(level)
            )
            binding.vipIcon.loadUrlAutoSize(VipBadges.resolveLargeBadgeUrl(level))
            // The level is put into the label, for example level 3 gives the string with "3"; the
            // non-VIP branch passes an empty argument.
            binding.vipLevel.text = getString(R.string.s_2050_mine_gimme_vip, level.toString())
        } ?: run {
            // Non-VIP users get the fully rounded background and no medal row.
            binding.noneVipContainer.visible()
            binding.commonFunctionBg.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.shape_mine_detail_white_round)
            binding.vipLevel.text = getString(R.string.s_2050_mine_gimme_vip, "")
            binding.medalLayout.visibility = View.GONE
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.mine_fragment
    }

    /**
     * The theme background is applied once here, from whatever theme config IUserCore holds at
     * this moment.
     */
    override fun initiate() {
        super.initiate()

        val userInfoCore = CoreManager.getCore(IUserCore::class.java)
        this.showThemeBackground(userInfoCore.themeConfigInfo)
    }

    /**
     * A missing theme config leaves the header background as the layout defines it.
     */
    private fun showThemeBackground(info: ThemeConfigInfo?) {
        if (info == null) {
            return
        }
        binding.userInfoBg.loadBackgroundDrawable(info.profileBackground)
    }

    /**
     * A praise being cancelled only triggers a new request for the current user's info; the UI is
     * redrawn when that info comes back.
     */
    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onCanceledPraise(praiseUid: String?, isPraise: Boolean) {
        CoreManager.getCore(IUserCore::class.java).requestUserInfo(mvpPresenter.getCurrentUserId())
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        showUserInfo(userInfo)
    }

    /**
     * The headwear animation is cleared and stopped so it does not keep running after the fragment
     * leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        with(binding.svgaWear) {
            clear()
            stopAnimation()
            clearAnimation()
            LogUtil.i("MiniFragment", "onDetach")
        }
    }

    override fun onFindViews() {
        // mView is the inflated root of R.layout.mine_fragment.
        binding = MineFragmentBinding.bind(mView)
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo) {
        CoreManager.getCore(IUserCore::class.java).updateCurrentUserInfo(CoreManager.getCore(IAuthCore::class.java).currentUid)
    }

    override fun onPause() {
        super.onPause()
        // The headwear animation is stopped while the page is not visible.
        binding.svgaWear.stopAnimation()
        LogUtil.i("MiniFragment", "onPause")
    }

    @CoreEvent(coreClientClass = IPraiseClient::class)
    fun onPraise(praiseUid: String?) {
        CoreManager.getCore(IUserCore::class.java).requestUserInfo(mvpPresenter.getCurrentUserId())
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        // A null userInfo is checked as uid 0, and results for other users are dropped so only the
        // own profile redraws.
        if (mvpPresenter.isMyself(userInfo?.uid ?: 0L)) {
            showUserInfo(userInfo)
        }
    }

    override fun onResume() {
        super.onResume()
        // The profile is reloaded on every resume so that counts and balances changed elsewhere
        // show up when the user returns.
        mvpPresenter.loadUserInfo()
    }

    override fun onSetListener() {
        binding.apply {
            tvMedal.setOnClickListener {
                // activity?.let skips the navigation if the fragment is no longer attached.
                activity?.let {
                    startActivity(Intent(it, MedalActivity::class.java))
                }
            }
            tvMyLevel.setOnClickListener {
                CommonWebViewActivity.start(mContext, BaseUrl.MY_LEVEL)
            }
            mineWalletBg.setOnClickListener {
                WalletActivity.start(requireContext())
            }
            mineIncomeBg.setOnClickListener {
                activity?.let {
                    startActivity(Intent(it, MyIncomeActivity::class.java))
                }
            }
            tvMyChatPrice.setOnClickListener {
                CommonWebViewActivity.start(mContext, UriProvider.chatPrice())
            }
            tvMyShop.setOnClickListener {
                DressUpMallActivity.start(mContext)
            }
            mySetting.setOnClickListener {
                NavigationHelper.openSetting(mContext)
            }
            tvMyChatCard.setOnClickListener {
                UserInvitePageActivity.launch(mContext)
            }
            tvMyQuestion.setOnClickListener {
                FeedbackActivity.start(mContext)
            }
            mineFanBg.setOnClickListener {
                // Tab positions: 0 friends, 1 follows, 2 fans.
                activity?.let {
                    startActivity(Intent(it, FriendFollowFansActivity::class.java).putExtra("KEY_TAB_POSITION", 2))
                }
            }
            mineFollowBg.setOnClickListener {
                activity?.let {
                    startActivity(Intent(it, FriendFollowFansActivity::class.java).putExtra("KEY_TAB_POSITION", 1))
                }
            }
            mineFriendBg.setOnClickListener {
                activity?.let {
                    startActivity(Intent(it, FriendFollowFansActivity::class.java).putExtra("KEY_TAB_POSITION", 0))
                }
            }
            tvCpList.clickSkip {
                CpListActivity.start(mContext, CoreManager.getCore(IAuthCore::class.java).currentUid)
            }
            tvDailyTask.clickSkip {
                CommonWebViewActivity.start(mContext, BaseUrl.DAILY_TASK)
            }
            // The id text and the copy icon both copy the current user's erbanNo; nothing happens
            // while currentUserInfo is null.
            mineId.clickSkip {
                CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
                    AppClipboardUtil.copyToClipboard(it.erbanNo.toString())
                }
            }
            ivCopyId.clickSkip {
                CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
                    AppClipboardUtil.copyToClipboard(it.erbanNo.toString())
                }
            }
            tvAgency.clickSkip {
                CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
                    CommonWebViewActivity.start(
                        mContext,
                        when {
                            it.isGuildManager -> BaseUrl.AGENCY_CENTER
                            it.isAnchor -> BaseUrl.AGENCY_MINE_ANCHOR
                            else -> BaseUrl.AGENCY_FREE
                        }
                    )
                }
            }
            // The VIP and non-VIP headers both open the same VIP entry page.
            vipContainer.clickSkip {
                CommonWebViewActivity.start(mContext, BaseUrl.VIP_ENTRY)
            }
            noneVipContainer.clickSkip {
                CommonWebViewActivity.start(mContext, BaseUrl.VIP_ENTRY)
            }
            // The edit button and the avatar both open the profile of the signed-in uid.
            mineUserInfoEdit.clickSkip {
                NavigationHelper.openUserInfo(mContext, CoreManager.getCore(IAuthCore::class.java).currentUid)
            }
            mineAvatar.clickSkip {
                NavigationHelper.openUserInfo(mContext, CoreManager.getCore(IAuthCore::class.java).currentUid)
            }
            tvPointsMall.clickSkip {
                CommonWebViewActivity.start(mContext, BaseUrl.POINTS_MALL)
            }
            tvPrettyId.clickSkip {
                CommonWebViewActivity.start(mContext, BaseUrl.PRETTY_ID)
            }
        }
    }
}
