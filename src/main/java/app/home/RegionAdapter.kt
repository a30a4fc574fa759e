/*
 * Shows region chips, each either a single country or a multi-country group, and reports taps
 * through onRegionSelected. getItemViewType returns 1 for a HomeCountryGroup with a non-empty
 * countryList and 2 for everything else. onCreateViewHolder uses that type to choose between the
 * flag-grid layout and the single-country layout, and onBindViewHolder fills whichever holder it
 * receives. Highlighting compares each item's code with selectedCountry, which the owner sets and
 * must then refresh.
 */
package app.home

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRegionTabBinding
import app.binding.RegionMultiTabItemBinding
import app.image.loadBitmapResource
import app.image.loadUrl
import com.mivafen.mobile.R
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.pelridor.xchat_core.home.ICountryInfo
import com.pelridor.xchat_core.home.VideoInfoWrap

class RegionAdapter : RecyclerView.Adapter<RegionAdapter.BindingHolder>() {
    private var selectedCountry: String? = null
    /**
     * Read once when the adapter is built, so a later layout-direction change only takes effect in
     * a new adapter.
     */
    private var useArabicNames: Boolean = LocaleDirectionHelper.usesRtlLayout()
    /**
     * Every assignment redraws the whole list.
     */
    var countries: List<ICountryInfo> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var onRegionSelected: ((String) -> Unit)? = null

    /**
     * Sends no notification, so the caller must refresh the list afterwards, as
     * RegionPresenter.selectCountry does.
     */
    fun setSelectedCountry(country: String?) {
        selectedCountry = country
    }

    fun setOnRegionSelected(listener: ((String) -> Unit)?) {
        onRegionSelected = listener
    }

    open class BindingHolder(bind: ViewBinding) : RecyclerView.ViewHolder(bind.root) {
        private val binding = bind
    }

    companion object {
        const val spanCount = 8
    }

    inner class CountryViewHolder(bind: ItemRegionTabBinding) : BindingHolder(bind) {
        val binding: ItemRegionTabBinding = bind
    }

    inner class GroupViewHolder(bind: RegionMultiTabItemBinding) : BindingHolder(bind) {
        val binding: RegionMultiTabItemBinding = bind
        /**
         * Eight flag slots in fixed order, so a group shows at most eight icons.
         */
        val imageViews: List<AppCompatImageView> = listOf(
                this.binding.regionFlag1, this.binding.regionFlag2, this.binding.regionFlag3, this.binding.regionFlag4,
                this.binding.regionFlag5, this.binding.regionFlag6, this.binding.regionFlag7, this.binding.regionFlag8
        )
    }
    /**
     * A null dto still binds. If selectedCountry is also null, the comparison is null == null and
     * the chip is highlighted. Its name is null, the global icon is shown, and taps do nothing.
     */
    private fun bindCountry(dto: VideoInfoWrap.CountryListDTO?, holder: CountryViewHolder) {
        // 当前选中
        if (selectedCountry == dto?.countryShort) {
            holder.binding.llRegion.setBackgroundResource(R.drawable.ic_base_button_selector)
            holder.binding.tvRegionValue.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.white))
        } else {
            // 其他
            holder.binding.llRegion.setBackgroundResource(R.drawable.shape_item_region)
            holder.binding.tvRegionValue.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.light_default_font_color))
        }
        holder.binding.tvRegionValue.text = if (useArabicNames)
            dto?.countryNameAr
        else
            dto?.countryName
        // Entries without an icon, such as the Global entry built by the presenter, show the
        // bundled global icon.
        if (dto?.countryIcon.isNullOrEmpty()) {
            holder.binding.ivRegionFlag.loadBitmapResource(R.mipmap.global_icon)
        } else {
            holder.binding.ivRegionFlag.loadUrl(dto?.countryIcon)
        }
        holder.binding.root.setOnClickListener {
            if (dto != null) {
                onRegionSelected?.invoke(dto.countryShort)
            }
        }
    }

    /**
     * Each branch binds only when the holder class matches the item kind. Otherwise the row is
     * left with whatever a recycled holder last showed.
     */
    override fun onBindViewHolder(holder: BindingHolder, index: Int) {
        val item = countries[index]
        if (item is VideoInfoWrap.HomeCountryGroup) {
            val group = item.countryList
            if (group.isNullOrEmpty()) {
                // 一个国家
                if (holder is CountryViewHolder) {
                    bindCountry(item.countryInfo, holder)
                }
            } else {
                // 多个国家
                if (holder is GroupViewHolder) {
                    // A group is highlighted when the selected code equals its group code, not one
                    // of its countries.
                    if (selectedCountry == item.group) {
                        holder.binding.regionRoot.setBackgroundResource(R.drawable.ic_base_button_selector)
                    } else {
                        holder.binding.regionRoot.setBackgroundResource(R.drawable.shape_item_region)
                    }
                    // With eleven countries only the first eight are shown. With three countries,
                    // flags 4–8 are hidden below. The else branch is needed because a recycled
                    // holder may still show flags from a larger group.
                    val countries = if (group.size > holder.imageViews.size) group.subList(0, holder.imageViews.size) else group
                    holder.imageViews.forEachIndexed { i, imageView ->
                        if (i < countries.size) {
                            val url = countries[i]?.countryIcon
                            imageView.loadUrl(url)
                            imageView.isVisible = true
                        } else {
                            imageView.isVisible = false
                        }
                    }
                    holder.binding.root.setOnClickListener {
                        // Throws if the group has countries but a null group code.
                        onRegionSelected?.invoke(item.group!!)
                    }
                }
            }
        } else if (item is VideoInfoWrap.CountryListDTO) {
            if (holder is CountryViewHolder) {
                bindCountry(item, holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        // Any viewType other than 1 inflates the single-country layout.
        return if (viewType == 1) {
            val inflate = LayoutInflater.from(parent.context)
            val binding = RegionMultiTabItemBinding.inflate(inflate, parent, false)
            GroupViewHolder(binding)
        } else {
            val inflate = LayoutInflater.from(parent.context)
            val binding = ItemRegionTabBinding.inflate(inflate, parent, false)
            CountryViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // Caps the list at ten items, so with fifteen countries only the first ten are shown.
        return if (countries.size > 10) 10 else countries.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = countries[position]
        if (item is VideoInfoWrap.HomeCountryGroup) {
            val countries = item.countryList
            if (countries?.isNotEmpty() == true) {
                return 1
            } else {
                val single = item.countryInfo
            }
        }
        return 2
    }
}
