/*
 * Lists the rooms of one country in a two-column grid and opens a room on tap. start() packs a
 * CountryInfo into the intent and handleIntent unpacks it. Both the first load and each further
 * page call the presenter's getCountryVideoRoom with the current page and the country's short
 * code. The presenter answers through onGetCountryVideoRoomListResult, which passes the list to
 * handleListData together with the empty-state text and icon.
 */
package com.mivafen.mobile.ui.home.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpListActivity
import com.mivafen.mobile.presenter.home.HomePresenter
import com.mivafen.mobile.presenter.home.IHomeView
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.mivafen.mobile.ui.home.adpater.CountryGroupAnchorAdapter
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import mvp.BindPresenter

/**
 * 按国家展示的主播列表
 */
@BindPresenter(HomePresenter::class)
class CountryAnchorActivity :
    BaseMvpListActivity<CountryGroupAnchorAdapter, IHomeView, HomePresenter>(), IHomeView {

    private var countryInfo: CountryInfo? = null

    override fun createAdapter(): CountryGroupAnchorAdapter = CountryGroupAnchorAdapter()

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(this, 2)
    }

    override fun onBeforeListeners() {
        adapter.onItemClickListener = this
    }

    override fun onBeforeInitToolbar() {
        // Adds 6 dp on the left and right only, so the grid cells keep a gap to the screen edges
        // without extra space above or below.
        val padding = DensityUtils.dpToPx(this, 6f)
        recyclerView.setPadding(padding, 0, padding, 0)
    }

    override fun getTitleText(): String {
        return countryInfo?.countryName ?: getString(R.string.app_name)
    }

    override fun handleIntent(intent: Intent?) {
        // A missing extra yields a fresh CountryInfo, so countryInfo is non-null afterwards. A
        // null name or short code then falls back to the app name in the title and an empty string
        // in the request.
        countryInfo = intent?.getParcelableExtra<CountryInfo>(EXTRA_COUNTRY_INFO) ?: CountryInfo()
    }

    override fun onLoadData() {
        mvpPresenter.getCountryVideoRoom(currentPage, countryInfo?.countryShort ?: "")
    }

    override fun onPageLoadStart() {
        // Same request as onLoadData, with currentPage from the base class being the only value
        // that changes between pages.
        mvpPresenter.getCountryVideoRoom(currentPage, countryInfo?.countryShort ?: "")
    }

    override fun onGetCountryVideoRoomListResult(list: MutableList<HomeRoom>?) {
        handleListData(list, getString(R.string.no_user_living), R.mipmap.icon_live_stream_unable)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Nothing opens while the list is empty. getOrNull also ignores a position outside the
        // data, and a valid room opens with its uid, type and avatar as the cover.
        if (isAdapterEmpty()) return
        (this.adapter.data.getOrNull(position)).let {
            if (it != null)
                RoomEntryHelper.openRoomWithCover(this, it.uid, it.type, it.avatar)
        }
    }

    companion object {
        private const val EXTRA_COUNTRY_INFO = "COUNTRY_INFO"

        fun start(context: Context, countryInfo: CountryInfo) {
            val intent = Intent(context, CountryAnchorActivity::class.java)
            intent.putExtra(EXTRA_COUNTRY_INFO, countryInfo)
            context.startActivity(intent)
        }
    }
}
