package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses share one holder base so rows of different view types fit one adapter.
 */
abstract class RecyclerBaseAdapter : RecyclerView.Adapter<RecyclerBaseAdapter.BaseViewHolder2>() {
    open class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view)
}
