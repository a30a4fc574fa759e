/*
 * Bridges NIM friend and black-list notifications to app observers. The first getInstance call
 * builds the single instance, whose constructor subscribes two NIM observers, and each incoming
 * notice is then fanned out to every registered FriendDataChangedObserver. The observer interface
 * has only default no-op methods, so an implementer overrides just the changes it needs. One
 * method both adds and removes observers, choosing by its boolean flag.
 */
package com.pelridor.xchat_core.nim.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the NIM friend and black list changes on to the registered observers.
 */
public class FriendDataCache {

    public interface FriendDataChangedObserver {
        default void onAddedOrUpdatedFriends(List<String> accounts) {
        }

        default void onDeletedFriends(List<String> accounts) {
        }

        default void onAddUserToBlackList(List<String> accounts) {
        }

        default void onRemoveUserFromBlackList(List<String> accounts) {
        }
    }

    private static volatile FriendDataCache instance;

    /**
     * Because this is a CopyOnWriteArrayList, an observer that registers or unregisters during
     * dispatch doesn't disturb the loop, which walks the list as it was when the loop began.
     */
    private final List<FriendDataChangedObserver> observers = new CopyOnWriteArrayList<>();

    private final Observer<FriendChangedNotify> friendChangedObserver = notify -> {
        List<String> added = notify.getAddedOrUpdatedFriendAccounts();
        List<String> deleted = notify.getDeletedFriends();
        // For each observer, the added/updated list is delivered before the deleted list, and one
        // observer gets both before the next is called. Null or empty lists are skipped: a notice
        // with two added and none deleted calls only onAddedOrUpdatedFriends. Every observer
        // receives the same list instance.
        for (FriendDataChangedObserver observer : observers) {
            if (added != null && !added.isEmpty()) {
                observer.onAddedOrUpdatedFriends(added);
            }
            if (deleted != null && !deleted.isEmpty()) {
                observer.onDeletedFriends(deleted);
            }
        }
    };

    private final Observer<BlackListChangedNotify> blackListChangedObserver = notify -> {
        List<String> added = notify.getAddedAccounts();
        List<String> removed = notify.getRemovedAccounts();
        for (FriendDataChangedObserver observer : observers) {
            if (added != null && !added.isEmpty()) {
                observer.onAddUserToBlackList(added);
            }
            if (removed != null && !removed.isEmpty()) {
                observer.onRemoveUserFromBlackList(removed);
            }
        }
    };

    private FriendDataCache() {
        FriendServiceObserve service = NIMClient.getService(FriendServiceObserve.class);
        // Subscribing here means notices reach observers only once getInstance has run;
        // registering through getInstance guarantees that it has.
        service.observeFriendChangedNotify(friendChangedObserver, true);
        service.observeBlackListChangedNotify(blackListChangedObserver, true);
    }

    public static FriendDataCache getInstance() {
        if (instance == null) {
            synchronized (FriendDataCache.class) {
                if (instance == null) {
                    instance = new FriendDataCache();
                }
            }
        }
        return instance;
    }

    public void registerFriendDataChangedObserver(FriendDataChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            // Duplicates are ignored, so an observer is called once per change. Removing an
            // observer that isn't registered does nothing.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }
}
