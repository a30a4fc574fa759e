/*
 * Carries the outcome of one service call: an integer code, a message and an optional typed
 * payload. SC_SUCCESS (200) is the only code isSuccess accepts. Setters return this so a result
 * can be built in a chain. error maps an exception to a negative code plus a localized message
 * read through BasicConfig.
 */
package com.pelridor.xchat_framework.http_image.result;

import com.pelridor.xchat_framework.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.Serializable;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

public class ServiceResult<T> implements Serializable {

    private static final long serialVersionUID = -1954065564856833013L;
    /**
     * Defaults to -1, so a result whose code is never set reports isSuccess as false.
     */
    private int code = -1;
    private String message = "";
    private T data;
    private static final int CODE_HTTP_EXCEPTION = -100;
    private static final int CODE_COMMON_EXCEPTION = -99;
    private static final int CODE_UNKNOWN_HOST_EXCEPTION = -101;
    public static final int UPLOAD_FILE_ERROR = -102;
    /**
     * 正常情况下返回的code表示结果为成功的result code
     */
    public static final int SC_SUCCESS = 200;

    /**
     * Checks HttpException first, then UnknownHostException. Any other exception, including null,
     * gets CODE_COMMON_EXCEPTION (-99) with the same network message as the unknown host case.
     * Data stays null.
     */
    public static <T> ServiceResult<T> error(Exception ex) {
        ServiceResult<T> error = new ServiceResult<T>();
        if (ex instanceof HttpException) {
            error.setCode(CODE_HTTP_EXCEPTION);
            error.setMessage(BasicConfig.INSTANCE.getStringFromId(R.string.server_error));
        } else if (ex instanceof UnknownHostException) {
            error.setCode(CODE_UNKNOWN_HOST_EXCEPTION);
            error.setMessage(BasicConfig.INSTANCE.getStringFromId(R.string.network_error_please_change_net));
        } else {
            error.setCode(CODE_COMMON_EXCEPTION);
            error.setMessage(BasicConfig.INSTANCE.getStringFromId(R.string.network_error_please_change_net));
        }
        return error;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return this.code == SC_SUCCESS;
    }

    public ServiceResult<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public ServiceResult<T> setData(T data) {
        this.data = data;
        return this;
    }

    public ServiceResult<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        return "ServiceResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
