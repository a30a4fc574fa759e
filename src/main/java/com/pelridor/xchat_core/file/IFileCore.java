package com.pelridor.xchat_core.file;

import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.io.File;

import callback.ResultCallback;

/**
 * File upload core; results go to IFileCoreClient or to the given callback.
 */
public interface IFileCore extends IBaseCore {

    void setClientConfigure(ClientConfigure.AccessKeys accessKeys);

    void upload(File file);

    void uploadAudio(File file);

    void uploadPhoto(File file);

    void upload(File file, ResultCallback<String> callBack);
}
