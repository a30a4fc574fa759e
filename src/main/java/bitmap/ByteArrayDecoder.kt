/*
 * Decode step for BitmapDecoder over a whole in-memory byte array, from offset 0 through its full
 * size.
 */
package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ByteArrayDecoder : BitmapDecoder<ByteArray>() {

    override fun decodeWithOptions(
        data: ByteArray,
        options: BitmapFactory.Options
    ): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
    }

}
