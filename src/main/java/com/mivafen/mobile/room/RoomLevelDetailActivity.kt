/*
 * Hosts the room level screen as a Compose view inside an XML layout, backed by
 * RoomLevelViewModel. start passes a tab index in the "INDEX_KEY" extra, and onCreate stores it in
 * the view model before setting the content. The view model's roomLevelValue LiveData emits menu
 * codes, which handleMenuAction turns into a cover upload, the share sheet, finishing the activity
 * or opening room settings. The activity is also the share sheet's ShareDelegate and sends each
 * share choice to the fans screen, the friends screen or a social share of the current room.
 */
package com.mivafen.mobile.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.activity.RoomSettingsActivity
import com.mivafen.mobile.room.avroom.activity.RoomSettingsByAudienceActivity
import com.mivafen.mobile.room.roomlevel.RoomLevelViewModel
import com.mivafen.mobile.ui.me.user.activity.ShareToFansActivity
import com.mivafen.mobile.ui.me.user.activity.ShareToFriendsActivity
import com.mivafen.mobile.ui.me.user.activity.UploadCoverActivity
import com.mivafen.mobile.utils.LocaleDirectionHelper
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.share.IShareCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import java.lang.reflect.Field
import kotlinx.coroutines.launch
import app.roomdialog.ShareDelegate
import app.roomdialog.ShareSheetDialog
import share.SocialShare

@Suppress("DEPRECATION")
class RoomLevelDetailActivity : ComponentActivity(), ShareDelegate {

    /**
     * The view model is created lazily, so the ViewModelProvider is first asked for it in
     * onCreate, after super.onCreate, and it is scoped to this activity.
     */
    private val viewModel by lazy { createViewModel(this) }
    /**
     * This is assigned in onCreate before roomLevelValue is observed, so menu code 1 always finds
     * it set.
     */
    private lateinit var uploadCoverLauncher: ActivityResultLauncher<Intent>

    companion object {
        val dialogWidth = 600.dp

        // The enum's number is sent, not the enum itself; for example, ContributionList puts 1
        // under "INDEX_KEY".
        fun start(context: Context, index: RoomLevelDialogItemIndex) {
            context.startActivity(Intent(context,RoomLevelDetailActivity::class.java).apply {
                putExtra("INDEX_KEY",index.index)
            })
        }

        private fun createViewModel(activity: RoomLevelDetailActivity): RoomLevelViewModel =
            ViewModelProvider(activity).get(RoomLevelViewModel::class.java)

        private fun onUploadCoverResult(
            activity: RoomLevelDetailActivity,
            result: ActivityResult
        ) {
            // Cancelled or failed uploads are ignored; on success the room info is fetched again
            // in lifecycleScope, so the work stops if the activity is destroyed.
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                activity.lifecycleScope.launch { activity.viewModel.fetchDialogRoomInfo() }
            }
        }

        // 1: upload cover, 2: share, 4: close, 5: room settings
        private fun handleMenuAction(activity: RoomLevelDetailActivity, integer: Int?) {
            // A null code, or any code not listed, falls through with no action.
            when (integer) {
                1 -> {
                    val intent = Intent(activity, UploadCoverActivity::class.java)
                    intent.putExtra("KEY_ROOM_TYPE", 3)
                    activity.uploadCoverLauncher.launch(intent)
                }

                2 -> activity.showLevelDialog()
                4 -> activity.finish()
                5 -> {
                    // Owners and admins get the full settings screen, and everyone else gets the
                    // audience version.
                    if (AvRoomDataManager.get().isRoomOwner || AvRoomDataManager.get().isRoomAdmin()) {
                        RoomSettingsActivity.Companion.start(activity)
                    } else {
                        RoomSettingsByAudienceActivity.Companion.start(activity)
                    }
                }
            }
        }
    }

    // Resets the activity's screen orientation to unspecified through reflection
    private fun fixOrientation() {
        // Any reflection failure is caught and only printed, so onCreate carries on.
        try {
            var field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o: Any = field.get(this)
            (o as ActivityInfo).screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the share sheet with this activity as its listener, so a choice comes back through
     * shareToFans, shareToFriends or shareToSocial.
     */
    private fun showLevelDialog() {
        val shareDialog = ShareSheetDialog(this, false)
        shareDialog.setShareListener(this)
        shareDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_level_detail)
        val composeView = findViewById<ComposeView>(R.id.activity_level_detail_compose_view)
        // With no extra, 0 is used, which is the RoomInfo tab.
        val selectedTab = intent.getIntExtra("INDEX_KEY",0)
        viewModel.selectedTab = selectedTab
        // Only on API level 26 is the orientation reset through reflection; every other version is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            fixOrientation()
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        // The launcher must be registered during onCreate, before the activity is started, for
        // registerForActivityResult to be allowed.
        uploadCoverLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUploadCoverResult(this, result)
        }

        // The observer is tied to this activity's lifecycle, and each emitted code is sent to
        // handleMenuAction.
        viewModel.roomLevelValue.observe(this) { handleMenuAction(this, it) }

        // The direction is read once at creation and provided to the Compose content, so the
        // layout mirrors for RTL locales.
        val dir = if (LocaleDirectionHelper.usesRtlLayout()) LayoutDirection.Rtl else LayoutDirection.Ltr
        composeView.setContent {
            CompositionLocalProvider(
                LocalLayoutDirection provides dir,
                content = roomLevelDialogContent
            )
        }
    }

    override fun shareToFans() {
        ShareToFansActivity.start(this)
    }

    override fun shareToFriends() {
        ShareToFriendsActivity.launch(this)
    }

    override fun shareToSocial(platform: SocialShare) {
        val currentRoomInfo = AvRoomDataManager.get().currentRoomInfo
        // When no room is current, the social share is skipped without feedback.
        if (currentRoomInfo !== null) {
            val uid = currentRoomInfo.uid
            CoreManager.getCore(IShareCore::class.java).shareRoom(this, platform, uid)
        }
    }
}
