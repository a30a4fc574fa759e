/*
 * Shows the guardian level rules screen. The back button finishes the activity. CpModel loads the
 * level configs, and the LiveData result writes each config's needMin threshold into four text
 * views, in list order.
 */
package com.mivafen.mobile.ui.me.cp.page

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.GuardianRuleActivityBinding
import com.mivafen.mobile.ui.me.model.CpModel
import com.mivafen.mobile.ui.me.model.GuardianBeastsLevelConfig
import com.pelridor.erban.libcommon.base.activity.BaseActivity
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CpGuardianRuleActivity : BaseActivity() {

    private lateinit var binding: GuardianRuleActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GuardianRuleActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivGuardianRuleBack.clickSkip { closeActivity(this) }

        // The order here is the mapping: config 0 goes to the hatch row and configs 1 to 3 go to
        // Lv1 to Lv3.
        val tvList = listOf(
            binding.tvGuardianRuleHatch,
            binding.tvGuardianRuleLv1,
            binding.tvGuardianRuleLv2,
            binding.tvGuardianRuleLv3,
        )

        val cpModel = ViewModelProvider(this).get(CpModel::class.java)
        // The load starts before observing, and the observer receives the result whenever
        // guardianLevels updates. A null result or null data leaves the texts unchanged.
        cpModel.loadGuardianLevelConfig()
        cpModel.guardianLevels.observe(this) { result: ServiceResult<List<GuardianBeastsLevelConfig>>? ->
            val list = result?.data
            if (list != null) {
                var index = 0
                for (item in list) {
                    // Surplus configs are skipped. With five configs, only the first four are
                    // shown. With two configs, Lv2 and Lv3 keep their previous text.
                    if (index < tvList.size) tvList[index].text = item.needMin.toString()
                    index++
                }
            }
        }
    }

    private fun closeActivity(activity: Activity) {
        activity.finish()
    }
}
