/*
 * Shows a two-column grid of room backgrounds whose loading, filtering and click handling all
 * depend on the integer mode, which must be set before the view is created. Lists come back from
 * the presenter through onBackgroundListReturn, which hands the raw list to dataCallback before
 * filtering it for display. In modes 2 and 3 a first tap marks an item as selected in the shared
 * selectedBackground LiveData and a second tap opens the preview; other modes open the preview at
 * once. Every confirm path ends in confirmPurchase, which lets only the room owner go on.
 * Successful purchases are announced on the KEY_ROOM_BG_BUY FlowBus channel, which mode 3 pages
 * observe in order to reload.
 */
package com.mivafen.mobile.room.avroom.fragment.audio

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseMvpListFragment
import com.mivafen.mobile.room.avroom.activity.CustomRoomBackgroundActivity
import com.mivafen.mobile.room.avroom.activity.PreviewRoomBackgroundDialog
import com.mivafen.mobile.room.avroom.adapter.set.RoomSelectBackgroundAdapter
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.room.presenter.audio.CustomRoomBackgroundPresenter
import com.pelridor.erban.libcommon.utils.HtmlUtils
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import roombackground.CustomRoomBackgroundView
import mvp.BindPresenter

@BindPresenter(CustomRoomBackgroundPresenter::class)
class RoomSelectBackgroundFragment : BaseMvpListFragment<RoomSelectBackgroundAdapter, CustomRoomBackgroundView, CustomRoomBackgroundPresenter>(),
    CustomRoomBackgroundView,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Set by the group fragment so all pages share one selection; when it is null, selection
     * writes are dropped and the adapter starts with id "0".
     */
    var selectedBackground: MutableLiveData<ChatSelectBackgroundInfo>? = null
    /**
     * Kept so both send methods can dismiss the open preview; each new preview replaces it.
     */
    private var previewDialog: PreviewRoomBackgroundDialog? = null
    private var roomId: String = ""

    /**
     * Read in onViewCreated for the adapter selection mode, the FlowBus subscription and paging,
     * so it must be assigned before the fragment is attached.
     */
    var mode = 3;

    /**
     * Receives every non-null list before this page filters it; on mode 3 pages the group fragment
     * uses it to feed the mode 2 pages.
     */
    var  dataCallback: (List<ChatSelectBackgroundInfo>) -> Unit = {}

    /**
     * 处理背景项的点击事件
     * @param data 被点击的背景信息
     */
    private fun handleBackgroundClick(data: ChatSelectBackgroundInfo) {
        // Example: in mode 3 with item A selected, tapping A opens the renewable preview, while
        // tapping B only moves the selection to B.
        if (isPaidMode()) {
            // 付费模式：根据当前选中状态决定操作
            if (data.id == selectedBackground?.value?.id) {
                // 已选中：显示预览对话框
                previewDialog = PreviewRoomBackgroundDialog.create(
                    localFile = null,
                    imageUrl = data.picUrl,
                    price = data.gold,
                    animUrl = data.mp4OrVapUrl,
                    mode = data.type,
                    renew = true
                ).apply {
                    // Confirming the renewal preview still passes through the owner and price
                    // checks in confirmPurchase.
                    setOnSubmit {
                        onPurchasePreviewConfirm(data)
                    }
                    show(this@RoomSelectBackgroundFragment.childFragmentManager, "PreviewRoomBackgroundActivity")
                }
            } else {
                // 未选中：设置为选中状态
                selectedBackground?.value = data
                // Moves the highlight in this page's adapter to the tapped item.
                adapter.updateSelection(data)
            }
        } else {
            // 免费模式：直接显示预览对话框
            previewDialog = PreviewRoomBackgroundDialog.create(
                localFile = null,
                imageUrl = data.picUrl,
                price = data.gold,
                animUrl = data.mp4OrVapUrl,
                renew = false
            ).apply {
                setOnSubmit {
                    onPreviewConfirm(data)
                }
                show(this@RoomSelectBackgroundFragment.childFragmentManager, "PreviewRoomBackgroundActivity")
            }
        }
    }

    /**
     * 处理购买预览确认事件
     * @param data 要购买的背景信息
     */
    private fun onPurchasePreviewConfirm(data: ChatSelectBackgroundInfo) {
        confirmPurchase(data)
    }

    /**
     * 处理免费预览确认事件
     * @param data 选中的背景信息
     */
    private fun onPreviewConfirm(data: ChatSelectBackgroundInfo) {
        confirmPurchase(data)
    }

    /**
     * 处理背景应用按钮点击事件
     * @param data 要应用的背景信息
     */
    private fun onBackgroundApply(data: ChatSelectBackgroundInfo) {
        // Preview confirm, renewal confirm and the apply button all end in the same
        // confirmPurchase flow, so a change there affects all three.
        confirmPurchase(data)
    }

    /**
     * 判断当前是否为付费模式
     */
    private fun isPaidMode(): Boolean {
        // Any other value, including 0 and 1, takes the free-mode path for clicks and requests.
        return mode == 2 || mode == 3
    }

    /**
     * 监听购买事件,刷新列表
     */
    private fun onBuyEvent(event: Any) {
        // Runs for every KEY_ROOM_BG_BUY event on mode 3 pages; the payload is ignored and the
        // whole list reloads.
        onRefresh();
    }

    /**
     * 确认购买/设置背景
     * @param data 选中的背景信息
     */
    private fun confirmPurchase(data: ChatSelectBackgroundInfo) {
        // 检查是否为房主
        if (AvRoomDataManager.get()?.isRoomOwner == true) {
            // Example: gold 200 and day 7 fill the format string, and the HTML is parsed on
            // lifecycleScope before the price dialog opens; gold of 0 or less gets the plain
            // notice instead.
            if (data.gold > 0) {
                // 显示购买确认对话框
                val s = getString(
                    R.string.s_1085_make_sure_to_cost_5000_coins_to_buy_the_selected_room_background_for_this_room,
                    data.gold.toString(), data.day.toString()
                )
                // The parsed Spanned arrives in this callback, so the dialog opens only after
                // parsing finishes.
                HtmlUtils.fromHtml(s,  lifecycleScope) {
                    showPurchaseConfirm(data,   it);
                }
            } else {
                // 免费背景:直接添加到我的背景
                getDialogManager().showCommonNoticeDialog("", getString(R.string.s_1085_already_placed_in_my_), getString(R.string.confirm), "", true) {
                    sendPurchaseDirect(data);
                }
            }
        } else {
            // Non-owners get only this toast and no request, as does the case where
            // AvRoomDataManager.get() returns null.
            toast(getString(R.string.s_1085_only_room_owners_can_purchase))
        }
    }

    /**
     * 显示购买确认对话框
     */
    private fun showPurchaseConfirm(data: ChatSelectBackgroundInfo, message: Spanned) {
        getDialogManager().showCommonNoticeDialog("", message, getString(R.string.confirm), getString(
            R.string.cancel), true) {
            // The request is sent from the dialog's callback, after the user has seen the price
            // text.
            sendPurchaseAfterConfirm(data)
        }
    }

    /**
     * 发送购买请求:确认购买/设置背景
     */
    private fun sendPurchaseAfterConfirm(data: ChatSelectBackgroundInfo) {
        // 发送购买请求
        if (!isPaidMode()) {
            // 免费背景
            mvpPresenter.applyBackground(data.id.toInt(), data.type)
        } else {
            // 购买背景
            mvpPresenter.applyBackground(data.roomBgMallId, data.type)
        }
        // The preview closes right after the request call and is cleared, so a later dismiss does
        // nothing.
        previewDialog?.dismiss()
        previewDialog = null
    }

    /**
     * 发送购买请求(价格为0,无需购买确认)
     */
    private fun sendPurchaseDirect(data: ChatSelectBackgroundInfo) {
        // Same id choice as sendPurchaseAfterConfirm: outside paid mode the item id text is parsed
        // with toInt and must be numeric; in paid mode the mall id is sent.
        if (!isPaidMode()) {
            // 免费背景
            mvpPresenter.applyBackground(data.id.toInt(), data.type)
        } else {
            // 购买背景
            mvpPresenter.applyBackground(data.roomBgMallId, data.type)
        }
        previewDialog?.dismiss()
        previewDialog = null
    }


    /**
     * The adapter starts with the shared selection's id; item taps go to handleBackgroundClick and
     * the action button goes to onBackgroundApply.
     */
    override fun createAdapter(): RoomSelectBackgroundAdapter {
// 以当前选中背景的id初始化适配器
        val adap = RoomSelectBackgroundAdapter(selectedBackground?.value?.id ?: "0").apply {
            setOnItemClick {
                handleBackgroundClick(it)
            }
            setOnActionClick {
                onBackgroundApply(it)
            }
        }
        return adap;
    }

    companion object {
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(requireContext(), 2)
    }

    /**
     * 只有模式0和1分页加载
     */
    override fun isLoadMoreEnabled(): Boolean {
        return mode == 0 || mode == 1;
    }


    /**
     * Example: with items of status 1 and 2 and one itemType 1 entry, a mode 2 page keeps only the
     * status 2 item, and a mode 3 page keeps the status 1 item and the itemType 1 entry; a null
     * list reaches showListData as null and skips dataCallback.
     */
    override fun onBackgroundListReturn(data: List<ChatSelectBackgroundInfo>?) {
        // Called before filtering, so the group fragment receives the full list.
        data?.let { dataCallback(it) }
        if (mode == 2) {
            // 只保留 status 为 2 的背景
            showListData(data?.filter {
                it.status == 2
            })
        } else if (mode == 3) {
            // 只保留 status 为 1 或 itemType 为 1 的背景
            showListData(data?.filter {
                it.status == 1 || it.itemType == 1
            })
        } else {
            showListData(data);
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // 通知监听 KEY_ROOM_BG_BUY 的页面刷新
        if (mode == 2) {
            // Mode 2 pages fetch nothing themselves, so a refresh here asks the mode 3 page to
            // reload, and its list then reaches this page through dataCallback.
            FlowBus.instance.with<Any>("KEY_ROOM_BG_BUY").send(0, this)
        }
    }


    override fun fetchData() {
        // Mode 3 loads the whole list in one call, mode 2 loads nothing, and any other mode
        // requests currentPage with its mode.
        if (mode == 3) {
            mvpPresenter.loadBackgroundList();
        } else if (mode != 2) {
            mvpPresenter.loadBackgroundPage(currentPage, mode)
        }
    }

    override fun loadData() {
        // Mirrors fetchData, so a change to the loading rules must be made in both.
        if (mode == 3) {
            mvpPresenter.loadBackgroundList();
        } else if (mode != 2) {
            mvpPresenter.loadBackgroundPage(currentPage, mode)
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_room_seelct_background;
    }


    override fun setupViews() {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = this.adapter.data!!
        // The bounds check turns an empty list or an out-of-range position into no action; only
        // items whose itemType is not 0 open the custom background screen.
        val info = if (data.isEmpty() || position < 0 || position >= data.size) null else data[position]
        //需要自定义背景
        if (info != null && info.itemType != 0) {
            startActivity(Intent(requireContext(), CustomRoomBackgroundActivity::class.java))
        }
    }

    override fun onBuyInfoReturn(isSuccess: Boolean, errorCode: Int, message: String) {
        super.onBuyInfoReturn(isSuccess, errorCode, message)
        if (isSuccess) {
            toast(getString(R.string.buy_success))
            // 延迟1.5秒后通知刷新背景列表
            lifecycleScope.launch {
                // Runs in lifecycleScope, so the notice is dropped if the fragment is destroyed
                // during the wait; mode 3 observers then reload.
                delay(1500)
                FlowBus.instance.with<Any>("KEY_ROOM_BG_BUY").send(0, this@RoomSelectBackgroundFragment);
            }
        } else {
            // On failure only the given message is shown and no refresh is sent.
            toast(message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnItemClickListener(this);
        // Uses mode, which the parent must have set before this point.
        adapter?.setSelectionMode(mode)
        pageSize = 10
        // Only mode 3 pages subscribe, since they are the pages that fetch the list shared with
        // mode 2 pages.
        if (mode == 3) {
            observe<Any>("KEY_ROOM_BG_BUY") {
                onBuyEvent(it)
            }
        }
    }


}
