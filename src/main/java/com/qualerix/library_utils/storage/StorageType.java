package com.qualerix.library_utils.storage;

/**
 * The app's storage directories, each a folder under the app's files directory.
 */
public enum StorageType {
    TYPE_LOG("log"),
    TYPE_TEMP("temp"),
    TYPE_FILE("file"),
    TYPE_AUDIO("audio"),
    TYPE_BUNDLE("bundle"),
    TYPE_APPLICATION_CACHE("appcache");

    private final String dirName;

    StorageType(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }
}
