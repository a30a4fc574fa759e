package com.pelridor.xchat_framework.coremanager;

import com.qualerix.library_utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds each core interface to its implementation class and creates one instance of it, on the
 * first getCore call.
 */
public class CoreFactory {
    private static final String TAG = "CoreFactory";

    private static final Map<Class<? extends IBaseCore>, Class<? extends IBaseCore>> coreClasses = new HashMap<>();
    private static final Map<Class<? extends IBaseCore>, IBaseCore> cores = new HashMap<>();

    public static synchronized void registerCoreClass(Class<? extends IBaseCore> coreInterface,
                                                      Class<? extends IBaseCore> coreClass) {
        if (coreInterface == null || coreClass == null) {
            return;
        }
        coreClasses.put(coreInterface, coreClass);
    }

    /**
     * Returns null when no implementation is registered for the interface or it cannot be created.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends IBaseCore> T getCore(Class<T> coreInterface) {
        if (coreInterface == null) {
            return null;
        }
        IBaseCore core = cores.get(coreInterface);
        if (core == null) {
            Class<? extends IBaseCore> coreClass = coreClasses.get(coreInterface);
            if (coreClass == null) {
                LogUtil.e(TAG, "no core registered for " + coreInterface.getName());
                return null;
            }
            try {
                core = coreClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                LogUtil.e(TAG, "cannot create core " + coreClass.getName(), e);
                return null;
            }
            cores.put(coreInterface, core);
        }
        return (T) core;
    }
}
