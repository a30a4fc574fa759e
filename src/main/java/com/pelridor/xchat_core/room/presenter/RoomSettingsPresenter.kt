/*
 * Sends room setting edits through RoomSettingsModel and reports each outcome to the attached
 * IRoomSettingView. Every update method hands the model an anonymous RequestCallback, and both
 * callback methods dismiss the view's dialog. On success with a returned room, the view gets the
 * new RoomInfo, a saved toast and is finished; a null room or a failure only toasts the server
 * message. Rename and rule edits also patch the cached room state in AvRoomDataManager. The
 * changeGiftEffect flag links updateRoomInfo to its own success callback.
 */
package com.pelridor.xchat_core.room.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.model.RoomSettingsModel
import com.pelridor.xchat_core.room.view.IRoomSettingView
import com.pelridor.xchat_framework.util.util.StringUtils
import kotlin.LazyThreadSafetyMode

class RoomSettingsPresenter : BaseMvpPresenter<IRoomSettingView>() {
    /**
     * Built on first use; NONE mode does no locking around the initializer.
     */
    private val model by lazy(LazyThreadSafetyMode.NONE) {
        RoomSettingsModel()
    }

    /**
     * Set before the request when the gift effect switch is changing, then read and cleared in the
     * success callback, so the notification goes out only for a real change.
     */
    private var changeGiftEffect: Boolean = false

    fun updateRoomInfo(
        roomInfo: RoomInfo,
        title: String? = "",
        roomPwd: String? = "",
        backPic: String? = "",
        backPicId: String? = "",
        prettyErbanNo: String? = "",
        roomTag: String? = "",
        giftEffectSwitch: Int,
        recommendSwitch: Int,
        isHasBoom: Int,
        isHasAnimation: Int,
        isVisitorMessage: Int,
        isHasAllNotice: Int
    ) {
        var roomTitle: String? = title
        // A blank title falls back to the user's nickname plus the R.string.room_who text. If
        // there is no user info, the nickname is "", so the title is that text alone.
        if (StringUtils.isEmpty(roomTitle)) {
            val currentUserInfo = getCurrentUserInfo()
            val userNick = currentUserInfo?.userNick ?: ""
            roomTitle = "$userNick${getString(R.string.room_who)}"
        }
        // Compares against the room as it was before this save, for example 0 stored and 1
        // requested sets the flag.
        if (roomInfo.giftEffectSwitch != giftEffectSwitch) {
            changeGiftEffect = true
        }
        model.updateRoomInfo(roomInfo,
            roomTitle,
            roomPwd,
            null,
            backPic,
            backPicId,
            prettyErbanNo,
            roomTag,
            giftEffectSwitch,
            recommendSwitch,
            isHasBoom,
            isHasAnimation,
            isVisitorMessage,
            isHasAllNotice,
            object : RequestCallback<RoomInfo> {
                override fun onSuccess(msg: String?, t: RoomInfo?) {
                    mvpView?.dismissDialog()
                    // A success reply without a room is shown like an error, and the screen stays
                    // open.
                    if (t != null) {
                        if (changeGiftEffect) {
                            //开关状态 1为开
                            IMNetEaseManager.get().systemNotificationBySdk(getCurrentUserId(), if (giftEffectSwitch == 1) {
                                155
                            } else {
                                156
                            }, -1)
                            // Cleared so that later saves that keep the same switch send no
                            // notification.
                            changeGiftEffect = false
                        }
                        mvpView?.updateRoomInfoSuccess(t)
                        mvpView?.toast(R.string.save_success)
                        mvpView?.finish()
                    } else {
                        mvpView?.toast(msg)
                    }
                }

                // The error code is ignored, and only the message is shown.
                override fun onFailure(code: Int, msg: String?) {
                    mvpView?.dismissDialog()
                    mvpView?.toast(msg)
                }
            })
    }

    fun updateName(roomInfo: RoomInfo, Name: String) {
        model.updateName(roomInfo, Name, object : RequestCallback<RoomInfo> {
            override fun onSuccess(msg: String?, t: RoomInfo?) {
                mvpView?.dismissDialog()
                if (t != null) {
                    // Keeps the cached current room's title in step with the rename; the safe call
                    // skips this when no room is cached.
                    AvRoomDataManager.get().roomInfo?.title = Name
                    mvpView?.updateRoomInfoSuccess(t)
                    mvpView?.toast(getString(R.string.save_success))
                    mvpView?.finish()
                } else {
                    mvpView?.toast(msg)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }
        })
    }

    fun updateRoomRule(roomInfo: RoomInfo, roomRule: String) {
        model.updateRoomRule(roomInfo, roomRule, object : RequestCallback<RoomInfo> {
            override fun onSuccess(msg: String?, t: RoomInfo?) {
                mvpView?.dismissDialog()
                if (t != null) {
                    // Mirrors the saved rule into the shared room data, so other readers see it
                    // without a reload.
                    AvRoomDataManager.get().roomRule = roomRule
                    mvpView?.updateRoomInfoSuccess(t)
                    mvpView?.toast(getString(R.string.save_success))
                    mvpView?.finish()
                } else {
                    mvpView?.toast(msg)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }
        })
    }

    fun updateRoomTopic(roomInfo: RoomInfo, roomTopic: String?, roomTopicDesc: String?, roomTopicTag: String?) {
        model.updateRoomTopicInfo(roomInfo, roomTopic, roomTopicDesc, roomTopicTag, object : RequestCallback<RoomInfo> {
            // Unlike the other callbacks, this one ignores the returned room and the message, so
            // any success toasts, saves and finishes.
            override fun onSuccess(msg: String?, t: RoomInfo?) {
                mvpView?.dismissDialog()
                mvpView?.toast(R.string.save_success)
                mvpView?.finish()
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.dismissDialog()
                mvpView?.toast(msg)
            }
        })
    }
}
