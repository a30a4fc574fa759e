/*
 * Renders the room-level info page in Jetpack Compose: a level card with an experience bar, a row
 * with the sign-in count, a grid of users who signed in, sign-in and share buttons, and a dialog
 * listing a larger set of signers. Every composable here gets RoomLevelViewModel through
 * viewModel(), so within one ViewModelStoreOwner they read and write the same instance and its
 * LiveData. Data flows one way: LiveData becomes Compose state through observeAsState, and taps
 * call back into the view model through roomSign, fetchRoomSignList or roomLevelValue. Each sign
 * list is fetched the first time its list enters composition, and only while its LiveData still
 * has no value. getStringByRes supplies most labels and falls back to a Context lookup when the
 * first lookup returns an empty string.
 */
package com.mivafen.mobile.room.roomlevel.page

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mivafen.mobile.R
import com.mivafen.mobile.room.accentColor
import com.mivafen.mobile.room.emptyDataPage
import com.mivafen.mobile.room.getRoomLevelBadge
import com.mivafen.mobile.room.getRoomLevelInfoBg
import com.mivafen.mobile.room.roomlevel.RoomLevelViewModel
import com.mivafen.mobile.room.roomlevel.RoomSignUserInfo
import com.pelridor.xchat_core.ext.res.getString
import com.pelridor.xchat_core.ext.toast

/**
 * File-level colors: the level text, the progress bar's track, and the flat fill of the signed-in
 * button.
 */
private val levelTextColor = Color(0xFFFFF300)
private val badgeBackgroundColor = Color(0xB3FFFFFF)
private val gradientStartColor = Color(0xFFC2C2C2)

/**
 * Two equal-width pill buttons side by side, sign-in on the left and share on the right, each
 * taking half of what is left after the 10dp gap.
 */
