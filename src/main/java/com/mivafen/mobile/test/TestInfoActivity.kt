/*
 * Test screen that asks RoomInfoModel for an action list and passes each non-null result to the
 * actionList view. It also gives that view access to this activity's fragment manager.
 */
package com.mivafen.mobile.test

import android.os.Bundle
import app.binding.TextInfoActivityBinding
import com.mivafen.mobile.room.model.RoomInfoModel
import com.pelridor.erban.libcommon.base.activity.BaseActivity

class TestInfoActivity : BaseActivity() {
    private lateinit var binding: TextInfoActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TextInfoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val model = RoomInfoModel()
        model.getActionList()
        // The request is fired before observing, which relies on LiveData passing its latest value
        // to a new observer.
        model.actionListLiveData.observe(this) {
            it?.let {
                binding.actionList.setActionInfo(it)
            }
            // The supplier is set again on every emission, including null ones.
            binding.actionList.getFragmentManager = {
                supportFragmentManager
            }
        }
    }
}
