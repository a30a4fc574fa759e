package com.pelridor.xchat_core.redpacket.bean;

import java.io.Serializable;

/**
 * What a web page asks to share: title and link.
 */
public class WebViewInfo implements Serializable {

    private String title;
    private String showUrl;

    public String getTitle() {
        return title;
    }

    public String getShowUrl() {
        return showUrl;
    }
}
