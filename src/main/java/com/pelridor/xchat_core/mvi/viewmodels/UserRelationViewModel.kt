/*
 * Sends like and unlike requests and loads pages of the user's fans list through
 * UserRelationRepository, then publishes the results through LiveData. Like and unlike show a
 * loading state first, run the request on the IO dispatcher, and then dismiss loading with a toast
 * message that is empty on success. A friend-data observer is registered in init and unregistered
 * in onCleared, and it signals any friend change through _fansListFriendState.
 */
package com.pelridor.xchat_core.mvi.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.mvi.base.BaseViewModel
import com.pelridor.xchat_core.mvi.repository.UserRelationRepository
import com.pelridor.xchat_core.nim.cache.FriendDataCache
import com.pelridor.xchat_core.provides.ProvideObject
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState
import com.pelridor.xchat_core.user.bean.FansInfo
import com.pelridor.xchat_core.user.bean.FansListInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.PeekLiveData

private const val TAG = "UserRelationViewModel"

/**
 * <p> 用户关系相关待处理逻辑
 * @see UserRelationRepository 关联的 Model 层，数据获取
 */
class UserRelationViewModel: BaseViewModel() {

    private val _userRelationRepository = UserRelationRepository()

    /**
     * One UiState instance is shared by praised and cancelPraise. Each call changes its fields and
     * publishes the same object again, so observers read its current fields rather than a copy.
     */
    private var uiState = ProvideObject.provideUiState()
    private val uiStatePeekLiveData = PeekLiveData<UiState>()
    val _uiState: LiveData<UiState> = uiStatePeekLiveData

    //用户粉丝列表
    private val fansListLiveData = MutableLiveData<List<FansInfo>>()
    val _fansList: LiveData<List<FansInfo>> = fansListLiveData

    //用户粉丝列表，用户状态变化通知
    private val fansListFriendStateLiveData = PeekLiveData<Boolean>()
    val _fansListFriendState: LiveData<Boolean> = fansListFriendStateLiveData

    //好友列表变化通知
    private var friendDataChangedObserver: FriendDataCache.FriendDataChangedObserver? =
        object : FriendDataCache.FriendDataChangedObserver {
            // Any add or update sets the flag to true, whichever accounts changed. The accounts
            // list is only used for the log, and a null list is logged as 0.
            override fun onAddedOrUpdatedFriends(accounts: MutableList<String>?) {
                fansListFriendStateLiveData.value = true
                LogUtil.d(TAG, "onAddedOrUpdatedFriends : ${accounts?.size ?: 0}")
            }

            override fun onDeletedFriends(accounts: MutableList<String>?) {
                fansListFriendStateLiveData.value = true
                LogUtil.d(TAG, "onDeletedFriends : ${accounts?.size ?: 0}")
            }

        }

    init {
        LogUtil.d(TAG, "UserRelationViewModel --> init.")
        // The true flag registers the observer. onCleared makes the same call with false and this
        // same object.
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, true)
    }

    override fun onCleared() {
        super.onCleared()
        FriendDataCache.getInstance()
            .registerFriendDataChangedObserver(friendDataChangedObserver, false)
        // The field is nulled only after the unregister call, because that call needs the
        // reference that was registered.
        friendDataChangedObserver = null
        LogUtil.d(TAG, "UserRelationViewModel --> onCleared.")
    }

    fun praised(uid: Long) {
        // setValue is used here, so this must be called on the main thread; the result is handled
        // on the main thread and uses postValue.
        uiState.stateEvent = StateEvent.ShowLoading
        uiStatePeekLiveData.value = uiState
        val onResult: (ServiceResult<Any>) -> Unit = { t ->
            uiState.toastStr = if (t.isSuccess) {
                ""
            } else {
                t.message
            }
            uiState.stateEvent = StateEvent.DismissLoading
            uiStatePeekLiveData.postValue(uiState)
        }
        // The coroutine starts on viewModelScope's main dispatcher. Only the repository call moves
        // to IO, so onResult runs back on the main thread.
        viewModelScope.launch {
            try {
                // This differs from cancelPraise only in the second argument, which is 1 here and
                // 2 there.
                val runResult = withContext(Dispatchers.IO) { _userRelationRepository.praiseStateChanged(uid.toString(), 1) }
                onResult.invoke(runResult)
            } catch (e: Exception) {
                // Any Exception becomes an error result, so loading is still dismissed and the
                // exception's message becomes the toast.
                onResult.invoke(ServiceResult.error(e))
            }
        }
    }

    fun cancelPraise(uid: Long) {
        uiState.stateEvent = StateEvent.ShowLoading
        uiStatePeekLiveData.value = uiState
        val onResult: (ServiceResult<Any>) -> Unit = { t ->
            uiState.toastStr = if (t.isSuccess) {
                ""
            } else {
                t.message
            }
            uiState.stateEvent = StateEvent.DismissLoading
            uiStatePeekLiveData.postValue(uiState)
        }
        viewModelScope.launch {
            try {
                val runResult = withContext(Dispatchers.IO) { _userRelationRepository.praiseStateChanged(uid.toString(), 2) }
                onResult.invoke(runResult)
            } catch (e: Exception) {
                onResult.invoke(ServiceResult.error(e))
            }
        }
    }

    /**
     * The whole coroutine runs on IO, so postValue is what delivers the list. A failed request, or
     * one with no data, posts null instead of an empty list.
     */
    fun getFansList(pageNum: Int) {
        val onResult: (ServiceResult<FansListInfo?>) -> Unit = { t ->
            fansListLiveData.postValue(t.data?.fansList)
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val runResult = _userRelationRepository.getFansList(pageNum)
                onResult.invoke(runResult)
            } catch (e: Exception) {
                // The error result has no data, so observers of _fansList receive null for this
                // page.
                onResult.invoke(ServiceResult.error(e))
            }
        }
    }
}
