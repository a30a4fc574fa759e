/*
 * Dialog that shows one medal's name, expiry date and image. The medal travels as JSON in the
 * arguments and is parsed lazily on first use, so either constructor leads to the same state. The
 * view comes from a binding inflated in onCreateView, and onViewCreated fills it, hiding the name
 * or description when they are absent. The image view is released in onDestroy.
 */
package com.mivafen.mobile.ui.me.medal.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseTransparentDialogFragment
import com.mivafen.mobile.ui.me.medal.model.MedalBean
import com.pelridor.erban.libcommon.glide.ImageSizeType
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.ext.release
import com.pelridor.xchat_framework.util.util.TimeUtils
import com.pelridor.xchat_framework.util.util.json.JsonParser
import app.binding.DialogMedalDisplayBinding
import app.image.loadUrlByTypeFlag

class MedalDisplayDialog() : BaseTransparentDialogFragment() {

    /**
     * The medal goes into the arguments, as JSON (MedalBean is neither Parcelable nor
     * Serializable), so the dialog that the system re-creates through the no-argument constructor
     * keeps it.
     */
    constructor(medalBean: MedalBean) : this() {
        arguments = Bundle().apply { putString("MEDAL", JsonParser.toJson(medalBean)) }
    }

    /**
     * Parsed once on first access; requireArguments throws if the dialog was created without
     * arguments.
     */
    private val medalBean: MedalBean by lazy { JsonParser.fromJson(requireArguments().getString("MEDAL"), MedalBean::class.java) }

    private lateinit var binding: DialogMedalDisplayBinding

    override fun getLayoutId() = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMedalDisplayBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.ivMedal.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null or empty name hides the text view instead of showing a blank line.
        if (medalBean.name.isNullOrEmpty()) {
            binding.tvMedalName.visibility = View.GONE
        } else {
            binding.tvMedalName.text = medalBean.name
        }
        // Only positive times show a date; the model default of -1 hides the description.
        if (medalBean.time > 0) {
            val date = TimeUtils.getDateTimeString(medalBean.time, "yyyy-MM-dd")
            binding.tvMedalDesc.text = getString(R.string.medal_out_time, date)
        } else {
            binding.tvMedalDesc.visibility = View.GONE
        }

        // A non-empty vggUrl takes precedence, otherwise the plain url loads at large avatar size.
        if (medalBean.vggUrl.isNullOrEmpty()) {
            binding.ivMedal.loadUrlByTypeFlag(medalBean.url, ImageSizeType.BIGAVATAR)
        } else {
            binding.ivMedal.loadValue(medalBean.vggUrl, true)
        }

    }
}
