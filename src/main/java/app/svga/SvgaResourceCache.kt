/*
 * Loads SVGA entries from the resMap.json asset into one shared instance, then answers name-to-URL
 * lookups against that list. Lookups made before loadSvgaInfos see an empty list.
 */
package app.svga

import android.content.Context

import com.mivafen.mobile.ui.cache.SvgaInfo
import com.google.gson.Gson

import java.io.InputStreamReader

/**
 * svga资源缓存
 */
class SvgaResourceCache {

    companion object {
        private var instance: SvgaResourceCache? = null

        fun getInstance(): SvgaResourceCache {
            if (instance == null) {
                instance = SvgaResourceCache()
            }
            return instance!!
        }
    }

    private var svgaInfos: List<SvgaInfo> = ArrayList()

    /**
     * On any read or parse error, it prints the stack trace and returns the previously held list
     * unchanged.
     */
    fun loadSvgaInfos(context: Context): List<SvgaInfo> {
        try {
            context.assets.open("resMap.json").use { inputStream ->
                InputStreamReader(inputStream).use { json ->
                    svgaInfos = Gson().fromJson(
                        json,
                        SvgaInfoListType().type
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return svgaInfos
    }

    fun findUrlByName(name: String): String {
        for (svgaInfo in svgaInfos) {
            if (svgaInfo.fileName == name) {
                return svgaInfo.url
            }
        }
        // Returns an empty string, not null, when no entry has that file name; the first match
        // wins.
        return ""
    }

}
