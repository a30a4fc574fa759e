// Stand-in for the Tencent HuiYan overseas face-verification SDK (native camera liveness + Tencent's remote check): verifies nothing, so every start reports a failure.
package com.tencent.could.huiyansdk.overseas;

public class HuiYanOsApi {
    public static final int ERROR_NOT_AVAILABLE = -1;

    public static void startHuiYanAuth(String token, HuiYanOsConfig config, HuiYanOsAuthCallBack callBack) {
        callBack.onFail(ERROR_NOT_AVAILABLE, "Face verification is not available", token);
    }
}
