/*
 * Builds a test screen that feeds hard-coded sample data to several room widgets so their display
 * can be checked by hand. onCreate inflates the layout, places a PkActionFragment in a container,
 * gives the animation view a callback that supplies images and text by tag, and then wires one
 * button to each widget. Every handler builds fresh input on each tap. The only things shared
 * between handlers are the bound views and the single fragment instance created in onCreate.
 */
package com.mivafen.mobile.utils.httplog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.binding.TestActivityBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.base.activity.BaseClientActivity
import com.mivafen.mobile.room.RoomLevelDetailActivity
import com.mivafen.mobile.room.avroom.bean.AudioPkDetail
import com.mivafen.mobile.room.avroom.bean.RoomPkScoreVO
import com.mivafen.mobile.room.avroom.fragment.pk.PKRecordDialog
import com.mivafen.mobile.room.avroom.fragment.pk.PkActionFragment
import com.mivafen.mobile.room.avroom.model.MissCallViewModel
import com.mivafen.mobile.room.avroom.widget.gift.effct.PlayType
import com.mivafen.mobile.ui.home.adpater.HomeLiveRecommendAdapter
import com.qualerix.library_utils.log.LogUtil
import com.tencent.qgame.animplayer.mix.Resource
import com.pelridor.xchat_core.bean.RoomMemberComeInfo
import com.pelridor.xchat_core.ext.clickSkip
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.gift.VapReplaceInfo
import com.pelridor.xchat_core.im.custom.bean.BoxGiftAttachment
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment
import com.pelridor.xchat_core.room.bean.pk.TreasureChest
import com.pelridor.xchat_core.room.bean.pk.TreasureChestLevel
import kotlin.random.Random
import com.tencent.qgame.animplayer.inter.IFetchResource

class TestLayoutActivity : BaseClientActivity() {


    /**
     * Assigned in onCreate before any handler is wired, so every click lambda can read it; reading
     * it before that throws.
     */
    lateinit var bind: TestActivityBinding

