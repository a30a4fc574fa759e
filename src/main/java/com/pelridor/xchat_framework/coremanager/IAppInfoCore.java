/*
 * Declares the contract for a core holding app-level data. It covers ban state, fetched as Json
 * and re-checked with an optional force flag, string codes for the scopes a ban covers, launch
 * parameters passed in from a web page as a Uri, and a sensitive-word string.
 */
package com.pelridor.xchat_framework.coremanager;

import android.net.Uri;

import com.pelridor.xchat_framework.util.util.Json;

/**
 * 保存应用数据的接口
 */
public interface IAppInfoCore extends IBaseCore{

    /**
     * 禁止使用所有功能
     */
    public static final String BANNED_ALL = "0";

    /**
     * 在语音房
     */
    public static final String BANNED_ROOM = "1";

    /**
     * 在P2P
     */
    public static final String BANNED_P2P = "2";
    /**
     * 在公共直播间
     */
    public static final String BANNED_PUBLIC_ROOM = "3";

    Json getBannedMap();

    void checkBanned(boolean force);

    void checkBanned();

    /**
     * 记录启动时网页传递过来的 url 参数
     *
     * @param browserParams 网页传递过来的参数
     */
    void setBrowserParameters(Uri browserParams);


    /**
     * 获取网页传递过来的参数
     */
    Uri getBrowserParameters();

    /**
     * 清除缓存的启动参数
     */
    void clearBrowserParameters();

    String getSensitiveWord();
}
