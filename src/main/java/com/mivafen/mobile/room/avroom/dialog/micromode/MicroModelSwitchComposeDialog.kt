package com.mivafen.mobile.room.avroom.dialog.micromode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.pelridor.erban.libcommon.base.fragment.BaseFragment
import com.pelridor.xchat_core.ext.WeakReferenceDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The whole UI is a Compose page built in onCreateView, which is why the root layout id is 0.
 */
class MicroModelSwitchComposeDialog : BaseFragment() {

    override fun getRootLayoutId(): Int = 0

    private val viewModel: RoomSeatViewModel by lazy { ViewModelProvider(this)[RoomSeatViewModel::class.java] }

    /**
     * The delegate is held weakly, so it may be null at any time.
     */
    var _delegate by WeakReferenceDelegate<MicroModelSwitchDialogTypeDelegate>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val finish: () -> Unit = {
            activity?.finish()
        }
        val onPress = {
            MicroSwitchRuleDialog.newInstance().show(childFragmentManager, "MicroSwitchRuleDialog")
        }

        // Every message finishes the host activity 200 ms later.
        viewModel.message.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                delay(200)
                finish()
            }
        }
        // Both observers are attached before the seat request starts.
        viewModel.getSeatRes()

        // Messages are toasted only when there is no delegate. With a delegate, they only trigger
        // the finish.
        if (_delegate == null) {
            viewModel.message.observe(viewLifecycleOwner) {
                toast(it)
            }
        }

        return ComposeView(requireContext()).apply {
            // Width is fixed to the screen width in pixels. Height wraps the content.
            layoutParams = ViewGroup.LayoutParams(ScreenUtil.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setContent {
                microSelectDialogPage(finish, onPress, _delegate)
            }
        }
    }
}
