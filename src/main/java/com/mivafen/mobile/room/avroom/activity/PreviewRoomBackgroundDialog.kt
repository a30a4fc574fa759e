/*
 * Previews a room background before it is bought or renewed. It shows a still image from a URL or
 * a local file, an optional looping animation that fades in over it, a price label and a submit
 * button that runs a callback supplied by the caller. The setters or create store values in plain
 * fields. onViewCreated reads those fields once to fill the views, so changes made after that are
 * not shown. onDestroy drops the callback and stops the animation.
 */
package com.mivafen.mobile.room.avroom.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseTransparentDialogFragment
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.clickSkip
import app.binding.PreviewRoomBackgroundBinding
import app.image.loadFileRounded
import app.image.loadUrlFull
import java.io.File

class PreviewRoomBackgroundDialog : BaseTransparentDialogFragment() {
    private var onSubmit: (() -> Unit)? = null

    private var localFile: String? = null
    private var imageUrl: String? = null
    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    private var price: Long? = null
    private var animUrl: String? = null
    fun setAnimUrl(animUrl: String?) {
        this.animUrl = animUrl
    }

    private var mode: Int = 0

    fun setOnSubmit(run: (() -> Unit)?) {
        this.onSubmit = run
    }

    private var renew: Boolean = true
    fun setRenew(renew: Boolean) {
        this.renew = renew
    }

    override fun getStyle(): Int {
        return 0
    }

    fun setLocalFile(localFile: String?) {
        this.localFile = localFile
    }

    fun setPrice(price: Long?) {
        this.price = price
    }

    companion object {
        fun create(
            localFile: String?,
            imageUrl: String?,
            price: Long?,
            animUrl: String? = null,
            mode: Int = 1,
            renew: Boolean
        ): PreviewRoomBackgroundDialog =
            PreviewRoomBackgroundDialog().also {
                it.setLocalFile(localFile)
                it.setImageUrl(imageUrl)
                it.setPrice(price)
                it.setAnimUrl(animUrl)
                // mode has no setter and is written only here, so create defaults it to 1 while a
                // bare constructor leaves it at 0, which changes when submit is shown.
                it.mode = mode
                it.setRenew(renew)
            }
    }

    private lateinit var binding: PreviewRoomBackgroundBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = true
        binding = PreviewRoomBackgroundBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback usually captures the caller, so clearing it stops the destroyed dialog from
        // holding onto that caller.
        onSubmit = null
        binding.animView.stopPlay()
    }


    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog starts, so sizing it to wrap content has to
        // happen here rather than in onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.ivRoomBg.loadUrlFull(it, ImageSizeType.NONE)
        }
        // When both sources are non-empty, both requests target the same view and the file request
        // is issued last.
        localFile?.takeIf { it.isNotEmpty() }?.let {
            binding.ivRoomBg.loadFileRounded(File(it))
        }
        // A null or non-positive price shows the free label; for example, 0 or -5 gives the free
        // string, while 500 gives "500".
        price?.takeIf { it > 0 }?.let {
            binding.tvPrice.text = it.toString()
        } ?: run {
            binding.tvPrice.text = getString(R.string.s_1085_free)
        }
        if (renew) {
            binding.tvSubmit.text = getString(R.string.s_1105_renew)
        } else {
            binding.tvSubmit.text = getString(R.string.s_10851_purchase)
        }
        // The animation loops and fades from alpha 0 to 1 over 1000 ms while the still image fades
        // out over the same time, so the animation takes the image's place.
        animUrl?.takeIf { it.isNotEmpty() }?.let { animUrl ->
            binding.animView.setLoop(Int.MAX_VALUE)
            binding.animView.startPlay(animUrl)
            binding.animView.alpha = 0f
            binding.animView.animate().alpha(1f).setDuration(1000).start()
            binding.ivRoomBg.animate().alpha(0f).setDuration(1000).start()
        }
        // Submit stays hidden only when renewing outside of a paid mode-1 preview
        binding.clSubmit.visibility = if (mode == 1 && (price == null || price != 0L) || (!renew)) {
            View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space in the layout. This branch is reached when renew
            // is true and either mode is not 1 (for example 0, at any price) or mode is 1 with a
            // price of exactly 0.
            View.INVISIBLE
        }
        binding.ivClose.clickSkip { dismiss() }
        // Submit only calls the callback and does not dismiss the dialog, so closing it is left to
        // the callback or to the close button.
        binding.clSubmit.clickSkip {
            onSubmit?.invoke()
        }
    }

}
