/*
 * Drives a region filter tab: a header row cross-fades between a region list and a title, while a
 * drop-down popup lists countries and country groups to pick from. bindView must run first; it
 * stores the binding and wires two 200 ms alpha animators into one set. Tapping the arrow swaps
 * the header to the title and opens the popup filled from the RegionAdapter's countries;
 * dismissing the popup swaps back. Picks go to selectCountry, and selectedCode decides which entry
 * is drawn as selected. Subclasses can override the binding, context, arrow and country-source
 * hooks.
 */
package app.home

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.binding.ItemRegionTabBinding
import app.binding.RegionMultiTabItemBinding
import app.binding.RegionTabBinding
import app.binding.RegionTabBinding2
import com.mivafen.mobile.R
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.google.android.flexbox.FlexboxLayout
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.home.ICountryInfo
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.home.VideoInfoWrap.CountryListDTO
import app.image.loadResource
import app.image.loadUrl

abstract class RegionTabDialog : FilterContract {

    /**
     * Set by bindView; the default getters read the header views and context from it.
     */
    var binding: RegionTabBinding2? = null
    /**
     * The header view whose alpha the hide animator lowers; toggleTab reassigns it along with
     * fadeInView.
     */
    var fadeOutView: View? = null
        private set
    var fadeInView: View? = null
        private set
    /**
     * Both animators run for the same 200 ms inside animatorSet, so one view's alpha falls from 1
     * to 0 while the other's rises from 0 to 1.
     */
    private val hideAnimator = ValueAnimator.ofFloat(1f, 0f)
    private val showAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val animatorSet = AnimatorSet()

    /**
     * Compared with each country's countryShort and each group's id to decide which popup entry is
     * highlighted.
     */
    var selectedCode: String = ""

    /**
     * Read once when the object is built, so a later change of layout direction does not switch
     * the names shown.
     */
    private var useArabicNames = LocaleDirectionHelper.usesRtlLayout()

    open fun getTabBinding(): RegionTabBinding2? = binding

    open fun getContext(): Context? = getTabBinding()?.root?.context

    open fun getArrow(): ImageView? = getTabBinding()?.arrowImage

    open fun getSelectedCodeValue() = selectedCode

    open fun getCountriesFromAdapter(adapter: RegionAdapter) = adapter.countries

    open fun bindView(dialogBinding: RegionTabBinding2) {
        binding = dialogBinding
        // onViewCreated runs before the animators are wired, so anything it starts cannot rely on
        // them being configured yet.
        onViewCreated()

        hideAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            fadeOutView?.alpha = value
        }
        hideAnimator.duration = 200

        showAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            fadeInView?.alpha = value
        }
        showAnimator.duration = 200

        animatorSet.playTogether(hideAnimator, showAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Once the fade ends, the faded-out view is removed from layout and the faded-in one
            // is left visible.
            override fun onAnimationEnd(animation: Animator) {
                fadeOutView?.visibility = View.GONE
                fadeInView?.visibility = View.VISIBLE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // The header always toggles, but a popup opens only when the list's adapter is a
        // RegionAdapter.
        dialogBinding.arrowImage.setOnClickListener {
            toggleTab(true)
            val adapter = dialogBinding.regionList.adapter
            LogUtil.d("adapter is $adapter")
            if (adapter is RegionAdapter) {
                showCountries(getCountriesFromAdapter(adapter))
                LogUtil.d("adapter is $111")
            }
        }

    }

    open fun showCountries(countries: List<ICountryInfo>?) {
        // Each call inflates a fresh popup, so entries never pile up across openings.
        val (layoutInflater, binding, window) = createBindingDialog()
        LogUtil.d("adapter is ${countries?.size}")
        var regionTab = 0
        var regionUnitsTab = 0
        // Groups carrying a countryInfo are shown as single countries, groups without one as
        // multi-flag group entries, and plain CountryListDTO items as single countries; other
        // types are skipped. A group without countryInfo counts toward the group section even when
        // its list is empty and no entry is added.
        countries?.forEach {
            if (it is VideoInfoWrap.HomeCountryGroup) {
                val item = it.countryInfo
                if (item != null) {
                    addCountryItem(
                        layoutInflater, binding.rvRegionTabDialog, item, window
                    )
                    regionTab++
                } else {
                    if (!it.countryList.isNullOrEmpty()) {
                        addRegionGroup(
                            layoutInflater, binding.rvRegionGroupTabDialog, it.group, it.countryList!!, window
                        )
                    }
                    regionUnitsTab++
                }

            } else if (it is VideoInfoWrap.CountryListDTO) {
                addCountryItem(
                    layoutInflater,
                    binding.rvRegionTabDialog, it, window
                )
                regionTab++
            }
        }
        // Each section and its title appear only when something counted toward it, e.g. two single
        // countries and no groups leave only the country section visible.
        binding.tvRegionUnionTabTitle.visibility = if (regionUnitsTab > 0) View.VISIBLE else View.GONE
        binding.rvRegionGroupTabDialog.visibility = if (regionUnitsTab > 0) View.VISIBLE else View.GONE
        binding.tvRegionTabTitle.visibility = if (regionTab > 0) View.VISIBLE else View.GONE
        binding.rvRegionTabDialog.visibility = if (regionTab > 0) View.VISIBLE else View.GONE
        // The popup anchors below the arrow; the dismiss listener set in createBindingDialog flips
        // the header back.
        window.showAsDropDown(getArrow())
    }

    protected fun toggleTab(isReg: Boolean) {
        // If a fade is still running, cancel also fires onAnimationEnd, which settles that fade
        // with its own views because they are reassigned only after this call.
        animatorSet.cancel()
        if (isReg) {
            getArrow()?.setImageResource(R.drawable.baseline_keyboard_arrow_up_24_black)
            fadeOutView = getTabBinding()?.regionList
            fadeInView = getTabBinding()?.title
        } else {
            getArrow()?.setImageResource(R.drawable.baseline_keyboard_arrow_down_24_black)
            fadeInView = getTabBinding()?.regionList
            fadeOutView = getTabBinding()?.title
        }

        // The incoming view is made visible before the set starts, so it can be seen rising from
        // alpha 0.
        fadeInView?.visibility = View.VISIBLE
        animatorSet.start()
    }

    private fun addRegionGroup(
        inflater: LayoutInflater, container: FlexboxLayout, groupId: String, countries: List<CountryListDTO>, window: PopupWindow
    ) {
        val groupBinding = RegionMultiTabItemBinding.inflateAndAttach(inflater, container, false)
        val flags = listOf(
            groupBinding.regionFlag1,
            groupBinding.regionFlag2,
            groupBinding.regionFlag3,
            groupBinding.regionFlag4,
            groupBinding.regionFlag5,
            groupBinding.regionFlag6,
            groupBinding.regionFlag7,
            groupBinding.regionFlag8
        )
        // A group is highlighted when selectedCode equals its group id, so group ids and country
        // codes share one selection value.
        if (getSelectedCodeValue() == groupId) {
            groupBinding.regionRoot.setBackgroundResource(R.drawable.ic_base_button_selector)
        }
        // At most eight flags are shown: 11 countries are cut to the first 8, while 3 countries
        // leave flags 4 to 8 gone.
        val shown = if (countries.size > flags.size)
            countries.subList(0, flags.size)
        else
            countries

        flags.forEachIndexed { index, flagImageView ->
            if (index < shown.size) {
                val item = shown[index]
                flagImageView.loadUrl(item?.countryIcon)
                flagImageView.visibility = View.VISIBLE
            } else {
                flagImageView.visibility = View.GONE
            }
        }

        groupBinding.root.setOnClickListener {
            // Dismissing fires the dismiss listener, which flips the header back before
            // selectCountry receives the group id.
            window.dismiss()
            selectCountry(groupId)
        }

        container.addView(groupBinding.root)
    }

    private fun addCountryItem(
        inflater: LayoutInflater, container: FlexboxLayout, country: CountryListDTO, window: PopupWindow
    ) {
        val itemBinding = ItemRegionTabBinding.inflateAndBind(inflater, container, false)

        itemBinding.tvRegionValue.text = if (useArabicNames) country.countryNameAr else country.countryName

        // A null or empty icon falls back to the bundled global icon instead of loading a URL.
        if (country.countryIcon.isNullOrEmpty()) {
            itemBinding.ivRegionFlag.loadResource(R.mipmap.global_icon)
        }else {
            itemBinding.ivRegionFlag.loadUrl(country.countryIcon)
        }

        // The selected country gets the same background as a selected group plus white text.
        if (getSelectedCodeValue() == country.countryShort) {
            itemBinding.llRegion.setBackgroundResource(R.drawable.ic_base_button_selector)
            itemBinding.tvRegionValue.setTextColor(ContextCompat.getColor(itemBinding.tvRegionValue.context, R.color.white))
        }

        itemBinding.root.setOnClickListener {
            window.dismiss()
            selectCountry(country.countryShort)
        }

        container.addView(itemBinding.root)
    }

    /**
     * Builds the same popup as createBindingDialog but returns the raw country container instead
     * of a binding; its dismiss also flips the header back.
     */
    protected fun createGroupDialog(): Triple<LayoutInflater, FlexboxLayout, PopupWindow> {
        val inflater = LayoutInflater.from(getContext())
        val dialogView = inflater.inflate(R.layout.layout_region_tab, null)
        val container = dialogView.findViewById<FlexboxLayout>(R.id.rv_region_tab_dialog)
        container.clipToOutline = true

        val window = PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setOnDismissListener {
            toggleTab(false)
        }

        return Triple(inflater, container, window)
    }

    protected fun createBindingDialog(): Triple<LayoutInflater, RegionTabBinding, PopupWindow> {
        val inflater = LayoutInflater.from(getContext())
        val dialogView = inflater.inflate(R.layout.layout_region_tab, null)
        val container = dialogView.findViewById<FlexboxLayout>(R.id.rv_region_tab_dialog)
        val binding = RegionTabBinding.bind(dialogView)
        container.clipToOutline = true

        val window = PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setOnDismissListener {
            toggleTab(false)
        }
        return Triple(inflater, binding, window)
    }

}
