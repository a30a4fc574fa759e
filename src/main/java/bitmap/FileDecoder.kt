/*
 * Decode step for BitmapDecoder that treats the string as a file path for
 * BitmapFactory.decodeFile.
 */
package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FileDecoder : BitmapDecoder<String>() {
    override fun decodeWithOptions(
        data: String,
        options: BitmapFactory.Options
    ): Bitmap? {
        return BitmapFactory.decodeFile(data, options)
    }
}
