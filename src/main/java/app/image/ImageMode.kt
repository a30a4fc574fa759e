/*
 * Sealed set of imageView2 mode strings written into the URL path; only DefaultImageMode exists.
 */
package app.image

sealed class ImageMode(val value: String) {

    object DefaultImageMode : ImageMode("1")
}
