/*
 * Shows a user's guild card, with agency id, a shortened name, an avatar, a level icon and a
 * banner, or hides the card when the user has no guild. The host must call setUserId, and
 * setBgAlpha if it wants, before the view is created, because onViewCreated reads both only once.
 * That method asks the view model to load guild info for the id, starts with the card hidden, and
 * then observes guildInfo. Each value it emits either fills and shows the card or hides it again.
 */
package com.mivafen.mobile.ui.me.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.LayoutUserInfoGuildBinding
import app.image.loadSizedUrl
import app.image.loadUrlAsync
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.me.user.viewmodel.GuildInfo
import com.mivafen.mobile.ui.me.user.viewmodel.UserInfoViewModel
import com.pelridor.erban.libcommon.base.fragment.BaseSimplifyFragment

class UserInfoGuildFragment : BaseSimplifyFragment() {

    private lateinit var binding: LayoutUserInfoGuildBinding

    private var userId: Long = 0

    private var bgAlpha: Float = 1.0f

    /**
     * Built with this fragment as the owner, so each instance gets its own view model and does not
     * share the host activity's.
     */
    val viewModel: UserInfoViewModel by lazy { createViewModel() }

    private fun createViewModel(): UserInfoViewModel {
        return ViewModelProvider(this).get(UserInfoViewModel::class.java)
    }

    private fun updateGuildVisibility(guildInfo: GuildInfo?) {
        // A null value and a gid of zero or less both count as no guild. The `!!` below relies on
        // this check having already ruled out null.
        val isVisible = guildInfo != null && guildInfo.gid > 0
        if (isVisible) {
            binding.root.visibility = View.VISIBLE
            bindGuildInfo(guildInfo!!)
        } else {
            binding.root.visibility = View.GONE
        }
    }

    private fun bindGuildInfo(guildInfo: GuildInfo) {
        // Names longer than 13 characters are cut to their first 12 plus "...", so a 20-character
        // name becomes 15 characters. A name of exactly 13 is shown whole.
        val guildName = if (guildInfo.name.length > 13) {
            guildInfo.name.substring(0, 12) + "..."
        } else {
            guildInfo.name
        }

        binding.userId.text = getString(R.string.s_1115_agency_id) + " " + guildInfo.gid
        binding.userName.text = getString(R.string.s_1115_agency_name) + " " + guildName

        binding.avatar.loadUrlAsync(guildInfo.guildUrl, isCircle = true)
        binding.levelIcon.loadSizedUrl(guildInfo.guildLevelPic, width = 96, height = 44)
        binding.background.loadSizedUrl(guildInfo.guildLevelBg, width = 686, height = 168)
    }

    fun setBgAlpha(alpha: Float) {
        this.bgAlpha = alpha
    }

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutUserInfoGuildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getGuildInfo(userId)
        // The card stays hidden until the observer receives a positive gid, so a user without a
        // guild never sees an empty card.
        binding.root.visibility = View.GONE

        binding.background.alpha = bgAlpha

        viewModel.guildInfo.observe(viewLifecycleOwner) { guildInfo ->
            updateGuildVisibility(guildInfo)
        }
    }
}
