// Stand-in for the NetEase NIM SDK's message observers: registered observers, notified by the stand-in MsgService.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A concrete class here, whereas the SDK's MsgServiceObserve is an interface.
 */
public class MsgServiceObserve {
    final List<Observer<List<RecentContact>>> recentContact = new CopyOnWriteArrayList<>();
    final List<Observer<RecentContact>> recentContactDeleted = new CopyOnWriteArrayList<>();
    final List<Observer<List<IMMessage>>> receiveMessage = new CopyOnWriteArrayList<>();
    final List<Observer<IMMessage>> msgStatus = new CopyOnWriteArrayList<>();
    final List<Observer<CustomNotification>> customNotification = new CopyOnWriteArrayList<>();

    MsgServiceObserve() {
    }

    private static <T> void toggle(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (!register) list.remove(observer);
        else if (!list.contains(observer)) list.add(observer);
    }

    static <T> void notify(List<Observer<T>> list, T event) {
        for (Observer<T> observer : list) observer.onEvent(event);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        toggle(recentContact, observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        toggle(recentContactDeleted, observer, register);
    }

    /** Messages received by the logged-in account. */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        toggle(receiveMessage, observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        toggle(msgStatus, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        toggle(customNotification, observer, register);
    }
}
