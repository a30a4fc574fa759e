package roombackground

import com.pelridor.erban.libcommon.base.MvpView
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import com.pelridor.xchat_core.room.bean.background.CustomBackgroundInfo

/**
 * The view of CustomRoomBackgroundPresenter: the room background pages. Results default to
 * nothing; where a view handles a result under another name, the default hands it on.
 */
interface CustomRoomBackgroundView : MvpView {

    // Implemented by the activity and fragment bases of the background pages.
    override fun toast(message: String?)

    override fun toast(resId: Int)

    override fun finish()

    override fun dismissDialog()

    fun showCustomBackground(info: CustomBackgroundInfo) = onBackgroundInfoLoaded(info)

    fun onBackgroundInfoLoaded(info: CustomBackgroundInfo) {}

    fun showBackgroundList(list: List<ChatSelectBackgroundInfo>?) = onBackgroundListReturn(list)

    fun onBackgroundListReturn(data: List<ChatSelectBackgroundInfo>?) {}

    fun onBuyBackgroundResult(success: Boolean, backgroundId: Int, message: String) =
        onBuyInfoReturn(success, backgroundId, message)

    fun onBuyInfoReturn(isSuccess: Boolean, errorCode: Int, message: String) {}

    /** The upload went through: the view shows that it awaits review. */
    fun onUploadBackgroundSuccess() = showUploadDialog()

    fun showUploadDialog() {}
}
