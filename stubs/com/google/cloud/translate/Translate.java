// Stand-in for the Google Cloud Translation v2 client (remote service, unreachable here): see TranslateOptions.
package com.google.cloud.translate;

public interface Translate {
    Translation translate(String text, TranslateOption... options);

    class TranslateOption {
        private final String targetLanguage;

        private TranslateOption(String targetLanguage) {
            this.targetLanguage = targetLanguage;
        }

        public static TranslateOption targetLanguage(String targetLanguage) {
            return new TranslateOption(targetLanguage);
        }
    }
}
