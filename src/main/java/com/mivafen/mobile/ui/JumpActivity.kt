/*
 * Activity that closes itself as soon as it is created, showing nothing.
 */
package com.mivafen.mobile.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class JumpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish();
    }
}
