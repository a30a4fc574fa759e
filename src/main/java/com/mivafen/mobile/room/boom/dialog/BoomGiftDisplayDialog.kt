/*
 * Shows the result of an egg-smashing draw in a full-width dialog. A caller builds it with
 * newInstance, which stores the LuckyPoundGiftInfo in a plain field. onViewCreated then wires the
 * close button and calls renderGift, which picks the title, message and image from the info's type
 * and ty codes. The info must be set before the view is created, because it is read only once,
 * during rendering.
 */
package com.mivafen.mobile.room.boom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.DialogBoomGiftBinding
import app.image.loadUrlDefault
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseTransparentDialogFragment
import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo

/**
 * desc：砸蛋
 **/
class BoomGiftDisplayDialog : BaseTransparentDialogFragment() {

    private lateinit var binding: DialogBoomGiftBinding
    /**
     * Null leaves every view with its layout defaults, because renderGift draws nothing then.
     */
    private var giftInfo: LuckyPoundGiftInfo? = null

    fun setGiftInfo(signGift: LuckyPoundGiftInfo?) {
        this.giftInfo = signGift
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBoomGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.boomGiftDialogButton.setOnClickListener { dismiss() }
        renderGift()
    }

    private fun renderGift() {
        giftInfo?.let{
            // Type -1 means nothing was won, so it shows fixed text and a local broken-egg image
            // with no URL load. Types 0 and 1 differ only in the title. Any other type leaves the
            // views untouched.
            if (-1 == it.type) {
                binding.boomGiftDialogTitle.text = getString(R.string.room_egg_lotter_no_data)
                binding.boomGiftDialogContent.text = getString(R.string.room_egg_lotter_no_data_l)
                binding.ivDialogGift.setImageResource(R.mipmap.brokenegg_icon)
            } else if (0 == it.type) {
                binding.boomGiftDialogTitle.text = getString(R.string.room_egg_lotter)
                if (2 == it.ty) {
                    binding.boomGiftDialogContent.text = getString(R.string.egg_gold_gift, it.num)
                } else if (1 == it.ty) {
                    // Plain concatenation with no separator, so num 3 and name "Rose" shows
                    // "3Rose".
                    binding.boomGiftDialogContent.text = "${it.num}${it.name}"
                } else {
                    // Any ty other than 1 or 2 formats name and num into the gift-car string, in
                    // that order.
                    binding.boomGiftDialogContent.text = getString(R.string.egg_gift_car, it.name, it.num)
                }
                binding.ivDialogGift.loadUrlDefault(it.url)
            } else if (1 == it.type) {
                binding.boomGiftDialogTitle.text = getString(R.string.room_egg_lotter_e)
                if (2 == it.ty) {
                    binding.boomGiftDialogContent.text = getString(R.string.egg_gold_gift, it.num)
                } else if (1 == it.ty) {
                    binding.boomGiftDialogContent.text = "${it.num}${it.name}"
                } else {
                    binding.boomGiftDialogContent.text = getString(R.string.egg_gift_car, it.name, it.num)
                }
                binding.ivDialogGift.loadUrlDefault(it.url)
            }
        }
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    companion object {
        fun newInstance(signGift: LuckyPoundGiftInfo): BoomGiftDisplayDialog {
            return BoomGiftDisplayDialog().apply { setGiftInfo(signGift) }
        }
    }

}
