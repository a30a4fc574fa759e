/*
 * Displays the user's points balance and three gift ratios, fetched through IntegralViewModel and
 * shown with their numbers highlighted. Buttons open a room, the contribution ranking and the
 * points mall web page. onViewCreated starts the load and observes ratioLiveData, so each
 * successful response repaints the texts. A tips dialog about points opens automatically on the
 * first visit, tracked by a shared preference, and again whenever the title is tapped.
 */
package com.mivafen.mobile.ui.me.wallet.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentIntegralDetailsBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.home.activity.RankContributeListActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.res.getString as getResString
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.lxj.xpopup.XPopup

class IntegralDetailFragment:Fragment() {

    private lateinit var binding:FragmentIntegralDetailsBinding
    /**
     * Scoped to this fragment, so the same view model comes back across configuration changes; it
     * is created on first access, which is the refreshRatio call in onViewCreated.
     */
    private val viewModel by lazy { createViewModel(this) }

    private var lastRefreshTime:Long = 0L
    private val refreshInterval:Long = 500L



    /**
     * Drops any call made less than refreshInterval ms after the last accepted one. With an
     * accepted call at 1000, a call at 1300 is ignored and one at 1600 reloads. Because
     * lastRefreshTime starts at 0, the first call always loads.
     */
    fun refreshRatio(){
        val now = System.currentTimeMillis()
        if (now - lastRefreshTime >= refreshInterval){
            lastRefreshTime = now
            viewModel.loadIntegralRatio()
        }
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View {
        binding = FragmentIntegralDetailsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshRatio()
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again if the view is recreated.
        viewModel.ratioLiveData.observe(viewLifecycleOwner) { ratio -> updateRatioViews(ratio) }

        val isChecked = CoreManager.getCore(IGiftCore::class.java).checkAuditedVersion()
        // The game entry is hidden whenever checkAuditedVersion reports true.
        binding.tvGame.visibility = if (isChecked) View.GONE else View.VISIBLE
        binding.tvGame.clickSkip(::openUserProfile)
        binding.rankButton.clickSkip(::openContributeRank)
        binding.pointsMallButton.clickSkip(::openPointsMall)
        binding.integralTitleText.clickSkip(::onTipsClicked)

        // The flag defaults to true and is cleared before the dialog opens, so the tips appear
        // automatically only once; after that they appear only when the title is tapped.
        if (SharedPrefsHelper.getPreference(KEY_INTEGRAL_DETAIL, true) as Boolean) {
            SharedPrefsHelper.putPreference(KEY_INTEGRAL_DETAIL, false)
            showIntegralTips(requireContext())
        }
    }

    private fun openUserProfile() {
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        RoomEntryHelper.openRoomExtended(requireContext(),uid,3,"",0,false,0)
    }

    private fun openContributeRank(){
        val tab = RankContributeListActivity.tabPositionOf(9)
        RankContributeListActivity.start(requireContext(),tab)
    }

    private fun openPointsMall(){
        CommonWebViewActivity.start(requireContext(),BaseUrl.POINTS_MALL)
    }

    private fun onTipsClicked(){
        showIntegralTips(requireContext())
    }

    private fun updateRatioViews(ratio: IntegralRatio){
        binding.integralText.text = ratio.integral.toString()
        val highColor = Color.parseColor("#FFF400")
        // Float ratios print with a decimal point, so 12.5 gives the label followed by 12.5%.
        // highlightNumbers then colors 12 and 5% as separate matches and leaves the point
        // uncolored; any digits inside the label are colored as well.
        val normalText = getString(R.string.s_2020_normal_gift) + ratio.normalGiftRatio + "%"
        val normalSpan = highlightNumbers(normalText,highColor)
        binding.normalRatioText.text = normalSpan

        val luckyText = getString(R.string.s_2020_lucky_gift) + ratio.luckyGiftRatio + "%"
        val luckySpan = highlightNumbers(luckyText,highColor)
        binding.luckyRatioText.text = luckySpan

        val boxText = getString(R.string.s_2020_lucky_) + ratio.boxGiftRatio + "%"
        val boxSpan = highlightNumbers(boxText,highColor)
        binding.boxRatioText.text = boxSpan
    }

    companion object{
        private const val KEY_INTEGRAL_DETAIL = "first_open_integral_detail"
    }

    /**
     * Confirmation popup built on the custom layout dialog_integral_tips, shared by the
     * first-visit path and the title tap.
     */
    private fun showIntegralTips(context: Context){
        XPopup.Builder(context)
            .asConfirm(
                getResString(R.string.dialog_msg_notice),
                getResString(R.string.s_2050_integral_tips),
                getResString(R.string.cancel),
                getResString(R.string.confirm),
                ::onTipsConfirm,
                ::onTipsCancel,
                true,
                R.layout.dialog_integral_tips
            )
            .show()
    }

    private fun onTipsConfirm(){

    }


    private fun onTipsCancel(){

    }

    private fun highlightNumbers(text:String, color:Int): SpannableString{
        val spannable = SpannableString(text)
        // Matches each run of digits together with an optional trailing percent sign.
        val pattern = "\\d+%?".toRegex()
        pattern.findAll(text).forEach { match ->
            spannable.setSpan(
                ForegroundColorSpan(color),
                match.range.first,
                match.range.last + 1,// `endIndex` 是 **排他的**（即不包含该索引位置的字符），因此需要 +1 才能覆盖完整的匹配结果。
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun createViewModel(fragment: IntegralDetailFragment):IntegralViewModel{
        return ViewModelProvider(fragment).get(IntegralViewModel::class.java)
    }
}
