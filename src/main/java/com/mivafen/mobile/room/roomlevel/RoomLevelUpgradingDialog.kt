/*
 * Shows the room level-up popup as a centred, dimmed dialog. Its Compose content picks one of two
 * layouts by level: multiples of 5 get the reward card with decoration and privilege rows, and
 * other levels get a shorter congratulation card. The level travels from newInstance's arguments
 * into the fragment's RoomLevelViewModel in onCreateView, and updateLevel may replace it while the
 * dialog is open. Both layouts read the level, reward lists and reward catalog from that view
 * model through LiveData, so any change recomposes them. The confirm buttons, and a roomLevelValue
 * of 3, close the dialog with state loss allowed.
 */
package com.mivafen.mobile.room.roomlevel

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mivafen.mobile.base.fragment.BaseCustomDialogFragment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.mivafen.mobile.R
import com.mivafen.mobile.room.getPageBgColor
import com.mivafen.mobile.room.getRoomLevelBadge
import com.mivafen.mobile.room.getRoomLevelTopBg
import com.mivafen.mobile.room.getSubtleColor
import com.mivafen.mobile.room.dialog.getGradientEndColor
import com.mivafen.mobile.room.dialog.getGradientStartColor
import com.mivafen.mobile.room.roomlevel.page.getStringByRes
import com.mivafen.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.constant.BaseUrl
import app.image.appendSizeParams
import kotlin.collections.getOrNull

class RoomLevelUpgradingDialog : BaseCustomDialogFragment() {

    companion object {
        /**
         * The level waits in the arguments, which a re-created dialog keeps, until onCreateView
         * copies it into the view model.
         */
        fun newInstance(level: Int): RoomLevelUpgradingDialog = RoomLevelUpgradingDialog().apply {
            arguments = Bundle().apply { putInt("LEVEL", level) }
        }
    }

    /**
     * Assigned in onCreateView, so updateLevel called before that throws because the lateinit
     * property is still unassigned.
     */
    private lateinit var mViewModel: RoomLevelViewModel
    /**
     * The level passed to newInstance, or 0 when the dialog has no arguments or the key is absent.
     */
    private val pendingLevel: Int get() = arguments?.getInt("LEVEL") ?: 0

