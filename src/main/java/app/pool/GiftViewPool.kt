package app.pool

import androidx.appcompat.widget.AppCompatImageView
import java.util.ArrayDeque

/**
 * Tag image views of gift cells, kept for reuse after they leave a cell. Main thread only; holds
 * at most MAX_SIZE views.
 */
object GiftViewPool {
    private const val MAX_SIZE = 30
    private val views = ArrayDeque<AppCompatImageView>()

    /** A pooled view, or null when the pool is empty. */
    fun acquire(): AppCompatImageView? = views.pollFirst()

    fun release(view: AppCompatImageView) {
        if (views.size < MAX_SIZE && !views.contains(view)) {
            views.addFirst(view)
        }
    }

    fun clear() {
        views.clear()
    }
}
