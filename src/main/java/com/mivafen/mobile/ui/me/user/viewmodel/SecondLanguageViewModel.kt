/*
 * Loads the list of available languages and saves the user's second-language choice. Each call
 * builds the common request parameters, runs the API call inside launch and request, and emits the
 * wrapped ServiceResult on a shared flow for the screen to collect.
 */
package com.mivafen.mobile.ui.me.user.viewmodel

import com.pelridor.xchat_core.user.bean.LanguageInfo
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

class SecondLanguageViewModel : BaseUserViewModel() {

    /**
     * Created with no replay, so a result emitted while nothing is collecting is dropped rather
     * than kept for later collectors.
     */
    val languageList: MutableSharedFlow<ServiceResult<List<LanguageInfo>>> = MutableSharedFlow()
    val updateResult: MutableSharedFlow<ServiceResult<Any?>> = MutableSharedFlow()
    var selectedLanguage: LanguageInfo? = null


    fun getLanguageList() {
        launch {
            languageList.emit(request {
                val map = buildCommonParams()
                api.fetchLanguageList(map)
            })
        }
    }

    fun updateSecondLanguage(language: String?, type: Int) {
        launch {
            val map = buildCommonParams()
            map["type"] = type
            // A null language is sent as an empty string, so the updateLanguage key is always
            // present in the request.
            map["updateLanguage"] = language ?: ""
            updateResult.emit(
                request {
                    api.updateLanguage(map)
                }
            )
        }
    }


    companion object {
        const val PAGE_SIZE = 8
    }
}
