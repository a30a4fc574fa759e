/*
 * Binds each core interface to the class that implements it through CoreFactory, all in one static
 * method, so other code can ask for a core by its interface. BaseMvpPresenter, for example,
 * reaches IAuthCore and IUserCore through CoreManager. The method registers 24 interface-to-class
 * pairs, one per call, and no other call is made. Most keys and classes belong to this module, but
 * the app-info key comes from the framework package and the connectivity pair comes from the
 * common library.
 */
package com.pelridor.xchat_core;

import com.pelridor.erban.libcommon.net.rxnet.monitor.ConnectivityNetworkCoreImpl;
import com.pelridor.erban.libcommon.net.rxnet.monitor.IConnectivityCore;
import com.pelridor.xchat_core.auth.AuthCoreImpl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.event.EventCoreImpl;
import com.pelridor.xchat_core.event.IEventCore;
import com.pelridor.xchat_core.file.FileStorageCoreImpl;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.gift.GiftCoreImpl;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.im.friend.IMFriendCoreImpl;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.pelridor.xchat_core.im.login.IMLoginCoreImpl;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.im.message.IMMessageCoreImpl;
import com.pelridor.xchat_core.im.notification.INotificationCore;
import com.pelridor.xchat_core.im.notification.NotificationCoreImpl;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.im.room.IMRoomCoreImpl;
import com.pelridor.xchat_core.im.state.IPhoneCallStateCore;
import com.pelridor.xchat_core.im.state.PhoneCallStateCoreImpl;
import com.pelridor.xchat_core.im.sysmsg.ISysMsgCore;
import com.pelridor.xchat_core.im.sysmsg.SysMsgCoreImpl;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.PayCoreImpl;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.player.IPlayerDbCore;
import com.pelridor.xchat_core.player.PlayerCoreImpl;
import com.pelridor.xchat_core.player.PlayerDbCoreImpl;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.praise.PraiseCoreImpl;
import com.pelridor.xchat_core.realm.IRealmCore;
import com.pelridor.xchat_core.realm.RealmCoreImpl;
import com.pelridor.xchat_core.room.face.FaceCoreImpl;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.share.IShareCore;
import com.pelridor.xchat_core.share.ShareCoreImpl;
import com.pelridor.xchat_core.user.AppInfoImpl;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.IUserDbCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.user.UserDbCoreImpl;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.VersionsCoreImpl;
import com.pelridor.xchat_core.withdraw.IWithdrawCore;
import com.pelridor.xchat_core.withdraw.WithdrawCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreFactory;
import com.pelridor.xchat_framework.coremanager.IAppInfoCore;

public class CoreRegisterCenter {
    /**
     * Every binding is made on each call, with no conditions or branches. A new core needs its own
     * line here with both its interface and its class, or lookups by that interface have nothing
     * registered by this method.
     */
    public static void registerCore() {
        CoreFactory.registerCoreClass(IAuthCore.class, AuthCoreImpl.class);
        CoreFactory.registerCoreClass(IRealmCore.class, RealmCoreImpl.class);
        CoreFactory.registerCoreClass(IIMLoginCore.class, IMLoginCoreImpl.class);
        CoreFactory.registerCoreClass(IIMFriendCore.class, IMFriendCoreImpl.class);
        CoreFactory.registerCoreClass(IIMMessageCore.class, IMMessageCoreImpl.class);
        CoreFactory.registerCoreClass(IUserCore.class, UserCoreImpl.class);
        // User data has two separate keys, IUserCore and IUserDbCore, each with its own class;
        // callers must ask for the one whose methods they need.
        CoreFactory.registerCoreClass(IUserDbCore.class, UserDbCoreImpl.class);
        CoreFactory.registerCoreClass(IFileCore.class, FileStorageCoreImpl.class);
        CoreFactory.registerCoreClass(IIMRoomCore.class, IMRoomCoreImpl.class);
        CoreFactory.registerCoreClass(IGiftCore.class, GiftCoreImpl.class);
        CoreFactory.registerCoreClass(IFaceCore.class, FaceCoreImpl.class);
        CoreFactory.registerCoreClass(ISysMsgCore.class, SysMsgCoreImpl.class);
        CoreFactory.registerCoreClass(IPraiseCore.class, PraiseCoreImpl.class);
        CoreFactory.registerCoreClass(IPlayerCore.class, PlayerCoreImpl.class);
        // The player core is split the same way, into a player key and a player database key.
        CoreFactory.registerCoreClass(IPlayerDbCore.class, PlayerDbCoreImpl.class);
        CoreFactory.registerCoreClass(IPhoneCallStateCore.class, PhoneCallStateCoreImpl.class);
        CoreFactory.registerCoreClass(INotificationCore.class, NotificationCoreImpl.class);
        // This key has no leading I, so lookups must use VersionsCore.class exactly as written.
        CoreFactory.registerCoreClass(VersionsCore.class, VersionsCoreImpl.class);
        CoreFactory.registerCoreClass(IPayCore.class, PayCoreImpl.class);
        CoreFactory.registerCoreClass(IShareCore.class, ShareCoreImpl.class);
        // The interface comes from the framework package, while the class serving it lives in this
        // module's user package.
        CoreFactory.registerCoreClass(IAppInfoCore.class, AppInfoImpl.class);
        // Both the interface and its implementation come from the common library's network monitor
        // package; only the binding is made here.
        CoreFactory.registerCoreClass(IConnectivityCore.class, ConnectivityNetworkCoreImpl.class);
        CoreFactory.registerCoreClass(IWithdrawCore.class, WithdrawCoreImpl.class);
        CoreFactory.registerCoreClass(IEventCore.class, EventCoreImpl.class);
    }
}
