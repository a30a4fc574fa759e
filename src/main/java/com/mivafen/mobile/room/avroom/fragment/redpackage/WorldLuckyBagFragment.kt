/*
 * Builds the world lucky bag form, with one coin selector, the current user's avatar, a scrolling
 * tip naming the user and amount, a fee label and a send button. initiate fills the selector from
 * the presenter's full gold list. It then shows the tip and fee for the first option and caches
 * the current user. Choosing a coin rebuilds both the tip and the fee. On send, the chosen value,
 * or an empty string with a toast, goes to the listener's onPacketFailed. View fields are null
 * until onFindViews runs, and all uses are safe calls.
 */
package com.mivafen.mobile.room.avroom.fragment.redpackage

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.image.loadImage
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.redpackage.IRedPackageView
import com.mivafen.mobile.presenter.redpackage.RedPackagePresenter
import com.mivafen.mobile.room.avroom.widget.rank.MarqueeTextView
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagTypeView
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.util.util.StringUtils
import mvp.BindPresenter
import java.util.Locale

@BindPresenter(RedPackagePresenter::class)
class WorldLuckyBagFragment : BaseLuckyBagFragment<IRedPackageView, RedPackagePresenter>() {

    companion object {

        fun newInstance(): WorldLuckyBagFragment {
            return WorldLuckyBagFragment()
        }
    }

    private var coinsTypeView: LuckyBagTypeView? = null

    /**
     * Cached in initiate so the selection listener can rebuild the tip with the same nickname.
     */
    private var userInfo: UserInfo? = null

    private var avatarImage: AppCompatImageView? = null
    private var tipText: MarqueeTextView? = null

    private var sendText: AppCompatTextView? = null

    private var handingFeeText: AppCompatTextView? = null

    /**
     * The formatted text comes back through the callback rather than as a return value, and
     * tipText is set only there. lifecycleScope ties that work to this fragment's lifecycle.
     */
    private fun showWorldTreasureMessage(nickname: String, coins: String) {
        // 63 = Html.FROM_HTML_MODE_COMPACT
        HtmlUtils.fromHtml(
            getString(R.string.s_2060__sent_a_world_treasure_box, nickname, coins),
            lifecycleScope,
            63
        ) { message ->
            tipText?.text = message
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_world_lucky_bag
    }

    override fun initiate() {

        val coinsDataList = mvpPresenter.getAllRoomLuckyBagGolds()
        coinsTypeView?.setupLuckyBagTypeView(coinsDataList)


        val currentUserInfo = mvpPresenter.currentUserInfo
        currentUserInfo?.apply {
            // The tip starts with the first coin option, matching the option the selector shows
            // before any pick.
            showWorldTreasureMessage(nick, coinsDataList[0])

            avatarImage.loadImage(avatar, true)

            // A TextView only scrolls a marquee while it is selected, which is why the tip is made
            // focusable and selected.
            tipText?.apply {

                isFocusableInTouchMode = true
                isFocusable = true
                isSelected = true

            }

        }
        // Stored even when null. The listener then skips the tip update but still updates the fee.
        userInfo = currentUserInfo

        handingFeeText?.apply {

            // The same fee format as the selection listener, with Locale.US for stable digits. An
            // empty coin list throws at coinsDataList[0].
            val format = String.format(Locale.US,
                getString(R.string.s_2060_the_total_amount_includes_fees),
                mvpPresenter.doCalculateHandingFee(coinsDataList[0])
            )
            text = format

        }
    }

    override fun onFindViews() {
        coinsTypeView = mView.findViewById(R.id.lucky_type_coins)

        handingFeeText = mView.findViewById(R.id.tv_handing_fee)

        avatarImage = mView.findViewById(R.id.user_avatar)
        tipText = mView.findViewById(R.id.tv_tip)
        sendText = mView.findViewById(R.id.tv_send)
    }

    override fun onSetListener() {

        coinsTypeView?.setOnItemSelectListener(object : LuckyBagTypeView.OnItemSelectListener {
            override fun onItemSelected(value: String) {

                // A new pick rebuilds the tip so the amount shown matches the selection.
                userInfo?.apply {
                    showWorldTreasureMessage(nick, value)
                }

                handingFeeText?.apply {

                    val format = String.format(Locale.US,
                        getString(R.string.s_2060_the_total_amount_includes_fees),
                        mvpPresenter.doCalculateHandingFee(value)
                    )
                    text = format
                }
            }
        })

        // The selection is read at click time. An empty value shows a toast and passes an empty
        // string instead.
        sendText?.setOnClickListener {

            val coinsType = coinsTypeView?.selectData

            if (StringUtils.isEmpty(coinsType)) {

                toast("Select Data Error, Please try again later !")
                listener?.onPacketFailed("")

            } else listener?.onPacketFailed(coinsType!!)


        }

    }

}
