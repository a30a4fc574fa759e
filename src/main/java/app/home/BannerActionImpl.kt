/*
 * Turns a tapped banner into navigation. It logs a click event, then dispatches on skipType to
 * open a web page, enter a room, or show a user profile, using skipUri as the URL, room uid or
 * user id respectively. handleBannerAt is the index-based entry point and forwards to
 * handleBannerClick only for an in-range position. Missing targets and unknown types are only
 * logged.
 */
package app.home

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.home.BannerInfo

class BannerActionImpl {

    fun handleBannerClick(bannerInfo: BannerInfo, mContext: Context) {
        //banner点击
        FirebaseStatisticManager.logEvent("click_banner")
        // An empty skipUri is treated like a null one, so every later branch works with a
        // non-empty string.
        val bannerUri = bannerInfo.skipUri?.takeIf { it.isNotEmpty() }
        when {
            bannerUri == null -> {
                LogUtil.d(
                    TAG,
                    "handleItemBanner -- parsePageClick -- skipType : ${bannerInfo.skipType} ; skipUri : ${bannerInfo.skipUri}"
                )
            }
            bannerInfo.skipType == 3 -> {
                try {
                    val uri = Uri.parse(bannerUri)
                    // entryType is appended only when the banner has one and the URL lacks it,
                    // e.g. page?a=1 with an entryType value of 2 becomes page?a=1&entryType=2; an
                    // existing entryType query is left as it is.
                    if (bannerInfo.entryType != null && uri.getQueryParameter("entryType") == null) {
                        val urlWithParam = uri.buildUpon()
                            .appendQueryParameter("entryType", bannerInfo.entryType.value.toString())
                            .build()
                            .toString()
                        CommonWebViewActivity.start(mContext, urlWithParam)
                    } else {
                        CommonWebViewActivity.start(mContext, bannerUri)
                    }
                } catch (e: Exception) {
                    // Any failure while parsing or rebuilding falls back to opening the unchanged
                    // URI.
                    CommonWebViewActivity.start(mContext, bannerUri)
                }
            }
            bannerInfo.skipType == 2 -> {
                // Empty URIs were filtered out above, so passing isDigitsOnly here means a plain
                // run of digits that toLong can read as the room uid.
                if (TextUtils.isDigitsOnly(bannerUri)) {
                    val roomUid = bannerUri.toLong()
                    // Types 2 and 5 both open the room by uid and differ only in the last argument
                    // passed, 3 versus 6.
                    RoomEntryHelper.openRoomWithCover(mContext, roomUid, 3)
                } else {
                    LogUtil.d(
                        TAG,
                        "handleItemBanner -- parsePageClick -- skipType : ${bannerInfo.skipType} ; skipUri : ${bannerInfo.skipUri}"
                    )
                }
            }
            bannerInfo.skipType == 5 -> {
                if (TextUtils.isDigitsOnly(bannerUri)) {
                    val roomUid = bannerUri.toLong()
                    RoomEntryHelper.openRoomWithCover(mContext, roomUid, 6)
                } else {
                    LogUtil.d(
                        TAG,
                        "handleItemBanner -- parsePageClick -- skipType : ${bannerInfo.skipType} ; skipUri : ${bannerInfo.skipUri}"
                    )
                }
            }
            bannerInfo.skipType == 6 -> {
                // Unlike the room branches, a non-numeric user id here is dropped without a log
                // line.
                if (TextUtils.isDigitsOnly(bannerUri)) {
                    UserInfoActivity.start(mContext, bannerUri.toLong())
                }
            }
            else -> {
                LogUtil.d(
                    TAG,
                    "handleItemBanner -- parsePageClick -- skipType : ${bannerInfo.skipType}"
                )
            }
        }
    }

    fun handleBannerAt(banners: List<BannerInfo>, i: Int, mContext: Context) {
        // Negative or too-large indexes, including any index into an empty list, are ignored
        // instead of throwing.
        val banner = if (banners.isEmpty() || !(i >= 0 && i < banners.size)) null else banners[i]
        if (banner != null) {
            handleBannerClick(banner,mContext)
        }
    }

    companion object {
        private const val TAG = "BannerActionImpl"
    }
}
