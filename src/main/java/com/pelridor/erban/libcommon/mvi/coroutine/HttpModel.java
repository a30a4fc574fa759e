/*
 * Generic envelope for server replies parsed by Gson, holding a status code, a message and a typed
 * payload. Callers check success or dataSuccess before reading data.
 */
package com.pelridor.erban.libcommon.mvi.coroutine;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description: Http请求返回体定义
 */
public class HttpModel<T> implements Serializable {

    private static final long serialVersionUID = -4384738898910863263L;

    /**
     * Gson fills this from whichever of these keys the reply uses, so differing reply formats map
     * onto one field.
     */
    @SerializedName(value = "code", alternate = {"sdk_error_code", "ret_code"})
    private int code;
    @SerializedName(value = "message", alternate = {"ret_msg"})
    private String message;
    private T data;

    public HttpModel() {
    }

    public static boolean dataSuccess(HttpModel<?> model) {
        // True only for a non-null model whose code is 200 and whose data is non-null.
        return ((model == null) || !model.success() || (model.getData() == null)) ? false : true;
    }

    public String errMsg() {
        // For example, code 500 with no message gives "500:", since getMsg turns null into an
        // empty string.
        return getCode() + ":" + getMsg();
    }

    public int getCode() {
        return this.code;
    }

    public T getData() {
        return this.data;
    }

    public String getMsg() {
        // Stores the empty string back, so later reads of the field see "" instead of null.
        if (message == null) {
            message = "";
        }
        return message;
    }

    public boolean isMsgNull() {
        return TextUtils.isEmpty(this.message);
    }

    public void setCode(int i) {
        this.code = i;
    }

    public void setData(T t) {
        this.data = t;
    }

    public void setMsg(String str) {
        this.message = str;
    }

    public boolean success() {
        return this.code == 200;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The payload is left out of this text.
        sb.append("HttpModel{code='");
        sb.append(this.code);
        sb.append('\'');
        sb.append(", msg='");
        sb.append(this.message);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    public HttpModel(int i, String str, T t) {
        this.code = i;
        this.message = str;
        this.data = t;
    }

    public HttpModel(String str) {
        this.message = str;
    }
}
