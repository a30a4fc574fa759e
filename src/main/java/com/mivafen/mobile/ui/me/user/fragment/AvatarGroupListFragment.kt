/*
 * Shows the user's avatar album as a three-column grid in which one avatar can be picked as the
 * current one for the given mode, and a multi-select mode can delete avatars. Items come from
 * AvatarModel.getAvatarList(mode) through loadData, filterData records which item is in use, and
 * bindItem draws each cell from selectMode, selectedMap and selectedId. Delete and select requests
 * go to AvatarModel, and their outcomes return through the two LiveData streams observed in
 * onViewCreated. toggleSelectMode is called twice per edit cycle: once to enter select mode, then
 * again to either confirm deletion or leave.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.model.AvatarModel
import com.mivafen.mobile.ui.me.user.bean.AvatarListInfo
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment.BindingViewHolder
import com.pelridor.erban.libcommon.widget.dialog.DialogManager
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import app.binding.EditAvatarListItemBinding
import app.image.loadSizedUrl

/**
 * 文件描述：头像相册显示界列表
 */
class AvatarGroupListFragment : BaseRecyclerviewFragment<AvatarListInfo, EditAvatarListItemBinding>() {

    /**
     * 是否处于选择模式
     */
    private var selectMode = false
    /**
     * Assigned in onViewCreated before the super call; until then loadData returns null and the
     * click handlers do nothing.
     */
    private var avatarModel: AvatarModel? = null

    /**
     * 由外部调用者传入，当前头像相册的业务类型
     */
    var mode: Int = 0

    /**
     * 选中的条目id
     */
    private var selectedId = -1

    /**
     * 点击添加条目的回调
     */
    var onAddAction: () -> Unit = { }

    /**
     * 推出编辑模式的回调
     */
    var onExitEdit: () -> Unit = { }

    /**
     * 记录当前Item的选择状态
     */
    private val selectedMap = HashMap<Int, Boolean>()

    /**
     * An item whose status equals EMPTY_STATUS is the placeholder "add" cell rather than a real
     * avatar.
     */
    companion object {
        /**
         * 空数据条目的状态值
         */
        private const val EMPTY_STATUS = -1
    }

    /**
     * 用于切换当前模式
     */
    fun toggleSelectMode(): Boolean {
        // Entering select mode keys selectedMap by list position, all unticked; with four items
        // the keys are 0 to 3, each false.
        if (!selectMode) {
            selectedMap.clear()
            dataList.forEachIndexed { index, _ ->
                selectedMap[index] = false
            }
            selectMode = true
        } else {
            // A second call with at least one tick stays in select mode and returns true while the
            // confirm dialog is open; with no ticks it leaves and returns false.
            if (selectedMap.isNotEmpty() && selectedMap.containsValue(true)) {
                selectMode = true
                showDeleteConfirm()
            } else {
                selectMode = false
            }
        }
        // Every cell's overlay depends on selectMode, so the whole grid is rebound.
        recyclerView.adapter?.notifyDataSetChanged()
        return selectMode
    }

    private fun showDeleteConfirm() {
        val mgr = DialogManager(context, childFragmentManager)
        mgr.showOkCancelDialog(getString(R.string.tip_tips), getString(R.string.s_1088_are_you_sure_to_delete_the_selected_avatar), getString(R.string.confirm),
                getString(R.string.cancel), true, object : DialogManager.ClickListener {
            // Cancelling leaves select mode but keeps the ticks in selectedMap; they are only
            // cleared the next time select mode is entered.
            override fun onCancel() {
                selectMode = false
                onExitEdit.invoke()
                recyclerView.adapter?.notifyDataSetChanged()
            }

            // The list itself is not changed here; items are removed only when onDeleteResult
            // reports success.
            override fun onOk() {
                selectMode = false
                recyclerView.adapter?.notifyDataSetChanged()
                submitSelection()
            }
        })
    }

