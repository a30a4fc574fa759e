/*
 * A core-client interface carrying the method-name key for home-tab initialization results.
 */
package com.pelridor.xchat_core.initial;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

public interface InitCoreClient extends ICoreClient {

    String METHOD_ON_INIT_HOME_TABS_RESULT = "onInitHomeTabsResult";
}
