/*
 * Lets the user pick one of three guardian beasts. Tapping a beast opens a confirm dialog, and
 * confirming makes CpModel select that guardian by id. The model's selectedGuardian result is
 * shown as a toast and handed to the callback set by the host. selectedLevel only picks the rule
 * link's label and must be set before the view is created to take effect.
 */
package com.mivafen.mobile.ui.me.cp.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.GuardianBeastsSelectBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.cp.dialog.CpGuardianSelectConfirmDialog
import com.mivafen.mobile.ui.me.cp.page.CpGuardianRuleActivity
import com.mivafen.mobile.ui.me.model.CpModel
import com.mivafen.mobile.ui.me.model.GuardianBeastsType
import com.mivafen.mobile.ui.me.model.UserGuardianInfo
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CpGuardianBeastsSelectFragment : BaseFragment() {

    /**
     * The default -1 falls into the else branch, so the label reads as egg.
     */
    private var selectedLevel: Int = -1
    private lateinit var viewModel: CpModel
    /**
     * The default discards the chosen info, so a host that never calls setCallback still works.
     */
    private var callback: (UserGuardianInfo) -> Unit = { ignoreInfo(it) }
    private var binding: GuardianBeastsSelectBinding? = null

    private fun selectDragon() {
        showConfirmDialog(GuardianBeastsType.Dragon)
    }

    private fun selectWhiteTiger() {
        showConfirmDialog(GuardianBeastsType.WhiteTiger)
    }

    private fun selectPhoenix() {
        showConfirmDialog(GuardianBeastsType.Phoenix)
    }

    /**
     * Shows the server message first, then forwards the returned data.
     */
    private fun onConfirmResult(result: ServiceResult<UserGuardianInfo>) {
        toast(result.message)
        callback.invoke(result.data)
    }

    private fun openRuleActivity() {
        activity?.let {
            startActivity(Intent(it, CpGuardianRuleActivity::class.java))
        }
    }

    fun setSelectedLevel(level: Int) {
        selectedLevel = level
    }

    fun setCallback(callback: (UserGuardianInfo) -> Unit) {
        this.callback = callback
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_guardian_beasts_select_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same model is reused if the view is rebuilt.
        viewModel = ViewModelProvider(this).get(CpModel::class.java)
        binding = GuardianBeastsSelectBinding.bind(view)
        binding?.apply {
            dragonView.clickSkip {
                selectDragon()
            }
            whiteTigerView.clickSkip {
                selectWhiteTiger()
            }
            phoenixView.clickSkip {
                selectPhoenix()
            }
        }

        // Every emitted result, not only the first, reaches onConfirmResult.
        viewModel.selectedGuardian.observe(this) {
            onConfirmResult(it)
        }

        binding?.ruleText.clickSkip {
            openRuleActivity()
        }
        binding?.ruleText?.let { ruleTitleText ->
            when (selectedLevel) {
                0 -> ruleTitleText.text = getString(R.string.s_1105_hatch)
                1 -> ruleTitleText.text = getString(R.string.s_1105_level_1)
                2 -> ruleTitleText.text = getString(R.string.s_1105_level_2)
                3 -> ruleTitleText.text = getString(R.string.s_1105_level_3)
                else -> ruleTitleText.text = getString(R.string.s_1105_egg)
            }
        }
    }

    private fun ignoreInfo(info: UserGuardianInfo) {
        // ignore
    }

    /**
     * Opened in the child fragment manager under a fixed tag. The dialog passes the confirmed type
     * back to chooseBeast.
     */
    private fun showConfirmDialog(
        type: GuardianBeastsType,
    ) {
        val dialog = CpGuardianSelectConfirmDialog()
        dialog.selectedType = type
        dialog.onConfirm = {
            chooseBeast(it)
        }
        dialog.show(
            childFragmentManager,
            "CpGuardianSelectConfirmDialog"
        )
    }

    private fun chooseBeast(type: GuardianBeastsType) {
        // Sends only the id, and the reply arrives asynchronously through selectedGuardian.
        viewModel.selectGuardian(type.guardianBeastsId)
    }

}
