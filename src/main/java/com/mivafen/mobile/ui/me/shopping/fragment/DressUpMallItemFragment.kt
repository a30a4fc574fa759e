/*
 * Shows one category of dress-up items, chosen by the DRESS_TYPE argument, as a two-column grid,
 * and handles previewing, selecting, buying and gifting them. The presenter's getDressUpData
 * result comes back through onDressUpDataLoaded, which marks the worn item in the adapter, fills
 * the price bar and shows the list. Row taps and the tv_car_type child tap set selectedInfo. The
 * buy and give buttons act on whatever selectedInfo holds, and do nothing until an item is picked.
 * When the view is torn down, the adapter's selected id goes to the presenter through
 * onChangeDressUpState unless it is -2.
 */
package com.mivafen.mobile.ui.me.shopping.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentDressUpMallBinding
import callback.CarCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.presenter.shopping.DressUpPresenter
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.ui.me.shopping.activity.GiveAwayGoodsActivity
import com.mivafen.mobile.ui.me.shopping.adapter.MallItemAdapter
import com.mivafen.mobile.ui.me.shopping.dialog.HeadPreviewDialog
import com.hi.dhl.binding.databind.FragmentDataBinding
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.user.bean.DressUpInfo
import com.pelridor.xchat_framework.util.util.DESUtils
import mvp.BindPresenter
import app.tab.DressUpView
import java.util.Locale

