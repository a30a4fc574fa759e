/*
 * Core client callback to reload data; the constant matches the method's name.
 */
package com.pelridor.xchat_core.home;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

public interface IRunBackgroundRefreshClient  extends ICoreClient {
    String refreshData="refreshData";
    void refreshData();

}
