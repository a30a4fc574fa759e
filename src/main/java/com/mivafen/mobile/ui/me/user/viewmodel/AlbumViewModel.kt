/*
 * Sends an avatar change for the current user, with the current uid as resetUid, through the base
 * view model's request helpers, and emits the result on a shared flow.
 */
package com.mivafen.mobile.ui.me.user.viewmodel

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 相册
 */
class AlbumViewModel : BaseUserViewModel() {

  /**
   * Has no replay, so a result emitted while nothing is collecting is dropped.
   */
  val resultFlow = MutableSharedFlow<ServiceResult<Any>>()

  val userInfo: UserInfo? = CoreManager.getCore(IUserCore::class.java).currentUserInfo
  var avatar: String = ""

  fun updateAvatar(avatar: String) {
    launch {
      // Set before the request runs, so it holds the new value whether or not the update succeeds.
      this@AlbumViewModel.avatar = avatar
      val map = buildCommonParams()
      map["resetUid"] = CoreManager.getCore(IAuthCore::class.java).currentUid
      map["avatar"] = avatar
      resultFlow.emit(request { api.updateUserInfo(map) })
    }
  }
}
