/*
 * Runs job 122 under Robolectric: it opens the HTTP log screen, follows its test button into a
 * Compose activity and drives that activity through its semantics tree to watch a countdown. It
 * then fills the debug verification login and waits for its code to be refused. Each step waits on
 * visible state through Start.waitUntil rather than fixed delays.
 */
package com.mivafen.mobile.jobs

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.binding.VerifyLoginBinding
import com.mivafen.mobile.R
import com.mivafen.mobile.Start
import com.mivafen.mobile.StandInApp
import com.mivafen.mobile.ui.example.VerificationLoginAuthDebugActivity
import com.mivafen.mobile.utils.httplog.HttpLogActivity
import com.mivafen.mobile.utils.httplog.TestActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 122, apart from the other debug tools: Compose's main-thread dispatcher stops for good when an earlier test
 * of the same JVM left a frame queued (Robolectric drops the main looper's queue between tests).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PlaygroundJobsTest {

    @After
    fun tearDown() = Start.closeAll()

    /** Job 122: the Compose playground counts down on its button; the debug phone login is refused for its made-up code. */
    @Test
    fun job122_playgroundsCountDownAndTryTheDebugLogin() {
        Start.launch(HttpLogActivity::class.java).findViewById<View>(R.id.btn_test).performClick()
        val compose = Start.follow(TestActivity::class.java)
        fun nodes(): List<SemanticsNode> {
            val root = Start.views(compose.window.decorView).filterIsInstance<ViewRootForTest>().first()
            // Walks the semantics tree level by level: each generation is the children of the
            // previous one, ifEmpty turns the first empty level into null to end the sequence, and
            // flatten joins the levels in order.
            return generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
        }
        // A node without a Text property yields an empty list rather than failing.
        fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }
        fun shown(): List<String> = nodes().flatMap { it.texts() }
        Start.waitUntil("composed") { "Click me" in shown() }
        // The click action sits on a parent node whose child carries the "Click me" text, so the
        // action is looked up there and invoked directly.
        nodes().first { it.config.contains(SemanticsActions.OnClick) && it.children.any { c -> "Click me" in c.texts() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Any number from 1 to 97 shown as text means the countdown has started.
        Start.waitUntil("counting") { shown().any { it.toIntOrNull() in 1..97 } }
        // Done once exactly four texts read "0".
        Start.waitUntil("counted down") { shown().count { it == "0" } == 4 }

        val debugLogin = Start.launch(VerificationLoginAuthDebugActivity::class.java)
        val binding = Start.bindingOf<VerifyLoginBinding>(debugLogin)
        binding.etCode.setText(Start.PHONE)
        // The tap is expected to fill codeEdt with a six-character code and enable submit, as the
        // next two assertions check.
        binding.tvCountdown.performClick()
        assertEquals(6, binding.codeEdt.text.toString().length)
        assertTrue(binding.btnSubmit.isEnabled)
        binding.btnSubmit.performClick()
        Start.waitUntil("refused") { ShadowToast.showedToast("verification code is wrong") }
    }
}
