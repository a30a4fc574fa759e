/*
 * Builds a resized, reformatted image URL by appending processing parameters, but only for URLs on
 * the two recognized hosts. Other URLs are returned unchanged, and a null or empty URL gives an
 * empty string. The parameters come from the mutable ImageView2Mode and RoundPicMode properties,
 * so set them before calling build.
 */
package app.image

import com.qualerix.library_utils.log.LogUtil

/** 图片优化参数，形式：七牛云为例缩小图片size
 *  原形式：http://xxx xx?imageslim|imageView2/1/999x999/format/jpg
 *  优化后：http://xx?imageslim|imageView2/1/w/100/h/100|imageMogr2/format/jpg
 */
open class ImageUrlBuilder(
    var url: String? = null,
    private var imageSlim: Boolean = true,
    var imageView2Mode: ImageView2Mode = ImageView2Mode.DefaultImageView2Mode,
    var roundPicMode: RoundPicMode = RoundPicMode.NoRoundPicMode
) {

    fun build(): String {
        var mUrl = url
        if (mUrl.isNullOrEmpty()) {
            return ""
        }
        if (mUrl.startsWith("https://images-a.example/", true) ||
            mUrl.startsWith("https://images-b.example/", true)
        ) {
            val finalUrl = StringBuilder(mUrl)
            // imageslim is added only when no query exists yet, so a URL that already has one
            // never gets it.
            if (!finalUrl.contains("?") && imageSlim) {
                finalUrl.append("?imageslim")
            }
            // Joins onto an existing query with a pipe; otherwise it starts the query.
            finalUrl.append(if (finalUrl.contains("?")) "|imageView2" else "?imageView2")
            finalUrl.append("/${imageView2Mode.mode.value}")
            // A positive width or height wins, and zero falls back to size: the default size 100
            // gives /w/100/h/100.
            finalUrl.append("/w/${if (imageView2Mode.width > 0) imageView2Mode.width else imageView2Mode.size}")
            finalUrl.append("/h/${if (imageView2Mode.height > 0) imageView2Mode.height else imageView2Mode.size}")
            finalUrl.append("|imageMogr2")
            finalUrl.append("/format/${imageView2Mode.formatMode.extension}")
            if (roundPicMode.circle) {
                // For a circle, the radius is half the larger side (integer division): width 80
                // and height 60 give radius 40. With only size set, the radius is size/2. With no
                // dimensions at all, no rounding is added.
                if (imageView2Mode.width == 0 && imageView2Mode.height == 0) {
                    if (imageView2Mode.size > 0) {
                        finalUrl.append("|roundPic/radius/${(imageView2Mode.size) / 2}")
                    }
                } else {
                    finalUrl.append("|roundPic/radius/${(if (imageView2Mode.width >= imageView2Mode.height) imageView2Mode.width else imageView2Mode.height) / 2}")
                }
            } else if (roundPicMode.radius > 0) {
                finalUrl.append("|roundPic/radius/${roundPicMode.radius}")
            }
            mUrl = finalUrl.toString()
            LogUtil.d("ProcessingMode", "build --> url : $mUrl")
        }
        return mUrl
    }

    object DefaultImageUrlBuilder : ImageUrlBuilder()
}
