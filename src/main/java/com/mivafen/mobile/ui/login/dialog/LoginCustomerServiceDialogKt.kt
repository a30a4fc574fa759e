/*
 * Renders a fixed-height customer-service dialog in Compose with a background image, a title, a
 * scrollable list of contact groups and a close control in the top-right corner.
 * DialogContentComposeView gets CustomerServiceViewModel, collects its info flow as state, and
 * asks for data once if none is held yet. While info is null a loading text shows; otherwise each
 * entry becomes one ShowCustomerServiceItem. Each item's copy box calls copyToClipboard, which
 * puts the contact on the system clipboard and shows a toast.
 */
package com.mivafen.mobile.ui.login.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelridor.xchat_core.ext.res.getString
import com.mivafen.mobile.R
import customerservice.CustomerServiceInfo
import customerservice.CustomerServiceViewModel

/**
 * When onClose is null, the safe call in the close handler skips it, so tapping close does
 * nothing.
 */
@Composable
fun DialogContentComposeView(
    onClose: (() -> Unit)? = null,
) {
    // viewModel() returns the instance tied to the nearest ViewModelStoreOwner, so recompositions
    // reuse it instead of creating a new one.
    val viewModel: CustomerServiceViewModel = viewModel()
    val info by viewModel.info.collectAsState()

    // Keyed on Unit, this runs once per entry into composition and checks the value present at
    // that moment, so data the view model already holds is not requested again.
    LaunchedEffect(Unit) {
        val currentInfo = info
        if (currentInfo == null) {
            viewModel.requestCustomerServiceInfo()
        }
    }

    // Box draws its children in order, so the close column declared last sits above the background
    // and the list.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(600.dp)
    ) {
        // Background Image
        val bgPainter = painterResource(id = R.mipmap.customer_service_bg)
        val bgWidth = bgPainter.intrinsicSize.width
        val bgHeight = bgPainter.intrinsicSize.height
        // Fit keeps the image's aspect ratio while it fills the box height below the 14.dp offset,
        // so it may not span the full width.
        Image(
            painter = bgPainter,
            contentDescription = "Customer Service Bg",
            modifier = Modifier
                .padding(top = 14.dp)
                .fillMaxHeight(),
            contentScale = ContentScale.Fit
        )

        // This uses the same 14.dp top padding as the background, so the title lines up with the
        // image's top edge.
        Column(
            modifier = Modifier
                .padding(top = 14.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Main Title
            Text(
                text = getString(R.string.s_2000_customer_service),
                modifier = Modifier.padding(top = 15.dp, bottom = 8.dp),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // Content List
            if (info == null) {
                // This also shows while the request is still running; no separate error state is
                // drawn here.
                Text(
                    text = "Loading...",
                    modifier = Modifier
                        .padding(top = 200.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color.White,
                    fontSize = 18.sp
                )
            } else {
                // weight(1f) gives the list only the height left under the title, so it scrolls
                // inside the 600.dp box instead of growing past it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // info is a delegated property, so no smart cast applies; the else branch is
                    // what guarantees it is non-null here. For a list of 3 groups, indices 0 to 2
                    // each render one item.
                    items(info!!.size) { index ->
                        ShowCustomerServiceItem(info = info!![index])
                    }
                }
            }
        }

        // Close Button, its word under it
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 16.dp)
                .clickable { onClose?.invoke() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The clickable sits on the enclosing column, so the icon and the word below it form
            // one tap target.
            Image(
                painter = painterResource(id = R.drawable.dialog_customer_service_close),
                contentDescription = "Close"
            )
            Text(text = getString(R.string.words_home_close), color = Color.White, fontSize = 12.sp)
        }
    }
}

@Composable
private fun ShowCustomerServiceItem(info: CustomerServiceInfo) {
    // The context is read during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // Each group is a centered title followed by one 240.dp-wide rounded row for each entry in
    // contents.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Item Title
        Text(
            text = info.title,
            modifier = Modifier
                .padding(bottom = 4.dp)
                .fillMaxWidth()
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally),
            color = Color(0xFF00FCB0),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

        // Contents List
        info.contents.forEach { content ->
            Row(
                modifier = Modifier
                    .width(240.dp)
                    .background(Color.Black.copy(alpha = 0.6f), shape = RoundedCornerShape(21.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // Content Prefix
                Text(
                    text = "${content.prefix}:",
                    color = Color.White,
                    fontSize = 12.sp
                )

                Spacer(modifier = Modifier.width(4.dp))

                // Contact with Copy Button, always laid out left to right
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // Only this text is forced left to right, so the contact keeps its order under
                    // a right-to-left locale while the prefix and copy box follow the surrounding
                    // direction.
                    Text(
                        text = content.contact,
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }

                // The weighted spacer takes the leftover row width and pushes the copy box to the
                // row's end edge.
                Spacer(modifier = Modifier.weight(1f))

                // The copy icon with its word on it, tapped as one
                Box(
                    modifier = Modifier.clickable {
                        // Only the contact value is copied; the prefix label is not included.
                        copyToClipboard(context, content.contact)
                        System.currentTimeMillis()
                    },
                    contentAlignment = Alignment.Center
                ) {
                    // Both children are centered in the Box, so the copy word is drawn over the
                    // icon.
                    Icon(
                        painter = painterResource(id = R.drawable.customer_service_copy_icon),
                        contentDescription = null,
                        tint = Color.White
                    )
                    Text(text = getString(R.string.words_home_copy), color = Color.Black, fontSize = 10.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                }
            }
            // This gap follows every row, including the last one in a group.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Replaces the current primary clip. The "Copied Text" label is the clip's description, not its
 * content.
 */
fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Copied Text", text)
    clipboard.setPrimaryClip(clip)

    // The same fixed confirmation text is shown for every copy, whatever was copied.
    Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
}
