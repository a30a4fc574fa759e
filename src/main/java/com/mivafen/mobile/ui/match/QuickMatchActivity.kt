/*
 * Runs the quick-match screen through a match component chosen by gender. onCreate reads the
 * auto-matching flag, and then setupMatchComponent builds the component from the cached login user
 * and calls its setup methods. The first binding access there replaces the content view with the
 * binding's root. matchComponent is the shared state: user-info events rebind it, every exit ends
 * in finish, which cancels its match, and onDestroy disposes its events.
 */
package com.mivafen.mobile.ui.match

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.ui.guide.dialog.CallGuideMatchWaitingDialog
import com.mivafen.mobile.ui.match.viewmodel.MatchViewModel
import com.pelridor.erban.libcommon.utils.SharedPrefsHelper
import com.pelridor.xchat_core.ext.click
import com.pelridor.xchat_core.ext.isNull
import com.pelridor.xchat_core.ext.unless
import com.pelridor.xchat_core.ext.loadValue
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import app.binding.QuickMatchBinding
import app.svga.SvgaResourceCache

//快速匹配
class QuickMatchActivity : BaseClientActivity() {
    /**
     * This is null until setup runs, and it stays null when there is no cached login user, so
     * every use is null-safe.
     */
    private var matchComponent: MatchComponent? = null
    private var autoMatching = false
    /**
     * The first access inflates the binding and sets its root as the content view; the binding
     * getter casts it back to QuickMatchBinding.
     */
    private val bindingLazy = lazy(MatchBindingFactory(this))
    private val viewModelLazy = viewModels<MatchViewModel>()
    private val binding: QuickMatchBinding get() = bindingLazy.value as QuickMatchBinding
    private val viewModel: MatchViewModel get() = viewModelLazy.value
    /**
     * This preference key holds the epoch millis of the last waiting-dialog check. A missing value
     * reads as 0, so the first check always passes.
     */
    private val TIP_DIALOG_MARK = "MATCH_TIP_DIALOG_MARK"

    private fun setupMatchComponent() {
        CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo?.apply {
            // Gender 2 gets the female group and FemaleMatchComponent; the male setup sits in the
            // unless block chained on this result.
            gender.takeIf { it == 2 }?.also {
                binding.groupMale.isVisible = false
                binding.groupFemale.isVisible = true
                matchComponent = FemaleMatchComponent(binding, viewModel)
            }.unless {
                binding.groupMale.isVisible = true
                binding.groupFemale.isVisible = false
                matchComponent = MaleMatchComponent(binding, viewModel)
            }

            binding.ivClose.click { onBackPressed() }
            // This flag is set before the other setup calls, and initView runs only for launches
            // flagged as auto-matching.
            matchComponent?.matchStarted = autoMatching
            matchComponent?.bindUserInfo(this)
            matchComponent?.observeEvents()
            matchComponent?.prepareAnimations()
            if (autoMatching) matchComponent?.initView()
        }
    }

    override fun finish() {
        super.finish()
        // Cancelling here covers back presses and the dialog's confirm, since both end in finish.
        matchComponent?.cancelMatch()
    }

    override fun onBackPressed() {
        val isPayUser = CoreManager.getCore(IPayCore::class.java).currentWalletInfo?.isFirstCharge == true
        CoreManager.getCore(IUserCore::class.java)?.cacheLoginUserInfo?.apply {
            (if (gender != 2 && isPayUser) {
                // For example, a mark saved at time T suppresses the dialog until more than
                // 86,400,000 ms have passed. The mark is refreshed even when no dialog follows.
                val markTime = SharedPrefsHelper.getPreference(TIP_DIALOG_MARK, 0L) as Long
                // The tip dialog is shown at most once a day
                if (System.currentTimeMillis() - markTime > 24 * 60 * 60 * 1000) {
                    SharedPrefsHelper.putPreference(TIP_DIALOG_MARK, System.currentTimeMillis())
                    val component = matchComponent
                    if (component is MaleMatchComponent) {
                        val total = component.virtualTotal
                        CallGuideMatchWaitingDialog.newInstance().apply {
                            waitingCount = total
                            // Finishing waits for the confirm, so the activity stays open while
                            // the dialog is shown.
                            onConfirm = { finish() }
                        }.show(supportFragmentManager, CallGuideMatchWaitingDialog::class.java.name)
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            } else {
                finish()
            }).unless {
                finish()
            }
        } ?: finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_match)
        autoMatching = intent.getBooleanExtra("KEY_AUTO_MATCHING", false)
        setupMatchComponent()
        binding.ivCenterIcon.loadValue(SvgaResourceCache.getInstance().findUrlByName("match_heart.svga"), true, 0, 0)
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(info: UserInfo?) {
        // The event's own info only gates the call; the component is rebound from the core's
        // currentUserInfo.
        if (info != null) {
            CoreManager.getCore(IUserCore::class.java).currentUserInfo?.also {
                matchComponent?.bindUserInfo(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with observeEvents in setupMatchComponent.
        matchComponent?.disposeEvents()
    }

    companion object
}
