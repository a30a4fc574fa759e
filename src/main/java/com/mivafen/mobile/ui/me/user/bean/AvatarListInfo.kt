package com.mivafen.mobile.ui.me.user.bean

import io.realm.internal.Keep

/**
 * Defaults on every field give Kotlin a no-argument constructor.
 */
@Keep
data class AvatarListInfo(
        var avatar: String? = null, //图片地址
        var createTime: Long = 0, //创建时间
        var id: Int = 0, //图片id
        var status: Int = 0, //图片状态
        var uid: Int = 0, //用户id
        var isCover: Int = 0, //是否为封面
        var isVideoCover: Int = 0, //是否为视频封面
)
