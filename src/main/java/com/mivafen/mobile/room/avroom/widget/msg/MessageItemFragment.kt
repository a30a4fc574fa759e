/*
 * Supplies a fragment view: onCreateView returns the root of a MessageItemBinding built from the
 * inflater and container with false as the last argument, and the fragment keeps no state of its
 * own.
 */
package com.mivafen.mobile.room.avroom.widget.msg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.MessageItemBinding

class MessageItemFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MessageItemBinding.inflateAttached(inflater, container, false).root
}
