package com.pelridor.xchat_core.realm;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Realm set-up core (RealmCoreImpl configures the default Realm when it is created).
 */
public interface IRealmCore extends IBaseCore {
}
