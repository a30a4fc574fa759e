/*
 * Carries the version-check answer that VersionsCoreImpl hands to its listeners; with no setters,
 * its fields are set only when it is deserialized.
 */
package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * The latest app version: status 1 means this version is the latest.
 */
public class CheckUpdataBean implements Serializable {

    private int status;
    private String version;
    private String versionDesc;
    private String updateVersionDesc;
    private String downloadUrl;

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getUpdateVersionDesc() {
        return updateVersionDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
