/*
 * Shows an about screen that puts the app's local version into a locale-formatted string and
 * animates a wave header. The header's fill starts at 0.35 and rises with each tap on the logo.
 * The layout binding is created lazily by the ActivityDataBinding delegate on first access.
 */
package com.mivafen.mobile.ui.me.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseMvpActivity
import com.mivafen.mobile.ui.me.presenter.MinePresenter
import com.hi.dhl.binding.databind.ActivityDataBinding
import app.binding.ActivityAboutBinding
import com.pelridor.xchat_framework.util.config.BasicConfig
import app.invitation.MineView
import mvp.BindPresenter
import java.util.Locale

@BindPresenter(MinePresenter::class)
class AboutActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {

    private val _binding: ActivityAboutBinding by ActivityDataBinding<ActivityAboutBinding>(this, R.layout.activity_about)

    override fun blackStatusBar() = true

    /**
     * Taps add 0.01 from 0.35, so about 65 taps fill the wave. Because the check runs before the
     * increment, float drift can leave the final value slightly above 1f.
     */
    private var progress = 0.35f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        back(_binding.toolbar)
        _binding.contentText.text = String.format(
            Locale.getDefault(),
            getString(R.string.about_version_name),
            BasicConfig.getLocalVersionName(this)
        )

        _binding.waveHeader.progress = progress
        _binding.logoImage.setOnClickListener {
            // Each tap raises the wave a little until it is full
            if (progress >= 1f) return@setOnClickListener
            progress += 0.01f
            _binding.waveHeader.progress = progress
        }
    }

    companion object {

        /**
         * Launches the screen with a plain intent carrying no extras, so callers only need a
         * Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
