/*
 * Shows a paged, refreshable list of followed rooms and opens a room when its row is tapped.
 * loadData adds the page number, page size and justVoice to the HomeViewModel's common params,
 * calls getAttentionRooms, and repacks the response into a ServiceResult. bindItem fills one
 * HomeAudioItemBinding row from each HomeRoom, including the mic-list avatars and the country
 * flag.
 */
package com.mivafen.mobile.ui.home.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.HomeAudioItemBinding
import app.image.loadAvatar
import app.image.loadUrlByType
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.ui.home.HomeViewModel
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class AttentionListFragment : BaseRecyclerviewFragment<HomeRoom, HomeAudioItemBinding>() {

    private lateinit var model: HomeViewModel

    private val itemPadding = dp2px(16)

    public override fun isRefreshEnabled() = true

    public override fun isLoadMoreEnabled() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The model is assigned before super.onViewCreated, so loadData, which reads it, finds it
        // set even if loading starts during the base setup.
        model = ViewModelProvider(this)[HomeViewModel::class.java]
        super.onViewCreated(view, savedInstanceState)
    }

    override suspend fun loadData(pageNum: Int, pageSize: Int): ServiceResult<List<HomeRoom>> {
        val params = model.buildCommonParams()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        params["justVoice"] = true
        val httpResponse = model.api.getAttentionRooms(params)
        val responseData = httpResponse.body()
        val result = ServiceResult<List<HomeRoom>>()
        // A missing body gives code -1 and an empty message. If there are no attentions, data is
        // an empty list rather than null.
        result.code = responseData?.code ?: -1
        result.message = responseData?.message ?: ""
        val dataList = ArrayList<HomeRoom>()
        responseData?.data?.attentions?.let { dataList.addAll(it) }
        result.data = dataList
        return result
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HomeAudioItemBinding> {
        val binding = HomeAudioItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun bindItem(holder: BindingViewHolder<HomeAudioItemBinding>, index: Int, data: HomeRoom) {
        holder.binding.avatarImage.loadAvatar(data.avatar)
        holder.binding.onlineUserAvatar.setAvatars(data.micList)
        holder.binding.onlineCountText.text = data.onlineNum.toString()
        holder.binding.countryFlagImage.loadUrlByType(data.countryIcon, ImageSizeType.COUNTRY)
        holder.binding.nameText.text = data.title
        holder.binding.contentText.text = data.nick
        holder.binding.root.setOnClickListener { view ->
            val context = holder.binding.root.context
            RoomEntryHelper.openRoom(context, data.uid, data.roomType, data.avatar)
        }
        // Each bind reapplies 16dp of padding on the left and right, with zero on the top and
        // bottom.
        holder.binding.root.setPadding(itemPadding, 0, itemPadding, 0)
    }
}
