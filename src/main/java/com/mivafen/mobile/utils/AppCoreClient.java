package com.mivafen.mobile.utils;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/** App-level events sent through CoreManager.notifyClients. */
public interface AppCoreClient extends ICoreClient {

    /** The room ranking switched cycle (type), for the given rank and data types. */
    void onRoomRankCycleChanged(int type, int rankType, int dataType);
}
