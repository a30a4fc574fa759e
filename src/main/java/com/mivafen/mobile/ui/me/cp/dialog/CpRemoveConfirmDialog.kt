/*
 * Final confirmation before ending a CP link: it shows the other user's avatar and nick from its
 * arguments next to the current user's own, and on OK passes the other user's uid to onRemove.
 * Arguments are read from the Bundle that newInstance builds, so values survive recreation, while
 * onRemove lives only in memory.
 */
package com.mivafen.mobile.ui.me.cp.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CpRemoveDialogBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.fragment.BaseDialogFragment
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.image.loadUrlAsyncCore

/**
 * Note：解除CP最终确认弹窗
 */
class CpRemoveConfirmDialog : BaseDialogFragment() {

    private lateinit var binding: CpRemoveDialogBinding
    private var uid: Long? = null
    private var avatar: String? = null
    /**
     * Overwritten in readArguments; getString returns null when the key is absent, so it may still
     * end up null.
     */
    private var nick: String? = ""

    var onRemove: (Long) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CpRemoveDialogBinding.inflate(inflater)
        return binding.root
    }


    /**
     * Clears the window's default background so only the layout's own drawing shows.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readArguments()

        populateViews()
    }
    
    private fun readArguments() {
        // Bundle.getLong returns 0 for a missing key, so uid is null only when there are no
        // arguments at all.
        uid = arguments?.getLong("tagUid")
        avatar = arguments?.getString("tagAvatar")
        nick = arguments?.getString("tagNick")
    }
    
    private fun populateViews() {
        binding.userAvatar.loadUrlAsyncCore(avatar, true)
        nick?.let {
            binding.userName.text = it
        }

        // If no current user is loaded, the user's own avatar and name keep their layout defaults.
        CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let { userInfo ->
            binding.mineAvatar.loadUrlAsyncCore(userInfo.avatar ?: "", true)
            binding.mineName.text = userInfo.nick
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // The dialog closes even when uid is null, in which case onRemove is skipped.
        binding.okButton.clickSkip {
            uid?.run {
                onRemove(this)
            }
            dismiss()
        }


        binding.message.text = getString(R.string.s_1080_do_you_comfirm_release_the_cp_with_, nick)
    }

    companion object {

        /**
         * The keys here must match those in readArguments; a dialog built without this method has
         * no arguments and so a null uid.
         */
        fun newInstance(uid: Long, tagAvatar: String, tagNick: String): CpRemoveConfirmDialog {
            val dialog = CpRemoveConfirmDialog()

            val args = Bundle()
            args.putLong("tagUid", uid)
            args.putString("tagAvatar", tagAvatar)
            args.putString("tagNick", tagNick)

            dialog.arguments = args
            return dialog
        }

    }


}
