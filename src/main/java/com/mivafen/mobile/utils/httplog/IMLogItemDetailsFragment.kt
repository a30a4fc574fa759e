/*
 * Shows one IM message's content, which IMLogActivity passes as the "content" argument, as
 * formatted JSON in a single tap-to-copy row. It reuses the HTTP detail layout and keeps its own
 * private copies of the JSON and clipboard helpers.
 */
package com.mivafen.mobile.utils.httplog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.binding.HttpLogItemDetailsBinding
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature

class IMLogItemDetailsFragment : Fragment() {

    private lateinit var binding: HttpLogItemDetailsBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HttpLogItemDetailsBinding.inflateAndAttach(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.detailsLayout.run {

            //***************************content*******************************
            TextView(context).run {
                // Reads the row's text when clicked, so it copies the formatted content shown.
                setOnClickListener { context.copyToClipboard(text.toString()) }
                // A missing argument becomes an empty string before formatting. The text goes to
                // JSON.parseObject, so it is expected to be a JSON object.
                val content = (arguments?.getString("content") ?: "").prettyJson()
                text = "${content.toByteArray().toString(Charsets.UTF_8)}"
                addView(this)
            }
        }
    }

    /**
     * 获取美化后的json
     */
    private fun String.prettyJson(): String {
        // Uses the same indented, null-keeping, date-formatted output as the HTTP response body.
        // There is no catch here, so any parse exception reaches onViewCreated.
        return JSON.toJSONString(
            JSON.parseObject(this),
            SerializerFeature.PrettyFormat,
            SerializerFeature.WriteMapNullValue,
            SerializerFeature.WriteDateUseDateFormat
        )
    }


    /**
     * 复制文本到剪切板
     */
    private fun Context.copyToClipboard(text: String) {
        // Puts a plain-text clip with no label on the clipboard, replacing the previous clip, then
        // shows a confirmation toast.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, text)
        clipboard.run {
            setPrimaryClip(clip)
            if (hasPrimaryClip()) {
                primaryClip?.getItemAt(0)?.text
            }
        }
        Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show()
    }
}
