/*
 * Downloads two face-effect bundle files into the app cache under fixed file names, and reports on
 * or validates what is cached. Every lookup passes the same URL and file-name pair to
 * DownloadUtil.isFileCached, which yields a cached file or null. Callers can start downloads with
 * downloadLibs, test presence with checkLibCacheExists, and then run checkBundleMd5Legal before
 * use, which compares each cached file's MD5 with an expected value and deletes both on any
 * mismatch.
 */
package com.pelridor.xchat_core.faceu.repo

import com.pelridor.xchat_core.vap.DownloadUtil
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.codec.MD5Utils

object LiveLibDownloadUtils {
    const val AI_FACE_PROCESSOR_URL = "https://res.app.example/ai_face_processor_beauty_sticker_v814.bundle"
    private const val AI_FACE_PROCESSOR_FILE_MD5 = "06ed3d2ac1a3da78067b4b3f733cba89"

    const val FACE_BEAUTIFICATION_URL = "https://res.app.example/face_beautification_beauty_sticker_v814.bundle"
    private const val FACE_BEAUTIFICATION_FILE_MD5 = "3cee0eca3de52d3b03a74b8e4a8b0e91"

    const val AI_FACE_PROCESSOR_FILE_NAME = "ai_face_processor.bundle"
    const val FACE_BEAUTIFICATION_FILE_NAME = "face_beautification.bundle"

    /**
     * Issues the face beautification request first and then the AI face processor request, each
     * reporting through its own callback; this function adds no waiting, retry or error handling
     * of its own.
     */
    suspend fun downloadLibs(
        aiFaceProcessorCallback: DownloadUtil.DownloadCallback,
        faceBeautificationCallback: DownloadUtil.DownloadCallback
    ) {
        DownloadUtil.downloadFile(BasicConfig.INSTANCE.appContext, FACE_BEAUTIFICATION_URL, faceBeautificationCallback, FACE_BEAUTIFICATION_FILE_NAME)

        DownloadUtil.downloadFile(BasicConfig.INSTANCE.appContext, AI_FACE_PROCESSOR_URL, aiFaceProcessorCallback, AI_FACE_PROCESSOR_FILE_NAME)
    }

    /**
     * True only when both bundles are cached; a false result does not say which one is missing.
     */
    fun checkLibCacheExists()
            = DownloadUtil.isFileCached(BasicConfig.INSTANCE.appContext, AI_FACE_PROCESSOR_URL, AI_FACE_PROCESSOR_FILE_NAME) != null
                && (DownloadUtil.isFileCached(BasicConfig.INSTANCE.appContext, FACE_BEAUTIFICATION_URL, FACE_BEAUTIFICATION_FILE_NAME) != null)

    /**
     * Yields whatever DownloadUtil reports for this URL and name, null when nothing is cached.
     */
    fun checkOrGetAiFaceProcessorFile() = DownloadUtil.isFileCached(BasicConfig.INSTANCE.appContext, AI_FACE_PROCESSOR_URL, AI_FACE_PROCESSOR_FILE_NAME)

    fun checkOrGetFaceBeautificationFile() = DownloadUtil.isFileCached(BasicConfig.INSTANCE.appContext, FACE_BEAUTIFICATION_URL, FACE_BEAUTIFICATION_FILE_NAME)


    /**
     * 校验已缓存文件的 MD5, 不一致时删除两个缓存文件并返回 false
     */
    suspend fun checkBundleMd5Legal(): Boolean {
        val aiFaceProcessorFile = DownloadUtil.isFileCached(BasicConfig.INSTANCE.appContext, AI_FACE_PROCESSOR_URL, AI_FACE_PROCESSOR_FILE_NAME)
        val refinedFaceBeautificationFile = DownloadUtil.isFileCached(BasicConfig.INSTANCE.appContext, FACE_BEAUTIFICATION_URL, FACE_BEAUTIFICATION_FILE_NAME)
        // A missing file counts as legal here, so absence must be detected with
        // checkLibCacheExists instead.
        if (aiFaceProcessorFile == null || refinedFaceBeautificationFile == null) return true

        val aiFaceProcessorFileMd5 = MD5Utils.getFileMD5String(aiFaceProcessorFile)
        val faceBeautificationFileMd5 = MD5Utils.getFileMD5String(refinedFaceBeautificationFile)

        // A mismatch in either file deletes both, so the pair is always fetched again together;
        // the results of delete are ignored.
        if (aiFaceProcessorFileMd5 != AI_FACE_PROCESSOR_FILE_MD5 || faceBeautificationFileMd5 != FACE_BEAUTIFICATION_FILE_MD5) {
            aiFaceProcessorFile.delete()
            refinedFaceBeautificationFile.delete()
            return false
        }
        return true
    }
}
