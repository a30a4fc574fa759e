/*
 * Shows one session's messages above a text input and sends texts, pictures and other messages
 * into that session. onCreateView reads the arguments and stacks the list over the input.
 * onViewCreated binds the adapter to the shared items list, registers the receive and status
 * observers, and loads the latest stored messages. While resumed, this fragment is the NimUIKit
 * check listener, so a passed text or picture check ends in onTxtOperationResult or
 * onImageOperationResult here. onDestroyView unregisters the observers and drops every view
 * reference.
 */
package com.netease.nim.uikit.session.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.databinding.NimMessageActivityTextLayoutBinding
import com.netease.nim.uikit.databinding.NimMessageFragmentBinding
import com.netease.nim.uikit.session.SessionCustomization
import com.netease.nim.uikit.session.module.input.InputPanel
import com.netease.nim.uikit.session.module.input.Url2file
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.qualerix.library_utils.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The message list and text input of one session. Arguments: "account" (the partner), "type"
 * (SessionTypeEnum, P2P by default) and "customization" (SessionCustomization with the input
 * actions). It loads the latest stored messages, adds the received and sent ones, and while shown
 * it sends the texts and opens the picture picker for the checks that passed
 * ([NimUIKit.CheckUserBlacklistListener]).
 */
class MessageFragment : Fragment(), NimUIKit.CheckUserBlacklistListener {

    private var containerId = 0
    private var sessionId = ""
    private var sessionType = SessionTypeEnum.P2P
    private var customization: SessionCustomization? = null

    /**
     * Holds a value only between onCreateView and onDestroyView; code that can run outside that
     * window reads it with ?.
     */
    private var listBinding: NimMessageFragmentBinding? = null
    private var inputPanel: InputPanel? = null
    /**
     * The adapter keeps this same list, so every change made here must be followed by a matching
     * notify call.
     */
    private val items = ArrayList<IMMessage>()
    private var adapter: BaseMultiItemFetchLoadAdapter? = null

    /**
     * Registered while the fragment is being constructed, as the activity-result API requires. A
     * cancelled pick yields a null uri, and nothing is sent.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { sendImage(it) }
    }

    /**
     * The observers are kept as fields so that the same instances can be unregistered in
     * onDestroyView.
     */
    private val incomingMessageObserver = Observer<List<IMMessage>> { messages -> onIncomingMessages(messages) }

    private val messageStatusObserver = Observer<IMMessage> { message -> onMessageStatusChanged(message) }