    /**
     * Dismisses even after the host has saved its state, where a plain dismiss would throw; the
     * saved state then does not record the close.
     */
    private fun dismissSafely() {
        dismissAllowingStateLoss()
    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Dims what lies behind to half and makes the window full width with a height that follows the
     * content; getGravity centres it.
     */
    override fun applyWindowSize(window: Window?) {
        window?.apply {
            attributes?.dimAmount = 0.5f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Levels that are multiples of 5 count as reward levels. With 10 shown, an update to 11 is
     * dropped and 15 is taken; with 11 shown, both 12 and 15 are taken. A missing current value
     * reads as 0, which also counts as a reward level, so only multiples of 5 get through then.
     * Must run after onCreateView.
     */
    fun updateLevel(level: Int) {
        val currentLevel = mViewModel.getCurrentLevel().value ?: 0
        val currentLevelHasReward = currentLevel % 5 == 0
        val updateLevelHasReward = level % 5 == 0
        // A level with a reward is not replaced by one without
        if (currentLevelHasReward && !updateLevelHasReward) return
        mViewModel.getCurrentLevel().value = level
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so it survives re-creation. The composables get theirs through
        // viewModel(), which yields this same instance only when the composition's view model
        // store owner is this fragment.
        mViewModel = ViewModelProvider(this)[RoomLevelViewModel::class.java]
        // A view model kept across a re-creation already holds the level shown, maybe raised by
        // updateLevel since.
        if (mViewModel.getCurrentLevel().value == null) mViewModel.getCurrentLevel().value = pendingLevel

        // Observing with viewLifecycleOwner drops the observer when the dialog's view is
        // destroyed, and a re-created view registers a fresh one.
        mViewModel.roomLevelValue.observe(viewLifecycleOwner) { level ->
            if (level == 3) dismissSafely()
        }

        val roomLevelUpgradingView = ComposeView(requireContext())
        roomLevelUpgradingView.setContent {
            val viewModel: RoomLevelViewModel = viewModel()
            // Reading the level through observeAsState makes this block recompose when updateLevel
            // changes it, which switches layouts. A level of 15, or 0 (null also reads as 0),
            // gives the reward card; 7 gives the plain one.
            val level by viewModel.getCurrentLevel().observeAsState()
            if ((level ?: 0) % 5 == 0) DialogRoomLevelUpgradingComposeView { dismissSafely() }
            else DialogRoomLevelUpgradingNoReward { dismissSafely() }
        }
        return roomLevelUpgradingView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowConfig(dialog?.window)
    }
}

/**
 * Draws the reward card, 320 by 478, pushed 49dp down inside an outer Box so the badge drawn last
 * at the top centre overlaps its upper edge. The card shows the congratulation line, a decorations
 * row from the second list of rewardTypes and a privileges row from the first. Each tile is
 * labelled through rewardData, and a confirm button calls onCommit.
 */
@Composable
fun DialogRoomLevelUpgradingComposeView(
    onCommit: (() -> Unit)? = null
) {
    val viewModel: RoomLevelViewModel = viewModel()
    val level by viewModel.getCurrentLevel().observeAsState()
    val roomLevelRewardDataPair by viewModel.rewardTypes.observeAsState()
    val rewardData by viewModel.rewardData.observeAsState()

    // 使用 LaunchedEffect 在组件首次进入时触发一次请求
    LaunchedEffect(Unit) {
        if (roomLevelRewardDataPair == null) {
            // 如果没有缓存数据，请求一次
            viewModel.fetchRoomLevelReward()
        }
    }

    Box {
        Box(
            modifier = Modifier
                .padding(top = 49.dp)
                .size(width = 320.dp, height = 478.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(getPageBgColor())
                .align(Alignment.Center),
        ){
            Image(
                painter = painterResource(getRoomLevelTopBg(level ?: 0)),
                contentDescription = ""
            )
            // Read here because composition locals can only be read while composing, not inside
            // the click lambda.
            val ctx = LocalContext.current
            Image(
                painter = painterResource(id = R.mipmap.room_level_upgrading_rule),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(15.dp)
                    .size(width = 32.dp, height = 32.dp)
                    .clickable {
                        // Opens the room level rule page in the app's web view.
                        CommonWebViewActivity.start(
                            ctx,
                            BaseUrl.ROOM_LEVEL_RULE_ACTIVITY,
                        )
                    }
            )

            Column(
                modifier = Modifier
                    .padding(top = 83.dp)
                    .align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The level text is formatted into the resource string and then searched for
                // again, so only that part can be styled.
                val levelText = "LV${level ?: 0}"
                val congratulations = getStringByRes(
                    R.string.s_2030_congratulations,
                    levelText
                )
                Text(
                    text = buildAnnotatedString {
                        // The formatted string must contain levelText, or indexOf returns -1 and
                        // substring throws. With "LV10" (4 characters) found at index 20, start is
                        // 20 and end is 24. The three appends then give the prefix, the bold
                        // coloured LV10 and the rest.
                        val start = congratulations.indexOf(levelText)
                        val end = start + levelText.length
                        append(congratulations.substring(0, start))
                        withStyle(SpanStyle(color = Color(0xFFFE0BCA), fontWeight = FontWeight.Bold)) {
                            append(levelText)
                        }
                        append(congratulations.substring(end))
                    },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(250.dp),
                    color = getSubtleColor(),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(25.dp))
                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp), verticalAlignment = Alignment.CenterVertically){
                    Image(
                        painter = painterResource(id = R.mipmap.icon_purple_star),
                        contentDescription = "icon_purple_star"
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                    Text(text = getStringByRes(R.string.s_2030_decorations), color = getSubtleColor(), fontSize = 14.sp)
                }
                Spacer(modifier = Modifier.height(12.dp))
                LazyRow(modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()){
                    // While rewardTypes is null, 4 placeholder tiles show: getOrNull yields null,
                    // and itemReward falls back to the default image and "n/a". A loaded but empty
                    // list gives no tiles.
                    items(roomLevelRewardDataPair?.second?.size ?: 4) { index->
                        val vsAny = roomLevelRewardDataPair?.second?.getOrNull(index)
                        itemReward(vsAny, rewardData)
                    }
                }
                Spacer(modifier = Modifier.height(21.dp))

                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp), verticalAlignment = Alignment.CenterVertically){
                    Image(
                        painter = painterResource(id = R.mipmap.icon_purple_star),
                        contentDescription = "icon_purple_star"
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                    Text(text = getStringByRes(R.string.s_2030_privileges), color = getSubtleColor(), fontSize = 14.sp)
                }
                Spacer(modifier = Modifier.height(12.dp))

                LazyRow(modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()) {
                    // Works like the decorations row, but uses the pair's first list and 3
                    // placeholders.
                    items(roomLevelRewardDataPair?.first?.size ?: 3) { index->
                        val vsAny = roomLevelRewardDataPair?.first?.getOrNull(index)
                        itemReward(vsAny, rewardData)
                    }
                }
                Spacer(modifier = Modifier.height(25.dp))
                // The background modifier paints the gradient behind a transparent container, so
                // the button shows the gradient instead of the theme colour.
                Button(
                    onClick = {
                        onCommit?.invoke()
                    },
                    modifier = Modifier
                        .width(250.dp)
                        .height(52.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(getGradientStartColor(), getGradientEndColor())
                            ),
                            shape = RoundedCornerShape(26.dp)
                        ),
                    colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent
                    )
                ) {
                    Text(text = "")
                }
            }
        }

        // 奖牌图片
        Image(
            painter = painterResource(id = getRoomLevelBadge(level ?: 0)),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(width = 122.dp, height = 112.dp)
        )
    }
}

