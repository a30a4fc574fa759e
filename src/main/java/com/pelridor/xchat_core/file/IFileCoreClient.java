/*
 * Each upload kind (general, photo, audio) has a success event carrying the uploaded file's url
 * and a failure event; onSelectPhoto passes a local path.
 */
package com.pelridor.xchat_core.file;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Upload events of FileStorageCoreImpl.
 */
public interface IFileCoreClient extends ICoreClient {

    void onUpload(String url);

    void onUploadFail();

    void onUploadPhoto(String url);

    void onUploadPhotoFail();

    void onUploadAudio(String url);

    void onUploadAudioFail();

    void onSelectPhoto(String path);
}
