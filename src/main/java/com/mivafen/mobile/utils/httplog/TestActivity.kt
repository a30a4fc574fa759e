/*
 * Builds a Compose screen that mixes composables with an inflated Android layout. One `count`
 * state drives the height and text of every artist column: the wide button starts a coroutine that
 * steps `count` down, so those columns recompose as it shrinks. A second button gives random
 * scores to a `PkMinimizeDetailsView` and starts its countdown with the activity's lifecycle.
 * `onCreate` inflates the banner layout before `setContent`, because the `AndroidView` factory
 * reads that field.
 */
package com.mivafen.mobile.utils.httplog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.coroutineScope

import app.home.BannerActionImpl as BannerHelper
import com.mivafen.mobile.R
import com.mivafen.mobile.room.avroom.fragment.pk.PkMinimizeDetailsView
import com.mivafen.mobile.ui.home.adpater.BannerAvatarViewPagerAdapter

import kotlin.LazyThreadSafetyMode
import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestActivity : ComponentActivity() {

    /**
     * Backed by `mutableStateOf`, so each write through `updateCount` recomposes every composable
     * that reads it, such as all four `ArtistCardColumn` calls.
     */
    private var count by mutableStateOf(0)

    fun updateCount(newValue: Int) {
        count = newValue
    }


    // Counts down from 98 to 0, one step every 24 ms.
    private fun buttonClick() {
        // The loop runs 99 steps of 24 ms, about 2.4 s in all, and ends with `count` at 0. Each
        // click launches a separate coroutine in the lifecycle's scope, which is cancelled when
        // the lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            for (i in 98 downTo 0) {
                delay(24)
                updateCount(i)
            }
        }
    }

    private var bannerView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached, so it can later be handed to `AndroidView` as
        // a standalone view.
        bannerView =
            LayoutInflater.from(this)
                .inflate(R.layout.fragment_video_banner_item, null, false)

        setContent {
            myUi()
        }

        lazy(LazyThreadSafetyMode.NONE) { BannerAvatarViewPagerAdapter() }

    }


    @Composable
    fun myUi() {
        Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            Row {
                SquareComposablePreview()
                ArtistCardColumn()
                SquareComposablePreview()
                Image(
                    painter = painterResource(id = R.drawable.ic_lian_micro_p),
                    contentDescription = "Artist image",
                )
            }
            Row {
                SquareComposablePreview()
                ArtistCardColumn()
                SquareComposablePreview()
            }
            Row {
                SquareComposablePreview()
                ArtistCardColumn()
                SquareComposablePreview()
            }
            Row {
                SquareComposablePreview()
                ArtistCardColumn()
                SquareComposablePreview()
            }
            // Passes 0, so the button gets no vertical offset. The parameter shadows the `count`
            // state field.
            bigButton(0)

            Spacer(modifier = Modifier.height(30.dp))
            Spacer(modifier = Modifier.height(30.dp))
            // `nextInt(1, 1001)` excludes its upper bound, so each score is a whole number from 1
            // to 1000, sent as a `Float`.
            Button(
                onClick = {
                    val r = Random.Default
                    pkDetailsView.setScores(
                        r.nextInt(1, 1001).toFloat(),
                        r.nextInt(1, 1001).toFloat()
                    )
                    startPkDetails(100)
                },
                content = TestButtonContent.changeScoreContent
            )

            // The factory returns the view inflated in `onCreate`, which `onCreate` assigns before
            // `setContent` runs.
            AndroidView(
                factory = {
                    bannerView!!
                }
            )

            val baseModifier = Modifier
                .fillMaxWidth()
                .background(color = Color.Cyan)
                .height(150.dp)

            // An empty fixed-height block: full width, 150 dp tall, cyan background.
            Box(
                modifier = baseModifier
            ) {
            }
        }
    }

    /**
     * A single instance, created with the activity, that both the score button and
     * `startPkDetails` act on.
     */
    private val pkDetailsView = PkMinimizeDetailsView()

    private val bannerHelper = BannerHelper()

    private fun startPkDetails(time: Long) {
        // Hands the given time and this activity's lifecycle to the view's `startCountdown`.
        pkDetailsView.startCountdown(time, lifecycle)
    }

    @Preview
    @Composable
    fun SquareComposablePreview() {
        Box(modifier = Modifier.background(Color.Red)) {
            Text("Hello World")
        }
    }

    @Composable
    fun ArtistCardColumn() {
        Column {
            // The text height follows `count` in dp, so it shrinks from 98 dp to zero as the
            // countdown runs.
            Text(text = "Alfred Sisley", modifier = Modifier.height(count.dp))
            Text(text = count.toString())
        }
    }

    @Composable
    fun bigButton(count: Int) {
        // Clicking starts the countdown in `buttonClick`. The y offset comes from the `count`
        // parameter, not from the state field.
        Button(
            onClick = { buttonClick() },
            content = TestButtonContent.clickMeContent,
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth()
                .offset(x = 0.dp, y = count.dp)
        )
    }


}
