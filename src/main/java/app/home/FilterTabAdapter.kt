/*
 * Renders the home filter tabs in a RecyclerView, starting from defaultTabs: country, language and
 * live type, in that order. Other code changes the FilterOptionInfo objects returned by getItems
 * in place and then calls a notify method. updateCountryIcons does the same for the country tab's
 * flags and refreshes only that position. A tap passes the bound item to the listener set with
 * setOnItemClickListener.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image.loadResId
import app.image.loadUrlDefault
import app.binding.ItemFilterTabBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.filter.FilterOptionInfo
import com.mivafen.mobile.ui.home.filter.FilterType
import com.pelridor.xchat_core.ext.res.getString

class FilterTabAdapter: RecyclerView.Adapter<FilterTabAdapter.TabViewHolder>() {

    companion object FilterTabDefaults {

        /**
         * Caps the number of rows shown no matter how many items there are. With the three default
         * tabs, getItemCount returns 3.
         */
        private const val ICON_LIMIT = 10

        fun defaultTabs(): List<FilterOptionInfo> = listOf(
            FilterOptionInfo(
                optionName = getString(R.string.s_1100_global),
                optionIcon = "",
                optionType = FilterType.COUNTRY
            ),
            FilterOptionInfo(
                getString(R.string.s_1100_all),
                optionIcon = "",
                optionType = FilterType.LANGUAGE
            ),
            FilterOptionInfo(
                getString(R.string.s_1100_all),
                optionIcon = "",
                optionType = FilterType.LIVE_TYPE
            )
        )

    }


    private var onItemClickListener: ((FilterOptionInfo) -> Unit)? = null

    /**
     * Never replaced after construction, so the positions of the three tabs stay fixed.
     */
    private var items: List<FilterOptionInfo> = defaultTabs()

    inner class TabViewHolder(val binding: ItemFilterTabBinding) : RecyclerView.ViewHolder(binding.root)

    fun getItems(): List<FilterOptionInfo> = items

    fun setOnItemClickListener(listener: (FilterOptionInfo) -> Unit) {
        this.onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return if (items.size > ICON_LIMIT) {
            ICON_LIMIT
        } else {
            items.size
        }
    }

    /**
     * Finds the first COUNTRY tab, stores the icons on it, and notifies only its index, which is 0
     * with the default tabs. Nothing happens if there is no country tab.
     */
    fun updateCountryIcons(icon: String?, iconList: List<String>) {
        val index = items.firstOrNull { it.optionType == FilterType.COUNTRY }?.also {
            it.optionIcon = icon
            it.optionIconList = iconList
        }?.run {
            items.indexOf(this)
        }
        index?.let {
            notifyItemChanged(it)
        }
    }

    override fun onBindViewHolder(
        holder: TabViewHolder,
        position: Int
    ) {

        val item = items[position]

        with(holder.binding) {

            tvRegionValue.text = item.optionName

            when (item.optionType) {

                FilterType.COUNTRY -> {

                    // A non-empty list means a region was chosen. Up to three flags are shown and
                    // the text is hidden. With 2 icons, flags 1 and 2 load and flag 3 is hidden,
                    // and any icons past the third are ignored.
                    if (item.optionIconList.isNotEmpty()) {

                        listOf(ivRegionFlag1, ivRegionFlag2, ivRegionFlag3).forEachIndexed { iconIndex, iconView ->
                            if (item.optionIconList.run { size > iconIndex}) {
                                iconView.loadUrlDefault(item.optionIconList[iconIndex])
                                iconView.isVisible = true
                            } else {
                                iconView.isVisible = false
                            }
                        }

                        tvRegionValue.isVisible = false

                        flRegionFlag.isVisible = true
                        ivRegionFlag.isVisible = false


                    } else {

                        // With no icon at all, which is the Global case, the built-in globe is
                        // shown. The label is overwritten with the localized global text, whatever
                        // optionName holds.
                        if (item.optionIcon.isNullOrEmpty()) {

                            ivRegionFlag.loadResId(R.mipmap.global_icon)
                            flRegionFlag.isVisible = false
                            ivRegionFlag.isVisible = true
                            tvRegionValue.isVisible = true
                            tvRegionValue.text = getString(R.string.s_1100_global)

                        } else {
                            ivRegionFlag.loadUrlDefault(item.optionIcon)
                            flRegionFlag.isVisible = false
                            ivRegionFlag.isVisible = true
                            tvRegionValue.isVisible = true
                        }


                    }

                }

                FilterType.LANGUAGE -> {
                    ivRegionFlag.loadResId(R.drawable.home_tab_icon_language)
                    ivRegionFlag.isVisible = true
                }

                FilterType.LIVE_TYPE -> {
                    ivRegionFlag.loadResId(R.drawable.home_tab_icon_live_type)
                    ivRegionFlag.isVisible = true
                }

            }

            // The listener is set again on every bind, so a tap reports the item that is currently
            // bound at this position.
            root.setOnClickListener {
                handleItemClick(it,  item)
            }

        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TabViewHolder {
        return TabViewHolder(
            ItemFilterTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun handleItemClick(view: View, item: FilterOptionInfo) {
        onItemClickListener?.invoke(item)
    }

}
