/*
 * Starts the activity whose class is the type argument; requireContext throws if the fragment is
 * not attached.
 */
package com.pelridor.xchat_core.ext

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

inline fun <reified T : AppCompatActivity> Fragment.startActivity() {
    startActivity(Intent(requireContext(), T::class.java))
}
