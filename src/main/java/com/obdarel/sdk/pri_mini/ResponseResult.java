package com.obdarel.sdk.pri_mini;

/**
 * Result of a request: code 0 with the answer's data, or a negative error code (with the
 * server's result codes for code -14).
 */
public class ResponseResult {
    public final int code;
    public final byte[] data;
    public final int resultCode;
    public final int dataResultCode;

    public static class ResultBuilder {
        public int code;
        public byte[] data;
        public int resultCode;
        public int dataResultCode;
    }

    public ResponseResult(ResultBuilder builder) {
        code = builder.code;
        data = builder.data;
        resultCode = builder.resultCode;
        dataResultCode = builder.dataResultCode;
    }

    public static ResponseResult ofCode(int code) {
        ResultBuilder builder = new ResultBuilder();
        builder.code = code;
        return new ResponseResult(builder);
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
