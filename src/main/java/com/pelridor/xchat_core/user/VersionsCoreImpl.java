/*
 * Makes two backend requests that use only the default parameters, without login data. The update
 * check's answer goes straight to VersionsCoreClient listeners. The sensitive-word data is
 * requested once when the core is built and kept in a field that AppInfoImpl.getSensitiveWord
 * reads. Failures of both requests are ignored.
 */
package com.pelridor.xchat_core.user;

import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;

import java.util.Map;

/**
 * The version check and the sensitive-word pattern of the chat.
 */
public class VersionsCoreImpl extends AbstractBaseCore implements VersionsCore {

    /**
     * Null until the constructor's request succeeds; a failure leaves it null until
     * requestSensitiveWord is called again.
     */
    private String sensitiveWordData;

    public VersionsCoreImpl() {
        requestSensitiveWord();
    }

    @Override
    public void checkVersion() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        OkHttpManager.getInstance().getRequest(UriProvider.checkUpdata(), params, new RequestCallback<CheckUpdataBean>() {
            @Override
            public void onSuccess(String message, CheckUpdataBean data) {
                // Forwarded as received, possibly null; the listeners decide from its status
                // whether to show anything.
                notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_VERSION_UPDATE_DIALOG, data);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void requestSensitiveWord() {
        Map<String, String> params = CommonParamUtil.getDefaultParam();
        OkHttpManager.getInstance().getRequest(UriProvider.getSensitiveWord(), params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String message, String data) {
                // Overwritten on every success, so a later call replaces the earlier pattern.
                sensitiveWordData = data;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public String getSensitiveWordData() {
        return sensitiveWordData;
    }
}
