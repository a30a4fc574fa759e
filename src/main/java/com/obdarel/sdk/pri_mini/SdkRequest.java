package com.obdarel.sdk.pri_mini;

/**
 * A command to send: its command number, the body (a message, or raw bytes), the command number
 * of the answer with a template to read it into, and where the result goes.
 */
public class SdkRequest {
    public final int requestCommand;
    public final int responseCommand;
    public final int option;
    public final ProtoMessage body;
    public final byte[] rawBody;
    public final ProtoMessage responseTemplate;
    public final ResultCallback callback;
    public final RetryCondition retryCondition;

    public interface ResultCallback {
        void onResult(ResponseResult result);
    }

    public static class SdkRequestBuilder {
        public final int requestCommand;
        public final int responseCommand;
        public final int option;
        public ProtoMessage body;
        public byte[] rawBody;
        public ProtoMessage responseTemplate;
        public ResultCallback callback;
        public RetryCondition retryCondition;

        public SdkRequestBuilder(int requestCommand, int responseCommand, int option) {
            this.requestCommand = requestCommand;
            this.responseCommand = responseCommand;
            this.option = option;
        }
    }

    public SdkRequest(SdkRequestBuilder builder) {
        requestCommand = builder.requestCommand;
        responseCommand = builder.responseCommand;
        option = builder.option;
        body = builder.body;
        rawBody = builder.rawBody;
        responseTemplate = builder.responseTemplate;
        callback = builder.callback;
        retryCondition = builder.retryCondition;
    }
}
