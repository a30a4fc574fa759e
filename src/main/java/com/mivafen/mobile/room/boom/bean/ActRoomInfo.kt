package com.mivafen.mobile.room.boom.bean

import io.realm.internal.Keep

/**
 * 活动的房间信息
 */
@Keep
data class ActRoomInfo(
  val actId: Long = 0,

  val roomUid: Long?,

  val nick: String?,

  /**
   * 头像
   */
  val avatar: String?,

  val erbanNo: Long?,

  /**
   * 国籍
   */
  val hostCountry: String?,

  /**
   * 活动的配图banner
   */
  val banner: String?,

  /**
   * 活动的标题
   */
  val title: String?,

  val desc: String?,

  /**
   * 活动的类型
   */
  val type: Int?,

  /**
   * 活动的所在国家
   */
  val country: String?,

  /**
   * 活动的所在国家Icon
   */
  val countryIcon: String?,

  /**
   * 活动的开始时间
   */
  val startTime: String?,

  /**
   * 活动的结束时间
   */
  val endTime: String?,

  /**
   * 活动的开始时间戳
   */
  val startStamp: Long?,

  /**
   * 活动的结束时间戳
   */
  val endStamp: Long?,

  /**
   * 活动的时长
   */
  val time: Int?,

  /**
   * 活动的状态
   */
  val status: Int?,

  /**
   * 是否已订阅
   */
  var isSub: Boolean?,

  /**
   * 订阅人数
   */
  var subCount: Int?,

  val isAdmin: Boolean?
)
