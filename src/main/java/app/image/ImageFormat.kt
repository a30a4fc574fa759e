/*
 * Closed set of output formats, each carrying the extension written into image URLs.
 */
package app.image

sealed class ImageFormat(val extension: String) {

    object JpgFormat : ImageFormat("jpg")
    object PngFormat : ImageFormat("png")
}
