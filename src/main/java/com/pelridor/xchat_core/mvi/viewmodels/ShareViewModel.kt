/*
 * ViewModel for sharing a room: it loads pages of fans or friends into one member list, and it
 * sends a room card to the members the user picks. Both list loaders run on the IO dispatcher and
 * post to the same LiveData, so the last call to finish sets the list. shareInfoToNim reads the
 * current room and the room owner's cached user info, then builds one attachment. It shows
 * loading, sends one P2P custom message per selected member through NIMClient, and then switches
 * to Main to emit a dismiss-and-finish event with a success toast.
 */
package com.pelridor.xchat_core.mvi.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.pelridor.xchat_core.im.custom.bean.ShareFansAttachment
import com.pelridor.xchat_core.ext.toStringRes
import com.pelridor.xchat_core.mvi.base.BaseViewModel
import com.pelridor.xchat_core.mvi.repository.RoomInfoRepository
import com.pelridor.xchat_core.mvi.repository.ShareRepository
import com.pelridor.xchat_core.mvi.repository.UserInfoRepository
import com.pelridor.xchat_core.provides.ProvideObject
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.PeekLiveData

/**
 *
 * File description  分享 viewmodel
 *
 */
class ShareViewModel : BaseViewModel() {


    private val _userInfoRepository = UserInfoRepository()

    private val _roomInfoRepository = RoomInfoRepository()

    private val _shareRepository = ShareRepository()

    /**
     * A single mutable UiState object is reused for every emission: its fields are changed in
     * place before each setValue, so observers always get the same instance.
     */
    private var uiState: UiState = ProvideObject.provideUiState()

    private val uiStatePeekLiveData: PeekLiveData<UiState> = PeekLiveData()

    internal val _uiState: LiveData<UiState> = uiStatePeekLiveData

    /**
     * Both getFansList and getShareFriendsList write here, and each post replaces the whole list,
     * so combining pages is left to the observer.
     */
    private val shareMemberListLiveData: MutableLiveData<List<ShareMemberInfo>> = MutableLiveData()

    internal val _shareMemberList: LiveData<List<ShareMemberInfo>> = shareMemberListLiveData


    fun getFansList(pageNum: Int, searchKey: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val serviceResult = _shareRepository.getFansList(pageNum, searchKey)
                // postValue is used because this runs on an IO thread, where LiveData.setValue
                // would throw.
                shareMemberListLiveData.postValue(serviceResult.data)
            } catch (e: Exception) {
                // On failure the data from an error ServiceResult is still posted, so observers
                // get an update even when the request throws.
                val errorServiceResult = ServiceResult.error<List<ShareMemberInfo>>(e)
                shareMemberListLiveData.postValue(errorServiceResult.data)
            }
        }
    }

    /**
     * Same flow as getFansList, but it loads from the friends endpoint of the repository.
     */
    fun getShareFriendsList(pageNum: Int, searchKey: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = _shareRepository.getShareFriendsList(pageNum, searchKey)
                shareMemberListLiveData.postValue(result.data)
            } catch (e: Exception) {
                val result = ServiceResult.error<List<ShareMemberInfo>>(e)
                shareMemberListLiveData.postValue(result.data)
            }
        }
    }

    fun get_shareMemberList(): LiveData<List<ShareMemberInfo>> = _shareMemberList
    fun get_uiState(): LiveData<UiState> = _uiState


    fun shareInfoToNim(data: List<ShareMemberInfo>) {
        val roomInfo = _roomInfoRepository.getCurrentRoomInfo()
        // With no current room, the method returns before loading is shown, so the UI stays
        // unchanged; a missing cached user below ends it the same way.
        roomInfo ?: return
        val userInfo = _userInfoRepository.getCacheUserInfoByUid(roomInfo.uid)
        userInfo ?: return
        // One attachment instance is built here and shared by every message sent in the loop.
        val roomAttachment = ShareFansAttachment(157, 1)
        roomAttachment.roomUid = roomInfo.uid
        roomAttachment.type = roomInfo.type
        roomAttachment.avatar = userInfo.avatar
        roomAttachment.nick = userInfo.nick
        roomAttachment.roomTitle = roomInfo.title

        // setValue requires the main thread, so this method must be called from Main.
        uiStatePeekLiveData.setValue(uiState.apply { stateEvent = StateEvent.ShowLoading })
        viewModelScope.launch(Dispatchers.IO) {
            // send the room card to every selected member
            data.filter { it.isSelect }.forEach {
                val message = MessageBuilder.createCustomMessage(
                    it.uid.toString(),
                    SessionTypeEnum.P2P,
                    roomAttachment
                )
                // The value returned by sendMessage is not used, so the loop moves on without
                // waiting for each send to complete.
                NIMClient.getService(MsgService::class.java)
                    .sendMessage(message, false)
            }
            // Switching to Main is needed because the shared uiState is changed and emitted with
            // setValue, which only works on the main thread.
            withContext(Dispatchers.Main) {
                uiState.stateEvent = StateEvent.DismissLoadingWithFinish
                uiState.toastStr =
                    toStringRes(com.pelridor.xchat_core.R.string.common_share_success)
                uiStatePeekLiveData.setValue(uiState)
            }
        }

    }

}
