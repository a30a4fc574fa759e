/*
 * Nearly every public loader here is a thin wrapper that picks a model, an optional server size
 * and a shape, then calls the private request, which builds one Glide request into the view. URLs
 * are sized by sized, which feeds appendSizeParams. Radii come either from dimension resources
 * through dimen or from dp. loadUrlIfChanged remembers each view's last URL and target in weak
 * maps, and request drops the URL entry on every call. loadBitmap alone skips views and returns a
 * bitmap through a callback.
 */
package app.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.pelridor.erban.libcommon.glide.ImageSizeType
import java.io.File
import java.util.WeakHashMap
import kotlin.math.roundToInt

/*
 * The app's image loading, on Glide. Every loader takes a nullable view and a nullable model.
 * A null or empty model clears the view (showing the placeholder when one is given) and returns
 * null; so does a view whose activity is already destroyed. Otherwise the request is started and
 * its target returned. Remote URLs are sized through appendSizeParams.
 */

/** Size the image server is asked for when only a width-to-height ratio is known. */
private val BASE_SIZE = ImageSizeType.BIGAVATAR.width

/** Corner radius, in dp, of a "round rect" load that names no radius. */
private const val DEFAULT_CORNER_DP = 8

/**
 * Appends the image server's resize step (`imageView2/1/w/W/h/H`) to an http(s) URL, chained
 * with `|` after an existing query (such as `?imageslim`) or starting the query with `?`.
 * Empty or non-http URLs, URLs already resized and non-positive sizes are left unchanged.
 */
fun appendSizeParams(builder: StringBuilder, width: Int, height: Int): StringBuilder {
    // startsWith also accepts https; when any check fails, the same builder is returned untouched.
    if (width <= 0 || height <= 0 || !builder.startsWith("http") || builder.contains("imageView2/")) {
        return builder
    }
    // For example, with width 200 and height 100, a URL with no query gains
    // ?imageView2/1/w/200/h/100, and one ending in ?imageslim gains |imageView2/1/w/200/h/100.
    builder.append(if (builder.contains('?')) '|' else '?')
        .append("imageView2/1/w/").append(width).append("/h/").append(height)
    return builder
}

/** Sizes the URL for a box of the given width-to-height ratio, BASE_SIZE wide. */
fun StringBuilder.appendSizeParams(ratio: Float = 1f): StringBuilder {
    // Height is BASE_SIZE divided by the ratio and rounded, so a ratio of 2 asks for a box half as
    // tall as it is wide. A zero, negative, NaN or infinite ratio asks for a square.
    val height = if (ratio > 0f && ratio.isFinite()) (BASE_SIZE / ratio).roundToInt() else BASE_SIZE
    return appendSizeParams(this, BASE_SIZE, height)
}

/** Asks the image server for its slimmed version: `?imageslim` on an http URL without a query. */
fun String?.toImageSlimUrl(): String {
    val url = this ?: return ""
    // Null gives an empty string; a URL that has any query, or does not start with http, comes
    // back as it is.
    return if (url.startsWith("http") && !url.contains('?')) "$url?imageslim" else url
}

/**
 * Null and empty URLs pass through unchanged so that request can still clear the view; other
 * strings that are not http URLs are left alone by appendSizeParams.
 */
private fun String?.sized(width: Int, height: Int): String? =
    if (isNullOrEmpty()) this else appendSizeParams(StringBuilder(this), width, height).toString()

private fun String?.sized(type: ImageSizeType): String? = sized(type.width, type.height)

/**
 * Resource id 0 means no radius and avoids a lookup of id 0.
 */
private fun ImageView.dimen(res: Int): Int = if (res == 0) 0 else resources.getDimensionPixelSize(res)

/**
 * For example, 8 dp at density 2.75 gives 22 px.
 */
private fun ImageView.dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

/** Glide refuses loads for a destroyed activity. */
private fun ImageView.canLoad(): Boolean {
    // Unwraps contexts until an Activity appears; a chain with no Activity, such as the
    // application context, is allowed to load.
    var ctx: Context? = context
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return !ctx.isDestroyed
        ctx = ctx.baseContext
    }
    return true
}