@Composable
private fun RoomLeveLInfoActionButton() {
    Row(
        modifier = Modifier
            .height(42.dp)
            .fillMaxWidth()
    ) {
        // remember keeps each Brush for as long as this composable stays in composition, so
        // recomposing when the sign state changes reuses them instead of building new gradients.
        val signInGradient by remember {
            mutableStateOf(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF4400FF), Color(0xFF00C4FF)
                    )
                )
            )
        }
        // Both stops are the same color, so this gradient paints a flat fill; it is a Brush so it
        // can swap with signInGradient in the single background call below.
        val signedInTintGradient by remember {
            mutableStateOf(
                Brush.linearGradient(
                    colors = listOf(gradientStartColor, gradientStartColor)
                )
            )
        }

        val brush by remember {
            mutableStateOf(
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF9B00FF), Color(0xFFD001BF), Color(0xFFFF0286)
                    )
                )
            )
        }
        val viewModel: RoomLevelViewModel = viewModel()
        // observeAsState is null until the LiveData has a value, so the checks below compare with
        // true: null and false both count as not signed in, which shows the gradient, the sign-in
        // label and the heat hint, and lets a tap sign in.
        val isSignIn by viewModel.getSigned().observeAsState()
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .clip(RoundedCornerShape(21.dp))
                .background(if (isSignIn != true) signInGradient else signedInTintGradient)
                .clickable {
                    // Once isSignIn is true, a tap no longer reaches the view model and only shows
                    // a toast, so a second sign-in is never sent from here.
                    if (isSignIn != true) {
                        viewModel.roomSign()
                    } else {
                        "You have signed in".toast()
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                if (isSignIn == true) getStringByRes(R.string.empty_s_2030_signed_in1) else getStringByRes(R.string.s_2030_sign_in),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The heat hint row appears only before signing in, so afterwards the button holds
            // just the single label.
            if (isSignIn != true) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.mipmap.room_hot_icon),
                        contentDescription = "hot"
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        getStringByRes(R.string.s_2030_rising_heat),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(
                        painter = painterResource(R.mipmap.yellow_up_icon),
                        contentDescription = "yellow up icon",
                        modifier = Modifier.size(8.dp)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.size(10.dp))
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(RoundedCornerShape(21.dp))
                .background(brush)
                .clickable {
                    // Share only writes 2 into roomLevelValue and calls nothing else here, so its
                    // effect depends on whatever observes that value.
                    viewModel.roomLevelValue.value = 2
                }) {
            Text(
                getStringByRes(R.string.s_2030_share),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Draws the 94dp level card. The background and badge art are picked from roomLevel through
 * getRoomLevelInfoBg and getRoomLevelBadge, and level 0 is used while dialogDetail has no value.
 */
@Composable
private fun RoomLevelBadgeInfo() {
    val viewModel: RoomLevelViewModel = viewModel()
    val roomDialogDetailInfo by viewModel.dialogDetail.observeAsState()
    val roomLevel = roomDialogDetailInfo?.roomLevel ?: 0
    ConstraintLayout(
        modifier = Modifier
            .paint(
                painterResource(getRoomLevelInfoBg(roomLevel)),
                contentScale = ContentScale.FillBounds
            )
            .fillMaxWidth()
            .height(94.dp)
    ) {
        // centerLine is an invisible 1dp spacer centred in the card. The level text, exp label and
        // rule icon hang their bottoms on its top, and the progress bar hangs its top on its
        // bottom, so the content splits into two rows around the middle.
        val (roomLevelBadgeIcon, centerLine, levelText, exp, rule, bar) = createRefs()
        Spacer(
            Modifier
                .size(1.dp)
                .constrainAs(centerLine) {
                    centerTo(parent)
                }
        )
        // The badge is pinned to the card's start and centred vertically, and levelText starts at
        // its end, so the text block always sits right of the 78dp badge and its 15dp padding.
        Image(painter = painterResource(getRoomLevelBadge(roomLevel)), contentDescription = "badge", modifier = Modifier
            .padding(start = 15.dp)
            .size(78.dp)
            .constrainAs(roomLevelBadgeIcon) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            })
        // A roomLevel of 3 renders as Lv3; with no detail yet it reads Lv0.
        Text(
            text = "Lv$roomLevel",
            modifier = Modifier.constrainAs(levelText) {
                start.linkTo(roomLevelBadgeIcon.end)
                bottom.linkTo(centerLine.top)
            },
            color = levelTextColor,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Image(
            painter = painterResource(R.mipmap.gift_sender_question_icon),
            contentDescription = "Rule",
            modifier = Modifier
                .size(26.dp)
                .constrainAs(rule) {
                    end.linkTo(parent.end)
                    bottom.linkTo(centerLine.top)
                }
                .clickable { }
        )
        // Both values default to 0 when detail is missing, so the label reads Exp: 0/0 rather than
        // showing null; with levelExp 120 and nextLevelExp 500 it reads Exp: 120/500.
        val currentLevel = roomDialogDetailInfo?.levelExp ?: 0
        val nextLevel = roomDialogDetailInfo?.nextLevelExp ?: 0
        Text(
            text = "Exp: $currentLevel/$nextLevel",
            color = Color.White,
            fontSize = 10.sp,
            modifier = Modifier
                .padding(start = 10.dp)
                .constrainAs(exp) {
                    // Linked on both sides between the level text and the rule icon, the exp label
                    // is centred in that gap by ConstraintLayout's default bias.
                    start.linkTo(levelText.end)
                    end.linkTo(rule.start)
                    bottom.linkTo(centerLine.top)
                }
        )
        // The outer box is the bar's track, stretched by fillToConstraints from the level text's
        // start to the card's end; the inner box is the filled part.
        Box(
            modifier = Modifier
                .height(12.dp)
                .constrainAs(bar) {
                    top.linkTo(centerLine.bottom)
                    start.linkTo(levelText.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .clip(RoundedCornerShape(11.dp))
                .background(
                    badgeBackgroundColor
                )
        ) {
            Spacer(Modifier.fillMaxWidth())
            // An end of Offset(0f, infinity) makes the gradient run top to bottom across the full
            // height of the area it fills.
            val progressBrush by remember {
                mutableStateOf(
                    Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF9B00FF),
                            Color(0xFFD001BF),
                            Color(0xFFFF0286)
                        ),
                        start = Offset(0f, 0f),
                        end = Offset(0f, Float.POSITIVE_INFINITY)
                    )
                )
            }
            // The fill width is a fraction of the track, so roomLevelPercent 0.4f fills 40% of it
            // and missing detail gives 0f, an empty bar; the value is read as a fraction of 1, so
            // 0.4f, not 40, means forty percent.
            Box(
                modifier = Modifier
                    .fillMaxWidth(roomDialogDetailInfo?.roomLevelPercent ?: 0f)
                    .height(12.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(progressBrush)
            )
        }
    }
}

/**
 * Shows the small sign list in a grid 150dp high.
 */
@Composable
fun RoomLevelInfoSignTo12() {
    val viewModel: RoomLevelViewModel = viewModel()
    val signNumId by viewModel.getSmallSignUsers().observeAsState()
    // LaunchedEffect(Unit) runs once when this enters composition and sees signNumId as it was
    // read then. Page 1 is fetched only if the list has no value yet, so re-entering with loaded
    // data does not fetch again, and neither does an empty but non-null list.
    LaunchedEffect(Unit) {
        if (signNumId == null) {
            viewModel.fetchRoomSignList(1)
        }
    }
    RoomSignList(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp), list = signNumId
    )
}

/**
 * Shows signers in a six-column grid, or emptyDataPage at 100dp when the list is null or empty, so
 * a list still loading and a list with no signers look the same.
 */
@Composable
private fun RoomSignList(
    modifier: Modifier = Modifier,
    list: List<RoomSignUserInfo>?,
) {
    if (list?.isNotEmpty() == true) {
        LazyVerticalGrid(columns = GridCells.Fixed(6), modifier = modifier, content = {
            items(list?.size ?: 6) {
                // Each cell comes from the function that RoomSignListItemContent returns for the
                // whole list, called with the grid item scope and the cell index.
                RoomSignListItemContent(list)(this, it, currentComposer, 0)
            }
        })
    } else {
        emptyDataPage(modifier, 100.dp)
    }
    // Display the list of room signers
}

/**
 * Looks the string up through the core getString first, and only when that returns an empty string
 * does it retry with the current Compose Context, so LocalContext is read only in that branch.
 */
@Composable
fun getStringByRes(@StringRes res: Int): String {
    val text = getString(res)
    if (text.isEmpty()) {
        return getString(LocalContext.current, res)
    }
    return text
}

/**
 * Same empty-result fallback as the single-argument version; formatArgs are passed to both
 * lookups, so placeholders are filled either way.
 */
@Composable
fun getStringByRes(@StringRes res: Int, vararg formatArgs: Any): String {
    val text = getString(res, *formatArgs)
    if (text.isEmpty()) {
        return getString(LocalContext.current, res, *formatArgs)
    }
    return text
}

/**
 * Lays the page out top to bottom in a scrolling column and owns the dialog flag, which the more
 * label and the arrow both set.
 */
@Composable
fun PageRoomInfo() {
    val verticalScrollState = rememberScrollState()
    val viewModel: RoomLevelViewModel = viewModel()
    // A null sign count shows as 0 after the signed-in label.
    val tab = viewModel.signNum.observeAsState()
    // The flag uses plain remember, so the dialog is closed again if this composable leaves
    // composition and comes back.
    val showDialog = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(verticalScrollState)
            .padding(horizontal = 15.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        RoomLevelBadgeInfo()
        Spacer(modifier = Modifier.height(18.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The count follows a single space, so a signNum of 5 reads as the signed-in label
            // followed by 5.
            Text(
                text = getStringByRes(R.string.s_2030_signed_in) + " " + (tab.value ?: 0),
                color = accentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = getStringByRes(R.string.more),
                color = accentColor,
                fontSize = 14.sp,
                modifier = Modifier.clickable {
                    showDialog.value = true
                })
            Icon(
                painter = painterResource(R.drawable.baseline_keyboard_arrow_right_24),
                contentDescription = "go",
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        showDialog.value = true
                    })
        }
        RoomLevelInfoSignTo12()
        Spacer(modifier = Modifier.weight(1f))
        RoomLeveLInfoActionButton()
        Spacer(modifier = Modifier.size(20.dp))

        if (showDialog.value) {
            // With usePlatformDefaultWidth false the dialog spans the full window, and the
            // weighted spacer takes all the height above the 573dp sheet so the sheet sits at the
            // bottom. Tapping that empty area, pressing the back arrow, or a dismiss request from
            // the dialog all set the flag to false.
            Dialog(onDismissRequest = {
                showDialog.value = false
            }, content = {
                Column(
                    Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .clickable {
                                showDialog.value = false
                            })
                    RoomCheckInScreen(onBackClick = {
                        showDialog.value = false
                    })
                }
            }, properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
            )
        }
    }
}

