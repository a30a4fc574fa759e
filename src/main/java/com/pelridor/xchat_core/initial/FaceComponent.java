package com.pelridor.xchat_core.initial;

import java.io.Serializable;

/**
 * The room face (emoji) set of the init data: its JSON as a string.
 */
public class FaceComponent implements Serializable {

    private String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
