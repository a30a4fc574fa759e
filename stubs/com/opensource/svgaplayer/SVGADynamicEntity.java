// Stand-in for SVGAPlayer 2.6 (not served): the images and texts that replace named layers of an animation.
package com.opensource.svgaplayer;

import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {

    private final Map<String, String> dynamicImageUrls = new HashMap<>();
    private final Map<String, CharSequence> dynamicTexts = new HashMap<>();

    public void setDynamicImage(String url, String forKey) {
        dynamicImageUrls.put(forKey, url);
    }

    /**
     * This stub drops the paint. SVGAPlayer keeps it under the same key to draw the text.
     */
    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicTexts.put(forKey, text);
    }

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicTexts.put(forKey, layoutText.getText());
    }

    public Map<String, String> getDynamicImageUrls() {
        return dynamicImageUrls;
    }

    public Map<String, CharSequence> getDynamicTexts() {
        return dynamicTexts;
    }
}
