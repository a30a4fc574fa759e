/*
 * Translates chat text with Google Cloud Translation and keeps an auto-translate switch stored
 * through DemoCache. translate maps the app language to a target code and wraps the blocking
 * service call in an RxJava Single. It returns the translated text, or a failure with code -1,
 * through a ResultCallback. Each subscription is held in a shared CompositeDisposable, which
 * release disposes. The in-memory flag read by checkClickTranslate and set by setupAutoTranslate
 * is not re-read from storage once it is true.
 */
package com.pelridor.xchat_core.manager.translate

import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.ext.observeOnMainThread
import callback.ResultCallback
import language.AppLanguage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single

/**
 * 描述: Google Cloud Translate助手
 **/
object TranslateHelper {

    private const val GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY"

    const val translateStatus = "translateStatus"

    const val translateContent = "translateContent"

    //是否已开启自动翻译
    private var autoTranslate: Boolean = false

    /**
     * Shared by translate and fakeTranslate. It stays null until translate first runs, and
     * translate replaces it once it has been disposed, so release does not stop later requests.
     */
    private var _compositeDisposable: CompositeDisposable? = null

    /**
     * 利用lazy属性代理，首次使用时创建谷歌翻译服务
     */
    private val _translate: Translate by lazy(LazyThreadSafetyMode.NONE) {
        // 创建 Translate 实例
        TranslateOptions.newBuilder().setApiKey(GOOGLE_API_KEY).build().service
    }

    /**
     * 检查是否已开启自动翻译，未开启时读取本地保存的状态
     */
    fun checkClickTranslate(): Boolean {
        return if (autoTranslate) {
            true
        } else {
            // The comparison with true turns a null stored state into false. A false result is not
            // cached, so each call reads storage again until the flag turns true.
            autoTranslate = DemoCache.readAutoTranslateState() == true
            autoTranslate
        }
    }

    /**
     * 开启自动翻译功能并保存状态
     */
    fun setupAutoTranslate() {
        autoTranslate = true
        // The flag is set before it is saved, so checkClickTranslate returns true in this process
        // even before storage is read back.
        DemoCache.saveAutoTranslateState()
    }

    /**
     * 翻译方法
     */
    fun translate(steriousText: String, callback: ResultCallback<String>) {
        val disposable = _compositeDisposable
        // A container that release has disposed would throw away any new subscription added to it
        // at once, so a new one is made here.
        if ((disposable == null) || disposable.isDisposed) {
            _compositeDisposable = CompositeDisposable()
        }
        var targetLanguage = AppLanguage.Companion.getLanguageCode()
        LogUtil.d("TranslateHelper->", targetLanguage)
        // Only "tw" and "hk" are rewritten, both to "zh-TW" (the service's one traditional code).
        // Every other code passes through unchanged.
        targetLanguage = if (targetLanguage == "tw") {
            "zh-TW"
        } else if (targetLanguage == "hk") {
            "zh-TW"
        } else targetLanguage
        // An exception thrown by the service call inside create is passed to the error handler,
        // which reports it to the callback as code -1 with the exception's message.
        _compositeDisposable?.add(
            Single.create<String> { emitter ->
                val translation = _translate.translate(
                    steriousText,
                    Translate.TranslateOption.targetLanguage(targetLanguage)
                )
                emitter.onSuccess(translation.translatedText)
                LogUtil.i("TranslateHelper", " onSuccess")
            }.observeOnMainThread(
                { result: String -> callback.onSuccess(result) },
                { throwable ->
                    callback.onFail(-1, throwable.message)
                    LogUtil.i("TranslateHelper", " onFail->${throwable.message}")
                })
        )
    }

    /**
     * 翻译方法
     */
    fun fakeTranslate(steriousText: String, callback: ResultCallback<String>) {
        // The request only runs if translate has already created the container. With a null
        // container the safe call skips the whole argument, so no request is made and no callback
        // fires. The raw app language code is used here, without the tw/hk mapping.
        _compositeDisposable?.add(
            Single.create<String> { emitter ->
                val translation = _translate.translate(
                    steriousText,
                    Translate.TranslateOption.targetLanguage(AppLanguage.Companion.getLanguageCode())
                )
                emitter.onSuccess(translation.translatedText)
            }.observeOnMainThread(
                { result: String -> callback.onSuccess(result) },
                { throwable ->
                    callback.onFail(-1, throwable.message)
                })
        )
    }


    /**
     * Disposing cancels every pending request, so their callbacks are not called. The next
     * translate call creates a new container.
     */
    fun release() {
        LogUtil.d("TranslateHelper", "release")
        if (_compositeDisposable != null && !_compositeDisposable!!.isDisposed) {
            _compositeDisposable?.dispose()
        }
    }
}
