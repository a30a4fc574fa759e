/*
 * Debug screen that inflates its view binding in setContentView and, in initiate, makes the
 * toolbar back button finish the activity. It also sends one test translation of a fixed string,
 * whose result is only logged. binding is assigned in setContentView, so reading it earlier would
 * throw.
 */
package com.mivafen.mobile.ui.example

import android.view.View
import app.binding.ActivityDebugToolBinding
import com.mivafen.mobile.presenter.home.IHomeView
import com.pelridor.xchat_core.base.BaseMvvmActivity
import com.pelridor.xchat_core.manager.translate.TranslateHelper

@Suppress("SpellCheckingInspection")
class DebugToolActivity: BaseMvvmActivity(), IHomeView {

    private lateinit var binding: ActivityDebugToolBinding

    override fun initiate() {
        binding.toolBar.setOnBackBtnListener { finishOnClick(this, it) }
        TranslateHelper.fakeTranslate("Hello World!", DebugToolTranslateCallback())
    }

    override fun setContentView(): View {
        binding = ActivityDebugToolBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {

        @JvmStatic
        private fun finishOnClick(activity: DebugToolActivity, v: View) {
            activity.finish()
        }
    }
}
