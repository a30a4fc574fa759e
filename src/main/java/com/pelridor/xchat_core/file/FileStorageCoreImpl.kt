/*
 * Uploads local files to Qiniu cloud storage and reports the resulting public URL either to
 * registered IFileCoreClient listeners or to a caller's ResultCallback. Each public upload method
 * builds an upload token locally by signing a JSON put policy with HMAC-SHA1 over the configured
 * secret, then hands the file to uploadFile. If the SDK reports failure, uploadFile asks the app
 * server for a fresh token through renewQiNiuToken and retries once. The module-level key fields
 * are shared state set by setClientConfigure, which has to run before the first upload because the
 * policy and the Mac read them only once.
 */
package com.pelridor.xchat_core.file

import callback.ResultCallback
import com.qualerix.library_utils.log.LogUtil
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.utils.UrlSafeBase64
import com.pelridor.erban.libcommon.net.rxnet.callback.RequestCallback
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.initial.ClientConfigure
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import java.io.File
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

/**
 * Module-level credentials and URL parts; all start empty and only setClientConfigure fills them.
 * ACCESS_URL and PIC_PROCESSING wrap the returned object key into the final address.
 */
internal var ACCESS_KEY = ""
internal var SECRET_KEY = ""
internal var BUCKET = ""
internal var ACCESS_URL = ""
internal var PIC_PROCESSING = ""
private const val TAG = "FileStorageCoreImpl"

/**
 * The four upload entry points share the same token-building steps and differ only in how they
 * report the outcome.
 */
class FileStorageCoreImpl : AbstractBaseCore(), IFileCore {

