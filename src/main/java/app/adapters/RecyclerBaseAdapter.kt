/*
 * Gives every RecyclerView adapter here one shared holder type to build on.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerBaseAdapter : RecyclerView.Adapter<RecyclerBaseAdapter.BaseHolder>() {
    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)
}
