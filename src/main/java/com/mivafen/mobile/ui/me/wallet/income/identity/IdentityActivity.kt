/*
 * Runs a face-verification screen that stays on one path with IdentityHelper. The button builds a
 * loading popup that back cannot close, then asks IdentityHelper whether verification may start.
 * The helper then records a photo or runs the HuiYan SDK. Uploads come back through the
 * IFileCoreClient events onUpload and onUploadFail. onUpload has the uploaded URL checked, posts 2
 * on the "KEY_FACE_VERIFY_RESULT" bus on success, shows the result dialog and relabels the button.
 * IdentityHelper shows and dismisses loadingPopup, so the popup must exist before the helper runs.
 */
package com.mivafen.mobile.ui.me.wallet.income.identity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.me.wallet.income.dialog.VerifyResultDialog
import com.lxj.xpopup.impl.LoadingPopupView
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_framework.coremanager.CoreEvent
import app.binding.ActivityIdentityBinding
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

class IdentityActivity : BaseClientActivity() {

    companion object {}

    /**
     * The first access inflates the layout and calls setContentView. That first access is
     * back(binding.toolbar) in onCreate, after super.onCreate.
     */
    private val binding by lazy {
        ActivityIdentityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }


    /**
     * Public to read so IdentityHelper can show and dismiss it. It stays null until the first
     * click, and until then the helper's ?. calls do nothing.
     */
    var loadingPopup: LoadingPopupView? = null
        private set
    /**
     * Taken from the intent and passed on to VerifyResultDialog.
     */
    private var verifyForLive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        verifyForLive = intent.getBooleanExtra("KEY_VERIFY_FOR_LIVE", false)
        back(binding.toolbar)
        binding.verification.clickSkip {
            // Each click builds a new popup and drops the reference to the earlier one.
            loadingPopup = XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .asLoading(getString(R.string.verifing_please_wait))
            IdentityHelper.queryFaceSimilarity(this)
        }
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUpload(photoUrl: String) {
        // The helper dismisses the popup before this callback runs. isSuccess is false on any
        // network error.
        IdentityHelper.checkFaceSimilarity(this, photoUrl) { isSuccess ->
            if (isSuccess) {
                lifecycleScope.launch {
                    FlowBus.with<Int>("KEY_FACE_VERIFY_RESULT").send(2)
                }
            }

            VerifyResultDialog.show(this, isSuccess, verifyForLive) {
                // A false choice in the dialog closes the screen. A true choice starts the
                // identity check again under a fresh loading title.
                if (!it) {
                    finish()
                } else {
                    IdentityHelper.startIdentityCheck(this)
                    loadingPopup?.setTitle(getString(R.string.verifing_please_wait))
                    loadingPopup?.show()
                }
            }

            if (!isSuccess) {
                binding.verification.text = getString(R.string.continue_verify)
                toast(getString(R.string.verify_fail))
            } else {
                binding.verification.text = getString(R.string.continue_withdraw)
                toast(getString(R.string.verify_pass))
            }
        }
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadFail(photoUrl: String) {
        // Only the popup closes; the button text and any earlier result stay as they are.
        loadingPopup?.dismiss()
    }
}