    /** The id of the view that holds this fragment. */
    fun setContainerId(containerId: Int) {
        this.containerId = containerId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs first because InputPanel needs sessionId and the customization's actions.
        parseArguments()
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val list = NimMessageFragmentBinding.inflate(inflater, root, false)
        // Height 0 with weight 1 lets the list take all the space that the wrap-content input
        // leaves.
        root.addView(list.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val input = NimMessageActivityTextLayoutBinding.inflate(inflater, root, false)
        root.addView(
            input.root,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        listBinding = list
        // Text that the panel hands back is sent through onTxtOperationResult, the same path as a
        // text whose server check passed.
        inputPanel = InputPanel(requireActivity(), input, sessionId, customization?.actions) { text ->
            onTxtOperationResult(text)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cannot be null here, because onCreateView sets it just before this method runs.
        val recyclerView = listBinding!!.messageListView
        // stackFromEnd keeps a short conversation at the bottom, next to the input.
        recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        recyclerView.layoutParams = recyclerView.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        adapter = BaseMultiItemFetchLoadAdapter(recyclerView, items)
        recyclerView.adapter = adapter
        // true registers the observer; onDestroyView passes false with the same instance.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingMessageObserver, true)
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(messageStatusObserver, true)
        loadMessages()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so the most recently resumed message fragment receives the
        // check results.
        NimUIKit.setCheckUserBlacklistListener(this)
        // Opening the session marks its messages read.
        NIMClient.getService(MsgService::class.java).clearUnreadCount(sessionId, sessionType)
    }

    override fun onDestroyView() {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingMessageObserver, false)
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(messageStatusObserver, false)
        // The listener is cleared only if it still points here, so a fragment that has since taken
        // it over keeps it.
        if (NimUIKit.getCheckUserBlacklistListener() === this) {
            NimUIKit.setCheckUserBlacklistListener(null)
        }
        adapter = null
        inputPanel = null
        listBinding = null
        super.onDestroyView()
    }

    /** Reads the stored messages again, e.g. after one of them was updated. */
    fun refreshMessageList() {
        loadMessages()
    }

    /** Sends the message (a gift, a custom message ...) and shows it at the end of the list. */
    fun sendMessage(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
        // The message is shown at once; later status changes replace it by uuid in
        // onMessageStatusChanged.
        appendMessages(listOf(message))
    }

    override fun onTxtOperationResult(text: String) {
        val message = MessageBuilder.createTextMessage(sessionId, sessionType, text)
        InputPanel.defaultFcmConfig(message, text)
        sendMessage(message)
        // The input is cleared only after the message has been handed over for sending.
        inputPanel?.clearInput()
    }

    override fun onImageOperationResult(type: Int) {
        // The type is not used; the launcher goes to PhotoPageStart, and a chosen picture comes
        // back through pickImage to sendImage.
        PhotoPageStart.start(pickImage)
    }

    private fun parseArguments() {
        // Without arguments the session id is empty, the type is P2P and there is no
        // customization.
        val arguments = arguments ?: Bundle()
        sessionId = arguments.getString("account").orEmpty()
        // as? falls back to P2P when the value is missing or is not a SessionTypeEnum.
        sessionType = arguments.getSerializable("type") as? SessionTypeEnum ?: SessionTypeEnum.P2P
        customization = arguments.getSerializable("customization") as? SessionCustomization
    }

    private fun loadMessages() {
        // The query starts from an empty message of this session with time 0 and asks for up to
        // LOAD_MESSAGE_COUNT older messages.
        val anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0)
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
            .setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(messages: List<IMMessage>?) {
                    // The list is replaced as a whole, so a refresh also drops messages appended
                    // since the last load.
                    items.clear()
                    messages?.let { items.addAll(it) }
                    adapter?.notifyDataSetChanged()
                    scrollToBottom()
                }

                override fun onFailed(code: Int) {
                    // Failures are only logged, and the list keeps what it shows.
                    LogUtil.d(TAG, "load messages failed: $code")
                }

                override fun onException(exception: Throwable?) {
                    LogUtil.d(TAG, "load messages failed: ${exception?.message}")
                }
            })
    }

    private fun onIncomingMessages(messages: List<IMMessage>) {
        // The observer receives messages of every session; only those matching both the id and the
        // type are kept.
        val mine = messages.filter { it.sessionId == sessionId && it.sessionType == sessionType }
        if (mine.isEmpty()) {
            return
        }
        appendMessages(mine)
        // While paused, new messages stay unread until onResume clears the count.
        if (isResumed) {
            NIMClient.getService(MsgService::class.java).clearUnreadCount(sessionId, sessionType)
        }
    }

    private fun onMessageStatusChanged(message: IMMessage) {
        // A status change for a message that is not in the list is ignored.
        val index = items.indexOfFirst { it.uuid == message.uuid }
        if (index >= 0) {
            items[index] = message
            adapter?.notifyItemChanged(index)
        }
    }

    private fun appendMessages(messages: List<IMMessage>) {
        // Messages whose uuid is already listed are dropped, so a message delivered twice appears
        // only once. For example, with 5 items and 2 new messages, start is 5 and positions 5 and
        // 6 are inserted.
        val added = messages.filter { message -> items.none { it.uuid == message.uuid } }
        if (added.isEmpty()) {
            return
        }
        val start = items.size
        items.addAll(added)
        adapter?.notifyItemRangeInserted(start, added.size)
        scrollToBottom()
    }

    private fun scrollToBottom() {
        // The guard avoids scrolling to position -1 on an empty list.
        if (items.isNotEmpty()) {
            listBinding?.messageListView?.scrollToPosition(items.size - 1)
        }
    }

    /** Copies the picked picture into the app's files (off the main thread) and sends it. */
    private fun sendImage(uri: Uri) {
        // A detached fragment has no context, and the picture is dropped.
        val context = context ?: return
        // The view's lifecycle scope cancels the job if the view is destroyed before the file is
        // ready.
        viewLifecycleOwner.lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                // Uses the file behind the uri when it is readable; otherwise it copies the
                // content with copyFileWithUri, all on the IO dispatcher.
                Url2file.getFileWithUri(uri)?.takeIf { it.canRead() } ?: Url2file.copyFileWithUri(uri, context)
            }
            if (file == null) {
                LogUtil.d(TAG, "no file for $uri")
                return@launch
            }
            // This runs back on the main thread, where the adapter can be notified.
            sendMessage(MessageBuilder.createImageMessage(sessionId, sessionType, file, file.name))
        }
    }

    companion object {
        private const val TAG = "MessageFragment"
        /**
         * The maximum number of stored messages that one load reads.
         */
        private const val LOAD_MESSAGE_COUNT = 100
    }
}
