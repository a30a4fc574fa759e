package svga

import com.opensource.svgaplayer.SVGAParser
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.net.MalformedURLException
import java.net.URL

/**
 * Parses an SVGA animation for a view: a source with a scheme ("https://...") is fetched, any
 * other name ("microredwave.svga") is read from the app's assets. The callback hears the result
 * on the main thread; an empty source is an error. width and height are the size the animation is
 * shown at; it is parsed whole.
 */
object SvgaLoader {

    @JvmStatic
    @JvmOverloads
    fun load(
        source: String?,
        callback: SVGAParser.ParseCompletion?,
        playCallback: SVGAParser.PlayCallback? = null,
        width: Int = 0,
        height: Int = 0
    ) {
        val completion = callback ?: return
        if (source.isNullOrEmpty()) {
            completion.onError()
            return
        }
        val parser = SVGAParser(BasicConfig.getAppContext())
        if (source.contains("://")) {
            try {
                parser.decodeFromURL(URL(source), completion, playCallback)
            } catch (e: MalformedURLException) {
                completion.onError()
            }
        } else {
            parser.decodeFromAssets(source, completion, playCallback)
        }
    }

    // The same load under the names the callers use.

    @JvmStatic
    fun parse(source: String?, callback: SVGAParser.ParseCompletion?) = load(source, callback)

    @JvmStatic
    fun decodeFromUrl(source: String?, callback: SVGAParser.ParseCompletion?) = load(source, callback)

    @JvmStatic
    fun loadAsset(name: String?, callback: SVGAParser.ParseCompletion?) = load(name, callback)

    @JvmStatic
    fun loadFromAssets(name: String?, callback: SVGAParser.ParseCompletion?) = load(name, callback)

    @JvmStatic
    fun decode(name: String?, callback: SVGAParser.ParseCompletion?, playCallback: SVGAParser.PlayCallback?) =
        load(name, callback, playCallback)
}
