// Stand-in for the Qiniu 8.x upload configuration (remote object storage, not served at 8.x): the stand-in upload needs none of its settings.
package com.qiniu.android.storage;

public class Configuration {
    public static final int RESUME_UPLOAD_VERSION_V2 = 1;

    public static class Builder {
        public Builder useConcurrentResumeUpload(boolean value) {
            return this;
        }

        public Builder resumeUploadVersion(int value) {
            return this;
        }

        public Builder retryInterval(int value) {
            return this;
        }

        public Builder retryMax(int value) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