private fun ImageView?.request(
    model: Any?,
    isCircle: Boolean = false,
    radius: Int = 0,
    placeholder: Int = 0,
    error: Int = placeholder,
    centerCrop: Boolean = false,
    fadeIn: Int = 0,
    transform: Transformation<Bitmap>? = null
): ViewTarget<ImageView, Drawable>? {
    val view = this ?: return null
    // Every direct request forgets the URL that loadUrlIfChanged remembered, so a later
    // loadUrlIfChanged with the old URL is not skipped. loadUrlIfChanged puts its own entry back
    // after this call returns.
    lastUrls.remove(view)
    // A view whose activity is destroyed is left as it is, with no placeholder, and the call
    // returns null.
    if (!view.canLoad()) return null
    val manager = Glide.with(view)
    // Only null and an empty CharSequence count as missing; a string of spaces is still loaded.
    if (model == null || (model is CharSequence && model.isEmpty())) {
        // Clearing first cancels any earlier request into the view, so its late result cannot
        // replace the placeholder.
        manager.clear(view)
        if (placeholder != 0) view.setImageResource(placeholder) else view.setImageDrawable(null)
        return null
    }
    // Typed models use Glide's matching load overloads, with an Int taken as a resource id;
    // anything else, such as a Uri, loads from its toString().
    var builder = when (model) {
        is Int -> manager.load(model)
        is File -> manager.load(model)
        is Bitmap -> manager.load(model)
        is Drawable -> manager.load(model)
        else -> manager.load(model.toString())
    }
    if (placeholder != 0) builder = builder.placeholder(placeholder)
    // error defaults to placeholder, so a failed load shows the placeholder unless a different
    // error drawable is passed.
    if (error != 0) builder = builder.error(error)
    // Steps run in list order: crop, then the custom transform, then the shape. For example,
    // radius 16 without a circle gives CenterCrop then RoundedCorners(16). isCircle adds
    // CircleCrop instead, and the radius is then ignored.
    val steps = ArrayList<Transformation<Bitmap>>()
    if (centerCrop || (radius > 0 && !isCircle)) steps += CenterCrop()
    if (transform != null) steps += transform
    if (isCircle) steps += CircleCrop() else if (radius > 0) steps += RoundedCorners(radius)
    if (steps.isNotEmpty()) builder = builder.transform(*steps.toTypedArray())
    // fadeIn is a cross-fade duration in milliseconds; 0 shows the image with no fade.
    if (fadeIn > 0) builder = builder.transition(DrawableTransitionOptions.withCrossFade(fadeIn))
    return builder.into(view)
}

// ---- URLs ----

fun ImageView?.loadUrl(url: String?, isCircle: Boolean = false) = request(url, isCircle)

fun ImageView?.loadUrlDefault(url: String?, isCircle: Boolean = false) = request(url, isCircle)

fun loadUrlDefault(view: ImageView?, url: String?) = view.request(url)

/**
 * isCircle, asCircle and circleCrop are OR-ed, so any one of them gives a circle. size 0 leaves
 * the URL unsized. isRoundRect uses DEFAULT_CORNER_DP in pixels, which a circle overrides.
 */
fun ImageView?.loadUrlAsyncCore(
    url: String?,
    isCircle: Boolean = false,
    size: Int = 0,
    isRoundRect: Boolean = false,
    asCircle: Boolean = false,
    circleCrop: Boolean = false
) = request(
    url.sized(size, size),
    isCircle || asCircle || circleCrop,
    if (isRoundRect && this != null) dp(DEFAULT_CORNER_DP) else 0
)

fun loadUrlAsyncCore(view: ImageView?, url: String?, isCircle: Boolean = false, size: Int = 0, isRoundRect: Boolean = false) =
    view.loadUrlAsyncCore(url, isCircle, size, isRoundRect)

/**
 * The JVM name keeps this from clashing with the top-level loadUrlAsync below, which compiles to
 * the same (ImageView, String, boolean) signature.
 */
@JvmName("loadUrlAsyncExt")
fun ImageView?.loadUrlAsync(url: String?, isCircle: Boolean = false) = request(url, isCircle)

@JvmOverloads
fun loadUrlAsync(view: ImageView?, url: String?, isCircle: Boolean = false) = view.request(url, isCircle)

fun ImageView?.loadUrlAsyncFlag(url: String?) = request(url)

fun loadUrlAsyncFlag(view: ImageView?, url: String?, isCircle: Boolean) = view.request(url, isCircle)

fun loadUrlAsyncSized(view: ImageView?, url: String?, isCircle: Boolean, placeholder: Int) =
    view.request(url, isCircle, placeholder = placeholder)

/**
 * An explicit size wins over type; with size 0 the URL is sized by type.
 */
fun ImageView?.loadUrlWithOptions(
    url: String?,
    isCircle: Boolean = false,
    size: Int = 0,
    isRoundRect: Boolean = false,
    type: ImageSizeType = ImageSizeType.NONE
) = request(
    if (size > 0) url.sized(size, size) else url.sized(type),
    isCircle,
    if (isRoundRect && this != null) dp(DEFAULT_CORNER_DP) else 0
)

