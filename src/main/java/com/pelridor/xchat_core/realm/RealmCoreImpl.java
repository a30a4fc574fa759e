package com.pelridor.xchat_core.realm;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import io.realm.g0_2;
import io.realm.l0_2;

/**
 * 文件描述：Realm配置
 */
public class RealmCoreImpl extends AbstractBaseCore implements IRealmCore {

    public RealmCoreImpl() {
        // The app context goes to g0_2 first. Only then is the "erban.realm" configuration built
        // and handed to M1 and T1.
        g0_2.P1(BasicConfig.INSTANCE.getAppContext());
        l0_2 configuration = new l0_2.a_2()
                .d("erban.realm")
                .b()
                .a();
        g0_2.M1(configuration);
        g0_2.T1(configuration);
    }
}
