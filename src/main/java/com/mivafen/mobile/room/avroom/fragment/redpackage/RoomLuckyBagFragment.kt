/*
 * Builds the in-room lucky bag form, with one selector for the coin amount, one for the quantity,
 * a fee label and a send button. onFindViews binds the views. initiate fills both selectors from
 * the presenter and shows the fee for the first coin option. onSetListener keeps the fee label in
 * step with the selected coins and hands both selections to the listener on send. The view fields
 * stay null until onFindViews assigns them, and every use goes through a safe call, so work done
 * before that silently does nothing.
 */
package com.mivafen.mobile.room.avroom.fragment.redpackage

import androidx.appcompat.widget.AppCompatTextView
import com.mivafen.mobile.R
import com.mivafen.mobile.presenter.redpackage.IRedPackageView
import com.mivafen.mobile.presenter.redpackage.RedPackagePresenter
import com.mivafen.mobile.room.avroom.widget.redpackage.LuckyBagTypeView
import com.pelridor.xchat_framework.util.util.StringUtils
import mvp.BindPresenter
import java.util.Locale

@BindPresenter(RedPackagePresenter::class)
class RoomLuckyBagFragment : BaseLuckyBagFragment<IRedPackageView, RedPackagePresenter>() {

    companion object {

        fun newInstance(): RoomLuckyBagFragment {
            return RoomLuckyBagFragment()
        }
    }

    /**
     * Each selector's selectData is the value read on send; a null or empty value sends the error
     * path.
     */
    private var coinsTypeView: LuckyBagTypeView? = null
    private var quantityTypeView: LuckyBagTypeView? = null

    private var sendText: AppCompatTextView? = null

    private var handingFeeText: AppCompatTextView? = null


    override fun getRootLayoutId(): Int {
        return R.layout.fragment_room_lucky_bag
    }

    override fun initiate() {

        // Quantity options and coin options come from separate presenter lists, so their order and
        // size are independent.
        quantityTypeView?.setupLuckyBagTypeView(mvpPresenter.getLuckyBagNum())

        val coinsDataList = mvpPresenter.getRoomLuckyBagGolds()
        coinsTypeView?.setupLuckyBagTypeView(coinsDataList)

        handingFeeText?.apply {

            // Shows the fee for coinsDataList[0] because that is the option on show before any
            // pick. An empty coin list throws here. Locale.US keeps the digits the same on every
            // device locale.
            val format = String.format(Locale.US,
                getString(R.string.s_2060_the_total_amount_includes_fees),
                mvpPresenter.doCalculateHandingFee(coinsDataList[0])
            )
            text = format

        }
    }

    override fun onFindViews() {
        coinsTypeView = mView.findViewById(R.id.lucky_type_coins)
        quantityTypeView = mView.findViewById(R.id.lucky_type_quantity)

        handingFeeText = mView.findViewById(R.id.tv_handing_fee)
        sendText = mView.findViewById(R.id.tv_send)
    }


    /**
     * Clicks re-read both selectors at click time rather than caching them, so the latest pick is
     * always sent.
     */
    override fun onSetListener() {
        sendText?.setOnClickListener {

            val coinsType = coinsTypeView?.selectData
            val quantityType = quantityTypeView?.selectData

            // If either value is empty, the user gets a toast and the listener still gets a call,
            // with two empty strings, so it can react to the failed attempt.
            if (StringUtils.isEmpty(coinsType) || StringUtils.isEmpty(quantityType)) {

                toast("Select Data Error, Please try again later !")

                listener?.onPacketOpened("", "")
            } else listener?.onPacketOpened(coinsType!!, quantityType!!)

        }

        // Recomputes the fee text from the newly picked coin value, with the same string and
        // locale as initiate, so both paths show the same format.
        coinsTypeView?.setOnItemSelectListener(object : LuckyBagTypeView.OnItemSelectListener {
            override fun onItemSelected(value: String) {
                handingFeeText?.apply {

                    val format = String.format(Locale.US,
                        getString(R.string.s_2060_the_total_amount_includes_fees),
                        mvpPresenter.doCalculateHandingFee(value)
                    )

                    text = format
                }
            }
        })
    }


}
