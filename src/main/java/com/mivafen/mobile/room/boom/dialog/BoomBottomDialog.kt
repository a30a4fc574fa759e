/*
 * Bottom-sheet dialog that shows boom levels as a swipeable banner, one page per level. The page
 * the user selects becomes selectLevel. Comparing selectLevel with the room's currentLevel decides
 * what the sheet shows: levels at or above the current one show their gift images, and lower ones
 * show a rank list. The comparison also sets the progress bar. The rank list is filled from
 * RoomInfoModel LiveData. A help toggle swaps all of this for the rule text and then restores the
 * same choice. newInstance must set the level, progress and gift map before the view is created,
 * because onViewCreated reads them.
 */
package com.mivafen.mobile.room.boom.dialog

import app.boom.BoomRankAdapter
import app.boom.BoomWaveAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.boom.BoomResources
import com.mivafen.mobile.R
import com.mivafen.mobile.room.boom.bean.BoomGiftListInfo
import com.mivafen.mobile.room.model.RoomInfoModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.manager.AvRoomDataManager
import app.binding.BottomBoomDialogBinding
import app.binding.ItemBoomBinding
import app.image.loadUrlByType
import kotlin.math.abs

class BoomBottomDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The values are set straight on the fields and are not put in an arguments bundle, so
         * they are only present on the instance built here.
         */
        fun newInstance(
            giftList: Map<String, List<BoomGiftListInfo>>?,
            currentLevel: Int,
            progress: Float
        ): BoomBottomDialog =
            BoomBottomDialog().also {
                it.giftListMap = giftList
                it.currentLevel = currentLevel
                it.progress = progress
            }

        /**
         * Used both as the transformer count and as the scroll-duration factor of the banner.
         */
        private const val MAX_LEVEL = 8
    }

    private lateinit var binding: BottomBoomDialogBinding
    var giftListMap:Map<String, List<BoomGiftListInfo>>? = null
    var currentLevel: Int = 0
    var progress: Float = 0f
    /**
     * This initialiser runs at construction, before newInstance sets currentLevel, so it is always
     * 0 here. onViewCreated copies the real value in.
     */
    private var selectLevel: Int = currentLevel
    /**
     * ViewPager2 reuses page views, so each view is bound once and its binding is looked up again
     * on later transform calls.
     */
    private val itemBindingMap = hashMapOf<View, ItemBoomBinding>()
    private lateinit var viewModel: RoomInfoModel
    private val topUserAdapter = BoomRankAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)

        viewModel = ViewModelProvider(this)[RoomInfoModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomBoomDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setupGiftVisibility so the gift row matches the level passed to
        // newInstance.
        selectLevel = currentLevel
        setupBanner()
        updateProgress()
        setupGiftVisibility()
        initRv()
        binding.apply {
            questionIcon.setOnClickListener {
                showBoomRule = !showBoomRule
            }
        }
    }

    /**
     * When set to true, the setter hides the banner, gifts, description and rank list and shows
     * only the rule text. When set to false, it restores them and uses the same currentLevel <=
     * selectLevel choice as updateDisplay.
     */
    private var showBoomRule = false
        set(value) {
            field = value
            binding.run {
                if (value) {
                    questionIcon.setImageResource(R.mipmap.boom_tip_icon_colse)
                    bannerBoom.visibility = View.INVISIBLE
                    groupBoomGift.visibility = View.INVISIBLE
                    tvBoomDesc.visibility = View.INVISIBLE
                    rvBoomGiftTopUser.visibility = View.INVISIBLE
                    tvBoomGiftRule.visibility = View.VISIBLE
                } else {
                    questionIcon.setImageResource(R.mipmap.boom_tip_icon)
                    bannerBoom.visibility = View.VISIBLE
                    tvBoomGiftRule.visibility = View.GONE
                    tvBoomDesc.visibility = View.VISIBLE
                    if (currentLevel <= selectLevel) {
                        groupBoomGift.visibility = View.VISIBLE
                        rvBoomGiftTopUser.visibility = View.INVISIBLE
                    } else {
                        groupBoomGift.visibility = View.INVISIBLE
                        rvBoomGiftTopUser.visibility = View.VISIBLE
                    }
                }
            }
        }


    private fun setupBanner() {
        val waveAdapter = BoomWaveAdapter(currentLevel, progress)
        // Posting the setup delays it until layout is done, so measuredWidth is real when the
        // indicator width is derived. For example, a 540px banner gives (540 / 2.7).toInt() =
        // 200px.
        binding.bannerBoom.post {
            binding.bannerBoom.apply {
                setAdapter(waveAdapter)
                setLifecycleRegistry(lifecycle)
                addMultipleTransformer(MAX_LEVEL, 0.7f)
                setIndicatorSliderWidth((measuredWidth / 2.7f).toInt())
                setAutoPlay(false)
                setScrollDurationFactor(MAX_LEVEL)
                pageTransformer = ViewPager2.PageTransformer { page, position ->
                    val boomBinding = itemBindingMap[page] ?: ItemBoomBinding.bind(page).also { itemBindingMap[page] = it }
                    if (position in -1f..1f) {
                        // Fade the selection background as the page moves away from the centre
                        if (position.toDouble() in -0.4..0.4) {
                            // Alpha falls linearly to 0 at the ±0.4 edges; for example, position
                            // 0.2 gives 1 - 0.5 = 0.5. Outside that range the alpha is not
                            // touched, so it keeps its last value.
                            val alpha = 1 - abs(position / 0.4f)
                            boomBinding.ivBoomSelectBg.alpha =
                                alpha
                        }
                    }
                }
                addIndicators(BoomResources.iconResIds)
                // Pages are zero-based and levels one-based, so level 3 opens on page 2.
                setCurrentItem(currentLevel - 1, false)
                topUserAdapter.selectLevel(currentLevel)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // This is the inverse of the currentLevel - 1 mapping used to open the
                        // banner.
                        selectLevel = position + 1
                        updateDisplay()
                        LogUtil.d("onPageSelected", "position:$position")
                        LogUtil.d("onPageSelected", "selectLevel:$selectLevel")
                        LogUtil.d("onPageSelected", "currentLevel:$currentLevel")
                    }
                })
            }

        }
    }
    private fun setupGiftVisibility() {
        LogUtil.d("initGiftList", "selectLevel:$selectLevel")
        val siList = getGiftImageViews()
        // Levels 1 to 7 pick their own key. Any other value, such as 0 or MAX_LEVEL 8, falls back
        // to the grade 1 list.
        val giftList = when (selectLevel) {
            1 -> giftListMap?.get(BoomResources.grade1Key)
            2 -> giftListMap?.get(BoomResources.grade2Key)
            3 -> giftListMap?.get(BoomResources.grade3Key)
            4 -> giftListMap?.get(BoomResources.grade4Key)
            5 -> giftListMap?.get(BoomResources.grade5Key)
            6 -> giftListMap?.get(BoomResources.grade6Key)
            7 -> giftListMap?.get(BoomResources.grade7Key)
            else -> giftListMap?.get(BoomResources.grade1Key)
        }
        // Slots beyond the list size are hidden but keep their space. With a 3-gift list, indices
        // 0 to 2 load images and indices 3 to 6 are INVISIBLE.
        siList.forEachIndexed { index, iv ->
            val goneIv = index >= (giftList?.size ?: 0)
            // The old image is cleared first so a reused slot never shows the previous level's
            // gift while a new load is pending.
            iv.setImageResource(0)
            if (!goneIv) {
                val url = giftList?.get(index)?.url
                loadUrlByType(
                    iv,
                    url,
                    ImageSizeType.ITEM
                )
            }
            iv.visibility = if (goneIv) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun updateDisplay() {
        // The selected level is compared with the current one. If it is the same or higher, its
        // gifts are shown. If it is lower, the rank list is shown, narrowed to that level by the
        // adapter.
        if (currentLevel <= selectLevel) {
            setupGiftVisibility()
            binding.groupBoomGift.visibility = View.VISIBLE
            binding.rvBoomGiftTopUser.visibility = View.INVISIBLE
        } else {
            topUserAdapter.selectLevel(selectLevel)
            binding.groupBoomGift.visibility = View.INVISIBLE
            binding.rvBoomGiftTopUser.visibility = View.VISIBLE
        }

        // A level above the current one gets a fixed value of 1. The current level and any lower
        // level show the real progress.
        if (currentLevel < selectLevel) {
            binding.progressBar.setProgressValue(1)
        } else {
            updateProgress()
        }
    }

    private fun updateProgress() {
        // The fraction is scaled to a whole percentage and truncated, so 0.37 gives 37 and 0.999
        // gives 99.
        val value = (progress * 100).toInt()
        binding.progressBar.setProgressValue(value)
    }


    /**
     * The order matters: index i here is matched to gift i of the selected list in
     * setupGiftVisibility.
     */
    fun getGiftImageViews(): List<AppCompatImageView> =
        binding.run {
            listOf(
                giftImage1,
                giftImage2,
                giftImage3,
                giftImage4,
                giftImage5,
                giftImage6,
                giftImage7
            )
        }

    private fun initRv(){
        dialog?.let {
            val behaviour = BottomSheetBehavior.from(it.findViewById<View>(R.id.design_bottom_sheet))
            // Turning off hideable stops a downward drag from dismissing the sheet, which matters
            // for the list touch handling below.
            behaviour.isHideable = false
        }
        // 设置RecyclerView
        binding.rvBoomGiftTopUser.apply {
            adapter = topUserAdapter
            layoutManager = LinearLayoutManager(this.context)
        }

        // 数据获取
        AvRoomDataManager.get().currentRoomInfo?.let { model ->
            viewModel.getBoomRankList(model.roomType, model.uid)
        }

        // 观察数据变化
        viewModel.boomRankListLiveData.observe(this) { users ->
            users?.let { topUserAdapter.rankInfos = it }
        }
        // The sheet's parent may take a drag only when the list is at its very top, meaning the
        // first item is visible and its top edge is at 0. Otherwise the list keeps the gesture so
        // it can scroll.
        binding.rvBoomGiftTopUser.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val layoutManager = rv.layoutManager as LinearLayoutManager
                if (layoutManager.findFirstVisibleItemPosition() == 0 && rv.getChildAt(0).top == 0) {
                    rv.parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Returning false leaves each event to the RecyclerView's own scrolling; the
                // listener only adjusts the parent's interception.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        })
    }
}