/**
 * A fixed 573dp sheet with rounded top corners: a title bar whose back arrow calls onBackClick (a
 * no-op by default), a hint box, then the large signer list in the remaining space.
 */
@Composable
fun RoomCheckInScreen(
    onBackClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(573.dp)
            .clip(RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp))
            .background(Color(0xFFF9FAFB))
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Top bar
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)) {
            Icon(
                painter = painterResource(R.drawable.baseline_keyboard_arrow_left_24),
                contentDescription = "Back",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterStart)
                    .clickable { onBackClick() },
                tint = Color.Black
            )
            Text(
                text = getStringByRes(R.string.s_2030_have_signed),
                modifier = Modifier.align(Alignment.Center),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold, color = Color.Black
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Info message
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFFFEFEF))
                .padding(16.dp)
        ) {
            Text(
                text = getStringByRes(R.string.s_2030_sign_in_to_boost_the_rooms_popularity),
                color = Color(0xFFFF6F6F),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // List of checked-in users
        val viewModel: RoomLevelViewModel = viewModel()
        val signNumId by viewModel.getLargeSignUsers().observeAsState()
        // Same once-per-entry rule as the inline list, but this one reads the large sign list and asks
        // for up to 100 entries, while the inline list reads the small one.
        LaunchedEffect(Unit) {
            if (signNumId == null) {
                viewModel.fetchRoomSignList(1, 100)
            }
        }
        // fillMaxSize here only gets the height left in the 573dp column after the title bar, the
        // hint and the spacers.
        RoomSignList(
            list = signNumId,
            modifier = Modifier.fillMaxSize()
        )
    }
}
