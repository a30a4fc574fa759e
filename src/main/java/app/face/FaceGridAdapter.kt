/*
 * Feeds a grid of face entries into recycled item views: each cell shows an image loaded from the
 * entry's file path and the entry's name. Tapping a cell's layout hands that entry to a registered
 * listener. getView stores the FaceInfo in the layout's tag and onClick reads it back from the
 * tapped view, so the two must agree on that tag. A null list counts as empty.
 */
package app.face

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.image.loadFile
import com.mivafen.mobile.R
import com.pelridor.xchat_core.room.face.FaceInfo
import java.io.File

class FaceGridAdapter(private val context: Context, private val faces: List<FaceInfo>?) : BaseAdapter(), View.OnClickListener {

    /**
     * A null list yields zero cells, so getView is not asked to bind any position.
     */
    override fun getCount(): Int = faces?.size ?: 0

    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder?

        if (convertView != null) {
            view = convertView
            val tag = view.tag
            // A recycled view whose tag is not a ViewHolder leaves holder null; the null-checked
            // calls below then skip binding and the view is returned unchanged.
            holder = tag as? ViewHolder
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_face, null, false)
            holder = ViewHolder().apply {
                image = view.findViewById(R.id.face_image)
                name = view.findViewById(R.id.face_name)
                layout = view.findViewById(R.id.face_layout)
            }
            view.tag = holder
        }

        if (faces != null) {
            val info = faces[position]
            if (info != null) {
                // The entry rides on the layout's tag so the one shared click handler can tell
                // which face was tapped without tracking positions.
                holder?.layout?.tag = info
                holder?.layout?.setOnClickListener(this)

                // The image path is looked up by the index the entry itself reports from
                // getIconImageIndex.
                val filePath = info.getFacePath(info.getIconImageIndex())
                try {
                    holder?.image?.loadFile(File(filePath))
                } catch (e: Exception) {
                    // failures are ignored here, the image is loaded again below
                }

                holder?.image?.loadFile(File(filePath))
                val name = info.getCNName()
                holder?.name?.text = name

            }
        }

        return view
    }

    override fun onClick(view: View?) {
            // Views without a FaceInfo tag are ignored, and taps before a listener is set go
            // nowhere.
            val faceInfo = view?.tag as? FaceInfo

            if (faceInfo != null) {
                listener?.onFaceSelected(faceInfo)
            }

    }

    private inner class ViewHolder {
        var image: AppCompatImageView? = null
        var name: AppCompatTextView? = null
        var layout: View? = null
    }

    private var listener: OnFaceClickListener? = null

    fun setOnFaceClickListener(listener: OnFaceClickListener?) {
        this.listener = listener
    }

    interface OnFaceClickListener {
        fun onFaceSelected(info: FaceInfo)
    }
}