fun ImageView?.loadUrlOptions(url: String?) = request(url)

fun ImageView?.loadRound(url: String?, isCircle: Boolean, size: Int, isRoundRect: Boolean) =
    loadUrlAsyncCore(url, isCircle, size, isRoundRect)

fun ImageView?.loadUrlRounded(url: String?, isCircle: Boolean) = request(url, isCircle)

fun ImageView?.loadUrlWithFlags(url: String?, flag: Boolean) = request(url, flag)

fun ImageView?.loadUrlOrNull(url: String?, isRound: Boolean = false) = request(url, isRound)

fun loadUrlOrSet(view: ImageView?, url: String?, isCircle: Boolean) = view.request(url, isCircle)

/** Sized to the view's current size when it has been laid out. */
fun ImageView?.loadUrlAutoSize(url: String?) = request(if (this == null) url else url.sized(width, height))

/**
 * width asks for a square of that side; 0 leaves the URL unsized.
 */
fun ImageView?.loadImage(url: String?, isCircle: Boolean = false, width: Int = 0, centerCrop: Boolean = false) =
    request(url.sized(width, width), isCircle, centerCrop = centerCrop)

fun loadImage(view: ImageView?, url: String?, isRound: Boolean = false) = view.request(url, isRound)

fun ImageView?.loadAvatar(url: String?, isCircle: Boolean = false) = request(url, isCircle)

fun ImageView?.loadAvatar(url: String?, radius: Int, placeholder: Int, type: ImageSizeType) =
    loadSizedImage(url, radius, placeholder, type)

fun ImageView?.loadAvatarUrl(url: String?, isCircle: Boolean = false) = request(url, isCircle)

fun ImageView?.loadAvatarImage(url: String?) = request(url, true)

fun ImageView?.loadAvatarSized(url: String?, isCircle: Boolean, size: Int) = request(url.sized(size, size), isCircle)

/** Blurred, for backgrounds: see ImageTransformation. */
fun ImageView?.loadUrlWithTransform(url: String?, blurRadius: Int) =
    request(url, transform = this?.let { ImageTransformation(it.context, blurRadius) })

// ---- URLs sized by ImageSizeType ----

@JvmName("loadUrlByTypeExt")
fun ImageView?.loadUrlByType(url: String?, type: ImageSizeType) = request(url.sized(type))

/**
 * Shares a JVM signature with the extension loadUrlByType above, which is why that one is renamed.
 */
fun loadUrlByType(view: ImageView?, url: String?, imgSizeType: ImageSizeType) = view.request(url.sized(imgSizeType))

@JvmName("loadUrlByTypeFlagExt")
fun ImageView?.loadUrlByTypeFlag(url: String?, type: ImageSizeType) = request(url.sized(type))

/**
 * flag is passed through as isCircle.
 */
fun loadUrlByTypeFlag(view: ImageView?, value: String?, type: ImageSizeType, flag: Boolean = false) =
    view.request(value.sized(type), flag)

fun ImageView?.loadUrlWithSizeType(url: String?, sizes: ImageSizeType) = request(url.sized(sizes))

fun ImageView?.loadUrlWithSizeType(url: String?, radius: Int, placeholder: Int, type: ImageSizeType) =
    loadSizedImage(url, radius, placeholder, type)

fun ImageView?.loadUrlSizedByType(url: String?, type: ImageSizeType) = request(url.sized(type))

fun ImageView?.loadImageSized(url: String?, type: ImageSizeType = ImageSizeType.ITEM) = request(url.sized(type))

fun ImageView?.loadImageSized(url: String?, width: Int, height: Int) = request(url.sized(width, height))

fun ImageView?.loadUrlSized(url: String?, type: ImageSizeType, placeholder: Int = 0) =
    request(url.sized(type), placeholder = placeholder)

fun ImageView?.loadSizedUrl(url: String?, type: ImageSizeType) = request(url.sized(type))

fun ImageView?.loadCountryIcon(url: String?, type: ImageSizeType) = request(url.sized(type))

fun ImageView?.loadRoomLevelPic(url: String?, type: ImageSizeType) = request(url.sized(type))

fun ImageView?.loadBorderUrl(url: String?, type: ImageSizeType) = request(url.sized(type))

fun ImageView?.loadUrlFull(url: String?, type: ImageSizeType) = request(url.sized(type))

/** Rounded by a dimension resource and sized by type. */
fun ImageView?.loadSizedImage(url: String?, radius: Int, placeholder: Int, type: ImageSizeType) =
    request(url.sized(type), radius = this?.dimen(radius) ?: 0, placeholder = placeholder)