    // Photo picker launcher
    private val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            uris.forEach { uri ->
                Log.d("PhotoPicker", "Selected image URI: $uri")
            }
        }

    private var animationState = AnimationState.IDLE

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content view before any of its views are
        // configured below.
        bind = TestActivityBinding.inflate(layoutInflater)
        setContentView(bind.root)



        // Kept in a local so testButton's handler drives the same instance that the transaction
        // places in flTest.
        val pkActionFragment = PkActionFragment()

        val missCallViewModel = ViewModelProvider(this).get(MissCallViewModel::class.java)
        // replace swaps out whatever fragment is in flTest, and commit schedules the transaction
        // rather than running it at once; the fragment is only driven later, from a tap.
        supportFragmentManager.beginTransaction().replace(bind.flTest.id, pkActionFragment)
            .commit()

        // The animation view asks this callback for each resource by tag, and every path below
        // calls result exactly once, passing null for tags it does not supply.
        bind.urlAnimView.setFetchResource(object : IFetchResource {
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                LogUtil.d("fetchImage srcTag1112 = " + resource.tag + " ")
                // Only the tag sImg1 gets an image; all other tags get null.
                if (resource.tag == "sImg1") {
                    val options = android.graphics.BitmapFactory.Options().apply {
                        inScaled = false // 关闭密度缩放
                    }

                    // decodeResource returns null when the drawable cannot be decoded, and that
                    // null is passed on to result as is.
                    val bitmap = android.graphics.BitmapFactory.decodeResource(
                        this@TestLayoutActivity.resources,
                        R.drawable.avatar_default,
                        options
                    )
                    result(bitmap)
                } else {
                    result(null)
                }
            }

            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                LogUtil.d("fetchImage srcTag1112 = " + resource.tag + " ")
                // Only the tag sTxt1 gets the fixed text; all other tags get null.
                if (resource.tag == "sTxt1") {
                    result("恭喜 No.8999用户 升神")
                } else {
                    result(null)
                }
            }

            // Called with the resources the view is finished with; here each one's tag and id are
            // only logged.
            override fun releaseResource(resources: List<Resource>) {
                resources.forEach {
                    LogUtil.d("fetchImage srcTag1112 = " + it.tag + " " + it.id)
                }
            }

        })

        // Each tap first calls completeMotion on the fragment and only then hands it a new detail,
        // so the update always follows the completion call.
        bind.testButton.clickSkip {

            pkActionFragment.completeMotion()
            // All constructor arguments are positional, so their order must match the
            // AudioPkDetail and RoomPkScoreVO constructors exactly. The score carries two avatars,
            // nicks and room names, and a TreasureChest built from 222 and three levels: "1" with
            // 100, "2" with 200 and "3" with 300.
            pkActionFragment.updatePkDetail(
                AudioPkDetail(
                    false,
                    0L,
                    0L,
                    0,
                    RoomPkScoreVO(
                        "https://res.media.example/FmtfM4_VESkNnGwNIdW5C5M5YVk1?imageslim",
                        0.0,
                        0,
                        "nick",
                        "https://res.media.example/FmtfM4_VESkNnGwNIdW5C5M5YVk1?imageslim",
                        0.0,
                        0,
                        "otherNick",
                        0,
                        null,
                        0,
                        0L,
                        0,
                        null,
                        0,
                        0L,
                        "https://res.media.example/FmtfM4_VESkNnGwNIdW5C5M5YVk1?imageslim",
                        "https://res.media.example/FmtfM4_VESkNnGwNIdW5C5M5YVk1?imageslim",
                        "roomName",
                        "otherRoomName",
                        TreasureChest(
                            222,
                            listOf(
                                TreasureChestLevel("1", 100),
                                TreasureChestLevel("2", 200),
                                TreasureChestLevel("3", 300)
                            )
                        )
                    ),
                    0L,
                    0L,
                    0,
                    0L
                )
            )


        }
        bind.testButton2.clickSkip {
            // Fifteen items in three rows of five: x values 10, 30, 50, 70 and 90 are the centers
            // of five equal columns, and y values 16.67, 50 and 83.33 are the centers of three
            // equal rows.
            val testAllData = """
         {
  "items": [
    {"id": 0, "xPercent": 10, "yPercent": 16.67, "layout": "large"},
    {"id": 1, "xPercent": 30, "yPercent": 16.67, "layout": "large"},
    {"id": 2, "xPercent": 50, "yPercent": 16.67, "layout": "large"},
    {"id": 3, "xPercent": 70, "yPercent": 16.67, "layout": "large"},
    {"id": 4, "xPercent": 90, "yPercent": 16.67, "layout": "large"},
    
    {"id": 5, "xPercent": 10, "yPercent": 50, "layout": "large"},
    {"id": 6, "xPercent": 30, "yPercent": 50, "layout": "large"},
    {"id": 7, "xPercent": 50, "yPercent": 50, "layout": "large"},
    {"id": 8, "xPercent": 70, "yPercent": 50, "layout": "large"},
    {"id": 9, "xPercent": 90, "yPercent": 50, "layout": "large"},
    
    {"id": 10, "xPercent": 10, "yPercent": 83.33, "layout": "large"},
    {"id": 11, "xPercent": 30, "yPercent": 83.33, "layout": "large"},
    {"id": 12, "xPercent": 50, "yPercent": 83.33, "layout": "large"},
    {"id": 13, "xPercent": 70, "yPercent": 83.33, "layout": "large"},
    {"id": 14, "xPercent": 90, "yPercent": 140.33, "layout": "large"}
  ]
}
         """.trimIndent();
            // The configuration is loaded before updateSeat is called with -2 on the same tap.
            bind.microViewGroup.loadConfig(testAllData)
            bind.microViewGroup.updateSeat(-2)
        }


        // Each tap on actionButton2 triggers the combo button once.
        bind.actionButton2.setOnClickListener {
            bind.comboButton.triggerCombo()
        }
        // post runs setLaunchPortActive after the current layout pass, once the button is attached.
        bind.comboButton.post {
            bind.comboButton.setLaunchPortActive(true)
        }

        // Each tap enqueues 43 BoxGiftAttachment items in rising tiers: 31 from the 0..30 loop
        // with values in [30, 50), 11 from the 0..10 loop with values in [100, 1000), then one in
        // [1000, 10000). The upper bound of nextDouble is excluded.
        bind.actionButton3.setOnClickListener {
            for(i in 0 .. 30){
                bind.luckyGiftGroup.enqueue(BoxGiftAttachment(1,2).apply {
                    val value = Random.nextDouble(30.0, 50.0)
                    proportion = value
                    // outputGold is ten times proportion, so a value of 42.5 gives 425.0.
                    outputGold = value * 10
                })
            }

            for(i in 0 .. 10){
                bind.luckyGiftGroup.enqueue(BoxGiftAttachment(1,2).apply {
                    val value = Random.nextDouble(100.0, 1000.0)
                    proportion = value
                    outputGold = value * 10
                })
            }
            bind.luckyGiftGroup.enqueue(BoxGiftAttachment(1,2).apply {
                val value = Random.nextDouble(1000.0, 10000.0)
                proportion = value
                outputGold = value * 10
            })
        }

        // Same tiers and counts as the box-gift handler, 31, 11 and 1, but with
        // LuckyGiftAttachment items. Both handlers put items into the same luckyGiftGroup.
        bind.actionButton.clickSkip {
            for(i in 0 .. 30){
                bind.luckyGiftGroup.enqueue(LuckyGiftAttachment(1,2).apply {
                    val value = Random.nextDouble(30.0, 50.0)
                    proportion = value
                    outputGold = value * 10
                })
            }

            for(i in 0 .. 10){
                bind.luckyGiftGroup.enqueue(LuckyGiftAttachment(1,2).apply {
                    val value = Random.nextDouble(100.0, 1000.0)
                    proportion = value
                    outputGold = value * 10
                })
            }
            bind.luckyGiftGroup.enqueue(LuckyGiftAttachment(1,2).apply {
                val value = Random.nextDouble(1000.0, 10000.0)
                proportion = value
                outputGold = value * 10
            })
        }


        bind.bottomButton2.clickSkip {
            // The gift carries two text strings in fameGiftInfo for the effect to use.
            val action = GiftInfo().apply {
                fameGiftInfo = VapReplaceInfo(
                    textList = mutableListOf(
                        "示例昵称",
                        "大吉大利"
                    )
                )
            }

            // playEffect receives an effect address, 0, the gift, seven image addresses of which
            // the last six are the same, PlayType.VAP, and a member record with a text color, nick
            // and giftCarType 222.
            bind.giftEffectsView.playEffect(
                "https://res.media.example/gift/mp4OrVap/1747305914994?imageslim",
                0,
                action,
                listOf(
                    "https://res.media.example/FoyDqlKu3-fDl63Jes35Kz2Cz8A0?imageslim",
                    "https://res.media.example/FiWzJHYeFZPLxYrv1r7t-Fsc3pDJ?imageslim",
                    "https://res.media.example/FiWzJHYeFZPLxYrv1r7t-Fsc3pDJ?imageslim",
                    "https://res.media.example/FiWzJHYeFZPLxYrv1r7t-Fsc3pDJ?imageslim",
                    "https://res.media.example/FiWzJHYeFZPLxYrv1r7t-Fsc3pDJ?imageslim",
                    "https://res.media.example/FiWzJHYeFZPLxYrv1r7t-Fsc3pDJ?imageslim",
                    "https://res.media.example/FiWzJHYeFZPLxYrv1r7t-Fsc3pDJ?imageslim",
                ),
                PlayType.VAP,
                RoomMemberComeInfo().apply {
                    giftCarTextColor = "#FF0000"
                    nick = "nick"
                    giftCarType = 222
                }
            )
        }
        bind.bottomButton3.clickSkip {
            // A new dialog is created on each tap and added to supportFragmentManager under the
            // tag "PKRecordDialog", by which the manager can find it again.
            val pkRecordDialog = PKRecordDialog()
            pkRecordDialog.show(supportFragmentManager, "PKRecordDialog")


        }

        bind.bottomButton4.clickSkip {
            // Opens RoomLevelDetailActivity with an explicit Intent and no extras.
            startActivity(Intent(this, RoomLevelDetailActivity::class.java))
        }


        val homeLiveRecommendAdapter = HomeLiveRecommendAdapter()

        bind.bannerViewPager.post {
        }
    }

    private enum class AnimationState {
        IDLE,
        PLAYING_FIRST_PART,
        PLAYING_SECOND_PART
    }

}
