/*
 * Contract for an image picker: set a callback for the picked path, then launch.
 */
package imagepick

interface ImagePickerApi {
    fun setCallback(block: (String) -> Unit)
    fun launch()
}