/**
 * radius is a dimension resource id, with 0 meaning square corners; isCircle overrides it.
 */
fun ImageView?.loadUrlRoundedByType(
    url: String?,
    radius: Int,
    sizeType: ImageSizeType = ImageSizeType.NONE,
    isCircle: Boolean = false
) = request(url.sized(sizeType), isCircle, this?.dimen(radius) ?: 0)

// ---- URLs sized in pixels ----

fun ImageView?.loadUrlSized(url: String?, width: Int, height: Int) = request(url.sized(width, height))

fun ImageView?.loadSizedUrl(url: String?, width: Int, height: Int, placeholder: Int = 0) =
    request(url.sized(width, height), placeholder = placeholder)

/** Rounded by a dimension resource, or a circle. */
fun ImageView?.loadSizedUrl(url: String?, radius: Int, placeholder: Int, isCircle: Boolean) =
    request(url, isCircle, this?.dimen(radius) ?: 0, placeholder)

fun loadSizedUrl(imageView: ImageView?, path: String?, width: Int, height: Int) = imageView.loadSizedUrl(path, width, height)

/**
 * Height comes before width in the parameters, and they are passed to sized as width, height.
 */
fun ImageView?.loadSizedUrlWithPlaceholder(url: String?, height: Int, width: Int, placeholder: Int) =
    request(url.sized(width, height), placeholder = placeholder)

fun ImageView?.loadUrlSizedPlaceholder(url: String?, width: Int, height: Int, placeholder: Int = 0) =
    request(url.sized(width, height), placeholder = placeholder)

fun ImageView?.loadUrlWithSizes(url: String?, width: Int, height: Int, placeholder: Int = 0) =
    request(url.sized(width, height), placeholder = placeholder)

fun ImageView?.loadUrlWithSize(url: String?, width: Int, height: Int) = request(url.sized(width, height))

fun ImageView?.loadUrlWithSize(url: String?, placeholder: Int) = request(url, placeholder = placeholder)

/**
 * A null placeholder means none; a fadeInDuration above 0 cross-fades.
 */
fun ImageView?.loadUrlWithPlaceholder(
    url: String?,
    width: Int = 0,
    height: Int = 0,
    placeholder: Int? = null,
    isCircle: Boolean = false,
    fadeInDuration: Int = 0
) = request(url.sized(width, height), isCircle, placeholder = placeholder ?: 0, fadeIn = fadeInDuration)

fun ImageView?.loadUrlWithPlaceholder(url: String?, reqWidth: Int, reqHeight: Int, placeholder: Int) =
    request(url.sized(reqWidth, reqHeight), placeholder = placeholder)

fun ImageView?.loadUrlSizedFlag(url: String?, placeholder: Int, flag: Boolean) =
    request(url, flag, placeholder = placeholder)

fun loadUrlSizedFlag(view: ImageView?, url: String?) = view.request(url)

/** The flag sits beside the label: labelHeight tall, 3:2, spacing after it. */
fun ImageView?.loadCountryFlag(url: String?, labelHeight: Int, spacing: Int, placeholder: Int): ViewTarget<ImageView, Drawable>? {
    (this?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // The margin is written back only when it differs, since assigning layoutParams requests a
        // new layout.
        if (it.marginEnd != spacing) {
            it.marginEnd = spacing
            layoutParams = it
        }
    }
    // Width is 3/2 of the height using integer division: a labelHeight of 20 asks for 30 by 20,
    // and 15 asks for 22 by 15.
    return request(url.sized(labelHeight * 3 / 2, labelHeight), placeholder = placeholder)
}

// ---- rounded corners (radius is a dimension resource) ----

/** The last argument is the square size asked of the image server. */
fun ImageView?.loadRoundedUrl(url: String?, radius: Int, size: Int) =
    request(url.sized(size, size), radius = this?.dimen(radius) ?: 0)

fun ImageView?.loadCircleUrl(url: String?, radius: Int) = request(url, radius = this?.dimen(radius) ?: 0)

fun ImageView?.loadBannerPic(url: String?, radius: Int) = request(url, radius = this?.dimen(radius) ?: 0)

fun ImageView?.loadRoundedUrlWH(url: String?, radius: Int, width: Int, height: Int) =
    request(url.sized(width, height), radius = this?.dimen(radius) ?: 0)

fun ImageView?.loadRoundedUrlSized(url: String?, radius: Int, width: Int, height: Int, placeholder: Int) =
    request(url.sized(width, height), radius = this?.dimen(radius) ?: 0, placeholder = placeholder)

/**
 * The JVM name avoids a clash with the extension that takes the same parameters. size is passed on
 * as the radius dimension resource.
 */
