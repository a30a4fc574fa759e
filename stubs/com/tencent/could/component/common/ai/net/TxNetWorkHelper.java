// Stand-in for the Tencent HuiYan SDK network helper: keeps the log callback; the stand-in SDK sends nothing to log.
package com.tencent.could.component.common.ai.net;

public class TxNetWorkHelper {
    private static final TxNetWorkHelper INSTANCE = new TxNetWorkHelper();
    private LoggerCallBack loggerCallBack;

    public static TxNetWorkHelper getInstance() {
        return INSTANCE;
    }

    public void setLoggerCallBack(LoggerCallBack callBack) {
        loggerCallBack = callBack;
    }

    public interface LoggerCallBack {
        void onLog(String logType, String logContent);
    }
}
