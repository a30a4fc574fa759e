/*
 * Starts app-wide services and fetches startup data from the server into DemoCache, retrying the
 * main fetch when connectivity returns. A single shared instance registers a connectivity receiver
 * when it is first built. initServices sets up crash reporting and then calls loadInitData, which
 * sends the init, login-config and client-config requests and then calls loadRoomTags. The
 * requesting flag is set before the init request and cleared by its callbacks, so the receiver and
 * repeated calls cannot start a second round while one is pending. Config responses start
 * follow-up loads only when a cached version number differs, and the room-tag result is compared
 * with the cached tab list before listeners are notified.
 */
package app.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.image.ImageRequestController;

import analytics.AnalyticsHelper;

import com.mivafen.mobile.utils.CrashHandler;
import com.mivafen.mobile.utils.DeviceInfoHelper;
import com.qualerix.androidx.international.statistics.FirebaseStatisticManager;
import com.qualerix.library_utils.SystemUtil;
import com.qualerix.library_utils.log.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.bean.LoginConf;
import com.pelridor.xchat_core.bean.VideoRoomTagInfo;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.initial.InitCoreClient;
import com.pelridor.xchat_core.initial.InitInfo;
import com.pelridor.xchat_core.initial.SplashComponent;
import com.pelridor.xchat_core.manager.sticker.StickerFileManager;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_core.ninepatch.NinePatchBitmapLoader;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.pelridor.xchat_core.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil;
import com.pelridor.xchat_framework.util.avd.SimulatorCheckUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.NetworkUtils;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import rx.RxSingle;

import schedulers.SchedulerProvider;

/*
 * 用于数据初始化及中转
 */

public class InitModel extends BaseMvpModel {

    /**
     * True from the start of loadInitData until the init request reports success or failure; the
     * other requests in the round never touch it.
     */
    private boolean requesting;

    /**
     * Built lazily by getInstance; building it registers the connectivity receiver, so the
     * receiver exists from the first getInstance call.
     */
    private static InitModel instance;

    /**
     * 0 before any room-tag reply, 1 after a successful reply, 2 after a failed one; only 1 stops
     * loadRoomTags from requesting again.
     */
    private int roomTagStatus;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check under the class lock keeps two racing threads from each building one and
     * registering two receivers.
     */
    public static InitModel getInstance() {
        if (instance == null) {
            synchronized (InitModel.class) {
                if (instance == null) {
                    instance = new InitModel();
                }
            }
        }
        return instance;
    }

    //初始化网络监听
    private BroadcastReceiver networkReceiver;

