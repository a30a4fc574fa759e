/*
 * Lets clients hear that the IM session ended with a status from which the SDK will not log in
 * again by itself.
 */
package com.pelridor.xchat_core.im.login;

import com.netease.nimlib.sdk.StatusCode;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * IM login events of IMLoginCoreImpl.
 */
public interface IIMLoginClient extends ICoreClient {

    void onKickedOut(StatusCode code);
}
