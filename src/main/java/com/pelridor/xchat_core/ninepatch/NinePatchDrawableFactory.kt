/*
 * convertBitmap is the only entry point, and it tries the compiled chunk first. Otherwise it scans
 * the top row and left column with blackRuns. Only when both have at least one black run does it
 * crop the border, read padding from the bottom row and right column, and have buildChunk
 * serialize the divs and padding. blackRuns already works in content coordinates, so its output
 * feeds both the padding math and buildChunk without any shift.
 */
package com.pelridor.xchat_core.ninepatch

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Turns a downloaded .9.png into a stretchable drawable: a compiled chunk is used as is; a raw
 * image's one-pixel black border (top/left stretch areas, bottom/right padding) is read into a
 * chunk and cut off. Anything else becomes a plain bitmap drawable.
 */
object NinePatchDrawableFactory {

    /**
     * This value is written into every color slot of the built chunk.
     */
    private const val NO_COLOR = 0x00000001

    @JvmStatic
    fun convertBitmap(resources: Resources?, bitmap: Bitmap, srcName: String?): Drawable {
        val compiled = bitmap.ninePatchChunk
        if (compiled != null && NinePatch.isNinePatchChunk(compiled)) {
            // Wraps the whole bitmap, with an empty padding Rect.
            return NinePatchDrawable(resources, bitmap, compiled, Rect(), srcName)
        }
        // The bitmap needs at least 3 pixels each way: one border pixel on each side plus one
        // content pixel.
        if (bitmap.width < 3 || bitmap.height < 3) {
            return BitmapDrawable(resources, bitmap)
        }
        val xDivs = blackRuns(bitmap, horizontal = true, line = 0)
        val yDivs = blackRuns(bitmap, horizontal = false, line = 0)
        // Without stretch marks on both the top and the left, the image isn't treated as a
        // nine-patch and is not cropped.
        if (xDivs.isEmpty() || yDivs.isEmpty()) {
            return BitmapDrawable(resources, bitmap)
        }
        // Cropping the 1-pixel border turns a 12x12 source into a 10x10 content bitmap, and all
        // divs already use its coordinates.
        val content = Bitmap.createBitmap(bitmap, 1, 1, bitmap.width - 2, bitmap.height - 2)
        val padX = blackRuns(bitmap, horizontal = true, line = bitmap.height - 1)
        val padY = blackRuns(bitmap, horizontal = false, line = bitmap.width - 1)
        // Only the first black run on each padding line counts. For example, bottom-row black at x
        // 3..7 of a 12-wide source gives the run [2, 7), so left is 2 and right is 10 - 7 = 3.
        // With no run, both sides are 0.
        val padding = Rect(
            padX.firstOrNull() ?: 0,
            padY.firstOrNull() ?: 0,
            if (padX.size >= 2) content.width - padX[1] else 0,
            if (padY.size >= 2) content.height - padY[1] else 0
        )
        val chunk = buildChunk(xDivs, yDivs, padding)
        return NinePatchDrawable(resources, content, chunk, padding, srcName)
    }

    /**
     * Start/end pairs (in content coordinates) of the black runs along one border line.
     */
    private fun blackRuns(bitmap: Bitmap, horizontal: Boolean, line: Int): IntArray {
        val length = if (horizontal) bitmap.width else bitmap.height
        val runs = ArrayList<Int>()
        var inRun = false
        // Corner pixels (index 0 and length - 1) are skipped, and i - 1 maps each border pixel to
        // content coordinates. A run's start is inclusive and its end exclusive.
        for (i in 1 until length - 1) {
            val pixel = if (horizontal) bitmap.getPixel(i, line) else bitmap.getPixel(line, i)
            // Only fully opaque pure black counts, so a half-transparent or dark-grey mark ends a
            // run.
            val black = Color.alpha(pixel) == 255 && Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0
            if (black && !inRun) {
                runs.add(i - 1)
                inRun = true
            } else if (!black && inRun) {
                runs.add(i - 1)
                inRun = false
            }
        }
        // A run that reaches the last border pixel closes at length - 2, the content length. For
        // example, length 12 with black at 10 gives [9, 10).
        if (inRun) {
            runs.add(length - 2)
        }
        return runs.toIntArray()
    }

    /**
     * The serialized Res_png_9patch layout that NinePatch reads.
     */
    private fun buildChunk(xDivs: IntArray, yDivs: IntArray, padding: Rect): ByteArray {
        // There is one color slot per region, and xDivs and yDivs hold run ends as well as starts.
        // With 2 ints each, that gives 3 x 3 = 9 slots and a chunk of 32 + 4 * 13 = 84 bytes.
        val colors = (xDivs.size + 1) * (yDivs.size + 1)
        // Ints are written in the device's native byte order, not ByteBuffer's default big-endian.
        val buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size + yDivs.size + colors)).order(ByteOrder.nativeOrder())
        buffer.put(1.toByte())
        // Each count is written as one byte, keeping only its low 8 bits.
        buffer.put(xDivs.size.toByte())
        buffer.put(yDivs.size.toByte())
        buffer.put(colors.toByte())
        buffer.putInt(0)
        buffer.putInt(0)
        // Padding goes in as left, right, top, bottom, which differs from Rect's left, top, right,
        // bottom order.
        buffer.putInt(padding.left)
        buffer.putInt(padding.right)
        buffer.putInt(padding.top)
        buffer.putInt(padding.bottom)
        buffer.putInt(0)
        // The divs follow the 32-byte header, then come the color slots. The buffer is filled
        // exactly, so array() returns the whole chunk.
        xDivs.forEach { buffer.putInt(it) }
        yDivs.forEach { buffer.putInt(it) }
        repeat(colors) { buffer.putInt(NO_COLOR) }
        return buffer.array()
    }
}
