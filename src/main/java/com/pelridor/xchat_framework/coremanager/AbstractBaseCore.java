package com.pelridor.xchat_framework.coremanager;

import android.content.Context;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * Base of the core implementations: the application context and event dispatch to the
 * registered clients.
 */
public abstract class AbstractBaseCore implements IBaseCore {

    public AbstractBaseCore() {
    }

    protected Context getContext() {
        return BasicConfig.INSTANCE.getAppContext();
    }

    protected void notifyClients(Class<? extends ICoreClient> clientClass, String methodName, Object... args) {
        CoreManager.notifyClients(clientClass, methodName, args);
    }
}
