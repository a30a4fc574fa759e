// Stand-in for the Google Cloud Translation v2 result (the stand-in service never produces one).
package com.google.cloud.translate;

public class Translation {
    private final String translatedText;

    Translation(String translatedText) {
        this.translatedText = translatedText;
    }

    public String getTranslatedText() {
        return translatedText;
    }
}
