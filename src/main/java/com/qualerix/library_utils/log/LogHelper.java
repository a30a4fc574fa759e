package com.qualerix.library_utils.log;

import android.util.Log;

import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.qualerix.library_utils.storage.StorageType;
import com.qualerix.library_utils.storage.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's log files: one file a day, "app_yyyy-MM-dd.log" in the log directory, and the zip
 * bundle that is uploaded on request.
 */
public class LogHelper {
    private static final int FLUSH_SIZE = 8 * 1024;
    private static final int MAX_BUFFER = 64 * 1024;
    private static final LogHelper instance = new LogHelper();

    private final StringBuilder buffer = new StringBuilder();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    public static LogHelper getInstance() {
        return instance;
    }

    /**
     * Paths of the log files of the last logType days, today included (logType 1 to 7).
     */
    public static List<String> getLogFilePath(int logType) {
        List<String> paths = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < logType; i++) {
            paths.add(logFileOf(calendar.getTime()).getAbsolutePath());
            calendar.add(Calendar.DATE, -1);
        }
        return paths;
    }

    /**
     * Paths of today's and yesterday's log files.
     */
    public static List<String> getDefaultLogFilePath() {
        return getLogFilePath(2);
    }

    private static File logFileOf(Date day) {
        String name = "app_" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day) + ".log";
        return new File(StorageUtil.getDirectoryByDirType(StorageType.TYPE_LOG), name);
    }

    synchronized void append(int priority, String tag, String text) {
        buffer.append(timeFormat.format(new Date())).append(' ')
                .append(priorityLetter(priority)).append('/').append(tag).append(": ")
                .append(text).append('\n');
        if (buffer.length() >= FLUSH_SIZE) {
            flush();
            if (buffer.length() >= MAX_BUFFER) {
                // Still no log directory: the oldest lines are dropped.
                buffer.setLength(0);
            }
        }
    }

    synchronized void flush() {
        if (buffer.length() == 0) {
            return;
        }
        try {
            BasicConfig.INSTANCE.getAppContext();
        } catch (IllegalStateException e) {
            // No context yet: the lines stay buffered until there is a log directory.
            return;
        }
        try (FileWriter writer = new FileWriter(logFileOf(new Date()), true)) {
            writer.write(buffer.toString());
            buffer.setLength(0);
        } catch (IOException e) {
            Log.w("LogHelper", "cannot write log file", e);
        }
    }

    /**
     * Zips the listed files that exist into one file in the temp directory and returns it; null
     * when none of them exists. With deleteSources the zipped files are removed afterwards.
     */
    public File getLogFile(boolean deleteSources, List<String> paths) {
        flush();
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            if (file.isFile()) {
                files.add(file);
            }
        }
        if (files.isEmpty()) {
            return null;
        }
        File zip = new File(StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP),
                "log_" + System.currentTimeMillis() + ".zip");
        byte[] bytes = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(bytes)) > 0) {
                        out.write(bytes, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            Log.w("LogHelper", "cannot zip log files", e);
            zip.delete();
            return null;
        }
        if (deleteSources) {
            for (File file : files) {
                file.delete();
            }
        }
        return zip;
    }

    private static char priorityLetter(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return 'V';
            case Log.DEBUG:
                return 'D';
            case Log.INFO:
                return 'I';
            case Log.WARN:
                return 'W';
            default:
                return 'E';
        }
    }
}
