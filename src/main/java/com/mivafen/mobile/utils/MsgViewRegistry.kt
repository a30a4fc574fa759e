/*
 * Registers app-level routing and chat rendering with the NIM UIKit. Two named activity classes go
 * into Router, P2P session customization is initialized, and each custom attachment class is
 * mapped to the view holder that draws messages carrying it. registerAll keeps no state of its
 * own, so each call repeats every registration.
 */
package com.mivafen.mobile.utils

import com.mivafen.mobile.holder.MsgViewHolderContent
import com.mivafen.mobile.holder.MsgViewHolderFreeCard
import com.mivafen.mobile.holder.MsgViewHolderGift
import com.mivafen.mobile.holder.MsgViewHolderInvitationAgency
import com.mivafen.mobile.holder.MsgViewHolderInvitationFans
import com.mivafen.mobile.holder.MsgViewHolderLottery
import com.mivafen.mobile.holder.MsgViewHolderNewFans
import com.mivafen.mobile.holder.MsgViewHolderNewUserWelfare
import com.mivafen.mobile.holder.MsgViewHolderOnline
import com.mivafen.mobile.holder.MsgViewHolderVideoCall
import com.mivafen.mobile.ui.me.user.activity.UserInfoActivity
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.router.Router
import com.pelridor.xchat_core.im.custom.bean.AgencyInviteAttachment
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment
import com.pelridor.xchat_core.im.custom.bean.FreeCardAttachment
import com.pelridor.xchat_core.im.custom.bean.NewUserWelfareAttachment
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment
import com.pelridor.xchat_core.im.custom.bean.OpenRoomNotiAttachment
import com.pelridor.xchat_core.im.custom.bean.P2PGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.ShareFansAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.LotteryAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.NimGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.nim.SysMsgNewFansAttachment

object MsgViewRegistry {
    @JvmStatic
    fun registerAll() {
        // The string keys are the lookup names, so code that resolves these activities through
        // Router must use exactly "UserInfoClass" and "CommonWebViewClass".
        Router.register(
            "UserInfoClass",
            UserInfoActivity::class.java
        )
        Router.register(
            "CommonWebViewClass",
            CommonWebViewActivity::class.java
        )

        NimUIKit.initP2PSessionCustomization()

        // 注册自定义消息的ViewHolder

        /**
        is show free card
         */
        NimUIKit.registerMsgItemViewHolder(
            FreeCardAttachment::class.java,
            MsgViewHolderFreeCard::class.java
        )

        /**
        call
         */
        NimUIKit.registerMsgItemViewHolder(
            CallStateAttachment::class.java,
            MsgViewHolderVideoCall::class.java
        )
        // Each mapping is keyed by attachment class. An attachment type that has no entry here
        // gets no custom holder from this registry.
        NimUIKit.registerMsgItemViewHolder(
            OpenRoomNotiAttachment::class.java,
            MsgViewHolderOnline::class.java
        )
        // MsgViewHolderGift is registered again for P2PGiftAttachment at the end, so that one
        // holder receives two different attachment classes and has to handle both.
        NimUIKit.registerMsgItemViewHolder(
            NimGiftAttachment::class.java,
            MsgViewHolderGift::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            NoticeAttachment::class.java,
            MsgViewHolderContent::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            LotteryAttachment::class.java,
            MsgViewHolderLottery::class.java
        )
        // 注册亲友团和公会邀请函
        NimUIKit.registerMsgItemViewHolder(
            ShareFansAttachment::class.java,
            MsgViewHolderInvitationFans::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            AgencyInviteAttachment::class.java,
            MsgViewHolderInvitationAgency::class.java
        )
        // 新增粉丝消息
        NimUIKit.registerMsgItemViewHolder(
            SysMsgNewFansAttachment::class.java,
            MsgViewHolderNewFans::class.java
        )
        NimUIKit.registerMsgItemViewHolder(
            NewUserWelfareAttachment::class.java,
            MsgViewHolderNewUserWelfare::class.java
        )

        // This is the second mapping to MsgViewHolderGift; see the NimGiftAttachment entry above.
        NimUIKit.registerMsgItemViewHolder(
            P2PGiftAttachment::class.java,
            MsgViewHolderGift::class.java
        )
    }


}
