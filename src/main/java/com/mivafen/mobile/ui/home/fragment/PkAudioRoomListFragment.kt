/*
 * Shows a list of paired audio rooms in a PK contest, each row pitting a left room against a right
 * room with scores, avatars, country icons, online counts, names and a two-part progress bar. The
 * fragment supplies its own adapter. Position 0 gets a header layout (PkAudioItemBinding), and
 * every later position gets the list row layout (PkAudioListItemBinding). Both layouts are filled
 * with the same fields from dataList. loadData asks PkQuizApi for the rooms. bindItem is empty, so
 * row content is set only in this adapter's onBindViewHolder.
 */
package com.mivafen.mobile.ui.home.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.PkAudioItemBinding
import app.binding.PkAudioListItemBinding
import app.image.loadUrlByType
import app.image.loadUrlSizedByType
import app.pk.PkQuizApi
import com.mivafen.mobile.room.avroom.other.RoomEntryHelper
import com.mivafen.mobile.room.mining.viewmodel.MiningBaseViewModel
import com.mivafen.mobile.ui.home.api.PkRoomInfo
import com.pelridor.erban.libcommon.base.fragment.BaseRecyclerviewFragment
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class PkAudioRoomListFragment : BaseRecyclerviewFragment<PkRoomInfo, PkAudioListItemBinding>() {
    /**
     * Created once per fragment instance and used only by loadData.
     */
    private val api = RxNet.create(PkQuizApi::class.java)
    /**
     * Every read of this property builds a new adapter object. That adapter reads dataList
     * directly, so item counts and bindings follow the current list contents.
     */
    override val customAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?
        get() {
            return object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                /**
                 * The first view type gets the header layout. The final else repeats the second
                 * branch, so any other type value also falls back to the list row layout.
                 */
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                    if (viewType == BaseRankViewHolder.VIEW_TYPE_FIRST) {
                        RankItemViewHolder(PkAudioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                    } else if (viewType == BaseRankViewHolder.VIEW_TYPE_SECOND) {
                        WealthViewHolder(PkAudioListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                    }else{
                        WealthViewHolder(PkAudioListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                    }

                override fun getItemCount(): Int = dataList.size
                /**
                 * Only position 0 is the header. For example, 5 rooms give one header and 4 list
                 * rows.
                 */
                override fun getItemViewType(position: Int) =
                    if (position == 0) BaseRankViewHolder.VIEW_TYPE_FIRST
                    else BaseRankViewHolder.VIEW_TYPE_SECOND

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // This guard skips binding when the position is past the end of dataList, for
                    // example if the list shrank before the bind ran.
                    if (position < dataList.size) {
                        val item = dataList[position]
                        val score = item.score
                        val otherScore = item.otherScore
                        // Adding 1 to each side keeps the divisor above zero when both scores are
                        // 0. In that case 1/(1+1) gives an even 50/50 split.
                        val s1 = score + 1
                        val s2 = otherScore + 1
                        // left side's share of the combined score in percent, kept within 10..90
                        var w1 = s1.toFloat() / (s1 + s2) * 100f
                        // Worked example: scores 300 and 0 give s1=301 and s2=1, so w1 =
                        // 301/302*100 ≈ 99.7. That is cut to 90, leaving w2 at 10, so the losing
                        // side's bar never disappears.
                        if (w1 > 90f) {
                            w1 = 90f;
                        }
                        if (w1 < 10f) {
                            w1 = 10f;
                        }
                        // w2 is the complement of w1, so the two weights always add up to 100.
                        val w2 = 100f - w1
                        // These local functions capture this item and holder. The left avatar
                        // opens uid and the right avatar opens otherUid, both with the item's
                        // roomType.
                        fun openLeftRoom() {
                            RoomEntryHelper.openRoomWithCover(holder.itemView.context, item.uid, item.roomType)
                        }

                        fun openRightRoom() {
                            RoomEntryHelper.openRoomWithCover(holder.itemView.context, item.otherUid, item.roomType)
                        }
                        if (getItemViewType(position) == BaseRankViewHolder.VIEW_TYPE_FIRST) {
                            // The cast relies on onCreateViewHolder having made a
                            // RankItemViewHolder for this same view type.
                            val rankItemViewHolder = holder as RankItemViewHolder
                            val binding = rankItemViewHolder.binding
                            // The start and end bars get weights w1 and w2, which set their
                            // relative widths. Writing layoutParams back makes the view take the
                            // changed weight.
                            val layoutParams = binding.progressBarStart.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.horizontalWeight = w1
                            layoutParams.matchConstraintPercentWidth = 0.0f
                            binding.progressBarStart.layoutParams = layoutParams
                            // Scores are shown as truncated integers, so 12.9 displays as 12.
                            binding.tvPkValue.text = score.toInt().toString()
                            loadUrlByType(binding.ivCountryIcon, item.countryIcon, ImageSizeType.COUNTRY)
                            loadUrlByType(binding.ivAvatar, item.avatar, ImageSizeType.BIGAVATAR)
                            binding.tvOnlineCount.text = item.onlineNum.toString()
                            binding.tvNick.text = item.roomName

                            val layoutParams2 = binding.progressBarEnd.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams2.horizontalWeight = w2
                            layoutParams2.matchConstraintPercentWidth = 0.0f
                            binding.progressBarEnd.layoutParams = layoutParams2
                            loadUrlByType(binding.ivAvatar2, item.otherAvatar, ImageSizeType.BIGAVATAR)
                            binding.tvPkValue2.text = otherScore.toInt().toString()
                            loadUrlByType(binding.ivCountryIcon2, item.otherCountryIcon, ImageSizeType.COUNTRY)
                            binding.tvOnlineCount2.text = item.otherOnlineNum.toString()
                            binding.tvNick2.text = item.otherRoomName
                            // The click listeners are set again on every bind, so a recycled
                            // holder opens the rooms of the item it now shows rather than an
                            // earlier one.
                            binding.ivAvatar.clickSkip {
                                openLeftRoom()
                            }
                            binding.ivAvatar2.clickSkip {
                                openRightRoom()
                            }
                        }else if(getItemViewType(position) == BaseRankViewHolder.VIEW_TYPE_SECOND){
                            // This cast relies on non-header positions having been created as
                            // WealthViewHolder.
                            val holderBinding = holder as WealthViewHolder
                            val binding = holderBinding.binding
                            val layoutParams = binding.progressBarStart.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.horizontalWeight = w1
                            layoutParams.matchConstraintPercentWidth = 0.0f
                            binding.progressBarStart.layoutParams = layoutParams
                            // List rows load avatars through the loadUrlSizedByType extension,
                            // while the header uses loadUrlByType.
                            binding.ivAvatar.loadUrlSizedByType(item.avatar, type = ImageSizeType.BIGAVATAR)
                            binding.tvPkValue.text = score.toInt().toString()
                            loadUrlByType(binding.ivCountryIcon, item.countryIcon, ImageSizeType.COUNTRY)
                            binding.tvOnlineCount.text = item.onlineNum.toString()
                            binding.tvNick.text = item.roomName

                            val layoutParams2 = binding.progressBarEnd.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams2.horizontalWeight = w2
                            layoutParams2.matchConstraintPercentWidth = 0.0f
                            binding.progressBarEnd.layoutParams = layoutParams2
                            binding.ivAvatar2.loadUrlSizedByType(item.otherAvatar, type = ImageSizeType.BIGAVATAR)
                            binding.tvPkValue2.text = otherScore.toInt().toString()
                            loadUrlByType(binding.ivCountryIcon2, item.otherCountryIcon, ImageSizeType.COUNTRY)
                            binding.tvOnlineCount2.text = item.otherOnlineNum.toString()
                            binding.tvNick2.text = item.otherRoomName
                            holderBinding.binding.ivAvatar.clickSkip {
                                openLeftRoom()
                            }
                            holderBinding.binding.ivAvatar2.clickSkip {
                                openRightRoom()
                            }
                        }
                    }
                }

            }
        }

    /**
     * Becomes true after getPkRooms returns, whatever the result is. If the call throws, the flag
     * is left unchanged.
     */
    private var loaded = false
    /**
     * offset and pageSize are not sent. Every request asks for 20 rooms, so load-more is
     * disabled.
     */
    override suspend fun loadData(offset: Int, pageSize: Int): ServiceResult<List<PkRoomInfo>>? {
        // The request starts from the shared app parameters, and only the fixed room count is
        // added to them.
        val params = MiningBaseViewModel.requestParams.newAppParams()
        params["num"] = 20
        val result = api.getPkRooms(params)
        loaded = true
        return result
    }

    override fun isLoadMoreEnabled(): Boolean = false
    /**
     * Inflates the list row layout for the base class's holder path.
     */
    override fun createViewHolder(parent: ViewGroup): BaseRecyclerviewFragment.BindingViewHolder<PkAudioListItemBinding> {
        return  BaseRecyclerviewFragment.BindingViewHolder<PkAudioListItemBinding>(PkAudioListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Left empty, so the base class's per-item binding adds nothing to rows.
     */
    override fun bindItem(holder: BaseRecyclerviewFragment.BindingViewHolder<PkAudioListItemBinding>, position: Int, bean: PkRoomInfo) {
    }
}
