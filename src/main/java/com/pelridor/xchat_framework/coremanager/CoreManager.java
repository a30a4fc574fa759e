/*
 * Routes events to listeners by reflection, using two independent registries held in static maps.
 * Objects implementing interfaces derived from ICoreClient are stored under each such interface,
 * whose public methods are indexed by name. Objects with public @CoreEvent methods are stored
 * under the annotation's coreClientClass, with those methods indexed by name per object.
 * notifyClients(class, name, args) calls the matching annotated method on each subscriber, then
 * the named interface method on each interface client, skipping targets whose parameter count
 * differs from args. Registrations hold the objects until the matching removeClient overload is
 * called.
 */
package com.pelridor.xchat_framework.coremanager;

import android.util.ArrayMap;

import com.qualerix.library_utils.log.LogUtil;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 事件处理的核心中枢
 */
public class CoreManager {
    public static final String TAG = "CoreManager";
    public static final String TAG_EVENT = TAG + "_Event";
    /**
     * Copy-on-write sets let a listener add or remove clients while a notification is iterating,
     * because each loop walks a snapshot taken when it started.
     */
    private static final ArrayMap<Class<? extends ICoreClient>, CopyOnWriteArraySet<ICoreClient>> clients =
            new ArrayMap<>();

    // key: client class named by @CoreEvent, value: subscribed objects
    private static final ArrayMap<Class<?>, CopyOnWriteArraySet<Object>> coreEvents = new ArrayMap<>();
    /**
     * Built on the first registration for an interface and never rebuilt or removed. The key is
     * only the method name, so overloads collapse to whichever one getMethods returned last.
     */
    private static final ArrayMap<Class<? extends ICoreClient>, ArrayMap<String, Method>> clientMethods =
            new ArrayMap<>();
    /**
     * Keyed by the subscriber object through equals and hashCode, so two equal objects share one
     * method index.
     */
    private static final ArrayMap<Object, ArrayMap<String, Method>> coreEventMethods = new ArrayMap<>();

    /**
     * Walks up the class chain, registering the client under every interface that a class directly
     * declares and that extends ICoreClient, and stops when getSuperclass returns null after
     * Object. Example: Foo extends Bar implements IFooClient, and Bar implements IBarClient; this
     * gives registrations under IFooClient and IBarClient. Interfaces extended by those interfaces
     * are not visited, since getInterfaces lists only direct ones.
     */
    private static void addClient(ICoreClient client, Class<?> clientClass) {
        if (clientClass == null) {
            return;
        }
        Class<?>[] interfaces = clientClass.getInterfaces();
        int length = interfaces.length;
        for (int i = 0; i < length; ++i) {
            Class<?> intf = interfaces[i];
            if (ICoreClient.class.isAssignableFrom(intf)) {
                addClient((Class<? extends ICoreClient>) intf, client);
            }
        }
        Class<?> clz = clientClass.getSuperclass();
        addClient(client, clz);
    }

    /**
     * 添加Client监听
     */
    public static void addClient(Class<? extends ICoreClient> clientClass, ICoreClient client) {
        if (clientClass == null || client == null) {
            return;
        }
        // The set is created on first use and kept even after removals empty it.
        CopyOnWriteArraySet<ICoreClient> eventClients = clients.get(clientClass);
        if (eventClients == null) {
            eventClients = new CopyOnWriteArraySet<>();
            clients.put(clientClass, eventClients);
        }
        // 将core的事件列表建立索引
        addClientMethodsIfNeeded(clientClass);

        // Registering the same client twice leaves a single entry.
        if (!eventClients.contains(client)) {
            eventClients.add(client);
        }
    }

    /**
     * Registers in both registries. An ICoreClient is added as an interface client, and the object
     * also becomes an event subscriber for each annotated public method, including inherited ones
     * returned by getMethods.
     */
    public static void addClient(Object client) {
        if (client == null) {
            LogUtil.d(TAG_EVENT, "Don't give me a null client");
            return;
        }

        if (client instanceof ICoreClient) {
            CoreManager.addClientICoreClient((ICoreClient) client);
        }

        Class<?> cce = client.getClass();
        Method[] ms = cce.getMethods();
        for (Method m : ms) {
            CoreEvent ce = m.getAnnotation(CoreEvent.class);
            if (ce == null)
                continue;

            Class<? extends ICoreClient> cclz = ce.coreClientClass();

            if (cclz == null)
                continue;


            // Several annotated methods naming the same class add the object to that set once.
            // Annotated methods sharing a name overwrite each other in its index.
            addCoreEvents(client, cclz);
            addCoreEventMethodsIfNeeded(client, m);

        }

    }

