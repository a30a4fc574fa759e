/*
 * Collects the result of one bridged request: the controller it answers, a failure flag, the body
 * and an error text. The class has setters only.
 */
package com.pelridor.xchat_core.bean;

/**
 * The answer to a web page's HTTP request through the JS bridge.
 */
public class JsResponseInfo {

    private String urlController;
    /**
     * False by default, so a new instance reads as success until this is set.
     */
    private boolean requestError;
    private String bodyString;
    private String errorMsg;

    public void setUrlController(String urlController) {
        this.urlController = urlController;
    }

    public void setRequestError(boolean requestError) {
        this.requestError = requestError;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
