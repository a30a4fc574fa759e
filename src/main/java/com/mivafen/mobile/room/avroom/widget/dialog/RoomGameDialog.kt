/*
 * Shows a full-width dialog anchored to the bottom of the screen, with two four-column grids of
 * room functions. onCreate builds the views and adapters. setGameListInfo followed by
 * initConfigData fills the grids from game configs, filtered by room kind, user level and role.
 * initData instead fills them from RoomFunctionModel for the value given to setGameType. A tapped
 * entry goes to the listener set through setOnFunctionSelectedListener, then the dialog is
 * dismissed, which also clears that listener. Both fill methods use the adapters and the binding
 * created in onCreate, so they must run after the dialog has been created.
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
import app.binding.RoomGameDialogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivafen.mobile.R
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.qualerix.androidx.widget.DrawableTextView
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.utils.DensityUtils
import com.pelridor.xchat_core.ext.currentLifecycleScope
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomFunctionBean
import com.pelridor.xchat_core.room.bean.RoomFunctionEnum
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.game.GameListInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import kotlinx.coroutines.launch

/**
 * The dialog is its own click listener for the quit view and for both adapters, so one onItemClick
 * serves both the play grid and the tools grid.
 */
class RoomGameDialog(context: Context): Dialog(context, R.style.GiftBottomSheetDialog), View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private var titleView: TextView? = null
    private var quitView: DrawableTextView? = null
    private var playTypeAdapter: RoomFunctionAdapter? = null
    private var functions: Array<RoomFunctionEnum>? = null
    private var bottomFunctionList: RecyclerView? = null
    private var toolsList: RecyclerView? = null
    private var toolsAdapter: RoomFunctionAdapter? = null
    /**
     * Set to null in dismiss, which follows every reported tap, so one registration receives at
     * most one selection.
     */
    private var functionListener: OnFunctionSelectedListener? = null
    private var functionModel: RoomFunctionModel? = null
    private var gameListInfo: GameListInfo? = null
    /**
     * Bound in onCreate. Calling initConfigData before then throws once it reaches the layout
     * sizing.
     */
    private lateinit var binding: RoomGameDialogBinding
    /**
     * Stays -1 until setGameType is called; initData passes it to getRoomFunctions.
     */
    private var gameType = -1

    companion object {
        /**
         * Half of this value, 4, is the column count of both grids, which matches the division by
         * 4 in the row counts of initConfigData.
         */
        const val DEFAULT_LIMIT = 8

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_room_game)

        quitView = findViewById(R.id.dtv_quit)

        // The binding wraps the cl_game subtree of the layout just set, so this must come after
        // setContentView.
        binding = RoomGameDialogBinding.bind(findViewById<View>(R.id.cl_game))
        //设置弹窗宽度为屏幕宽度
        val window = window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
        setCanceledOnTouchOutside(true)

        bottomFunctionList = findViewById<RecyclerView>(R.id.rv_bottom_function)
        toolsList = findViewById<RecyclerView>(R.id.rv_bottom_function_tools)
        titleView = findViewById(R.id.tv_game_title)

        // 设置宫格之间的间距为 10dp
        val itemSpaceInDp = DensityUtils.dpToPx(context, 10f)
        // Only the play grid gets this spacing.
        bottomFunctionList?.addItemDecoration(SpacingItemDecoration(itemSpaceInDp))
        // Four columns with a span of 1 per item, so each row holds four entries.
        bottomFunctionList?.layoutManager = GridLayoutManager(context, DEFAULT_LIMIT / 2).apply {
            spanSizeLookup = PlayTypeSpanSizeLookup()
        }

        toolsList?.layoutManager = GridLayoutManager(context, DEFAULT_LIMIT / 2).apply {
            spanSizeLookup = ToolsSpanSizeLookup()
        }
        playTypeAdapter = RoomFunctionAdapter().apply {
            setHighlightText(true)
        }
        toolsAdapter = RoomFunctionAdapter().apply {
            setHighlightText(true)
        }

        bottomFunctionList?.adapter = playTypeAdapter
        toolsList?.adapter = toolsAdapter

        // Both grids send taps to onItemClick; its adapter argument tells which list to read from.
        playTypeAdapter?.onItemClickListener = this
        toolsAdapter?.onItemClickListener = this

        quitView?.setOnClickListener(this)
    }

    private class ToolsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    private class PlayTypeSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        // With no listener set, a tap neither reports an entry nor closes the dialog.
        if (functionListener != null) {
            adapter?.run {
                if (CollectionUtils.isNotEmpty(data)) {
                    // position indexes the tapped adapter's own data, whose items are cast to
                    // RoomFunctionBean.
                    val roomFunctionBean = data[position] as RoomFunctionBean
                    functionListener?.onFunctionSelected(roomFunctionBean)
                    // This must come after the callback, because dismiss clears functionListener.
                    dismiss()
                }

            }
        }
    }

    /**
     * Returns early when there is no game list, no configs or no current room. Otherwise it
     * filters each config, turns status-1 entries into beans, splits them by type into the play
     * list (1) and the tools list (2), hides empty section titles and resizes the content area.
     */
    fun initConfigData() {
        gameListInfo?.run {
            // 从配置读取
            val gameConfigList = this.gameConfigs
            if (gameConfigList == null || gameConfigList.size <= 0) {
                return
            }
            val roomFunctionBeans: MutableList<RoomFunctionBean> = ArrayList()
            if (functionModel == null) functionModel = RoomFunctionModel()

            val isRtl = LocaleDirectionHelper.usesRtlLayout()
            val isSpecialSendLocal = LocaleDirectionHelper.isSpecialLocale()
            val mAvRoomDataManager = AvRoomDataManager.get()
            val roomInfo = mAvRoomDataManager.currentRoomInfo ?: return

            val myInfo = CoreManager.getCore(IUserCore::class.java).currentUserInfo
            // Missing user info counts as level 0, so any config whose requireLevel is above 0 is
            // skipped.
            var currentMyLevel = myInfo?.experLevel ?: 0
            var isVideoRoom = roomInfo.isVideoRoom
            var isAudioLiveRoom = roomInfo.isAudioLiveRoom
            var isRoomOwner = mAvRoomDataManager.isRoomOwner
            var isRoomAdmin = mAvRoomDataManager.isRoomAdmin
            // Components are taken from each config by position; underscores skip the ones not
            // used.
            for ((_, status, gameMark, _, imgUrl, _, _, statusUrl, _, titleA, titleB, titleC, _, type, _, gameUrl, _, _, requireLevel, visibleScope, ratio) in gameListInfo!!.gameConfigs!!) {
                // 按展示范围过滤：1 仅视频房，2 仅语音直播房
                    if (visibleScope != 0) {
                        if (visibleScope == 1) {
                            if (!isVideoRoom) {
                                continue
                            }
                        } else if (visibleScope == 2) {
                            if (!isAudioLiveRoom) continue
                        }
                    }
                    // A user whose level equals requireLevel passes.
                    if (requireLevel > currentMyLevel /*游戏限制等级*/) continue

                // This check uses roomType, not the isVideoRoom flag used by the other filters.
                if (gameMark == 101 && roomInfo.roomType == RoomInfo.ROOM_TYPE_VIDEO) continue
                // 102 视频房仅房主可见，其他房间房主和管理员可见
                if (gameMark == 102) {
                    if (isVideoRoom) {
                        if (!isRoomOwner) {
                            continue
                        }
                    } else {
                        if (!(isRoomAdmin || isRoomOwner)) {
                            continue
                        }
                    }
                }
                // Only configs with status 1 produce an entry; any other status drops the config
                // even after it passed the filters.
                if (status == 1) {
                    if ("10" == gameMark.toString()) {
                        // This entry is built by RoomFunctionModel inside a coroutine on the
                        // current lifecycle scope, not from the config fields. If there is no
                        // scope, nothing is added.
                        currentLifecycleScope()?.launch {
                            roomFunctionBeans.add(functionModel!!.getFunctionBean(RoomFunctionEnum.ROOM_MINING))
                        }
                    } else {
                        val bean = RoomFunctionBean()
                        bean.functionType = RoomFunctionEnum.GAME_CONFIG
                        bean.imgUrl = imgUrl
                        bean.gameMark = gameMark
                        bean.statusUrl = statusUrl
                        bean.ratio = ratio
                        bean.type = type
                        // For example, an RTL layout picks titleA even when the locale is special.
                        // Otherwise a special locale picks titleB, and any other locale picks
                        // titleC.
                        bean.title = if (isRtl) titleA else {
                            if (isSpecialSendLocal) titleB else titleC
                        }
                        bean.gameUrl = gameUrl
                        roomFunctionBeans.add(bean)
                    }
                }
            }
            // 非 autoLink 时才设置工具列表
            if (!AvRoomDataManager.get().isAutoLink) {
                toolsAdapter?.run {
                    val listTools: MutableList<RoomFunctionBean> = ArrayList()
                    for (rf in roomFunctionBeans) {
                        if (rf.type == 2) {
                            listTools.add(rf)
                        }
                    }
                    setNewData(listTools)
                }
            }
            playTypeAdapter?.run {
                val listPlays: MutableList<RoomFunctionBean> = ArrayList()
                for (rf in roomFunctionBeans) {
                    if (rf.type == 1) {
                        listPlays.add(rf)
                    }
                }
                setNewData(listPlays)
            }

            //用适配器来确定高度
            val size1 = playTypeAdapter?.data?.size
            // Rows of four are rounded up: 5 entries give 5/4 = 1 plus 1 for the remainder, so 2
            // rows, while 8 entries give exactly 2.
            val playRows = if (size1 == null || playTypeAdapter?.data == null) null else size1 / 4 + if (size1 % 4 != 0) 1 else 0

            // A null or empty play list hides the game title section.
            if ((size1 ?: 0) < 1) {
                binding.gameTitleLayout.visibility = View.GONE
            }

            val size2 = toolsAdapter?.data?.size
            val toolRows = if (size2 == null || toolsAdapter?.data == null) null else size2 / 4 + if (size2 % 4 != 0) 1 else 0

            if ((size2 ?: 0) < 1) {
                binding.activityTitleLayout.visibility = View.GONE
            }

            binding.contentLayout?.let {
                val layoutParams = it.layoutParams
                // Height is 100dp per row plus a fixed 250dp. For example, 5 play entries and 3
                // tool entries give 2 + 1 rows, so 300dp + 250dp = 550dp, converted to px.
                layoutParams?.height = DensityUtils.dpToPx(context, 100f) * ((playRows ?: 0) + (toolRows ?: 0)) + DensityUtils.dpToPx(context, 250f)
                it.layoutParams = layoutParams
            }


        }

    }


    /**
     * Fills the grids from RoomFunctionModel.getRoomFunctions(gameType) instead of from game
     * configs. Nothing changes when that call returns null or an empty array.
     */
    fun initData() {
        if (functionModel == null)
            functionModel = RoomFunctionModel()
        functions = functionModel!!.getRoomFunctions(gameType)
        if (functions != null && functions!!.isNotEmpty()) {
            val roomFunctionBeans: MutableList<RoomFunctionBean> = ArrayList()
            val toolsFunctionBeans: MutableList<RoomFunctionBean> = ArrayList()
            for (function in functions!!) {

                currentLifecycleScope()?.launch {
                    // Enum declaration order decides the split: ROOM_BEAUTY and entries declared
                    // before it go to roomFunctionBeans, and later ones go to toolsFunctionBeans.
                    if (function.compareTo(RoomFunctionEnum.ROOM_BEAUTY) <= 0) {
                        roomFunctionBeans.add(
                            functionModel!!.getFunctionBean(
                                function
                            )
                        )
                    } else {
                        toolsFunctionBeans.add(
                            functionModel!!.getFunctionBean(
                                function
                            )
                        )
                    }
                }
            }

            playTypeAdapter?.setNewData(toolsFunctionBeans)
            toolsAdapter?.setNewData(roomFunctionBeans)
        }
    }


    /**
     * Exceptions from super.dismiss are printed rather than thrown. The listener is cleared either
     * way, so no later tap can reach it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (functionListener != null) {
            functionListener = null
        }
    }

    /**
     * Exceptions from super.show are printed and swallowed, so the caller is not told if the
     * dialog failed to appear.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must be called before initConfigData, which does nothing while this value is null.
     */
    fun setGameListInfo(gameListInfo: GameListInfo?) {
        this.gameListInfo = gameListInfo
    }

    /**
     * Adds the given number of px above and below each item and none at the sides. On the play
     * grid this is 10dp converted to px.
     */
    private class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // 设置子项的上下偏移
            outRect.top = spacing
            outRect.bottom = outRect.top
        }
    }


    /**
     * Replaces any earlier listener. Because dismiss clears it, it must be set again before each
     * showing.
     */
    fun setOnFunctionSelectedListener(listener: OnFunctionSelectedListener?) {
        functionListener = listener
    }

    fun setGameType(gameType: Int) {
        this.gameType = gameType
    }


    /**
     * Only the quit view is registered with this listener, so any click that reaches here closes
     * the dialog.
     */
    override fun onClick(v: View) {
        dismiss()
    }

    interface OnFunctionSelectedListener {
        /**
         * on menu clicked
         *
         * @param functionBean roomFunctionBean
         */
        fun onFunctionSelected(functionBean: RoomFunctionBean)
    }


}
