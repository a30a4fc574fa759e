/*
 * Builds seat animations as AnimationDrawables. createFaceDrawable looks the face up in IFaceCore,
 * decodes each of its frame files through frame(), then appends the result frames.
 * createMatchFaceDrawable draws its frames with textFrame() instead of reading files. The only
 * state the methods share is the two timing constants.
 */
package face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import com.pelridor.xchat_core.room.face.FaceReceiveInfo
import com.pelridor.xchat_core.room.face.IFaceCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlin.random.Random

/**
 * Builds the one-shot animations shown over a seat: a face (its frames, then its result frames)
 * and a match face (rolling numbers, then the numbers drawn).
 */
object FaceDrawableFactory {

    /**
     * Every ordinary frame lasts 100 ms. Result frames that are not the last are held five times
     * as long, 500 ms.
     */
    private const val FRAME_MS = 100
    /**
     * Only the closing frame of each animation is held this long.
     */
    private const val RESULT_MS = 2000

    /** Null when the face is unknown or none of its frame files is cached yet. */
    @JvmStatic
    fun createFaceDrawable(info: FaceReceiveInfo?, context: Context, width: Int, height: Int): AnimationDrawable? {
        info ?: return null
        val face = CoreManager.getCore(IFaceCore::class.java)?.findFaceInfoById(info.faceId) ?: return null
        val count = face.images?.size ?: 0
        val drawable = AnimationDrawable()
        for (index in 0 until count) {
            // A frame file that fails to decode is skipped, so the animation can have fewer frames
            // than face.images.
            frame(context, face.getFacePath(index), width, height)?.let { drawable.addFrame(it, FRAME_MS) }
        }
        val results = info.resultIndexes.orEmpty()
        results.forEachIndexed { i, index ->
            frame(context, face.getFacePath(index), width, height)?.let {
                // For resultIndexes [3, 5], frame 3 shows for 500 ms and frame 5 shows for 2000
                // ms.
                drawable.addFrame(it, if (i == results.lastIndex) RESULT_MS else FRAME_MS * 5)
            }
        }
        // Null also when every decode failed, so callers never get an empty animation.
        return if (drawable.numberOfFrames > 0) drawable else null
    }

    /**
     * Random numbers roll for duration ms; then the drawn numbers stay, or question marks when
     * the result is not shown.
     */
    @JvmStatic
    fun createMatchFaceDrawable(
        numArr: IntArray?,
        context: Context,
        width: Int,
        height: Int,
        isShowd: Boolean,
        duration: Int
    ): AnimationDrawable? {
        if (numArr == null || numArr.isEmpty() || width <= 0 || height <= 0) return null
        val drawable = AnimationDrawable()
        // A duration of 1000 gives 10 rolling frames. Any duration under 100 still gives one.
        repeat((duration / FRAME_MS).coerceAtLeast(1)) {
            val rolling = numArr.joinToString(" ") { Random.nextInt(10).toString() }
            drawable.addFrame(textFrame(context, rolling, width, height), FRAME_MS)
        }
        // For numArr [4, 7], the result reads "4 7", or "? ?" when isShowd is false.
        val result = numArr.joinToString(" ") { if (isShowd) it.toString() else "?" }
        drawable.addFrame(textFrame(context, result, width, height), RESULT_MS)
        return drawable
    }

    private fun frame(context: Context, path: String, width: Int, height: Int): BitmapDrawable? {
        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        // A non-positive width or height keeps the bitmap at its decoded size.
        val scaled = if (width > 0 && height > 0) Bitmap.createScaledBitmap(bitmap, width, height, true) else bitmap
        return BitmapDrawable(context.resources, scaled)
    }

    private fun textFrame(context: Context, text: String, width: Int, height: Int): BitmapDrawable {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = height / 3f
            setShadowLayer(2f, 0f, 0f, Color.BLACK)
        }
        // Ascent is negative and descent positive, so subtracting their average from the middle
        // centres the glyphs vertically.
        val y = height / 2f - (paint.descent() + paint.ascent()) / 2
        Canvas(bitmap).drawText(text, width / 2f, y, paint)
        return BitmapDrawable(context.resources, bitmap)
    }
}
