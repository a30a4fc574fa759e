/*
 * Row of up to six avatar images fed by a list of image paths. setAvatars hides the whole row for
 * a null or empty list and loads each path into its matching slot. It then hides and clears the
 * slots past the end of the list, so images from an earlier, longer list do not linger.
 */
package com.mivafen.mobile.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.OnlineUserAvatarBinding
import app.image.clearImage
import app.image.loadUrlAsyncCore
import com.mivafen.mobile.R
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.gone
import com.pelridor.xchat_core.ext.inflate
import com.pelridor.xchat_core.ext.isNotNull
import com.pelridor.xchat_core.ext.visible

class OnlineUserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is lazy so bind runs on first use, after init has inflated the layout into this
     * view.
     */
    private val bindingLazy = lazy { OnlineUserAvatarBinding.bind(this) }
    private val binding by bindingLazy

    private var maxAvatars = 6

    init {
        inflate(R.layout.online_user_avatar_layout, true)
    }

    /**
     * Indexes 0 to 4 map to the first five slots, and every other index falls to the sixth.
     */
    private fun getAvatarViewAt(index: Int): ImageView {
        return when (index) {
            0 -> binding.ivImg1
            1 -> binding.ivImg2
            2 -> binding.ivImg3
            3 -> binding.ivImg4
            4 -> binding.ivImg5
            else -> binding.ivImg6
        }
    }

    private fun updateVisibility(list: List<String>?) {
        if (list == null || list.isEmpty()) {
            gone()
        } else {
            visible()
        }
    }

    private fun findAvatarView(index: Int): ImageView? {
        return getAvatarViewAt(index).run {
            if (isNotNull()) {
                LogUtil.d(OnlineUserAvatarView::class.java.simpleName, " index=$index")
                this
            } else
                null
        }
    }

    private fun hideUnusedAvatars(currentIndex: Int) {
        if (currentIndex < maxAvatars) {
            // For example, three paths give currentIndex 3, so slots 3, 4 and 5 are hidden and
            // cleared.
            for (index in currentIndex until maxAvatars) getAvatarViewAt(index).also {
                it.gone()
                it.clearImage()
            }
        }
    }

    fun setAvatars(list: List<String>?) {
        updateVisibility(list)
        list?.withIndex()?.forEach { (index, path) ->
            if (index >= maxAvatars) return
            val avatarView = findAvatarView(index)
            avatarView?.visible()
            avatarView.loadUrlAsyncCore(path, true, 80)

        }

        hideUnusedAvatars(
            currentIndex = if (list.isNullOrEmpty()) {
                0
            } else {
                list.size
            }
        )
        LogUtil.d(this::class.java.simpleName, " child count=${childCount}")

    }
}
