/*
 * Starts app services through the shared InitModel and exposes splash data from its cached init
 * info. Both getters give null while nothing is cached.
 */
package com.mivafen.mobile.presenter.init

import app.init.InitModel
import com.mivafen.mobile.presenter.login.BaseCertMvpPresenter
import com.pelridor.xchat_core.initial.SplashComponent
import kotlin.LazyThreadSafetyMode

class InitPresenter : BaseCertMvpPresenter<IInitView>() {

    private val model by lazy(LazyThreadSafetyMode.NONE) { InitModel.getInstance() }

    fun init() {
        model.initServices()
    }

    val localSplashVo: SplashComponent?
        get() {
            val info = model.cachedInitInfo
            return info?.splashVo
        }

    val localSplashVoList: List<SplashComponent>?
        get() {
            val info = model.cachedInitInfo
            return info?.splashVoList
        }
}
