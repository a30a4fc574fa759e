/*
 * Shows a room's list of actions in a panel that slides open and closed by animating the list
 * container's top margin between preset dp offsets. setActionInfo fills the adapter, records
 * itemCount, shows or hides the view, and then calls toggle after 100 ms. toggle works out the
 * target offset from displayState and runs animateHeight. When the animation ends, list scrolling
 * is unlocked, or the list is reset to the top and locked, through ScrollLockLayoutManager.
 * Clicking an item opens a web page for actionType 1 and otherwise shows a loading dialog through
 * getFragmentManager.
 */
package com.mivafen.mobile.room.avroom.widget.room

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RoomActionListBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.room.action.bean.ActionBean
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.mivafen.mobile.ui.web.dialog.WebViewStatusDialog
import com.mivafen.mobile.view.TouchCLLayout
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.ext.dp2px
import com.pelridor.xchat_core.home.EntryType

class ActionListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttrs: Int = 0
) : TouchCLLayout(context, attrs) {
  var itemCount = 0
  private val binding: RoomActionListBinding =  RoomActionListBinding.inflate(LayoutInflater.from(context), this, true)
  private lateinit var adapter: RoomActionAdapter
  /**
   * These hold top margins, so a smaller value shows more of the list: 188dp when collapsed, 108dp
   * in the middle and 54dp when expanded.
   */
  private val collapsedHeight: Int
  private val middleHeight: Int
  private val expandedHeight: Int

  private var restHeight = 0

  private var expanded = false
  private var animating = false
  /**
   * This is the key that getCurrentHeight uses to pick an offset: 0 collapsed, 1 middle, 2
   * expanded, 3 restHeight.
   */
  private var displayState = 0
  /**
   * The default provider returns null, so clicks on non-web items do nothing until a caller sets a
   * provider.
   */
  var getFragmentManager: (() -> FragmentManager?) = NullFragmentProvider

  init {
  collapsedHeight = dp2px(188)
  middleHeight = dp2px(108)
  expandedHeight = dp2px(54)
  binding.tvTitleHide.clickSkip {
      toggle()
    }
    binding.ivActionListArrow.clickSkip { toggle() }

    initRecyclerView()
  }


  // Top margin of the list for the current display state
  private fun getCurrentHeight(): Int {
  return when (displayState) {
        0 -> collapsedHeight
        1 -> middleHeight
        2 -> expandedHeight
        3 -> restHeight
        else -> 0
      }
  }

  private fun toggle() {
    // Taps are ignored while an animation runs, so expanded and displayState cannot change partway
    // through.
    if (animating) return
  if (expanded) {
      // The current margin is read before displayState is reset; otherwise the collapse would
      // animate from 188dp to 188dp.
      val currentHeight = getCurrentHeight()
      displayState = 0
      animateHeight(currentHeight, collapsedHeight)
      expanded = false
  } else {
      // One item leads to state 0, so the margin stays at 188dp. Two items lead to 108dp, three to
      // 54dp and four to restHeight. Five or more fall to the else branch, which gives 0.
      displayState = if (itemCount > 0) itemCount - 1 else 0
      animateHeight(collapsedHeight, getCurrentHeight())
      expanded = true
  }
  }

  private fun initRecyclerView() {
  val lm = ScrollLockLayoutManager(context)
    adapter = RoomActionAdapter()
  adapter.setOnItemClickListener { actionBean ->
        if (actionBean.actionType == 1) {
          try {
            val uri = Uri.parse(actionBean.url)
  // entryType is only added when the URL lacks it, so a value already in the URL is kept.
  if (uri.getQueryParameter("entryType") == null) {
              val newUri = uri.buildUpon()
                .appendQueryParameter("entryType", EntryType.ACTIVITY_TASK.value.toString())
                .build()
              CommonWebViewActivity.start(context, newUri.toString())
          } else {
              CommonWebViewActivity.start(context, actionBean.url)
          }
          } catch (e: Exception) {
            CommonWebViewActivity.start(context, actionBean.url)
          }

        } else {
          // When the provider returns null, the click is dropped.
          getFragmentManager()?.let {
            WebViewStatusDialog.newInstanceWithLoading(actionBean.url, true)
              .show(it, WebViewStatusDialog.TAG)
          }
        }
      }
    binding.rvActions.layoutManager = lm
    binding.rvActions.adapter = adapter
  }


  private fun animateHeight(from: Int, to: Int) {
    animating = true
  val animator = ValueAnimator.ofInt(from, to)
    animator.duration = 300L
    animator.addUpdateListener { valueAnimator ->
      val value = valueAnimator.animatedValue as Int
    val lp = binding.llEventList.layoutParams as ViewGroup.MarginLayoutParams

      lp.topMargin = value
      // The params are assigned again so that the new margin triggers a relayout.
      binding.llEventList.layoutParams = lp
    }
    animator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
  if (expanded) {
          binding.ivActionListArrow.setImageResource(R.drawable.baseline_keyboard_arrow_up)
      } else {
          binding.ivActionListArrow.setImageResource(R.drawable.baseline_keyboard_arrow_down)
      }
      }

      override fun onAnimationEnd(animation: Animator) {
        animating = false
  if (expanded) {
          (binding.rvActions.layoutManager as ScrollLockLayoutManager).apply {
            setScrollEnabled(true)
          }
      } else {
  (binding.rvActions.layoutManager as ScrollLockLayoutManager).apply {
            scrollToPosition(0)
            setScrollEnabled(false)
          }

      }
      }

      override fun onAnimationCancel(animation: Animator) {}
      override fun onAnimationRepeat(animation: Animator) {}
    })
    animator.start()
  }

  fun setActionInfo(actionInfo: List<ActionBean>?) {
    // A null list is treated as empty, so the view becomes GONE.
    val actionList = actionInfo?.toList() ?: emptyList()
    LogUtil.d("ActionListView", "setActionInfo: " + actionList.size)
    adapter.submitList(actionList)
  itemCount = actionList.size
    visibility = if (actionList.isNotEmpty()) View.VISIBLE else View.GONE
    // Each call toggles, so calling this twice in a row expands the panel and then collapses it.
    postDelayed({
      toggle()
    }, 100L)
    setHandleView(binding.tvDrag)
  }

  private class ScrollLockLayoutManager(context: android.content.Context) : LinearLayoutManager(context) {

    private var scrollEnabled = true

  fun setScrollEnabled(enabled: Boolean) {
      scrollEnabled = enabled
    }

  /**
   * Returning false stops the RecyclerView from scrolling vertically by user drag.
   */
  override fun canScrollVertically(): Boolean = scrollEnabled
  }

  private object NullFragmentProvider : (() -> FragmentManager?) {
    override fun invoke(): FragmentManager? = null
  }
}