    /**
     * 上传参数配置
     */
    private val configuration: Configuration = Configuration.Builder()
            .useConcurrentResumeUpload(true)
            .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2)
            .retryInterval(1000)
            .retryMax(3)
            .build()

    /**
     * 上传管理器
     */
    private val uploadManager by lazy(LazyThreadSafetyMode.NONE) { UploadManager(configuration) }

    /**
     * Put policy shared by every upload. Its scope is read from BUCKET on first access only, and
     * each upload overwrites the deadline field on this same object before serialising it.
     */
    private val json by lazy(LazyThreadSafetyMode.NONE) {
        val json = JSONObject()
        json.put("scope", BUCKET)
        json
    }

    /**
     * Signer keyed with SECRET_KEY on first access. The lazy value is never rebuilt, so later
     * changes to SECRET_KEY do not reach it.
     */
    private val mac: Mac by lazy(LazyThreadSafetyMode.NONE) {
        val secretKeySpec = SecretKeySpec(SECRET_KEY.toByteArray(), "HmacSHA1")
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(secretKeySpec)
        mac
    }

    /**
     * Returns the raw 20-byte HMAC-SHA1 digest of the text's bytes. doFinal also resets the Mac,
     * so the next call starts from a clean state.
     */
    @Throws(Exception::class)
    private fun hmacSHA1Encrypt(encryptText: String): ByteArray {
        return mac.doFinal(encryptText.toByteArray())
    }

    /**
     * 将文件上传到七牛，服务器端将返回一个当前文件的key值，根据这个key值加上七牛区域的前缀
     * 构成了文件上传之后的地址
     *
     * @param file          要上传的文件
     * @param token         上传凭证
     * @param isRenewUpImgs 是否需要再次获取服务器Token
     */
    private fun uploadFile(file: File, token: String, isRenewUpImgs: Boolean = true, callback: (Int, String) -> Unit) {
        // The key argument is null, so the storage side picks the object key, which is then read
        // from the JSON response; the last null means no extra upload options.
        uploadManager.put(file, null, token, UpCompletionHandler { key, info, response ->
            LogUtil.i(TAG, "do upload -- response success, key info : $key; info $info; response : $response")
            // Success requires a non-null info that reports isOK; anything else falls through to
            // the retry or failure branch.
            if (null != info && info.isOK) {
                val dataKey = response.getString("key")
                if (dataKey.isNullOrEmpty()) {
                    callback(-102, "file upload is occur error, key is null or empty.")
                    return@UpCompletionHandler
                }
                // Code 200 carries the public address built by concatenation; for example,
                // ACCESS_URL "A/", key "k1" and PIC_PROCESSING "?p" give "A/k1?p".
                callback(200, ACCESS_URL + dataKey + PIC_PROCESSING)
                return@UpCompletionHandler
            }
            // A first failure with the locally built token triggers one retry with a server-issued
            // token. The retry passes false, so a second failure ends at -102 instead of looping.
            if (isRenewUpImgs) {
                renewQiNiuToken(file, callback)
                return@UpCompletionHandler
            }
            callback(-102, "file upload is occur error, please try again after a few minutes.")
        }, null)
    }

    /**
     * Requests a token from the app server using the default params plus the current uid and
     * ticket from IAuthCore, then uploads again with the retry disabled.
     */
    private fun renewQiNiuToken(file: File, callback: (Int, String) -> Unit) {
        val imparams = CommonParamUtil.getDefaultParam()
        imparams["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        imparams["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        OkHttpManager.getInstance().doPostRequest(UriProvider.getQiNiuRequestToken(), imparams, object : RequestCallback<String> {
            override fun onSuccess(code: String?, networkToken: String?) {
                // The response body itself is used as the token; an empty body is reported as -102
                // and no further upload is attempted.
                if (networkToken.isNullOrEmpty()) {
                    callback(-102, "file upload is occur error, request token is null.")
                    return
                }
                uploadFile(file, networkToken, false, callback)
            }

            // Network failures are passed on as -102, with the server message appended.
            override fun onFailure(code: Int, msg: String?) {
                callback(-102, "file upload is occur error, $msg.")
            }
        })
    }

    /**
     * A null argument leaves the previous values in place.
     */
    override fun setClientConfigure(accessKeys: ClientConfigure.AccessKeys?) {
        if (accessKeys == null) {
            return
        }
        ACCESS_URL = accessKeys.ACCESS_URL
        ACCESS_KEY = accessKeys.ACCESS_KEY
        SECRET_KEY = accessKeys.SECRET_KEY
        PIC_PROCESSING = accessKeys.PIC_PROCESSING
        BUCKET = accessKeys.BUCKET
    }

    /**
     * Reports to listeners via notifyClients. On success it sends onUpload with the URL. It sends
     * onUploadFail when the file is missing, when building the token throws, or when the upload
     * fails.
     */
    override fun upload(file: File?) {
        if (file == null || !file.exists()) {
            notifyClients(IFileCoreClient::class.java, "onUploadFail")
            return
        }

        // runCatching covers only building the token and starting the upload; failures in the
        // asynchronous completion arrive through the lambda instead.
        runCatching {
            // Expiry in Unix seconds, 28 hours ahead. If the current time is 1,000,000 s, the
            // deadline is 1,000,000 + 100,800 = 1,100,800.
            val deadline = System.currentTimeMillis() / 1000 + 3600 * 28
            LogUtil.i(TAG, "do upload0 -- deadline : $deadline")
            json.put("deadline", deadline)
            val returnBody = json.toString()

            // The token is the access key, the URL-safe Base64 of the HMAC, and the encoded
            // policy, joined by colons. The signature is taken over the encoded policy string, not
            // over the raw JSON.
            val encodedPutPolicy = UrlSafeBase64.encodeToString(returnBody.toByteArray())
            val sign = hmacSHA1Encrypt(encodedPutPolicy)
            val encodedSign = UrlSafeBase64.encodeToString(sign)

            val uploadToken = ACCESS_KEY.plus(":").plus(encodedSign).plus(":").plus(encodedPutPolicy)
            LogUtil.i(TAG, "do upload0 -- uploadToken is created.")

            uploadFile(file, uploadToken) { code, message ->
                if (code == 200) {
                    // 成功
                    notifyClients(IFileCoreClient::class.java, "onUpload", message)
                } else {
                    // 失败
                    notifyClients(IFileCoreClient::class.java, "onUploadFail")
                }
            }
        }.onFailure {
            notifyClients(IFileCoreClient::class.java, "onUploadFail")
        }
    }

    /**
     * Same steps as upload, but it reports onUploadAudio with the URL or onUploadAudioFail.
     */
    override fun uploadAudio(file: File?) {
        if (file == null || !file.exists()) {
            notifyClients(IFileCoreClient::class.java, "onUploadAudioFail")
            return
        }

        runCatching {
            val deadline = System.currentTimeMillis() / 1000 + 3600 * 28
            LogUtil.i(TAG, "do uploadAudio -- deadline : $deadline")
            json.put("deadline", deadline)
            val returnBody = json.toString()

            val encodedPutPolicy = UrlSafeBase64.encodeToString(returnBody.toByteArray())
            val sign = hmacSHA1Encrypt(encodedPutPolicy)
            val encodedSign = UrlSafeBase64.encodeToString(sign)

            val uploadToken = ACCESS_KEY.plus(":").plus(encodedSign).plus(":").plus(encodedPutPolicy)
            LogUtil.i(TAG, "do uploadAudio -- uploadToken is created.")

            uploadFile(file, uploadToken) { code, message ->
                if (code == 200) {
                    // 成功
                    notifyClients(IFileCoreClient::class.java, "onUploadAudio", message)
                } else {
                    // 失败
                    notifyClients(IFileCoreClient::class.java, "onUploadAudioFail")
                }
            }
        }.onFailure {
            notifyClients(IFileCoreClient::class.java, "onUploadAudioFail")
        }
    }

    /**
     * Same steps as upload, but it reports onUploadPhoto with the URL or onUploadPhotoFail.
     */
    override fun uploadPhoto(file: File?) {
        if (file == null || !file.exists()) {
            notifyClients(IFileCoreClient::class.java, "onUploadPhotoFail")
            return
        }

        runCatching {
            val deadline = System.currentTimeMillis() / 1000 + 3600 * 28
            LogUtil.i(TAG, "do uploadPhoto -- deadline : $deadline")
            json.put("deadline", deadline)
            val returnBody = json.toString()

            val encodedPutPolicy = UrlSafeBase64.encodeToString(returnBody.toByteArray())
            val sign = hmacSHA1Encrypt(encodedPutPolicy)
            val encodedSign = UrlSafeBase64.encodeToString(sign)

            val uploadToken = ACCESS_KEY.plus(":").plus(encodedSign).plus(":").plus(encodedPutPolicy)
            LogUtil.i(TAG, "do uploadPhoto -- uploadToken is created.")

            uploadFile(file, uploadToken) { code, message ->
                if (code == 200) {
                    // 成功
                    notifyClients(IFileCoreClient::class.java, "onUploadPhoto", message)
                } else {
                    // 失败
                    notifyClients(IFileCoreClient::class.java, "onUploadPhotoFail")
                }
            }
        }.onFailure {
            notifyClients(IFileCoreClient::class.java, "onUploadPhotoFail")
        }
    }

    /**
     * Reports to the given callback instead of to listeners. It passes -2 for a missing file, -1
     * when building the token throws, and the code and message from uploadFile (-102) when the
     * upload fails.
     */
    override fun upload(file: File?, callBack: ResultCallback<String>) {
        if (file == null || !file.exists()) {
            callBack.onFail(-2, "file is null, please reselect.")
            return
        }

        runCatching {
            val deadline = System.currentTimeMillis() / 1000 + 3600 * 28
            LogUtil.i(TAG, "do upload1 -- deadline : $deadline")
            json.put("deadline", deadline)
            val returnBody = json.toString()

            val encodedPutPolicy = UrlSafeBase64.encodeToString(returnBody.toByteArray())
            val sign = hmacSHA1Encrypt(encodedPutPolicy)
            val encodedSign = UrlSafeBase64.encodeToString(sign)

            val uploadToken = ACCESS_KEY.plus(":").plus(encodedSign).plus(":").plus(encodedPutPolicy)
            LogUtil.i(TAG, "do upload1 -- uploadToken is created.")

            uploadFile(file, uploadToken) { code, message ->
                if (code == 200) {
                    // 成功
                    callBack.onSuccess(message)
                } else {
                    // 失败
                    callBack.onFail(code, message)
                }
            }
        }.onFailure {
            callBack.onFail(-1, "upload error")
        }
    }

}
