/*
 * Shows a paged list of records for one lucky bag, with a white-on-background toolbar.
 * handleIntent reads the bag from the "LUCKY_BAG_ID" extra. The initial load, the next-page load
 * and the reload all call the presenter with that bag and currentPage. Results come back through
 * onGetRoomLuckyDetailListResult into setData. Tapping a row opens that record's user profile, and
 * start builds the intent using the same extra key.
 */
package com.mivafen.mobile.room.avroom.activity.redpackage

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.presenter.redpackage.IRedPackageView
import com.mivafen.mobile.presenter.redpackage.RedPackagePresenter
import com.mivafen.mobile.room.avroom.adapter.packet.RoomLuckyBagRecordAdapter
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.qualerix.androidx.widget.AppToolBar
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo

import mvp.BindPresenter

@BindPresenter(RedPackagePresenter::class)
class RoomLuckyBagRecordActivity : BaseMvpListActivity<RoomLuckyBagRecordAdapter, IRedPackageView, RedPackagePresenter>(), IRedPackageView {
  /**
   * Assigned only in handleIntent, which must run before any load callback reads it, or lateinit
   * access throws.
   */
  private lateinit var luckyBagInfo: LuckyBagInfo

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    findViewById<View>(R.id.base_list_view_ll).setBackgroundResource(R.mipmap.lucky_bag_record_bg)
  }

  override fun onToolbarCreated(toolbar: AppToolBar) {
    toolbar.setLeftImgRes(R.drawable.arrow_left_white)
    // tvTitle may be null; the null-aware calls then skip making the title bold.
    toolbar.tvTitle?.paint?.typeface = Typeface.DEFAULT_BOLD
    toolbar.setTitleColor(ContextCompat.getColor(this, R.color.white))
  }

  override fun blackStatusBar(): Boolean {
    return false
  }

  override fun onBeforeListeners() {
    adapter.setOnItemClickListener(this)
  }

  override fun handleIntent(intent: Intent?) {
    // A missing extra yields a default LuckyBagInfo, so the property is always initialized after
    // this call.
    luckyBagInfo = intent?.getParcelableExtra<LuckyBagInfo>("LUCKY_BAG_ID") ?: LuckyBagInfo()
  }

  override fun onLoadData() {
    // Only the initial load turns on the refresh spinner; page loads and reloads do not set it.
    refreshLayout.isRefreshing = true
    mvpPresenter.getRoomLuckyDetailList(luckyBagInfo, currentPage)
  }

  override fun onPageLoadStart() {
    mvpPresenter.getRoomLuckyDetailList(luckyBagInfo, currentPage)
  }

  override fun onGetRoomLuckyDetailListResult(data: List<LuckyBagInfo>) {
    setData(data)
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    // Returns early when the list is empty, and getOrNull ignores a position that is out of range.
    if (isAdapterEmpty) return
    (this.adapter as RoomLuckyBagRecordAdapter).data.getOrNull(position)?.let { item ->
      UserInfoActivity.start(this, item.uid)
    }
  }

  override fun onReloadData() {
    mvpPresenter.getRoomLuckyDetailList(luckyBagInfo, currentPage)
  }

  override fun getTitleText(): String {
    return getString(R.string.s_2060_treasure_box)
  }

  override fun createAdapter(): RoomLuckyBagRecordAdapter {
    return RoomLuckyBagRecordAdapter()
  }

  companion object {
    @JvmStatic
    fun start(context: Context, luckyBagInfo: LuckyBagInfo) {
      val starter = Intent(context, RoomLuckyBagRecordActivity::class.java).apply {
        // The key must match the one read in handleIntent.
        putExtra("LUCKY_BAG_ID", luckyBagInfo)
      }
      context.startActivity(starter)
    }
  }
}
