/*
 * Local storage of user detail records in the default Realm. The instance is opened once in the
 * constructor, and Realm confines it to the thread that created it. Reads run only on the main
 * thread, and writes replace any stored record with the same primary key.
 */
package com.pelridor.xchat_core.user;

import android.os.Looper;

import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import io.realm.Realm;

public class UserDbCoreImpl extends AbstractBaseCore implements IUserDbCore {
    /**
     * Bound to the constructing thread; using it from another thread makes Realm throw.
     */
    private final Realm mRealm;

    public UserDbCoreImpl() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public UserInfo queryDetailUserInfo(long userId) {
        // Only queried on the main thread, where the realm instance was opened
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the result is null, the same as for a uid with no record, so
            // callers cannot tell the two apart.
            return null;
        }
        // Returns the first match or null. The object is managed by this Realm and stays tied to
        // its thread.
        return mRealm.where(UserInfo.class).equalTo("uid", userId).findFirst();
    }

    @Override
    public void saveDetailUserInfo(UserInfo userInfo) {
        // Writes must run inside a transaction; this method does not check the calling thread.
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(userInfo);
        mRealm.commitTransaction();
    }
}
