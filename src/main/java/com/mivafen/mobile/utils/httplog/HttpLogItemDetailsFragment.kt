/*
 * Shows the details of one captured HTTP request or response record as a column of text rows, one
 * row per field, and tapping a row copies it. The host must call setInfo before the view is
 * created, because onViewCreated reads info once and builds every row from it. Requests show
 * method, date, url, sorted query params, headers and the raw body. Responses show method, date,
 * url, headers and a pretty-printed body. Each row's click listener copies that row's whole text,
 * label included, to the clipboard and shows a toast.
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
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.interceptor.HttpPrintInterceptor

class HttpLogItemDetailsFragment : Fragment() {
    /**
     * Set only through setInfo. If setInfo is never called it stays null, and neither type check
     * in onViewCreated matches, so the detail layout stays empty.
     */
    private var info: HttpPrintInterceptor.Info? = null

    companion object {
        private const val INDEX_KEY = "INDEX_KEY"

        const val MAX_DEPTH = 8
    }

    private lateinit var binding: HttpLogItemDetailsBinding


    /**
     * Parses reslut as a JSON object and writes it back out indented, keeping keys whose value is
     * null and formatting dates. Any exception during this, such as with non-JSON text, returns
     * the raw reslut unchanged.
     */
    private fun HttpPrintInterceptor.ResponseInfo.prettyJson(): String {
        return try {
            JSON.toJSONString(
                JSON.parseObject(reslut),
                SerializerFeature.PrettyFormat,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteDateUseDateFormat
            )
        } catch (e: Exception) {
            reslut
        }
    }


    /**
     * 复制文本到剪切板
     */
    fun copyToClipboard(context: Context, text: String?) {
        // The label passed to the clip is null, and the new clip replaces whatever was on the
        // clipboard before.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, text)
        clipboard.run {
            setPrimaryClip(clip)
            if (hasPrimaryClip()) {
                primaryClip?.getItemAt(0)?.text
            }
        }
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show()
    }

    private fun String?.reencodeUtf8(): String {
        // Encodes to bytes with the platform default charset and decodes them as UTF-8, so where
        // the default is UTF-8 the text comes back the same. A null receiver becomes an empty
        // string.
        return (this ?: "").toByteArray().toString(Charsets.UTF_8)
    }

    /**
     * The value is kept only in this field and is not saved to a Bundle, so a fragment that the
     * system recreates comes back with info null.
     */
    fun setInfo(info: HttpPrintInterceptor.Info?) {
        this.info = info
    }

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
        super.onCreate(savedInstanceState)
        LogUtil.d("HttpLogActivity", "info: $info")
        // The is-checks below also exclude null, so a null info adds no rows.
        info.let {
            if (it is HttpPrintInterceptor.RequestInfo) {

                //***************************基础数据*******************************

                binding.detailsLayout.run {

                    //***************************Method*******************************
                    TextView(context).run {
                        // The listener reads text when the row is clicked, so it copies the
                        // label-plus-value string assigned on the next line.
                        setOnClickListener { copyToClipboard(context, text.toString()) }
                        text = "method  : ${it.method.reencodeUtf8()}"
                        addView(this)
                    }

                    //***************************date*******************************
                    TextView(context).run {
                        setOnClickListener { copyToClipboard(context, text.toString()) }
                        // Every row after the first starts with a newline, which leaves a blank
                        // line between fields.
                        text = "\ndate  : ${it.date.reencodeUtf8()}"
                        addView(this)
                    }

                    //***************************url*******************************
                    val url = it.url.toString().reencodeUtf8()
                    TextView(context).run {
                        setOnClickListener { copyToClipboard(context, text.toString()) }
                        text = "\nurl  : $url"
                        addView(this)
                    }

                    //***************************url Get param*******************************
                    val getPayLoad = url.substringAfter("?", "")

                    var formatGetPayLoad = ""
                    // Empty pieces, for example from an empty query or "a=1&&b=2", are dropped
                    // before substring(0, 1), which would throw on an empty string. The sort
                    // compares only the first character and keeps the original order among ties,
                    // so "b=2&a=1&ab=3" lists a=1, ab=3, b=2.
                    getPayLoad.split("&").filter { param -> param.isNotEmpty() }.sortedBy { param -> param.substring(0, 1) }.forEach { item ->
                        formatGetPayLoad += "\n$item"
                    }
                    if (formatGetPayLoad.isNotEmpty()) {
                        TextView(context).run {
                            setOnClickListener { copyToClipboard(context, text.toString()) }
                            text = "\n@get params:$formatGetPayLoad"
                            addView(this)
                        }
                    }

                    //***************************headers*******************************
                    TextView(context).run {
                        setOnClickListener { copyToClipboard(context, text.toString()) }
                        // The safe call turns null headers into a null string, which reencodeUtf8
                        // shows as empty rather than as "null".
                        text = "\nheaders  : ${it.headers?.toString().reencodeUtf8()}"
                        addView(this)
                    }

                    //***************************body*******************************
                    TextView(context).run {
                        setOnClickListener { copyToClipboard(context, text.toString()) }
                        // The request body is shown as-is, without the JSON formatting that the
                        // response body gets.
                        text = "\nbody  : ${it.body.toString().reencodeUtf8()}"
                        addView(this)
                    }

                }
            } else if (it is HttpPrintInterceptor.ResponseInfo)
                // Response rows use the same click-to-copy pattern but have no query row. Each
                // value goes through toString first, so a null field would appear as the text
                // "null".
                it.run {
                    binding.detailsLayout.run {

                        //***************************Method*******************************
                        TextView(context).run {
                            setOnClickListener { copyToClipboard(context, text.toString()) }
                            text =
                                "method  : ${it.method.toString().toByteArray().toString(Charsets.UTF_8)}"
                            addView(this)
                        }

                        //***************************date*******************************
                        TextView(context).run {
                            setOnClickListener { copyToClipboard(context, text.toString()) }
                            text =
                                "\ndate  : ${it.date.toString().toByteArray().toString(Charsets.UTF_8)}"
                            addView(this)
                        }

                        //***************************url*******************************
                        TextView(context).run {
                            setOnClickListener { copyToClipboard(context, text.toString()) }
                            text =
                                "\nurl  : ${it.url.toString().toByteArray().toString(Charsets.UTF_8)}"
                            addView(this)
                        }

                        //***************************headers*******************************
                        TextView(context).run {
                            setOnClickListener { copyToClipboard(context, text.toString()) }
                            text =
                                "\nheaders  : ${
                                    it.headers.toString().toByteArray().toString(Charsets.UTF_8)
                                }"
                            addView(this)
                        }

                        //***************************body*******************************
                        TextView(context).run {
                            setOnClickListener { copyToClipboard(context, text.toString()) }
                            // An object-shaped JSON body is shown indented; any other body appears
                            // as received.
                            val json = it.prettyJson()
                            text = "\nreslut  : ${json.toByteArray().toString(Charsets.UTF_8)}"
                            addView(this)
                        }
                    }
                }
        }
    }


}
