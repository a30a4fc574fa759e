/*
 * Turns Android Uris into local Files. getFileWithUri resolves a file: Uri by its path and a
 * content: Uri through the MediaStore _data column. When that column is missing, it falls back to
 * parseOwnUri for Uris issued by this app's FileProvider. copyFileWithUri instead copies the Uri's
 * bytes into the app's external Downloads directory under the provider's display name, and it
 * returns null on any exception. getFileProviderName supplies the authority that both lookups
 * compare against.
 */
package com.netease.nim.uikit.session.module.input

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import java.io.FileOutputStream

object Url2file {
    fun getFileProviderName(context: Context): String {
        // Example: package com.example.app gives com.example.app.fileprovider; this must equal the
        // FileProvider authority for the checks in getFileWithUri and parseOwnUri to match.
        return context.packageName + ".fileprovider"
    }

    fun getFileWithUri(uri: Uri): File? {
        var data: String? = null
        val scheme = uri.scheme
        // A file: Uri uses its path as is; any scheme other than file or content leaves data null,
        // so the method returns null.
        if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {

            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val context: Context = BasicConfig.getAppContext()

            var cursor: Cursor? = null
            try {
                // If the query throws, cursor stays null, and the method falls through to return
                // null.
                cursor = context.contentResolver.query(uri, proj, null, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (cursor != null) {
                try {
                // 获取相配的文件数据
                cursor.moveToFirst()

                // 获取列的索引
                var columnIndex = -1
                columnIndex = cursor.getColumnIndex(proj[0])
                // With no _data column, only Uris from this app's own FileProvider are resolved;
                // Uris from any other authority keep data null.
                if (columnIndex < 0) {
                    //如果 columnIndex<0 ,说明已经不存在数据库中,即_data路径失效
                    val authority = uri.authority
                    if (TextUtils.equals(authority, getFileProviderName(context))) {
                        // 本应用 FileProvider 生成的 Uri，这里是处理自己拍的照片
                        data = parseOwnUri(context, uri)
                    }
                } else if (cursor.moveToFirst()) {
                    data = cursor.getString(columnIndex)
                }
                } finally {
                    cursor.close()
                }
            }
        }

        // Both a null path and an empty path end in null rather than a File.
        if ((data == null) || (data.isEmpty())) {
            return null
        }
        return File(data)
    }

    fun copyFileWithUri(uri: Uri, context: Context): File? {
        try {
            // Get the file's name from the URI
            val contentResolver: ContentResolver =  context.getContentResolver()
            // A null projection asks for all columns, which includes OpenableColumns.DISPLAY_NAME.
            val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
            var displayName: String? = null
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    displayName = cursor.getString(nameIndex)
                }
            } finally {
                cursor?.close()
            }

            // Create a new file in the specified directory
            val outputDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            // Keep only the last path segment so the name cannot leave the directory
            val file = File(outputDir, displayName?.substringAfterLast('/'))

            // Copy the file's contents
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // read returns -1 at the end of the stream, which ends the loop. For example,
                    // 2500 bytes are written in chunks of 1024, 1024 and 452.
                    while ((input.read(buffer).also { bytesRead = it }) > 0) {
                        output.write(buffer, 0, bytesRead)
                    }
                }
            }
            return file
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure in the name lookup, the file creation or the copy is caught here and
            // reported as null.
            return null
        }
    }

    fun parseOwnUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }

        val uriAuthority = uri.authority
        if (TextUtils.equals(uriAuthority, getFileProviderName(context))) {
            val path = uri.path
            var pathTemp: String? = null
            // Every occurrence of camera_photos/ is removed; for example, /camera_photos/IMG_1.jpg
            // becomes /IMG_1.jpg, which absolutePath then returns.
            pathTemp = if (path?.contains("camera_photos/") == true) {
                path.replace("camera_photos/", "")
            } else {
                path
            }

            val file: File = File(pathTemp!!)
            return file.absolutePath
        } else {
            // Uris from other authorities return their raw path, which can be null.
            return uri.path
        }
    }
}