@JvmName("loadRoundedUrlSizedOf")
fun loadRoundedUrlSized(view: ImageView?, model: String?, size: Int, targetWidth: Int, targetHeight: Int, placeholder: Int) =
    view.loadRoundedUrlSized(model, size, targetWidth, targetHeight, placeholder)

/** res is a resource id or a URL. */
fun ImageView?.loadDefaultRounded(res: Any?, radius: Int, isCircle: Boolean = false) =
    request(res, isCircle, this?.dimen(radius) ?: 0)

// ---- resources, files, bitmaps ----

fun ImageView?.loadResId(resId: Int) = request(resId)

fun ImageView?.loadResource(resId: Int) = request(resId)

fun ImageView?.loadResImage(resId: Int) = request(resId)

/**
 * A null or 0 id counts as missing, so the view is cleared instead of loading id 0.
 */
fun ImageView?.loadVipBadge(resId: Int?) = request(resId?.takeIf { it != 0 })

fun ImageView?.loadResourceIcon(resId: Int?) = request(resId?.takeIf { it != 0 })

fun ImageView?.setImageResources(resId: Int) = request(resId)

fun ImageView?.loadBitmapResource(resId: Int?, isCircle: Boolean = false) = request(resId?.takeIf { it != 0 }, isCircle)

fun ImageView?.loadBitmap(bitmap: Bitmap?) = request(bitmap)

/**
 * Renamed on the JVM because the top-level loadFile has the same (ImageView, File) signature.
 */
@JvmName("loadFileExt")
fun ImageView?.loadFile(file: File?) = request(file)

fun loadFile(view: ImageView?, file: File?) = view.request(file)

/**
 * radius 0 means DEFAULT_CORNER_DP in pixels; any other value is a dimension resource id.
 */
fun ImageView?.loadFileRounded(file: File?, radius: Int = 0) =
    request(file, radius = this?.let { if (radius == 0) it.dp(DEFAULT_CORNER_DP) else it.dimen(radius) } ?: 0)

/**
 * Weak keys let entries go when the view is collected; both maps are filled only after a load has
 * started.
 */
private val lastUrls = WeakHashMap<ImageView, String>()
private val lastTargets = WeakHashMap<ImageView, ViewTarget<ImageView, Drawable>>()

/** Skips the request when the view already shows this URL. */
fun loadUrlIfChanged(view: ImageView?, url: String?, placeholder: Int, error: Int): ViewTarget<ImageView, Drawable>? {
    view ?: return null
    // The target's current Glide request, or null if it has none.
    val last = lastTargets[view]?.request
    // Skips only for the same non-empty URL whose request has finished or is still running; a
    // failed or cleared request loads again. A skipped call returns null, the same as a cleared
    // load.
    if (!url.isNullOrEmpty() && lastUrls[view] == url && last != null && (last.isComplete || last.isRunning)) return null
    val target = view.request(url, placeholder = placeholder, error = error)
    // An empty URL or a load that did not start records nothing, and request has already removed
    // this view from lastUrls.
    if (!url.isNullOrEmpty() && target != null) {
        lastUrls[view] = url
        lastTargets[view] = target
    }
    return target
}

// ---- clearing ----

@JvmName("clearImageExt")
fun ImageView?.clearImage() {
    val view = this ?: return
    // Glide is not touched for a destroyed activity, but the drawable is still removed.
    if (view.canLoad()) Glide.with(view).clear(view)
    view.setImageDrawable(null)
}

fun clearImage(view: ImageView?) = view.clearImage()

/**
 * Fetches a bitmap for code that draws it itself. Off the main thread the call waits for the
 * result; on it the callback comes later. A missing URL or a failed load gives null.
 */
fun loadBitmap(context: Context, url: String?, callback: (Bitmap?) -> Unit) {
    if (url.isNullOrEmpty()) {
        callback(null)
        return
    }
    // The request is bound to the application context, so it does not follow any screen's
    // lifecycle.
    val request = Glide.with(context.applicationContext).asBitmap().load(url)
    if (Looper.myLooper() != Looper.getMainLooper()) {
        val bitmap = try {
            // Blocks this thread until the load is done; any exception, including a failed load,
            // becomes null.
            request.submit().get()
        } catch (e: Exception) {
            null
        }
        callback(bitmap)
        return
    }
    // get() cannot be used on the main thread, so a target delivers the result later.
    request.into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback(resource)

        override fun onLoadFailed(errorDrawable: Drawable?) = callback(null)

        // The callback has already received the bitmap and nothing here keeps it, so clearing has
        // nothing to release.
        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}