@BindPresenter(DressUpPresenter::class)
class DressUpMallItemFragment : BaseMvpListFragment<MallItemAdapter, DressUpView, DressUpPresenter>(), DressUpView,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private val binding by FragmentDataBinding(FragmentDressUpMallBinding::class.java, this)


    /**
     * Sent to the presenter and the adapter; 2 is treated as headwear throughout (matching
     * DressUpType.HEADWEAR.type), and any other value uses the car name and car id.
     */
    private var dressType: Int = 0//装扮类型
    /**
     * The item the buy and give buttons act on; it stays null until a row is tapped or data
     * arrives with a default item.
     */
    private var selectedInfo: DressUpInfo? = null
    /**
     * Receives taps on an item's play view; it is cleared in onDestroyView.
     */
    private var playListener: CarCallback? = null

    companion object {
        private const val TAG = "SyviNexMallItemFragment"
    }

    override fun isLoadMoreEnabled() = false// 不需要加载更多

    override fun initListeners() {
        binding.drawableText.setOnClickListener { onGiveAwayClick(it) }

        binding.button.setOnClickListener { onBuyClick(it) }

        adapter.onItemClickListener = this

        adapter.onItemChildClickListener = this

    }


    /**
     * Two columns; setupViews adds the matching side padding around the grid.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager =
        NoBugGridLayoutManager(mContext, 2)

    override fun setupViews() {
        // 6dp is converted to pixels for the current screen density and applied only to the left
        // and right edges.
        val padding = DensityUtils.dip2px(mContext, 6f)
        recyclerView.setPadding(padding, 0, padding, 0)
    }

    override fun onDressUpDataLoaded(
        data: MutableList<DressUpInfo>?,
        defaultInfo: DressUpInfo?,
        defaultPosition: Int,
        isSelected: Boolean,
    ) {
        // With no default item, the price bar and button keep their previous text and only the
        // list is refreshed.
        if (defaultInfo != null) {
            adapter.updateWearInfo(defaultInfo, defaultPosition, isSelected)
            updatePriceInfo(defaultInfo)
        }
        showListData(data)

    }

    override fun onReload() = onLazyLoadData()

    override fun getRootLayoutId(): Int = R.layout.fragment_dress_up_mall

    override fun fetchData() = onLazyLoadData()

    override fun onDestroyView() {
        val selectedId = adapter.getSelectedItemId()
        // -2: there is no selection to save
        if (selectedId == -2) {
            LogUtil.d(TAG, "onDestroyView -- selectSyviNexId : $selectedId")
        } else {
            // Saves the choice made while browsing, keyed by category, before the view goes away.
            mvpPresenter.onChangeDressUpState(dressType, selectedId)
        }
        playListener = null
        super.onDestroyView()
    }

    override fun onInitArguments(bundle: Bundle?) {
        // A missing bundle and a missing key both fall back to 2, the headwear category.
        dressType = bundle?.getInt("DRESS_TYPE", 2)
            ?: 2
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Returns early on an empty list, a position out of range or an item of another type,
        // rather than throwing.
        val data = this.adapter.data.ifEmpty { null } ?: return
        val item = data.getOrNull(position) as? DressUpInfo ?: return
        when (view?.id) {
            // Only plays the item; selection and the price bar are left unchanged.
            R.id.play -> playListener?.onPlay(item)
            R.id.tv_car_type -> {
                // The price bar is updated before the adapter toggles, so selectedInfo points at
                // the tapped item even if the toggle deselects it.
                updatePriceInfo(item)
                this.adapter.toggleItemSelection(item,position)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val data = this.adapter.data.ifEmpty { null } ?: return
        val item = data.getOrNull(position) as? DressUpInfo ?: return
        selectedInfo = item
        // A second tap on the row that is already selected opens a preview for headwear; for cars
        // it only records selectedInfo.
        if (this.adapter.selectedPosition == position) {
            //重复点的是同一个
            LogUtil.d(TAG, "click the same item.")
            val headwear = item.takeIf {
                dressType == 2
            }
            if (headwear != null) {
                val headwearType = headwear.headwearType
                val headwearTextColor = headwear.headwearTextColor
                HeadPreviewDialog
                    .create(requireContext())
                    .showPreview(
                        headwear.picUrl,
                        DESUtils.DESAndBase64DecryptByCar(headwear.vggUrl),
                        nickMode = headwearType,
                        nickColor = headwearTextColor
                    )
                return
            }
        } else {
            // A different row updates the price bar first, then has the adapter move its selection
            // to this position.
            updatePriceInfo(item)
            this.adapter.refreshItemAt(item, position)
        }
    }

    override fun onLazyLoadData() {
        mvpPresenter.getDressUpData(dressType)
    }
    override fun createAdapter(): MallItemAdapter = MallItemAdapter(dressType)

    @SuppressLint("StringFormatMatches")
    private fun updatePriceInfo(info: DressUpInfo) {
        selectedInfo = info
        // valid_period takes the gold price and the effective time as its two format arguments;
        // the fixed locale keeps number formatting independent of the device language.
        binding.textView.text = String.format(Locale.ENGLISH,
            getString(R.string.valid_period),
            info.goldPrice, info.effectiveTime
        )

        // Unbought items show the buy label, while bought or bought-and-worn items show renewal;
        // showPurchaseConfirm applies the same rule.
        val btnStringId = if (!info.isPurchased && !info.isPurchasedAndWear) {
            R.string.buy_for_myself
        } else {
            R.string.txt_renewal_fee
        }
        binding.button.text = getString(btnStringId)
    }

    /**
     * 购买确认弹窗
     */
    private fun showPurchaseConfirm(info: DressUpInfo) {
        val purchaseAction = getString(
            if (!info.isPurchased && !info.isPurchasedAndWear) {
                R.string.buy_for_myself
            } else {
                R.string.txt_renewal_fee
            }
        )
        val itemName = if (dressType == 2) {
            info.headwearName
        } else {
            info.carName
        }
        val itemType = getString(
            if (dressType == 2) {
                R.string.headwear
            } else {
                R.string.car
            }
        )
        // Example: for headwear named Crown, the text is the confirm string, then the action label
        // with no space between them, then “Crown”, then the headwear label.
        val message = "${getString(R.string.confirm)}$purchaseAction “$itemName” $itemType"
        // The lambda is the confirm action, so the purchase request starts only from inside the
        // dialog.
        dialogManager.showOkCancelDialog(message, true) {
            confirmPurchase(info)
        }
    }

    /**
     * 购买API 请求
     */
    private fun confirmPurchase(dressUpInfo: DressUpInfo) {
        dialogManager.dismissDialog()
        // headwearId for type 2, carId for anything else, the same split used for the name in the
        // dialog.
        val itemId = if (dressType == 2) {
            dressUpInfo.headwearId
        } else {
            dressUpInfo.carId
        }
        mvpPresenter.onPurseDressUp(dressType, dressUpInfo.isPurse, itemId)
    }

    /**
     * 赠送点击
     */
    private fun onGiveAwayClick(view: View) {
        // Opens GiveAwayGoodsActivity with the category and the item; nothing happens before an
        // item is selected.
        val giveInfo = selectedInfo ?: return
        GiveAwayGoodsActivity.start(mContext,dressType,giveInfo)
    }

    /**
     * 购买点击
     */
    private fun onBuyClick(view: View) {
        val buyInfo = selectedInfo ?: return
        showPurchaseConfirm(buyInfo)
    }




}
