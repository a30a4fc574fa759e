package com.qualerix.library_utils.storage;

import android.content.Context;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;

public class StorageUtil {

    /**
     * Absolute path of the directory for the type, created when missing. External app storage is
     * used when present, internal files otherwise.
     */
    public static String getDirectoryByDirType(StorageType type) {
        Context context = BasicConfig.INSTANCE.getAppContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, type.getDirName());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
