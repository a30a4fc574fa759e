// Stand-in for the Google Cloud Translation v2 client options: the service it builds cannot reach Google and fails every call, as the real client does offline.
package com.google.cloud.translate;

public class TranslateOptions {
    public static Builder newBuilder() {
        return new Builder();
    }

    public Translate getService() {
        return (text, options) -> {
            throw new TranslateException("translation.googleapis.com is not reachable");
        };
    }

    public static class Builder {
        public Builder setApiKey(String apiKey) {
            return this;
        }

        public TranslateOptions build() {
            return new TranslateOptions();
        }
    }
}