/**
 * Draws the plain card for levels that are not multiples of 5. It has no reward rows, no rule icon
 * and no fetch, and the badge sits inside the column instead of overlapping the card's edge.
 */
@Composable
fun DialogRoomLevelUpgradingNoReward(
    onCommit: (() -> Unit)? = null
) {
    val viewModel: RoomLevelViewModel = viewModel()
    val level by viewModel.getCurrentLevel().observeAsState()
    Box {
        Box(
            modifier = Modifier
                .size(width = 320.dp, height = 327.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(Color(0xFFFAF9FF))
                .align(Alignment.Center)
        ) {
            Image(
                painter = painterResource(getRoomLevelTopBg(level ?: 0)),
                contentDescription = ""
            )
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(31.dp))

                Image(
                    painter = painterResource(id = getRoomLevelBadge(level ?: 0)),
                    contentDescription = null,
                    modifier = Modifier.size(width = 122.dp, height = 112.dp)
                )

                Spacer(modifier = Modifier.height(8.dp))

                val levelText = "LV${level ?: 0}"
                val congratulations = getStringByRes(
                    R.string.s_2030_congratulations,
                    levelText
                )
                Text(
                    text = buildAnnotatedString {
                        // Uses the same split as the reward card, so the resource string must
                        // contain the level text here too.
                        val start = congratulations.indexOf(levelText)
                        val end = levelText.length + start
                        append(congratulations.substring(0, start))
                        withStyle(SpanStyle(color = Color(0xFFFE0BCA), fontWeight = FontWeight.Bold)) {
                            append(levelText)
                        }
                        append(congratulations.substring(end))
                    },
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .width(250.dp),
                    color = getSubtleColor(),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(46.dp))

                Button(
                    onClick = {
                        onCommit?.invoke()
                    },
                    modifier = Modifier
                        .width(250.dp)
                        .height(52.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(getGradientStartColor(), getGradientEndColor())
                            ),
                            shape = RoundedCornerShape(26.dp)
                        ),
                    colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent
                    )
                ) {
                    Text(text = "")
                }
            }
        }
    }
}

/**
 * Draws one 62dp rounded white tile with the reward picture above its catalog name.
 */
@Composable
private fun itemReward(type: RoomLevelRewardType?, data: RoomLevelRewardData?) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .size(62.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // A null type, or a null or empty picture, skips loading and shows the default image.
            // Otherwise the picture is smart-cast to non-null in this branch and passed through
            // appendSizeParams with 200 and 200. Coil then loads it, showing the default image
            // while it loads.
            val painter = if (type?.picture?.isNotEmpty() == true) {
                rememberAsyncImagePainter(
                    model = appendSizeParams(
                        StringBuilder(type.picture),
                        200,
                        200
                    ).toString(), placeholder = painterResource(id = R.mipmap.ic_default_avatar)
                )
            } else {
                painterResource(R.mipmap.ic_default_avatar)
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .padding(7.dp)
                    .size(48.dp)
                    .align(Alignment.Center),
            )
        }

        Spacer(modifier = Modifier.height(5.dp))

        // The label is the catalog entry for the reward's type code. A missing entry, a null
        // catalog or null data all give "n/a".
        Text(
            text = data?.typeCatalog?.getOrDefault(type?.type, "n/a") ?: "n/a",
            color = getSubtleColor(),
            fontSize = 10.sp
        )
    }
}
