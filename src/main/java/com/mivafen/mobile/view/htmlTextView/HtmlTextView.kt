/*
 * Shows an HTML string in a text view and loads each image source in the background with Glide.
 * setHtmlText parses the markup in a coroutine, using a main-thread scope when the context gives
 * no lifecycle scope. Html.fromHtml calls getDrawable once for each image. Each call returns an
 * empty placeholder at once. When the bitmap arrives it becomes the placeholder's level-1 image,
 * and the text is reassigned so it is measured and drawn.
 */
package com.mivafen.mobile.view.htmlTextView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.pelridor.xchat_core.ext.lifeScope
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    fun setHtmlText(text: String?) {
        // A new fallback scope is not tied to any lifecycle, so its coroutine is not cancelled
        // with the view.
        val scope: CoroutineScope = context.lifeScope() ?: CoroutineScope(Dispatchers.Main)
        scope.launch {
            // Parsing runs on Main, so getDrawable is called on the main thread, where Glide's
            // into() must run.
            val spannable = withContext(Dispatchers.Main) {
                Html.fromHtml(text, ImageGetter(this@HtmlTextView), null)
            }
            setText(spannable)
        }
    }

    inner class ImageGetter(container: TextView) : Html.ImageGetter {

        val textView: TextView

        init {
            textView = container
        }

        /**
         * The placeholder's bounds are zero until the bitmap loads, so the image takes no space in
         * the first layout.
         */
        override fun getDrawable(source: String): Drawable {
            val levelListDrawable = LevelListDrawable()
            Glide.with(BasicConfig.INSTANCE.appContext).asBitmap().load(source)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val bitmapDrawable = BitmapDrawable(resource)
                        levelListDrawable.addLevel(1, 1, bitmapDrawable)
                        // Size is the bitmap's pixel size without scaling. For example, a 300x200
                        // bitmap takes 300 by 200 pixels in the text.
                        levelListDrawable.setBounds(0, 0, resource.width, resource.height)
                        levelListDrawable.level = 1
                        textView.invalidate()
                        // Assigning the same text again makes the TextView lay out again, so the
                        // image span reads the new bounds. invalidate alone only redraws at the
                        // old size.
                        textView.text = textView.text
                    }
                })
            return levelListDrawable
        }
    }
}