    /**
     * 添加Client监听
     */
    public static void addClientICoreClient(ICoreClient client) {
        if (client == null) {
            return;
        }

        addClient(client, client.getClass());
    }

    private static void addCoreEventMethodsIfNeeded(Object client, Method m) {
        ArrayMap<String, Method> mmm = coreEventMethods.get(client);
        if (mmm == null) {
            mmm = new ArrayMap<>();
            coreEventMethods.put(client, mmm);
        }

        mmm.put(m.getName(), m);
    }

    /**
     * If reflection fails, the error is logged and no index is stored, so a later notifyClients
     * for this class hits a null map and is logged by its outer catch.
     */
    private static void addClientMethodsIfNeeded(Class<? extends ICoreClient> clientClass) {
        try {
            ArrayMap<String, Method> cm = clientMethods.get(clientClass);
            if (cm == null) {
                // 将core的事件列表建立索引
                Method[] ms = clientClass.getMethods();
                cm = new ArrayMap<>(ms.length);

                for (Method m : ms) {
                    String mn = m.getName();
                    cm.put(mn, m);
                }

                clientMethods.put(clientClass, cm);
            }
        } catch (Throwable throwable) {
            LogUtil.d(TAG, throwable);
        }
    }

    private static void addCoreEvents(Object client, Class<?> cce) {
        CopyOnWriteArraySet<Object> iar = coreEvents.get(cce);
        if (iar == null) {
            iar = new CopyOnWriteArraySet<>();
            coreEvents.put(cce, iar);
        }
        iar.add(client);
    }

    /**
     * Returns the registry's own set, not a copy, or null if nothing was ever registered for the
     * class.
     */
    public static Set<ICoreClient> getClients(Class<? extends ICoreClient> clientClass) {
        if (clientClass == null) {
            return null;
        }
        return clients.get(clientClass);
    }

    /**
     * 根据class获取实例化的Core
     */
    public static <T extends IBaseCore> T getCore(Class<T> coreClz) {
        return CoreFactory.getCore(coreClz);
    }


    /**
     * 用于回调的接口
     */
    public interface ICallBack {
        /**
         * Called once per client in set iteration order, which for these sets is insertion order.
         */
        void onCall(ICoreClient client);
    }

    public static void notifyClientsCoreEvents(Class<? extends ICoreClient> clientClass, String methodNames,
                                               Object... args) {
        if (clientClass == null) {
            return;
        }

        if (methodNames == null || methodNames.length() == 0) {
            return;
        }

        Set coreSettClients = coreEvents.get(clientClass);
        if (coreSettClients == null) {
            LogUtil.d(TAG_EVENT, "core clients is null clientClz: " + clientClass.getSimpleName());
            return;
        }

        // Each invoke has its own catch, so a failing subscriber is logged and the rest still run.
        try {
            Iterator<Object> it = coreSettClients.iterator();
            Object cc;
            Class<?>[] pt;
            while (it.hasNext()) {
                cc = it.next();
                ArrayMap<String, Method> mmm = coreEventMethods.get(cc);
                if (mmm != null) {
                    Method m = mmm.get(methodNames);
                    if (m != null)
                        pt = m.getParameterTypes();
                    else
                        pt = null;


                    if (m != null) {
                        if (pt == null) {
                            LogUtil.d(TAG_EVENT, "Can't find " + cc + " has method param null for args[" +
                                    args.length + "]: " + args);
                            continue;
                        }

                        if (pt.length != args.length) {
                            LogUtil.d(TAG_EVENT, "Can't find " + cc + " has Method " + methodNames + " param number not matched: method(" + pt.length + "), args(" + args.length + ")");
                            continue;
                        } else {

                            try {
                                m.invoke(cc, args);
                            } catch (Throwable throwable) {
                                LogUtil.d(TAG_EVENT, "Notify core events method invoke error class=" + clientClass + ",method=" +
                                        methodNames + ",args=" + args, throwable);
                            }
                        }

                    }
                }
            }
        } catch (Throwable throwable) {
            LogUtil.d(TAG_EVENT, "Notify core events error class=" + clientClass + ",method=" + methodNames + ",args=" +
                    args, throwable);
        }
    }

