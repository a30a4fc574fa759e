/*
 * Reports whether the locale country in the app context's configuration is SA, ignoring case.
 */
package com.mivafen.mobile.utils

import com.pelridor.xchat_framework.util.config.BasicConfig

object SaudiRegionChecker {

    fun isSaudiLocale(): Boolean {
        return BasicConfig.INSTANCE.appContext.resources.configuration.locale.country.equals(
            "SA",
            ignoreCase = true
        )
    }

}