    private fun submitSelection() {
        // The guard looks at the list size, not at how many items are ticked. A list of one avatar
        // plus the add cell (size 2) finds the placeholder and stops, and a single avatar (size 1)
        // fails the size check; with three or more items no check runs.
        if (dataList.size < 3) {
            dataList.forEach {
                if (statusOf(it) == EMPTY_STATUS) {
                    // 列表中含有添加条目时，提示至少保留一张
                    showKeepOneLeastToast()
                    return
                }
            }
            if (dataList.size < 2) {
                // 少于2条时，提示至少保留一张
                showKeepOneLeastToast()
                return
            }
        }

        // 筛选出被选中的Item
        val items = selectedMap.filter {
            it.value
        }
        // Ticked positions are turned into id strings; a position past the end of dataList gives
        // null and is dropped.
        val selectIdList = items.map {
            dataList.getOrNull(it.key)?.id?.toString()
        }.filterNotNull()
        avatarModel?.avatarDelete(selectIdList)
    }

    private fun showKeepOneLeastToast() {
        toast(getString(R.string.s_10881_keep_one_least))
    }

    /**
     * result.first holds the deleted ids and result.second the success flag; on failure the list
     * stays as it is and onExitEdit is not called.
     */
    private fun onDeleteResult(result: Pair<List<String>, Boolean>) {
        if (result.second) {
            // 状态删除成功，从本地UI中删除
            dataList.removeAll {
                result.first.contains(it.id.toString())
            }
            recyclerView?.adapter?.notifyDataSetChanged()
            onExitEdit.invoke()
        }
    }

    /**
     * Negative ids are ignored. Only mode 2 attaches the picked avatar's URL to the activity
     * result; other modes rely on the plain RESULT_OK set in onItemClick.
     */
    private fun onCoverPicked(id: Int) {
        if (id < 0) return
        selectedId = id
        recyclerView?.adapter?.notifyDataSetChanged()

        if (mode == 2) {
            dataList.find {
                it.id == selectedId
            }?.let {
                val data = Intent()
                data.putExtra("KEY_UPLOAD_COVER_URL", it.avatar)
                activity?.setResult(Activity.RESULT_OK, data)
            }
        }
    }