    public static void removeClient(Class<? extends ICoreClient> clientClz, ICoreClient client) {
        if (clientClz == null || client == null) {
            return;
        }
        Set<ICoreClient> eventClients = clients.get(clientClz);

        if (eventClients == null) {
            return;
        }

        eventClients.remove(client);
    }

    /**
     * Removes the client from every interface set it appears in.
     */
    public static void removeClientICoreClient(ICoreClient client) {
        if (client == null) {
            return;
        }
        for (Set<ICoreClient> eventClients : clients.values()) {
            eventClients.remove(client);
        }
    }

    /**
     * Undoes addClient(Object): interface registrations, membership in every event set, and the
     * object's method index. Emptied sets and the per-interface indexes remain.
     */
    public static void removeClient(Object client) {
        if (client == null) {
            return;
        }
        try {
            if (client instanceof ICoreClient) {
                CoreManager.removeClientICoreClient((ICoreClient) client);
            }

            Collection<CopyOnWriteArraySet<Object>> cos = coreEvents.values();
            for (CopyOnWriteArraySet<Object> co : cos) {
                co.remove(client);
            }

            coreEventMethods.remove(client);

        } catch (Throwable throwable) {
            LogUtil.d(TAG, "removeClient error! " + throwable);
        }
    }

    /**
     * 通知所有事件接收者
     */
    public static void notifyClients(Class<? extends ICoreClient> clientClz, ICallBack callback) {
        if (clientClz == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        Set<ICoreClient> eventClients = getClients(clientClz);
        if (eventClients == null && eventClients == null) {
            return;
        }
        // The try wraps the whole loop, so an exception thrown by the callback for one client ends
        // the notification for all later clients.
        try {
            for (ICoreClient anEventClient : eventClients) {
                callback.onCall(anEventClient);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage(), e);
        }
    }

    /**
     * 通知所有事件接收者
     *
     * @param clientClz  接听的类
     * @param methodName 调用该类的方法
     */
    public static void notifyClients(Class<? extends ICoreClient> clientClz, String methodName, Object... args) {

        // Annotated subscribers run first, and they still run when no interface clients are
        // registered.
        notifyClientsCoreEvents(clientClz, methodName, args);

        if (clientClz == null) {
            return;
        }
        if (methodName == null || methodName.length() == 0) {
            return;
        }
        Set<ICoreClient> eventClients = getClients(clientClz);
        if (eventClients == null) {
            return;
        }

        try {

            // One lookup and one parameter-count check serve every client, so a mismatch stops the
            // whole dispatch instead of skipping a single client.
            ArrayMap<String, Method> cm = clientMethods.get(clientClz);
            // 通过反射进行分发
            Method m = cm.get(methodName);

            if (m == null) {
                LogUtil.d(TAG, "cannot find client method " + methodName + " for args[" + args.length +
                        "]: " + Arrays.toString(args));
                return;
            }

            if (m.getParameterTypes() == null) {
                LogUtil.d(TAG, "cannot find client method " + " param:" + m.getParameterTypes() + "" +
                        " for args[" + args.length + "]: " + Arrays.toString(args));
                return;
            }


            if (m.getParameterTypes().length != args.length) {
                LogUtil.d(TAG, "method " + methodName + " param number not matched: method(" + m.getParameterTypes().length + "), args(" + args.length + ")");
                return;
            }

            // A failed invoke is logged and the loop goes on to the next client.
            for (ICoreClient anEventClient : eventClients) {
                try {
                    m.invoke(anEventClient, args);
                } catch (Throwable e) {
                    LogUtil.d(TAG, "Notify clients method invoke error.", e);
                }
            }

        } catch (Throwable e) {
            LogUtil.d(TAG, "Notify clients error.", e);
        }
    }
}
