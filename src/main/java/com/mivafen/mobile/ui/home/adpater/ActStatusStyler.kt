/*
 * Maps an ActStatus to a background drawable and a label string on a TextView. The public entry
 * only forwards to the private styler, which sets both the background and the text for every
 * status, so a reused view is fully restyled on each call.
 */
package com.mivafen.mobile.ui.home.adpater

import android.widget.TextView
import com.mivafen.mobile.R
import com.mivafen.mobile.ui.home.fragment.act.ActStatus
import com.pelridor.xchat_core.ext.res.getString

object ActStatusStyler {
fun applyActStatus(view: TextView, actStatus: ActStatus) {
    applyStatusStyle(view, actStatus)
}

private fun applyStatusStyle(view: TextView, actStatus: ActStatus) {
    when (actStatus) {
        ActStatus.IN_REVIEW -> {
            view.setBackgroundResource(R.drawable.bg_room_act_in_review)
            view.text = getString(R.string.s_2040_in_review)
        }
        ActStatus.IN_PROGRESS -> {
            view.setBackgroundResource(R.drawable.bg_room_act_in_progress)
            view.text = getString(R.string.s_2040_in_progress)
        }
        // PENDING and WAITING share one style and the same to-be-started label, so the two states
        // look identical on screen.
        ActStatus.PENDING, ActStatus.WAITING -> {
            view.setBackgroundResource(R.drawable.bg_room_act_pending)
            view.text = getString(R.string.s_2040_to_be_started)
        }
        ActStatus.ENDED -> {
            view.setBackgroundResource(R.drawable.bg_room_act_ended)
            view.text = getString(R.string.s_2040_ended)
        }
        ActStatus.REJECTED -> {
            view.setBackgroundResource(R.drawable.bg_room_act_rejected)
            view.text = getString(R.string.s_2040_rejected)
        }
        ActStatus.WITHDRAWN -> {
            view.setBackgroundResource(R.drawable.bg_room_act_withdrawn)
            view.text = getString(R.string.s_2040_withdrawn)
        }
        ActStatus.UNKNOWN -> {
            // Resource id 0 removes any background and a null text empties the view, so a reused
            // view keeps nothing from its last status.
            view.setBackgroundResource(0)
            view.text = null
        }
    }
}
}
