/*
 * Holds the imageView2 mode, target dimensions and output format that ImageUrlBuilder reads; a
 * zero width or height falls back to size.
 */
package app.image

/**实现七牛云的Api：imageView2，镜像有损压缩策略
 */
open class ImageView2Mode(
    val mode: ImageMode,
    var size: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    var formatMode: ImageFormat = ImageFormat.JpgFormat
) {


    object DefaultImageView2Mode :
        ImageView2Mode(mode = ImageMode.DefaultImageMode, size = 100)
}
