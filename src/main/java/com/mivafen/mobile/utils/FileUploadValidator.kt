/*
 * Checks picked images and videos before upload by reading only their headers through
 * BitmapFactory bounds decoding. It shows a toast for the first rule that fails. Both validate
 * methods return true when the file must be rejected and false when it passes.
 */
package com.mivafen.mobile.utils

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import com.mivafen.mobile.R
import com.pelridor.xchat_core.ext.toast
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File

object FileUploadValidator {

    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes; a file of exactly this size still passes.
     */
    private const val MAX_FILE_SIZE = 5 * 1024 * 1024
    private const val WIDTH_MULTIPLE = 480
    private const val HEIGHT_MULTIPLE = 720

    private fun isUnsupportedFormat(file: File): Boolean {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        // A file that BitmapFactory cannot read has a null outMimeType, so it is not counted as
        // unsupported.
        return options.outMimeType?.let { it !in setOf("image/jpeg", "image/jpg", "image/png") } ?: false
    }

    private fun isOversized(file: File): Boolean = file.length() > MAX_FILE_SIZE

    private fun isFormatInvalid(file: File): Boolean {
        return isUnsupportedFormat(file)
    }

    private fun hasInvalidDimensions(file: File): Boolean {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        val width = options.outWidth
        val height = options.outHeight
        // Width must be a multiple of 480 up to 2400, and height a multiple of 720 up to 3600. For
        // example, 1440×2160 passes, but 1080×1920 fails because 1080 % 480 = 120. An undecodable
        // file reports -1, and -1 % 480 is -1, so it fails.
        return width > 2400 || height > 3600 || width % WIDTH_MULTIPLE != 0 || height % HEIGHT_MULTIPLE != 0
    }

    fun validateImageFile(file: File?): Boolean {
        // A null or missing file is rejected without any toast.
        if (file == null || !file.exists()) return true

        return when {
            // Size is checked before format, so an oversized file gets only the size message.
            isOversized(file) -> {
                toast(BasicConfig.appContext.getString(R.string.s_2031_file_upload_invalid_tips))
                true
            }
            isUnsupportedFormat(file) -> {
                toast(BasicConfig.appContext.getString(R.string.s_2031_file_upload_invalid_format))
                true
            }
            else -> false
        }
    }

    fun validateVideoFile(file: File?): Boolean {
        if (file == null || !file.exists()) return true

        return when {
            isFormatInvalid(file) -> {
                toast(BasicConfig.appContext.getString(R.string.s_2050_file_upload_invalid_format))
                true
            }
            hasInvalidDimensions(file) -> {
                toast(BasicConfig.appContext.getString(R.string.s_2050_file_upload_invalid_size))
                true
            }
            else -> false
        }
    }

    /**
     * Returns an empty string when the source cannot be opened or has no MIME entry; the retriever
     * is released in every case.
     */
    fun extractMimeType(file: File): String {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.apply {
                setDataSource(file.absolutePath)
            }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getImageInfo(file: File): Triple<String?, Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        // The type is null and the width and height are -1 when the file cannot be decoded.
        return Triple(options.outMimeType, options.outWidth, options.outHeight)
    }
}