    /**
     * The receiver is the retry path when the init request cannot complete: each connectivity
     * broadcast with a usable network starts loadInitData unless a round is pending. It stays
     * registered until an init request succeeds.
     */
    private InitModel() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean isConnected = NetworkUtils.isNetworkAvailable(context);
                // This duplicates the guard at the top of loadInitData, so it only exits early.
                if (!requesting && isConnected) {
                    loadInitData();
                }
            }
        };

        BasicConfig.INSTANCE.getAppContext().registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 加载国家列表数据
     */
    private void loadCountryList() {
        // Uses the model's default params rather than CommonParamUtil's, and runs only when the
        // cached country version differs from the config response.
        OkHttpManager.getInstance().getRequest(UriProvider.getCountryList(),
                getDefaultParams(), new RequestCallback<List<CountryInfo>>() {

                    @Override
                    public void onFailure(int code, String msg) {
                        // The default-country step also runs on failure, so it does not depend on
                        // a fresh list.
                        saveUserDefaultCountry();
                    }

                    @Override
                    public void onSuccess(String msg, List<CountryInfo> response) {
                        // A null or empty list leaves the cached countries as they are and skips
                        // the default-country step.
                        if (CollectionUtils.isEmpty(response)) {
                            return;
                        }
                        DemoCache.saveCountryInfo(response);
                        saveUserDefaultCountry();
                    }
                });
    }

    /**
     * 下载闪屏图到磁盘
     */
    private void downloadSplashPicture(String url) {
        // Null or empty URLs are ignored, which covers splash entries without a picture.
        if (TextUtils.isEmpty(url)) return;

        // The saved value is a downloaded file's absolute path, so this early return applies only
        // when the given string equals that saved path and a file exists there; any other string
        // falls through to a new download.
        if (url.equals(DemoCache.readSplashPicture())) {
            File file = new File(url);
            if (file.exists())
                return;
        }

        // The blocking target.get() runs inside the single on the scheduler's thread, which keeps
        // the wait off the caller's thread; the outcome is only logged.
        RxSingle.create(emitter -> {
            Future<File> target = ImageRequestController.getRequestManager(BasicConfig.INSTANCE.getAppContext()).
                    asFile()
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            File cacheFile;
            try {
                cacheFile = target.get();
                if (cacheFile != null) {
                    // Every entry in a splash list is downloaded through this method and saved
                    // through this same call, so the entries do not get separate stored paths.
                    DemoCache.saveSplashPicture(cacheFile.getAbsolutePath());
                }
                emitter.onSuccess(true);
            } catch (Exception e) {
                // A failed download clears the saved path, so getCachedInitInfo returns null until
                // a later download succeeds.
                DemoCache.saveSplashPicture("");
                emitter.onError(e);
            }
        }).subscribeOn(SchedulerProvider.scheduler())
                .observeOn(SchedulerProvider.scheduler())
                .subscribe(
                        result -> LogUtil.d("downloadSplashPicture", result),
                        throwable -> LogUtil.d("downloadSplashPicture", throwable.getMessage())
                );
    }

    /**
     * Initialises device, bitmap and crash helpers, configures crash reporting, starts the first
     * loadInitData round, and then starts analytics.
     */
    public void initServices() {
        Context context = BasicConfig.INSTANCE.getAppContext();
        DeviceInfoHelper.init(context);
        NinePatchBitmapLoader.init(context);
        // The local crash handler is installed only in non-debug builds; the crash reporting set
        // up below runs in both.
        if (!BasicConfig.isDebug) {
            CrashHandler.getInstance().init(context);
        }
        SimulatorCheckUtil.checkSimulatorEnv(context);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel("google_play");
        String processName = SystemUtil.getProcessName(context);
        // A process name of "null_name" counts as the main process, so reports upload from there
        // too; any other name must equal the package name.
        boolean isMainProcess = ("null_name".equals(processName) ||
                processName.equals(context.getPackageName()));
        strategy.setUploadProcess(isMainProcess);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType,
                                                          String errorType,
                                                          String errorMessage,
                                                          String errorStack) {
                // The two branches differ only in log text; in both cases the message and stack
                // are logged next.
                if (CrashReport.CrashHandleCallback.CRASHTYPE_NATIVE == crashType) {
                    LogUtil.i("InitModel", "native crash occur");
                } else {
                    LogUtil.i("InitModel", "crash occur");
                }

                LogUtil.e("InitModel", String.format("%s \n %s", errorMessage, errorStack));

                // 重要：必须刷新日志
                LogUtil.flushToDisk();

                // Returning null attaches no extra key-value data to the report.
                return null;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType,
                                                           String errorType,
                                                           String errorMessage,
                                                           String errorStack) {
                // No extra binary payload is supplied either.
                return null;
            }
        });

        // The third argument is the debug flag, passed as false.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        // The runtime environment tag is attached only when the simulator check above found an
        // environment.
        if (StringUtils.isNotEmpty(SimulatorCheckUtil.getCurrSimulatorEnv())) {
            CrashReport.putUserData(context, "runtime_environment", SimulatorCheckUtil.getSimulatorEnvCrashReportValue());
        }

        // Runs before analytics init, so the startup requests are already issued when
        // AnalyticsHelper starts.
        loadInitData();

        // 统计服务
        AnalyticsHelper.init(context);

    }

    /**
     * Issues four requests in one call: init, login page config, client config and, through
     * loadRoomTags, room tags. Only the init callbacks clear requesting, so the whole round stays
     * blocked until init answers, even if the others finished earlier.
     */
    public void loadInitData() {
        if (requesting)
            return;
        requesting = true;
        // The init request gets two maps: the common defaults, and a separate map that holds only
        // countryShort when a cached country short name exists.
        ArrayMap<String, String> params = CommonParamUtil.getDefaultParam();
        Map<String, String> params1 = new HashMap<>();
        Object cacheCountry = SharedPrefsHelper.getPreference("cache_country_short_name", "");
        // The preference read returns Object; a non-String or empty value sends the init request
        // without countryShort.
        if (cacheCountry instanceof String) {
            String country = (String) cacheCountry;
            if (!TextUtils.isEmpty(country)) {
                params1.put("countryShort", country);
            }
        }
        getRequest(UriProvider.getInit(),
                params1,
                params, new RequestCallback<InitInfo>() {
                    @Override
                    public void onSuccess(String msg, InitInfo response) {
                        requesting = false;
                        // Success is the only place the receiver is unregistered, and nulling it
                        // prevents a second unregister on a later success; failures keep it
                        // listening for the next connectivity change.
                        if (networkReceiver != null) {
                            BasicConfig.INSTANCE.getAppContext().unregisterReceiver(networkReceiver);
                            networkReceiver = null;
                        }
                        if (response != null) {

                            DemoCache.saveInitInfo(response);
                            // getCachedInitInfo compares this save time against its one-day limit.
                            DemoCache.saveInitInfoSavingTime(System.currentTimeMillis());

                            // Pictures are fetched now so a later getCachedInitInfo can find the
                            // splash file on disk.
                            if (response.getSplashVoList() != null &&
                                    response.getSplashVoList().size() > 0) {
                                for (SplashComponent component : response.getSplashVoList()) {
                                    // 预先下载图片
                                    downloadSplashPicture(component.getPict());
                                }
                            }
                            // Face JSON is handed to the face core unchanged whenever the response
                            // carries it.
                            if (response.getFaceJson() != null) {
                                LogUtil.d("InitModel", "-->face " + response.getFaceJson().getJson());
                                CoreManager.getCore(IFaceCore.class).onReceiveOnlineFaceJson(response.getFaceJson().getJson());
                            }
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Clearing the flag lets the receiver or a caller retry; nothing here
                        // retries on its own.
                        requesting = false;
                    }

                });

        getRequest(UriProvider.getLoginindexconf(),
                params, new RequestCallback<List<LoginConf>>() {


                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtil.i(msg);
                    }

                    @Override
                    public void onSuccess(String msg, List<LoginConf> response) {
                        // An empty list keeps the previously saved login config.
                        if (CollectionUtils.isNotEmpty(response)) {
                            DemoCache.saveLoginConf(response);
                        }
                    }
                });
        //客户端配置一些开关接口
        getRequest(UriProvider.getConfigUrl(), getDefaultParams(), new RequestCallback<ClientConfigure>() {

            @Override
            public void onSuccess(String msg, ClientConfigure response) {
                if (response != null) {
                    DemoCache.saveClientConfigure(response);
                    FirebaseStatisticManager.setUserProperty("newDeviceStatus", String.valueOf(response.getNewDeviceStatus()));
                    CoreManager.getCore(IGiftCore.class).setClientConfigure(response);
                    CoreManager.getCore(IFileCore.class).setClientConfigure(response.accessKeys);
                    // Versions are compared with !=, so any change, up or down, is saved before
                    // the reload. For example, cached 3 and server 4 saves 4 and fetches
                    // countries, and the next round, with 4 on both sides, skips it.
                    if (DemoCache.readCountryVersionInfo() != response.getCountryVersion()) {
                        DemoCache.saveCountryVersionInfo(response.getCountryVersion());
                        loadCountryList();
                    }
                    // Stickers follow the same pattern: a changed room beauty version is saved
                    // first, then stickers are requested.
                    if (DemoCache.readRoomStickerVersion() != response.getRoomBeautyVersion()) {
                        DemoCache.saveRoomStickerVersion(response.getRoomBeautyVersion());
                        StickerFileManager.doRequestStickers();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.i(msg);
            }

        });

        // Room tags are requested on every round, but loadRoomTags itself skips the request once a
        // successful reply has set status 1.
        loadRoomTags();
    }

    /**
     * Decides whether the fresh tag list replaces the cached home tabs and whether InitCoreClient
     * listeners get onInitHomeTabsResult. Example: with cached ids [1,2,3], a response of [1,3,2]
     * has the same size but differs at index 1, so it is stored and listeners are notified once; a
     * response of [1,2,3] changes nothing and sends no notice.
     */
    private void parseRoomTagContent(List<VideoRoomTagInfo> response) {
        List<VideoRoomTagInfo> homeRoomTagList = DemoCache.getHomeRoomTagList();
        LogUtil.d("InitModel", "parseRoomTagContentChanged -- homeRoomTagList size : " + homeRoomTagList.size());

        // First fill: an empty cache and a non-empty response store the response and notify. The
        // empty-cache check inside the next branch covers the same case.
        if (CollectionUtils.isEmpty(homeRoomTagList) && CollectionUtils.isNotEmpty(response)) {
            LogUtil.d("InitModel", "parseRoomTagContentChanged -- homeRoomTagList size : " + homeRoomTagList.size() + " ; response size : " + response.size());
            DemoCache.putHomeRoomTagList(response);
            CoreManager.notifyClients(InitCoreClient.class, "onInitHomeTabsResult");
            return;
        }

        if (CollectionUtils.isNotEmpty(response)) {
            LogUtil.d("InitModel", "parseRoomTagContentChanged -- response is not null.");

            if (CollectionUtils.isEmpty(homeRoomTagList)) {
                LogUtil.d("InitModel", "parseRoomTagContentChanged -- homeRoomTagList is null or empty.");
                DemoCache.putHomeRoomTagList(response);
                CoreManager.notifyClients(InitCoreClient.class, "onInitHomeTabsResult");
                return;
            }

            // Equal sizes are compared id by id in order; the break limits this to at most one
            // store and one notification, at the first mismatch.
            if (response.size() == homeRoomTagList.size()) {
                LogUtil.d("InitModel", "parseRoomTagContentChanged -- response.size == homeRoomTagList.size.");

                for (int i = 0; i < response.size(); i++) {
                    if (response.get(i).getId() != homeRoomTagList.get(i).getId()) {
                        LogUtil.d("InitModel", "parseRoomTagContentChanged -- changed tab index.");

                        DemoCache.putHomeRoomTagList(response);
                        CoreManager.notifyClients(InitCoreClient.class, "onInitHomeTabsResult");
                        break;
                    }
                }

                LogUtil.d("InitModel", "parseRoomTagContentChanged -- response equal local cache.");
            } else {
                // Any size difference counts as a change, with no id comparison.
                LogUtil.d("InitModel", "parseRoomTagContentChanged -- response not equal local cache.");
                DemoCache.putHomeRoomTagList(response);
                CoreManager.notifyClients(InitCoreClient.class, "onInitHomeTabsResult");
            }
        } else {
            LogUtil.d("InitModel", "parseRoomTagContentChanged -- response is null or empty, load local cache.");
            // On a failure or an empty reply, a non-empty cache is kept without notifying anyone.
            if (CollectionUtils.isNotEmpty(homeRoomTagList)) {
                LogUtil.d("InitModel", "parseRoomTagContentChanged -- local cache is valid.");
                return;
            }

            LogUtil.d("InitModel", "parseRoomTagContentChanged -- request error, do not put local cache.");
            // With nothing cached and nothing received, listeners are still notified, but no tag
            // list is stored.
            CoreManager.notifyClients(InitCoreClient.class, "onInitHomeTabsResult");
        }
    }

    /**
     * Returns the saved init info only when it can drive a splash screen: saved within the last
     * day, with a splash entry and a downloaded picture on disk; otherwise it returns null.
     */
    public InitInfo getCachedInitInfo() {
        // 缓存有效期一天
        if (System.currentTimeMillis() - DemoCache.readInitInfoSavingTime() > 86400000L) {
            // 86400000 ms is 24 hours; info saved 25 hours ago gives 90000000, which is over the
            // limit, so null is returned.
            return null;
        }

        InitInfo info = DemoCache.readInitInfo();
        if (info == null) {
            return null;
        }

        if (info.getSplashVo() == null) {
            return null;
        }

        // The path comes from downloadSplashPicture; an empty value means no download has
        // succeeded or the last one failed.
        String pictPath = DemoCache.readSplashPicture();
        if (TextUtils.isEmpty(pictPath)) {
            return null;
        }

        File file = new File(pictPath);
        // A missing file starts a download from the splash entry's picture URL, and null is
        // returned for this call.
        if (!file.exists()) {
            downloadSplashPicture(info.getSplashVo().getPict());
            return null;
        }

        return info;
    }

    /**
     * 获取房间标签数据
     */
    public void loadRoomTags() {
        // A failure sets 2, which does not block, so a later call requests again.
        if (roomTagStatus == 1) {
            return;
        }

        getRequest(UriProvider.getHomeRoomTagList(), CommonParamUtil.getDefaultParam(), new RequestCallback<List<VideoRoomTagInfo>>() {
            @Override
            public void onFailure(int code, String msg) {
                // A failure is passed on as null, so parseRoomTagContent falls back to the cache.
                roomTagStatus = 2;
                parseRoomTagContent(null);
            }

            @Override
            public void onSuccess(String msg, List<VideoRoomTagInfo> response) {
                // The status is set before parsing, so the success counts even when the list is
                // empty.
                roomTagStatus = 1;
                parseRoomTagContent(response);
            }
        });

    }

    /**
     * Lets callers tell apart no reply yet (0), success (1) and failure (2).
     */
    public int getRoomTagStatus() {
        return roomTagStatus;
    }

}
