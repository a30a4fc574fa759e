/*
 * Drives the room background screen: each method asks the lazily created RoomBackgroundModel for
 * one request and passes the result to the attached view through its callback. All methods except
 * applyBackground first read the current room from AvRoomDataManager. If there is no room, the
 * custom-background load and the upload dismiss the dialog, toast and finish the view, while the
 * list loads call showBackgroundList(null). Callbacks go through mvpView?, so a result that
 * arrives after the view detaches is dropped.
 */
package com.mivafen.mobile.room.presenter.audio

import com.mivafen.mobile.R
import com.mivafen.mobile.room.model.RoomBackgroundModel
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.ChatSelectBackgroundInfo
import com.pelridor.xchat_core.room.bean.background.CustomBackgroundInfo
import kotlin.LazyThreadSafetyMode
import roombackground.CustomRoomBackgroundView

class CustomRoomBackgroundPresenter : BaseMvpPresenter<CustomRoomBackgroundView>() {

    /**
     * Created on first use with no locking (LazyThreadSafetyMode.NONE), so this expects calls from
     * a single thread.
     */
    private val model by lazy(LazyThreadSafetyMode.NONE) { createModel() }

    private fun createModel(): RoomBackgroundModel {
        return RoomBackgroundModel()
    }

    /**
     * 自定义背景
     */
    fun loadCustomBackground() {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo != null) {
            model.getCustomBackgroundInfo(roomInfo.roomId, object : RequestCallback<CustomBackgroundInfo> {
                override fun onSuccess(s: String?, info: CustomBackgroundInfo?) {
                    mvpView?.apply {
                        dismissDialog()
                        // A success with a null body is handled like an error: toast the
                        // data-exception string and close the screen.
                        if (info != null) {
                            showCustomBackground(info)
                        } else {
                            toast(R.string.data_exception)
                            finish()
                        }
                    }
                }

                override fun onFailure(code: Int, s: String?) {
                    mvpView?.apply {
                        dismissDialog()
                        // The server message s may be null; the screen is closed on any failure
                        // here.
                        toast(s)
                        finish()
                    }
                }
            })
        } else {
            mvpView?.apply {
                dismissDialog()
                toast(R.string.data_exception)
                finish()
            }
        }
    }

    /**
     * 背景列表
     */
    fun loadBackgroundList() {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo != null) {
            model.getRoomBackgroundList(roomInfo.roomId, object : RequestCallback<List<ChatSelectBackgroundInfo>> {
                override fun onSuccess(message: String, data: List<ChatSelectBackgroundInfo>?) {
                    mvpView?.apply {
                        // Ownership is read when the response arrives, not when the request was
                        // sent.
                        if (AvRoomDataManager.get().isRoomOwner) {
                            val newList = mutableListOf<ChatSelectBackgroundInfo>().apply {
                                data?.let { addAll(it) }
                                // The extra entry with itemType 1 is always last and is added for
                                // the owner only. For example, 3 server items give a list of 4
                                // with the extra at index 3, and a null data gives a one-item
                                // list.
                                add(ChatSelectBackgroundInfo().apply {
                                    itemType = 1
                                })
                            }
                            showBackgroundList(newList)
                        } else {
                            showBackgroundList(data)
                        }
                    }
                }

                // Failures send null to the view, so the view sees the same value as when there is
                // no room.
                override fun onFailure(code: Int, msg: String) {
                    mvpView?.showBackgroundList(null)
                }
            })
        } else {
            mvpView?.showBackgroundList(null)
        }
    }

    /**
     * 背景列表商城
     */
    fun loadBackgroundPage(page: Int, size: Int) {
        // The room only has to exist; its id is not sent, and page and size are passed on
        // unchanged.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo != null) {
            model.getRoomBgMallList(page, size, object : RequestCallback<List<ChatSelectBackgroundInfo>> {
                override fun onSuccess(message: String, data: List<ChatSelectBackgroundInfo>?) {
                    mvpView?.apply {
                        if (AvRoomDataManager.get().isRoomOwner) {
                            // For the owner, data is copied into a new mutable list with no extra
                            // entry, so a null data becomes an empty list. Non-owners receive data
                            // as it is, which may be null.
                            val newList = mutableListOf<ChatSelectBackgroundInfo>().apply {
                                data?.let { addAll(it) }
                            }
                            showBackgroundList(newList)
                        } else {
                            showBackgroundList(data)
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    mvpView?.showBackgroundList(null)
                }
            })
        } else {
            mvpView?.showBackgroundList(null)
        }
    }

    /**
     * 更换房间背景
     */
    fun applyBackground(backgroundId: Int, type: Int) {
        // Needs no current room; backgroundId is sent back with the result so the view can match
        // the reply to the item.
        model.buyRoomBackground(backgroundId, type, object : RequestCallback<Any> {
            override fun onSuccess(message: String, data: Any?) {
                mvpView?.onBuyBackgroundResult(true, backgroundId, message)
            }

            override fun onFailure(code: Int, msg: String) {
                mvpView?.onBuyBackgroundResult(false, backgroundId, msg)
            }
        })
    }

    /**
     * 上传自定义背景
     */
    fun uploadBackground(roomBackgroundPath: String) {
        val roomInfo = AvRoomDataManager.get().currentRoomInfo
        if (roomInfo != null) {
            model.uploadCustomBackground(roomInfo.roomId, roomBackgroundPath, object : RequestCallback<Any> {
                override fun onSuccess(s: String?, data: Any?) {
                    mvpView?.apply {
                        dismissDialog()
                        toast(R.string.upload_success)
                        onUploadBackgroundSuccess()
                    }
                }

                // Unlike a failed custom-background load, a failed upload leaves the screen open.
                override fun onFailure(code: Int, s: String?) {
                    mvpView?.apply {
                        dismissDialog()
                        toast(s)
                    }
                }
            })
        } else {
            mvpView?.apply {
                dismissDialog()
                toast(R.string.data_exception)
                finish()
            }
        }
    }
}
