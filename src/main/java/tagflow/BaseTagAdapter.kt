/*
 * Base adapter that supplies tag items and their views for RtlFlowLayout, along with selection
 * hooks. selectedSet holds selected positions, and getSelectedSet returns that same set rather
 * than a copy, so callers edit it directly. By default no position can be selected, and onSelected
 * and onUnselected only log.
 */
package tagflow

import android.util.Log
import android.view.View

abstract class BaseTagAdapter<T>(private val datas: List<T>) {
    private var flowLayout: Marker? = null
    interface Marker
    private val selectedSet: HashSet<Int> = HashSet()


    open fun getItemCount(): Int {
        return if (datas == null) 0 else datas!!.size
    }

    /**
     * A position outside 0 until getItemCount() throws IndexOutOfBoundsException from the list.
     */
    open fun getItem(position: Int): T? {
        return if (datas != null) datas!![position] else null
    }

    abstract fun getView(flowLayout: RtlFlowLayout?, position: Int, t: T?): View?

    open fun getSelectedSet(): HashSet<Int> {
        return selectedSet
    }

    open fun onSelected(position: Int, view: View?) {
        Log.d("jdoe", "onSelected $position")
    }

    open fun onUnselected(position: Int, view: View?) {
        Log.d("jdoe", "unSelected $position")
    }


    open fun canSelect(position: Int, t: T?): Boolean {
        return false
    }

    fun setFlowLayout(flowLayout: Marker?) {
        this.flowLayout = flowLayout
    }

}
