/*
 * Shows a bottom-anchored dialog with two four-column grids of room functions and hands the tapped
 * entry to a listener. The caller sets the category and listener, shows the dialog, and then calls
 * loadData. The adapters are built in onCreate, so loadData needs onCreate to have run first.
 * Dismissing the dialog clears the listener, so a reused instance needs setListener again.
 */
package com.mivafen.mobile.room.avroom.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum

import kotlinx.coroutines.launch

/*
 * <p>用于处理房间各种功能的弹窗</p>
 */
class RoomFunctionDialog(context: Context) : Dialog(context, R.style.GiftBottomSheetDialog), View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener {

    companion object {}

    private var functionRecycler: RecyclerView? = null
    private var toolsRecycler: RecyclerView? = null
    private var titleView: TextView? = null
    private var listener: OnFunctionSelectedListener? = null
    private var functions: Array<RoomFunctionEnum>? = null
    /**
     * Stays -1 unless setCategory is called before loadData, which passes it to getRoomFunctions.
     */
    private var category = -1
    private var functionAdapter: RoomFunctionAdapter? = null
    private var toolsAdapter: RoomFunctionAdapter? = null
    private var model: RoomFunctionModel? = null

    private var quitView: DrawableTextView? = null

    fun setCategory(category: Int) {
        this.category = category
    }

    fun setListener(listener: OnFunctionSelectedListener?) {
        this.listener = listener
    }

    /**
     * Creates the model lazily and asks it for the enum list of the current category. A null or
     * empty list leaves both grids as they are.
     */
    fun loadData() {
        if (model == null) {
            model = RoomFunctionModel()
        }
        functions = model!!.getRoomFunctions(category)
        if (functions != null && functions!!.size > 0) {
            val dataPlayType: MutableList<RoomFunctionBean> = mutableListOf()
            val dataTools: MutableList<RoomFunctionBean> = mutableListOf()
            for (function in functions!!) {
                (currentLifecycleScope()?.launch {
                    // Enum comparison uses declaration order, so entries declared up to and
                    // including ROOM_BEAUTY go to dataPlayType and later ones go to dataTools.
                    if (function <= RoomFunctionEnum.ROOM_BEAUTY) {
                        dataPlayType.add(model!!.getFunctionBean(function))
                    } else {
                        dataTools.add(model!!.getFunctionBean(function))
                    }
                })
            }
            // The lists are handed over at once, while the coroutines above may still be adding
            // beans to them.
            functionAdapter!!.setNewData(dataTools)
            toolsAdapter!!.setNewData(dataPlayType)
        }
    }

    private fun initConfigData(dataPlayType: MutableList<RoomFunctionBean>) {
        currentLifecycleScope()?.launch {
            dataPlayType.add(model!!.getFunctionBean(RoomFunctionEnum.ROOM_MINING))
        }
    }

    /**
     * An exception from super.dismiss is printed and ignored, so the listener is still cleared
     * afterwards.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (null != listener) listener = null
    }

    override fun onClick(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_room_function)
        quitView = findViewById(R.id.dtv_quit)
        val window = window
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
        setCanceledOnTouchOutside(true)
        functionRecycler = findViewById(R.id.rv_bottom_function)
        toolsRecycler = findViewById(R.id.rv_bottom_function_tools)
        titleView = findViewById(R.id.tv_game_title)
        // The 10dp value is applied both above and below each item, so rows in functionRecycler
        // end up 20dp apart. toolsRecycler gets no decoration.
        val topPadding = DensityUtils.dp2px(context, 10f)
        functionRecycler?.addItemDecoration(SpacingItemDecoration(topPadding))
        functionRecycler?.layoutManager = GridLayoutManager(context, 4)
        toolsRecycler?.layoutManager = GridLayoutManager(context, 4)
        functionAdapter = RoomFunctionAdapter()
        toolsAdapter = RoomFunctionAdapter()
        functionRecycler?.adapter = functionAdapter
        toolsRecycler?.adapter = toolsAdapter

        // Both grids share this dialog as their click handler, and onItemClick tells them apart
        // through the adapter argument.
        functionAdapter!!.onItemClickListener = this
        toolsAdapter!!.onItemClickListener = this

        quitView?.setOnClickListener(this)

    }

    /**
     * Nothing happens once the listener has been cleared or when the tapped adapter has no data.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (null != listener) {
            if (adapter != null && CollectionUtils.isNotEmpty(adapter.data)) {
                val bean = adapter.data[position] as RoomFunctionBean
                // The listener must be called before dismiss, because dismiss nulls it.
                listener!!.onFunctionSelected(bean)
                dismiss()
            }
        }
    }


    /**
     * Any exception thrown while showing is printed and swallowed, so the caller gets no signal
     * that the dialog did not appear.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 功能项的点击回调接口
     */
    interface OnFunctionSelectedListener {
        fun onFunctionSelected(bean: RoomFunctionBean?)
    }

    /**
     * Adds the same pixel spacing to the top and bottom of every item and leaves the left and
     * right offsets at the base value.
     */
    class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = spacing
            outRect.top = spacing
        }
    }
}
