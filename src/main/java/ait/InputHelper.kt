package ait

import android.text.Editable
import android.text.TextWatcher
import com.netease.nim.uikit.ait.AitBlock
import com.netease.nim.uikit.ait.AitTextChangeListener

/**
 * Keeps the one mention (@nick) of the room chat input. addAit puts "@nick " at the start of the
 * input; once the text no longer holds it there, the mention is dropped.
 */
class InputHelper : TextWatcher {

    private var input: AitTextChangeListener? = null
    private var ait: AitBlock? = null

    fun attach(input: AitTextChangeListener?) {
        this.input = input
    }

    fun addAit(account: String, nick: String?) {
        val text = "@${nick.orEmpty()} "
        ait = AitBlock(account, text, 0)
        input?.onTextAdd(text, 0, text.length)
    }

    fun currentAit(): AitBlock? = ait

    fun reset() {
        ait = null
    }

    fun release() {
        ait = null
        input = null
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (ait?.isIncompleteness(s?.toString()) == true) ait = null
    }
}
