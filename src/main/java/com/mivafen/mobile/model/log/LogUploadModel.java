/*
 * Collects log file paths, has LogHelper produce one file from them, uploads it through IFileCore,
 * then posts the returned URL with the log id to the log-upload endpoint. startUpload stores the
 * task and callback and runs the task on a worker thread. Every exit path ends in finishUpload,
 * which cancels the task and reports a single Boolean through callback.onSuccess. A second
 * startUpload replaces both stored fields.
 */
package com.mivafen.mobile.model.log;

import callback.ResultCallback;

import com.qualerix.library_utils.log.LogHelper;
import com.qualerix.library_utils.log.LogUtil;
import com.qualerix.library_utils.storage.StorageType;
import com.qualerix.library_utils.storage.StorageUtil;
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.file.IFileCore;
import com.pelridor.xchat_core.model.BaseMvpModel;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ThreadUtil;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LogUploadModel extends BaseMvpModel {

    /**
     * The most recently started task; cancelUpload and finishUpload act on this one.
     */
    private LogUploadTask currentTask;
    /**
     * Success and failure both arrive through onSuccess, with true only after the server request
     * succeeds.
     */
    private ResultCallback<Boolean> callback;

    private class LogUploadTask implements Runnable {

        private final int logType;

        private int logId;

        public LogUploadTask(int logType, int logId) {
            this.logType = logType;
            this.logId = logId;
        }

        @Override
        public void run() {
            List<String> list = new ArrayList<>();
            // Types 1 to 7 select LogHelper's per-type file list; 0, negative or larger values use
            // the default list.
            if (logType > 0 && logType <= 7) {
                list.addAll(LogHelper.getLogFilePath(logType));
            } else {
                list.addAll(LogHelper.getDefaultLogFilePath());
            }
            collectLinkVLogFiles(list);
            // This path is appended without checking that the file exists.
            list.add(StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG) + "/agora-rtc.log");
            final File file = LogHelper.getInstance().getLogFile(false, list);
            // A null or missing result ends the upload with false before any network call.
            if (file == null || !file.exists()) {
                finishUpload(false);
                return;
            }
            CoreManager.getCore(IFileCore.class).upload(file.getAbsoluteFile(), new ResultCallback<String>() {

                @Override
                public void onSuccess(String url) {
                    // The URL of the uploaded file is then registered with the server together
                    // with logId.
                    uploadLogFile(url, logId);
                }

                @Override
                public void onFail(int error, String msg) {
                    finishUpload(false);
                }
            });
        }
    }

    private void collectLinkVLogFiles(List<String> list) {
        // A missing directory or a plain file at this path leaves the list unchanged.
        File file = new File(BasicConfig.INSTANCE.getAppContext().getExternalFilesDir(null) + "/linkv/");
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        final File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            String today = TimeUtils.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd");
            String yesterday = TimeUtils.getDateTimeString(getYesterday().getTime(), "yyyy-MM-dd");
            for (File f : files) {
                String absolutePath = f.getAbsolutePath();
                LogUtil.d("LogModel", "addLinkVLogFile : file path : " + absolutePath);
                // Matching is a substring test on the full path against today's and yesterday's
                // yyyy-MM-dd strings, so older files are skipped and subdirectories are not
                // searched.
                if (absolutePath.contains(today) || absolutePath.contains(yesterday)) {
                    LogUtil.d("LogModel", "addLinkVLogFile success : file path : " + absolutePath);
                    list.add(absolutePath);
                }
            }
        }
    }

    private Date getYesterday() {
        Calendar calendar = Calendar.getInstance(); //得到日历
        // Subtracting a day through Calendar rolls back across month and year boundaries.
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    /**
     * Does nothing if no upload has been started.
     */
    public void cancelUpload() {
        if (currentTask != null) {
            ThreadUtil.cancelThread(currentTask);
        }
    }

    public void startUpload(ResultCallback<Boolean> callback, int logType, int id) {
        // The previous task, if any, is replaced without being cancelled.
        currentTask = new LogUploadTask(logType, id);
        ThreadUtil.runInThread(currentTask);
        this.callback = callback;
    }

    private void finishUpload(boolean result) {
        // The task is cancelled before reporting; with a null callback the result is dropped.
        cancelUpload();
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    private void uploadLogFile(String path, int logId) {
        Map<String, String> params = getDefaultParams();
        params.put("url", path);
        // sn is always sent empty; logId is sent only when it is non-zero.
        params.put("sn", "");
        if (logId != 0) {
            params.put("logId", String.valueOf(logId));
        }
        LogUtil.d("LogModel", "uploadLogFilePath : url : " + path + ", logId : " + logId);
        postRequest(UriProvider.uploadLogFile(), params, new RequestCallback<Object>() {
            @Override
            public void onSuccess(String message, Object response) {
                finishUpload(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                finishUpload(false);
            }
        });
    }
}
