/*
 * Contract for checking the app version and for fetching and reading sensitive-word data.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface VersionsCore extends IBaseCore {
    void checkVersion();

    void requestSensitiveWord();

    String getSensitiveWordData();
}
