/*
 * Listener callbacks for share outcomes: H5 and room shares each report success, failure or
 * cancel; onShareReport carries no data.
 */
package com.pelridor.xchat_core.share;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Share events of ShareCoreImpl.
 */
public interface IShareCoreClient extends ICoreClient {

    void onShareH5(String url);

    void onShareH5Fail();

    void onShareH5Cancel();

    void onShareRoom();

    void onShareRoomFail();

    void onShareRoomCancel();

    void onShareReport();
}
