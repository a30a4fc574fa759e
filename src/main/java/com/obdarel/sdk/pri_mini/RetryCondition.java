package com.obdarel.sdk.pri_mini;

/** Decides whether a request is sent again after the given result. */
public interface RetryCondition {
    boolean shouldRetry(ResponseResult responseResult);
}
