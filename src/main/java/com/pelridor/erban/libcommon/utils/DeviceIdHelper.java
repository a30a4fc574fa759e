/*
 * Supplies a device id that survives reinstalls by keeping it in a file on external storage. The
 * id is served from an in-memory cache first. Otherwise both storage permissions are checked, then
 * the file is read, and an empty or missing file is filled with a newly generated id. One shared
 * instance is lazily created, and getDeviceId is synchronized, so concurrent callers never
 * generate two ids in one process.
 */
package com.pelridor.erban.libcommon.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DeviceIdHelper {
    private final String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private String cachedDeviceId;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile DeviceIdHelper instance = null;

    private DeviceIdHelper() {
    }

    public static DeviceIdHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceIdHelper.class) {
                if (instance == null) {
                    instance = new DeviceIdHelper();
                }
            }
        }
        return instance;
    }

    private static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private String loadOrCreateDeviceId(Context context) throws IOException {
        // The folder name includes the package name's hash code, so each app gets its own folder;
        // a hash of -123, for example, gives "<storage>/sys-123/sfjufile/".
        String filePath = String.format("%s/sys%s/sfjufile/", Environment.getExternalStorageDirectory().getPath(), context.getPackageName().hashCode());
        File folder = new File(filePath);
        File file = new File(folder, "sfjufile.config");
        String deviceId = "";
        if (file.exists()) {
            deviceId = readFile(file);
        } else {
            // mkdirs returns false when the folder already exists, so isDirectory covers that
            // case; an IOException is thrown only when the folder or the empty file cannot be
            // made.
            boolean mkdirs = folder.mkdirs() || folder.isDirectory();
            if (mkdirs) {
                boolean newFile = file.createNewFile();
                if (!newFile) {
                    throw new IOException("file create fail filePath = " + filePath);
                }
            } else {
                throw new IOException("file create fail filePath = " + filePath);
            }
        }

        // An existing but empty file reads back as null, which also reaches this point, so a new
        // id is generated and written into it.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        String newDeviceId = DeviceUuidFactory.getDeviceId(context);
        writeFile(newDeviceId, file);
        return newDeviceId;
    }

    private String readFile(File file) throws IOException {
        InputStream instream = new FileInputStream(file);
        String content = null;
        InputStreamReader inputreader = new InputStreamReader(instream, StandardCharsets.UTF_8);
        BufferedReader bufferedReader = new BufferedReader(inputreader);
        // sb stays null until a line is read, so an empty file yields null rather than an empty
        // string; lines are rejoined with "\n" and any trailing newline is dropped.
        StringBuilder sb = null;
        String line;
        // 分行读取
        while ((line = bufferedReader.readLine()) != null) {
            if (sb == null) {
                sb = new StringBuilder();
                sb.append(line);
            } else {
                sb.append("\n");
                sb.append(line);
            }
        }
        instream.close();
        if (sb != null) {
            content = sb.toString();
        }
        return content;
    }

    private void writeFile(String content, File file) throws IOException {
        // The writer appends, which is only reached when the file is empty, so the id becomes its
        // whole content.
        FileWriter filerWriter = new FileWriter(file, true);
        BufferedWriter bufWriter = new BufferedWriter(filerWriter);
        bufWriter.write(content);
        bufWriter.flush();
        bufWriter.close();
    }

    /**
     * throw permissions denied exception
     * if need permissions not granted
     * or {@link IOException} issues happened when read/write file content
     */
    public synchronized String getDeviceId(Context context) throws SecurityException, IOException {
        // Once an id is cached, later calls skip both the permission check and file access, even
        // if permissions are revoked afterwards.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        // Both read and write permission must be granted; missing either one throws before any
        // file is touched.
        if (!hasPermissions(context, requiredPermissions)) {
            throw new SecurityException("permissions denied,storage permission not allow");
        }

        cachedDeviceId = loadOrCreateDeviceId(context);
        return cachedDeviceId;
    }
}
