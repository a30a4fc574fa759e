package com.pelridor.xchat_core.realm;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 文件描述：Realm配置
 */
public class RealmCoreImpl extends AbstractBaseCore implements IRealmCore {

    public RealmCoreImpl() {
        // The app context goes to Realm first. Only then is the "erban.realm" configuration built
        // and handed to getInstance and setDefaultConfiguration.
        Realm.init(BasicConfig.INSTANCE.getAppContext());
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("erban.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.getInstance(configuration).close();
        Realm.setDefaultConfiguration(configuration);
    }
}