    override
    fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<EditAvatarListItemBinding> {
        val binding = EditAvatarListItemBinding.inflateAndBind(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The in-use item is read from isCover in mode 1, isVideoCover in mode 2 and status 1
     * otherwise. If several items match, the last one wins; if none match, selectedId keeps its
     * previous value.
     */
    override fun filterData(page: Int, list: ArrayList<AvatarListInfo>): ArrayList<AvatarListInfo> {
        list.forEach {
            when (mode) {
                1 -> {
                    if (coverStateOf(it) == 1) {
                        selectedId = it.id
                    }
                }
                2 -> {
                    if (videoCoverStateOf(it) == 1) {
                        selectedId = it.id
                    }
                }
                else -> {
                    if (statusOf(it) == 1) {
                        selectedId = it.id
                    }
                }
            }
        }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        avatarModel = ViewModelProvider(this).get(AvatarModel::class.java)
        super.onViewCreated(view, savedInstanceState)
        avatarModel?.avatarDeleteLiveData?.observe(viewLifecycleOwner) { onDeleteResult(it) }
        avatarModel?.avatarSelectLiveData?.observe(viewLifecycleOwner) { onCoverPicked(it) }
    }

    override suspend fun loadData(page: Int, pageSize: Int): ServiceResult<MutableList<AvatarListInfo>>? {
        return avatarModel?.getAvatarList(mode)
    }

    /**
     * The album is loaded as one page with paging and load-more turned off.
     */
    override fun isFullPage(it: List<AvatarListInfo>): Boolean = false

    override fun isNoMoreData(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = false

    /**
     * In select mode the checks run in order, and any of them blocks the tick: the current pick,
     * an avatar used as cover, one used as video cover, and one under review (status 2).
     */
    private fun onItemClick(data: AvatarListInfo, position: Int) {
        if (selectMode) {
            if (data.id == selectedId) {
                toast(getString(R.string.s_10881_unable_to_remove_selected))
                return
            }
            if (coverStateOf(data) == 1) {
                toast(getString(R.string.s_2055_avatar_is_currently_in_use))
                return
            }
            if (videoCoverStateOf(data) == 1) {
                toast(getString(R.string.s_2055_avatar_is_currently_in_use))
                return
            }

            if (statusOf(data) == 2) {
                toast(getString(R.string.s_10881_unable_to_remove_under_review))
                return
            }

            // selectedMap is sized when select mode is entered, so a position beyond it is ignored
            // rather than added.
            if (selectedMap.isNotEmpty() && selectedMap.size > position) {
                val old = selectedMap[position]
                selectedMap[position] = !(old ?: false)
            }
            recyclerView?.adapter?.notifyDataSetChanged()
        } else {
            // Outside select mode the placeholder opens the add flow; any other item requests
            // selection and sets RESULT_OK at once, without waiting for the reply.
            if (statusOf(data) == EMPTY_STATUS) {
                onAddAction.invoke()
            } else {
                avatarModel?.avatarSelect(data.id, mode)
                activity?.setResult(Activity.RESULT_OK)
            }
        }
    }

    private fun statusOf(data: AvatarListInfo): Int {
        return data.status
    }

    private fun coverStateOf(data: AvatarListInfo) = data.isCover

    private fun videoCoverStateOf(data: AvatarListInfo) = data.isVideoCover

    /**
     * Status 2 marks an avatar under review, shown with a dimmed background and a state label.
     */
    private fun bindStatusView(data: AvatarListInfo, holder: BindingViewHolder<EditAvatarListItemBinding>) {
        if (data.status == 2) {
            // 审核中
            holder.binding.addBackgroundView.visibility = View.VISIBLE
            holder.binding.stateTextView.visibility = View.VISIBLE
            holder.binding.stateTextView.setStateColor(ContextCompat.getColor(requireContext(), R.color.color_avatar_state_pass))
        } else {
            holder.binding.addBackgroundView.visibility = View.GONE
            holder.binding.stateTextView.visibility = View.GONE
        }
    }

    /**
     * Select mode hides the pick border and shows a tick or empty circle from selectedMap;
     * otherwise only the item whose id equals selectedId gets the border.
     */
    private fun bindSelectState(binding: EditAvatarListItemBinding, position: Int, data: AvatarListInfo) {
        if (selectMode) {
            binding.selectBorderView.visibility = View.GONE
            binding.selectBorderIconView.visibility = View.GONE
            binding.removeStateImageView.visibility = View.VISIBLE
            if (selectedMap[position] == true) {
                binding.removeStateImageView.setImageResource(R.mipmap.item_avatar_select_icon)
            } else {
                binding.removeStateImageView.setImageResource(R.mipmap.item_unselect_icon)
            }
            binding.removeBackgroundView.visibility = View.VISIBLE
        } else {
            binding.removeBackgroundView.visibility = View.GONE
            binding.removeStateImageView.visibility = View.GONE
            if (data.id == selectedId) {
                binding.selectBorderView.visibility = View.VISIBLE
                binding.selectBorderIconView.visibility = View.VISIBLE
            } else {
                binding.selectBorderView.visibility = View.GONE
                binding.selectBorderIconView.visibility = View.GONE
            }
        }
    }

    override fun bindItem(holder: BindingViewHolder<EditAvatarListItemBinding>, position: Int, data: AvatarListInfo) {
        // The placeholder cell never reaches bindSelectState, so it shows no tick in select mode,
        // and its click calls onAddAction directly.
        if (data.status == EMPTY_STATUS) {
            holder.binding.avatarLayout.visibility = View.INVISIBLE
            holder.binding.addImageView.visibility = View.VISIBLE
            holder.binding.addImageView.clickSkip {
                onAddAction.invoke()
            }
        } else {
            holder.binding.avatarLayout.visibility = View.VISIBLE
            holder.binding.addImageView.visibility = View.GONE
            holder.binding.avatarImageView.loadSizedUrl(data.avatar, R.dimen.dp_6, R.drawable.avatar_default, isCircle = false)
            // The listener captures the position at bind time; every change here rebinds the whole
            // grid, which refreshes the captured values.
            holder.binding.avatarImageView.clickSkip {
                onItemClick(data, position)
            }
            bindSelectState(holder.binding, position, data)
            bindStatusView(data, holder)
        }
    }

    /**
     * 清空列表并重新加载
     */
    fun clearAndReload() {
        // Resets to the first page and posts the request 20 ms later on the RecyclerView; if the
        // RecyclerView is null, no request is made.
        dataList.clear()
        recyclerView?.adapter?.notifyDataSetChanged()
        currentPage = startPage
        recyclerView?.postDelayed({
            requestData()
        }, 20)
    }

}
