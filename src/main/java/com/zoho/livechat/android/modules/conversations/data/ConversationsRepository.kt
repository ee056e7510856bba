/*
 * Creates, joins and ends visitor chat conversations by calling the remote conversation endpoints
 * and then writing the outcome into the local chat rows, the message tables and the in-memory
 * caches. Starting a chat takes a shared conversation-and-message mutex. It checks the live socket
 * connection and the stored visitor details, sends the question, and then hands the response to
 * onNewChatSuccess, which copies the new ids onto stored messages and the conversation row.
 * Leaving a missed-chat message can fall back to starting a fresh conversation when the server
 * answers with a specific error code. The rest covers stale-conversation cleanup, drafts and the
 * waiting message shown to visitors.
 */
package com.zoho.livechat.android.modules.conversations.data

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.zoho.livechat.android.R
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.messaging.wms.common.WmsUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource
import com.zoho.livechat.android.modules.common.data.remote.entities.DebugInfo
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.parser.DynamicVariableParser
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Process-wide singleton reached through getInstance; the constructor is private so every caller
 * shares the same lazily built data sources and the same in-memory joined-conversation cache.
 */
internal class ConversationsRepository private constructor(
    private val application: Application
) : BaseConversationsRepository {

    /**
     * Data Sources
     */
    private val conversationsRemoteDataSource: ConversationsRemoteDataSource by lazy { ConversationsRemoteDataSource() }
    /**
     * Each data source is created on first use through lazy, so building the repository does not
     * touch preferences or the network.
     */
    private val commonRemoteDataSource: CommonRemoteDataSource by lazy { CommonRemoteDataSource() }
    private val conversationsLocalDataSource: ConversationsLocalDataSource by lazy { ConversationsLocalDataSource() }
    /**
     * Preference-backed store for screen name, visitor ids, session id and visitor details, which
     * the network calls below read fresh on every call rather than caching.
     */
    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy { CommonPreferencesLocalDataSource.getInstance(application) }
    /**
     * Internal rather than private, so code in the same module can reach this data source through
     * the repository.
     */
    internal val messagesLocalDataSource: MessagesLocalDataSource by lazy { MessagesLocalDataSource() }
    
    /**
     * Used to resend queued messages once a conversation exists and to delete messages when
     * conversations are removed.
     */
    internal val messagesRepository by lazy { MessagesRepository.getInstance(application) }
    /**
     * Custom getters with no backing field, so every access asks DataModule and the in-memory
     * preference holder again instead of keeping a reference.
     */
    private val gson inline get() = DataModule.getGson()
    private val commonPreferencesInMemoryDataSource inline get() = CommonPreferencesInMemoryDataSource.getInstance()


    /**
     * Public entry point that runs the full creation flow and reports only success or failure to
     * callers, hiding the chat id that startConversationInternal returns.
     */
    override suspend fun startConversation(
        acknowledgementKey: String?,
        question: String?,
        departmentId: String?,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        pageTitle: String?,
        attenderEmail: String?,
        attenderId: String?
    ): SalesIQResult<Unit> {
        // The argument order differs between this signature and the internal one, so named
        // arguments keep each value in its matching parameter.
        val operation = startConversationInternal(
            acknowledgementKey = acknowledgementKey,
            questionText = question,
            departmentId = departmentId,
            isTriggeredChat = isTriggeredChat,
            isBot = isBot,
            attenderId = attenderId,
            attenderEmail = attenderEmail,
            pageTitle = pageTitle
        )
        // On success the result is copied with Unit as its data, which drops the new chat id while
        // keeping the rest of the result.
        return if (operation.isSuccess()) operation.copy(Unit) else operation as SalesIQResult<Unit>
    }

    /**
     * Returns the server chat id on success. Creation goes ahead only when no add-visit request is
     * pending, the local chat has no visitor id yet, the screen name, visitor id and app id are
     * known, and a question exists either as a stored message or as questionText. Otherwise the
     * unsent messages are retried, or the question is marked failed, and the call fails.
     */
    private suspend fun startConversationInternal(
        acknowledgementKey: String?,
        questionText: String?,
        departmentId: String?,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        attenderId: String?,
        attenderEmail: String?,
        pageTitle: String?
    ): SalesIQResult<String> {

        // Resends the pending non-question messages of an already created conversation
        suspend fun trySendingUnsentMessages(chat: SalesIQChat?) {
            // A visitor id on the chat means the conversation already exists on the server;
            // without one there is nothing to send the messages to yet.
            if (chat?.visitorid == null) return
            // Reads messages still Sending or in Failure for this acknowledgement key and chat,
            // converts them to domain messages, and drops the Question message, which the
            // conversation request itself carries.
            val unsentMessages = messagesLocalDataSource.getMessagesByStatus(
                acknowledgementKey,
                chat.chid,
                listOf(Message.Status.Sending, Message.Status.Failure)
            ).data?.toDomainEntity(application, gson)?.filter { it.messageType != Message.Type.Question }
            LiveChatUtil.log("DuplicateChatsTest ${unsentMessages?.size}")
            // Each message is set back to Sending before the retry so the UI shows it in flight.
            // The visitor id was checked as non-null on entry to this helper.
            unsentMessages?.forEach { message ->
                messagesLocalDataSource.updateStatus(message.chatId, message.id, Message.Status.Sending)
                messagesRepository.sendMessage(
                    acknowledgementKey,
                    message.chatId,
                    chat.visitorid!!,
                    message.id,
                    null,
                    message.content,
                    message.messageType,
                    message.attachment,
                    message.extras,
                    message.respondedMessage,
                    null,
                    MessagesRepository.RetryType.GeneralRetry
                )
            }
        }

        // Everything below runs under this shared mutex, so a second start for the same question
        // waits until the first has written its visitor id. The kotlinx Mutex is not reentrant, so
        // nothing called inside this block may lock it again or it would suspend forever.
        val mutexLock = MobilistenCoroutine.MutexLock.conversationAndMessage
        return mutexLock.withLock {
            // The awaiting check runs only when the socket is not already live. If it also fails,
            // the question messages for this acknowledgement key are marked Failure so the UI can
            // offer a retry.
            if (!LiveChatAdapter.isWmsConnectionLive() && !WmsUtil.awaitForWmsConnectionStatus()) {
                LiveChatUtil.log("WmsConnection, onConversationStart, Wms connection failed")
                messagesLocalDataSource.updateStatusWithAcknowledgementKey(acknowledgementKey, Message.Type.Question, Message.Status.Failure)
                return@withLock SalesIQResult.failure(Throwable("WMS connection failed"))
            }
            val screenName = commonPreferencesLocalDataSource.screenName
            val visitorId = commonPreferencesLocalDataSource.visitorWmsId
            val portalId = commonPreferencesLocalDataSource.appId
            val question = getQuestion(acknowledgementKey)
            // Looks the chat up by whichever id matches the acknowledgement key. Its visitor id,
            // if set, shows that a conversation was already opened.
            val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
            LiveChatUtil.log("DuplicateChatsTest ${SalesIQCache.getOnGoingAddVisitRequestId()} ${chat?.visitorid}")
            if (SalesIQCache.getOnGoingAddVisitRequestId() == null && chat?.visitorid == null &&
                screenName != null && visitorId != null && portalId != null &&
                (question?.content != null || questionText != null)
            ) {
                // Records the request as in flight before the network call, so other code checking
                // the cache can see that a conversation is being created.
                SalesIQCache.setOnGoingNewConversationRequestId(acknowledgementKey)
                // When the preference is missing or unreadable, logging defaults to enabled.
                val isLoggerEnabled = commonPreferencesLocalDataSource.getBoolean(PreferenceKey.IsLoggerEnabled.getValue(), true).data ?: true
                // Visitor info is serialised to JSON only when the in-memory map has entries; an
                // empty map sends null instead of an empty object.
                val visitorInfo = if (commonPreferencesInMemoryDataSource.visitorInfo.isNotEmpty()) {
                    gson.toJson(commonPreferencesInMemoryDataSource.visitorInfo)
                } else null
                // Fallbacks in the arguments: the question text is the stored question content,
                // else questionText, else empty; the message id is the stored question id, else
                // the current server time. The attender email falls back to the cached operator
                // email when null or empty, and the attender id is sent only for triggered chats.
                val response = conversationsRemoteDataSource.startConversation(
                    screenName,
                    portalId,
                    visitorId,
                    question?.content ?: questionText ?: "",
                    acknowledgementKey,
                    question?.id ?: LDChatConfig.getServerTime().toString(),
                    departmentId,
                    isLoggerEnabled,
                    isTriggeredChat,
                    isBot,
                    commonPreferencesLocalDataSource.sessionId,
                    commonPreferencesLocalDataSource.getAVUID(),
                    commonPreferencesLocalDataSource.getCVUID(),
                    commonPreferencesLocalDataSource.visitorName,
                    commonPreferencesLocalDataSource.visitorEmail,
                    commonPreferencesLocalDataSource.visitorPhone,
                    if (attenderEmail.isNullOrEmpty()) commonPreferencesInMemoryDataSource.chatOperatorEmail else attenderEmail,
                    if (isTriggeredChat) attenderId else null,
                    commonPreferencesLocalDataSource.zldp,
                    commonPreferencesLocalDataSource.zldt,
                    pageTitle,
                    visitorInfo,
                    question?.respondedMessage?.let { gson.toJsonTree(it) },
                    commonPreferencesInMemoryDataSource.chatWaitingTime,
                    commonPreferencesInMemoryDataSource.siqVisitorLocation
                )
                // Everything after a successful response runs inside runCatching, so an exception
                // while updating local state is reported to the debug endpoint instead of failing
                // the start. The server result is still returned.
                if (response.isSuccess()) {
                    val conversation = response.data
                    runCatching {
                        // Must run before trySendingUnsentMessages: it writes the visitor id onto
                        // the local chat, and the chat is then loaded again so the retry helper
                        // sees that id and does not return early.
                        onNewChatSuccess(conversation, acknowledgementKey, isTriggeredChat)
                        if (conversation != null) {
                            // A response with no conversation id, or no response at all, is still
                            // treated as success but produces a DebugInfo that is sent to the
                            // debug endpoint afterwards.
                            val debugInfo = if (conversation.id == null) {
                                DebugInfo.OpenConversationChatIdNull("The chat Id from response of open conversation is null screen name: $screenName acknowledgement key: $acknowledgementKey")
                            } else null
                            trySendingUnsentMessages(LiveChatUtil.getChatWithAnyId(acknowledgementKey))
                            debugInfo
                        } else {
                            DebugInfo.OpenConversationNullResponse("The response of open conversation is null screen name: $screenName acknowledgement key: $acknowledgementKey")
                        }
                    }.onFailure { exception ->
                        logDebugApi(DebugInfo.OpenConversationException(exception.message, exception.stackTraceToString()))
                    }.getOrNull()?.let { debugInfo -> logDebugApi(debugInfo) }
                } else {
                    response.error ?: SalesIQResponse.Error(error = SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")))
                    // A failed request marks the question messages as Failure so they can be
                    // retried later.
                    messagesLocalDataSource.updateStatusWithAcknowledgementKey(acknowledgementKey, Message.Type.Question, Message.Status.Failure)
                }
                // Maps the response data to its chatId, so callers receive the server chat id, or
                // null, with the response's success or error state.
                val result = response.copy(response.data?.chatId).toSalesIQResult()
                SalesIQCache.clearOnGoingAddVisitRequestId()
                return@withLock result
            }
            // The failure reason names what blocked creation: either the pending add-visit request
            // id and existing visitor id, or the list of missing required values built by
            // getNullStrings.
            val reason = if (SalesIQCache.getOnGoingAddVisitRequestId() != null || chat?.visitorid != null) {
                "onGoingAddVisitRequestId: ${SalesIQCache.getOnGoingAddVisitRequestId()} ${chat?.visitorid}"
            } else {
                "The following variable(s) must not be null for open conversation Id $acknowledgementKey: " + getNullStrings(
                    listOf(
                        screenName to "screenName",
                        visitorId to "visitorWmsId",
                        question to "question",
                        portalId to "appId",
                        question?.content to "questionMessage",
                        question?.id to "questionId"
                    )
                )
            }
            SalesIQCache.clearOnGoingAddVisitRequestId()
            // An existing visitor id means the conversation is already on the server, so pending
            // messages are resent instead of marking the question failed. Both branches log their
            // reason to the debug endpoint.
            if (chat?.visitorid != null) {
                trySendingUnsentMessages(chat)
                logDebugApi(DebugInfo.TriedToCreateDuplicateConversation(reason))
            } else {
                messagesLocalDataSource.updateStatusWithAcknowledgementKey(acknowledgementKey, Message.Type.Question, Message.Status.Failure)
                logDebugApi(DebugInfo.InSufficientDataForOpenConversation(reason))
            }
            // Callers can tell the duplicate case apart through the ConversationAlreadyCreated
            // error code; every other refusal fails with the reason text.
            if (chat?.visitorid != null) {
                SalesIQResult.failure(SalesIQResult.Error("Conversation already created", SalesIQError.Conversations.ConversationAlreadyCreated.code))
            } else {
                SalesIQResult.failure(Throwable(reason))
            }
        }
    }

    /**
     * Joins a conversation at most once per process. Ids that joined successfully are kept in an
     * in-memory set until clearCachedJoinedConversationIds empties it. The chatId parameter is not
     * used.
     */
    override suspend fun joinConversation(
        chatId: String?,
        conversationId: String?
    ): SalesIQResult<Unit> {
        val screenName = commonPreferencesLocalDataSource.screenName
        val visitorId = commonPreferencesLocalDataSource.visitorWmsId
        val sessionId = commonPreferencesLocalDataSource.sessionId
        val conversationIds = commonPreferencesInMemoryDataSource.joinedConversationIds
        val containsKey = conversationIds.contains(conversationId)
        // The already-joined check comes first and fails without logging. Missing screen name,
        // visitor id or session id is reported to the debug endpoint before failing.
        if (screenName == null || visitorId == null || sessionId == null || containsKey) {
            if (containsKey) {
                return SalesIQResult.failure(Throwable("Conversation already joined (ID: $conversationId)"))
            }
            val nulls = getNullStrings(listOf(screenName to "screenName", visitorId to "visitorWmsId", sessionId to "sessionId"))
            logDebugApi(DebugInfo.InSufficientDataForJoinConversation(nulls))
            return SalesIQResult.failure(Throwable("The following variable(s) must not be null for /join: $nulls"))
        } else {
            val response = conversationsRemoteDataSource.joinConversation(screenName, conversationId, sessionId, visitorId)
            if (response.isSuccess()) {
                // Only successful joins are cached, so a failed join can be retried.
                commonPreferencesInMemoryDataSource.joinedConversationIds.add(conversationId)
            } else {
                // When the response carries no error, a fallback error built with -1 is used, and
                // any code found is passed to the local data source to update the conversation.
                val errorCode = (response.error ?: SalesIQResponse.Error(error = SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")))).code
                errorCode?.let { code -> conversationsLocalDataSource.handleError(conversationId, code) }
            }
            return response.toSalesIQResult()
        }
    }


    /**
     * Sends an offline "leave message" for a missed chat. It needs the id of the ReopenQuestion
     * message, or failing that the Question message. The result carries the final chat id, whether
     * a new conversation was started instead, and whether the leave call itself succeeded.
     */
    override suspend fun leaveAsMissedConversation(
        chatId: String?,
        acknowledgementKey: String?,
        departmentId: String?,
        message: String?,
        pageTitle: String?
    ): SalesIQResult<LeaveMessageResponse> {
        var finalChatId = chatId
        var isNewConversationStarted = false
        val screenName = commonPreferencesLocalDataSource.screenName
        val visitorWmsId = commonPreferencesLocalDataSource.visitorWmsId
        // The message lookup returns a flow, so first() takes the current list and firstOrNull()
        // its first message; a ReopenQuestion message is preferred over the original Question.
        var messageId = messagesLocalDataSource.getMessages(acknowledgementKey, chatId, Message.Type.ReopenQuestion).data?.first()?.firstOrNull()
        if (messageId == null) {
            messageId = messagesLocalDataSource.getMessages(acknowledgementKey, chatId, Message.Type.Question).data?.first()?.firstOrNull()
        }
        val messageidValue = messageId?.messageId
        // An empty message id counts as missing. The pending add-visit id is cleared on this early
        // exit as well, so a later start is not blocked.
        if (screenName == null || visitorWmsId == null || messageidValue.isNullOrEmpty()) {
            SalesIQCache.clearOnGoingAddVisitRequestId()
            val nulls = getNullStrings(listOf(screenName to "screenName", visitorWmsId to "visitorWmsId", messageidValue to "messageId"))
            return SalesIQResult.failure(Throwable("The following variable(s) must not be null for /leavemessage: $nulls"))
        } else {
            val name = commonPreferencesLocalDataSource.visitorName
            val emailAddress = commonPreferencesLocalDataSource.visitorEmail
            val phone = commonPreferencesLocalDataSource.visitorPhone
            val avuid = commonPreferencesLocalDataSource.getAVUID()
            val cvuid = commonPreferencesLocalDataSource.getCVUID()
            val extraInfo = commonPreferencesInMemoryDataSource.visitorInfo
            // Unlike startConversationInternal, visitor info is serialised here even when the map
            // is empty.
            val visitorInfo = gson.toJson(extraInfo)
            val operation = conversationsRemoteDataSource.leaveAsMissedConversation(
                screenName, messageidValue, visitorWmsId, name, emailAddress, phone, avuid, cvuid,
                pageTitle, visitorInfo, message, departmentId, acknowledgementKey
            )
            if (operation.isSuccess()) {
                val chat = operation.data
                // A returned conversation is written locally by handleLeaveMessage, which takes
                // the shared mutex itself, so this code must not already hold it.
                if (chat != null) {
                    handleLeaveMessage(chat)
                    finalChatId = chat.chatId
                }
                SalesIQCache.clearOnGoingAddVisitRequestId()
            } else {
                val errorCode = (operation.error ?: SalesIQResponse.Error(error = SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")))).code
                // This error code makes the method try a live conversation instead: the row for
                // this acknowledgement key is first given the CHATID "temp_chid" so it can be
                // loaded by that id, and its stored attender is reused for the new request.
                if (errorCode == SalesIQError.Conversations.LeaveAsMissedConversationEmbedOnline.code) {
                    val contentValues = ContentValues()
                    contentValues.put("CHATID", "temp_chid")
                    application.contentResolver?.update(ZohoLDContract.ChatConversation.contenturi, contentValues, "CONVID=?", arrayOf(acknowledgementKey))
                    val tempChat = LiveChatUtil.getChat("temp_chid")
                    if (tempChat != null) {
                        // Called here outside the mutex; startConversationInternal locks it
                        // itself.
                        val newConversationOperation = startConversationInternal(
                            acknowledgementKey = acknowledgementKey,
                            questionText = message,
                            departmentId = departmentId,
                            isTriggeredChat = false,
                            isBot = false,
                            attenderId = tempChat.attenderid,
                            attenderEmail = tempChat.attenderEmail,
                            pageTitle = pageTitle
                        )
                        if (newConversationOperation.isSuccess()) {
                            newConversationOperation.data?.let { newChatId -> finalChatId = newChatId }
                            isNewConversationStarted = true
                        }
                    }
                } else messagesLocalDataSource.updateStatusWithAcknowledgementKey(acknowledgementKey, Message.Type.Question, Message.Status.Failure)
                SalesIQCache.clearOnGoingAddVisitRequestId()
            }
            val leaveMessageResponse = LeaveMessageResponse(finalChatId, isNewConversationStarted, operation.isSuccess())
            // Fails only when the leave call failed and no new conversation was started. For
            // example, if the leave call fails with the fallback code and the new conversation
            // returns chat id "c9", the result is success with LeaveMessageResponse("c9", true,
            // false).
            return if (!isNewConversationStarted && !operation.isSuccess()) {
                operation.error?.let { error -> SalesIQResult.failure(SalesIQResult.Error(error.message, error.code)) }
                    ?: SalesIQResult.failure(Throwable("Leave message failed and cause is null"))
            } else SalesIQResult.success(leaveMessageResponse)
        }
    }


    /**
     * Copies a successful start response into local storage. It relinks the stored messages to the
     * new ids and marks the question Sent, then updates the conversation row found by
     * acknowledgement key and notifies listeners with CHAT_OPEN. It runs inside the caller's
     * mutex, so it must not lock it again.
     */
    private suspend fun onNewChatSuccess(
        conversationResponse: ConversationResponse?,
        acknowledgementKey: String?,
        isTriggeredChat: Boolean
    ) {
        if (conversationResponse == null) return
        val chid = LiveChatUtil.getChatFromConvID(acknowledgementKey)
        // For a triggered chat that already has a local chat id, the trigger invite messages are
        // removed. The relink from the old chid is launched on the application scope and is not
        // awaited, so it may finish after this method returns.
        if (chid != null && chid.isTriggeredChat() && chid.chid != null) {
            messagesLocalDataSource.deleteTriggerChatInviteMessagesIfAvailable(chid.convID)
            if (conversationResponse.chatId != null) {
                MobilistenCoroutine.applicationScope.launch {
                    messagesLocalDataSource.updateChatId(chid.chid, acknowledgementKey, conversationResponse.id, conversationResponse.chatId, conversationResponse.wmsChatId)
                }
            }
        }
        // Relinks the messages stored under the acknowledgement key to the new visitor, chat and
        // socket chat ids, then marks the question Sent. This happens even when no local chat row
        // is found.
        messagesLocalDataSource.updateChatId(null, acknowledgementKey, conversationResponse.id, conversationResponse.chatId, conversationResponse.wmsChatId)
        messagesLocalDataSource.updateStatus(conversationResponse.id, Message.Type.Question, Message.Status.Sent)
        val contentValues = ContentValues()
        // Without a local chat row there is nothing more to update or notify.
        if (chid == null) return
        conversationResponse.department?.id?.let { contentValues.put("DEPTID", it) }
        conversationResponse.referenceId?.let { contentValues.put("VISITID", it) }
        conversationResponse.startTime?.let { contentValues.put("LAST_INITIATED_TIME", it) }
        // The ids and status are written only when the response's start time is later than the
        // stored latest conversation time, with null treated as 0. For example, a start time of
        // "5000" against no stored time compares 5000 > 0 and writes them; an older start time
        // leaves them as stored and only logs.
        if (conversationResponse.chatId != null &&
            conversationResponse.startTime.toLongOrZero() > conversationsLocalDataSource.getLatestConversationTime(conversationResponse.chatId).data.toLongOrZero()
        ) {
            contentValues.put("CHATID", conversationResponse.chatId)
            contentValues.put("RCHATID", conversationResponse.wmsChatId)
            contentValues.put("VISITORID", conversationResponse.id)
            // A chatStatus state of 3 also clears the attender, unread count, timers and queue
            // fields and sets the last-modified time, using server time when the response has
            // none. Any other state sets STATUS to 5 for triggered chats and 1 otherwise.
            if (conversationResponse.chatStatus?.state == 3) {
                contentValues.put("STATUS", 3)
                contentValues.put("ATTENDER_ID", "")
                contentValues.put("ATTENDER", "")
                contentValues.put("ATTENDER_IMGKEY", "")
                contentValues.put("ATTENDER_EMAIL", "")
                contentValues.put("UNREAD_COUNT", 0)
                contentValues.put("TIMER_START_TIME", 0)
                contentValues.put("TIMER_END_TIME", 0)
                contentValues.put("QUEUEPOSITION", -1)
                contentValues.put("QUEUE_END_TIME", -1)
                contentValues.put("QUEUE_START_TIME", -1)
                contentValues.put("LMTIME", conversationResponse.lastModifiedTime ?: LDChatConfig.getServerTime())
                contentValues.put("SHOW_QUEUE", 0)
            } else {
                contentValues.put("STATUS", if (isTriggeredChat) 5 else 1)
            }
        } else {
            LiveChatUtil.log("NewConversationFallback")
        }
        // The waiting timer starts only when the response has no queue type and a waiting time
        // above zero is configured.
        if (conversationResponse.queueType.isNull() && LiveChatUtil.getChatWaitingTime() > 0L) {
            contentValues.put("WAITING_TIMER_START_TIME", LDChatConfig.getServerTime())
        }
        // All collected columns go to the conversation row matched by CONVID; when the time check
        // failed this may update only the department, visit and initiated-time columns.
        application.contentResolver?.update(ZohoLDContract.ChatConversation.contenturi, contentValues, "CONVID=?", arrayOf(acknowledgementKey))
        // Runs before chid.chid is replaced below, so this compares against the chat id the open
        // chat screen was showing and then points the screen at the server chat id.
        if (DeviceConfig.getChatUILive() && DeviceConfig.getLiveChatID() == chid.chid) {
            DeviceConfig.setChatUILive(true, conversationResponse.chatId)
        }
        if (conversationResponse.queueType != null) {
            // Queue position and average response time are stored when the response marks a chat
            // queue, either by module or by queue type, and has a chat id.
            if ((conversationResponse.module?.equals("chat_queue", ignoreCase = true) == true ||
                    conversationResponse.queueType.equals("chat", ignoreCase = true)) &&
                conversationResponse.chatId != null
            ) {
                conversationsLocalDataSource.updateChatQueueDetails(conversationResponse.chatId, conversationResponse.currentPosition, conversationResponse.averageResponseTime)
            }
        }
        // For any status other than 2, the message relink and Sent update are repeated, and the
        // in-memory chat takes the server chat id before listeners are notified.
        if (chid.status != 2) {
            messagesLocalDataSource.updateChatId(null, acknowledgementKey, conversationResponse.id, conversationResponse.chatId, conversationResponse.wmsChatId)
            chid.chid = conversationResponse.chatId
            messagesLocalDataSource.updateStatus(conversationResponse.id, Message.Type.Question, Message.Status.Sent)
        }
        if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
            LiveChatUtil.deleteTriggerChat()
        }
        // Without a server chat id there is no message to look up, so listeners get the chat with
        // its existing last message.
        val oldChatId = conversationResponse.chatId
        if (oldChatId == null) {
            val oldChat = chid.lastMessage
            chid.lastMessage = oldChat
            LiveChatUtil.triggerChatListener("CHAT_OPEN", chid)
            return
        }
        // Prefers the newest stored message for the chat id and falls back to the chat's current
        // last message when none is found.
        val lastMessage = messagesLocalDataSource.getLastMessageWithChatId(oldChatId).data?.toDomainEntity(application, gson) ?: chid.lastMessage
        chid.lastMessage = lastMessage
        LiveChatUtil.triggerChatListener("CHAT_OPEN", chid)
    }

    /**
     * Records a missed-chat result locally under the shared mutex. It adds an info message, moves
     * the messages and the conversation row to the returned ids, and marks the chat with status 3.
     * It returns early when no local chat matches the acknowledgement key.
     */
    private suspend fun handleLeaveMessage(conversationResponse: ConversationResponse) {
        val mutexLock = MobilistenCoroutine.MutexLock.conversationAndMessage
        mutexLock.withLock {
            val chid = LiveChatUtil.getChatFromConvID(conversationResponse.acknowledgementKey) ?: return
            // The info message is stamped 700 after the current server time, and that value is
            // used as its id string and in its time fields.
            val conversationTs = LDChatConfig.getServerTime() + 700
            val chatId = conversationResponse.chatId
            if (chatId != null) {
                // An InfoMessage in Sent state whose JSON body carries only the "MISSED_CHAT"
                // mode; it is stored only when the response has a chat id.
                val entity = MessageEntity(
                    conversationResponse.acknowledgementKey,
                    conversationResponse.id,
                    chatId,
                    null,
                    null,
                    Message.Type.InfoMessage.stringValue,
                    Message.Status.Sent.ordinal,
                    "$conversationTs",
                    "",
                    gson.toJson(MessageResponse.Message(null, null, null, null, null, "MISSED_CHAT")),
                    null, null, null, null, null, null, null,
                    false,
                    null, null, null, null, null, null,
                    false,
                    null,
                    MessageEntity.Time(conversationTs, conversationTs, -1L)
                )
                messagesLocalDataSource.updateMessage(entity, true)
            }
            messagesLocalDataSource.updateChatId(null, conversationResponse.acknowledgementKey, conversationResponse.id, conversationResponse.chatId, conversationResponse.wmsChatId)
            val contentValues = ContentValues()
            contentValues.put("CHATID", conversationResponse.chatId)
            contentValues.put("RCHATID", conversationResponse.wmsChatId)
            // The row is matched on the old local chat id, so this update must run before
            // chid.chid is overwritten a few lines below.
            application.contentResolver?.update(ZohoLDContract.ChatConversation.contenturi, contentValues, "CHATID=?", arrayOf(chid.chid))
            if (conversationResponse.referenceId != null) chid.visitid = conversationResponse.referenceId
            chid.visitorid = conversationResponse.id
            chid.status = 3
            chid.chid = conversationResponse.chatId
            // Writes the changed in-memory chat fields back to its stored conversation.
            CursorUtility.syncConversation(chid)
            messagesLocalDataSource.updateStatus(conversationResponse.id, Message.Type.Question, Message.Status.Sent)
        }
    }

    /**
     * Thin pass-through that stores a new unread count for the chat.
     */
    override suspend fun updateConversation(chatId: String?, unreadCount: Int?): SalesIQResult<Unit> {
        return conversationsLocalDataSource.updateConversation(chatId, unreadCount = unreadCount)
    }

    /**
     * Returns the first Question message for the acknowledgement key, and optionally the chat id,
     * as a domain message, or null when none exists or the lookup fails.
     */
    suspend fun getQuestion(acknowledgementKey: String?, chatId: String? = null): Message? {
        val questionEntityOperation = messagesLocalDataSource.getMessages(acknowledgementKey, chatId, Message.Type.Question)
        if (!questionEntityOperation.isSuccess()) return (questionEntityOperation as SalesIQResult<Message?>).data
        // The lookup yields a flow of lists; first() takes its current list and firstOrNull() its
        // first entry before conversion.
        val questionMessage = questionEntityOperation.data?.first()?.firstOrNull()?.toDomainEntity(application, gson)
        return questionEntityOperation.copy(questionMessage).data
    }

    /**
     * Debug reports are sent only when a screen name is stored, since the debug call is addressed
     * by it; otherwise they are dropped.
     */
    private suspend fun logDebugApi(debugInfo: DebugInfo) {
        if (commonPreferencesLocalDataSource.screenName.isNotNull()) {
            commonRemoteDataSource.logDebugInfo(commonPreferencesLocalDataSource.screenName!!, debugInfo)
        }
    }

    /**
     * Lists the labels of values that are null or whose text is empty, joined by ", " and ended
     * with a period. For example, (null to "screenName", "v1" to "visitorWmsId", "" to
     * "sessionId") gives "screenName, sessionId.".
     */
    private fun getNullStrings(params: List<Pair<Any?, String>>): String {
        val builder = StringBuilder()
        builder.apply {
            append(params.filter { param -> param.first.isNull() || param.first.toString().isEmpty() }.joinToString(", ") { param -> param.second })
            append('.')
        }
        return builder.toString()
    }

    /**
     * Empties the joined-conversation cache so joinConversation will call the server again for ids
     * joined earlier.
     */
    override fun clearCachedJoinedConversationIds(): SalesIQResult<Unit> {
        commonPreferencesInMemoryDataSource.joinedConversationIds.clear()
        return SalesIQResult.success(Unit)
    }

    /**
     * Remove conversations other than given ids
     */
    override suspend fun clearConversationsExcept(availableConversationIds: List<String>): SalesIQResult<Boolean> {
        // Reports true when at least one conversation row was deleted.
        var updatedToLatestVersion = false
        val conversationIds = ArrayList<Pair<String, String>>()
        // With no available ids, every row is deleted except those whose STATUS is 1, 6, 5 or 7,
        // together with the messages of the deleted rows.
        if (availableConversationIds.isEmpty()) {
            val exceptionalCases = arrayOf(1, 6, 5, 7)
            val clearedConversationCount = deleteConversations(exceptionalStatusList = exceptionalCases)
            if (clearedConversationCount > 0) updatedToLatestVersion = true
            return SalesIQResult.success(updatedToLatestVersion)
        }
        // Otherwise only rows with STATUS '2', '4' or '3' are candidates, and any whose CHATID is
        // in the list is kept.
        getConversationIds("SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS WHERE (STATUS = '2' OR STATUS = '4' OR STATUS = '3')", conversationIds)
        conversationIds.removeAll { conversation -> availableConversationIds.contains(conversation.first) }
        // Each remaining pair is deleted by chat id or visitor id, together with its messages.
        conversationIds.forEach { (chatId, visitorId) ->
            val clearedConversationCount = deleteConversations(chatId, visitorId)
            if (clearedConversationCount > 0) updatedToLatestVersion = true
        }
        return SalesIQResult.success(updatedToLatestVersion)
    }


    /**
     * Appends the CHATID and VISITORID of every row the raw query returns to the given list. The
     * count check avoids reading from an empty cursor.
     */
    private fun getConversationIds(query: String, availableConversationIds: ArrayList<Pair<String, String>>) {
        val cursor: Cursor = CursorUtility.executeRawQuery(query)
        cursor.moveToFirst()
        if (cursor.count > 0) {
            do {
                availableConversationIds.add(cursor.getString(cursor.getColumnIndexOrThrow("CHATID")) to cursor.getString(cursor.getColumnIndexOrThrow("VISITORID")))
            } while (cursor.moveToNext())
        }
        cursor.close()
    }


    /**
     * Deletes conversation rows and returns how many were removed. Rows are matched by chat id
     * and/or visitor id, or by excluding the listed statuses. Messages of the matched
     * conversations are deleted too unless shouldDeleteMessages is false.
     */
    private suspend fun deleteConversations(
        chatId: String? = null,
        visitorId: String? = null,
        shouldDeleteMessages: Boolean = true,
        exceptionalStatusList: Array<Int> = arrayOf()
    ): Int {
        val conversationIds = ArrayList<Pair<String, String>>()
        // With no ids given, the conversations whose messages will be deleted are collected before
        // the rows are removed, because the query reads the rows that are about to go.
        if (shouldDeleteMessages && chatId.isNull() && visitorId.isNull()) {
            getConversationIds("SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS WHERE (STATUS != '1' AND STATUS != '5' AND STATUS != '6' AND STATUS != '7')", conversationIds)
        }
        val contentResolver = application.contentResolver
        val uri: Uri = ZohoLDContract.ChatConversation.contenturi
        // The statuses become "(STATUS != ? AND ...)", and the ids add "(CHATID =? OR VISITORID =?
        // )" or a single-column test. For example, chatId "c1" and visitorId "v1" give "(CHATID =?
        // OR VISITORID =? )" with arguments ["c1", "v1"], and statuses [1, 6] alone give "(STATUS
        // != ? AND STATUS != ?)" with ["1", "6"].
        val selection = StringBuilder().append(if (exceptionalStatusList.isEmpty()) "" else "(" + exceptionalStatusList.joinToString(" AND ") { "STATUS != ?" } + ")")
            .append(if (chatId.isNotNull() && visitorId.isNotNull()) "(CHATID =? OR VISITORID =? )" else if (chatId.isNotNull()) "(CHATID =?)" else if (visitorId.isNotNull()) "(VISITORID =?)" else "").toString()
        // Builds the bind arguments in the same order as the placeholders: statuses first, then
        // chat id, then visitor id. When there is nothing to match, it is null.
        val clause = if (exceptionalStatusList.isNotEmpty() && chatId.isNull() && visitorId.isNull()) {
            exceptionalStatusList.map { it.toString() }.toTypedArray()
        } else if (chatId != null && visitorId != null && exceptionalStatusList.isNotEmpty()) {
            (exceptionalStatusList.map { it.toString() } + chatId + visitorId).toTypedArray()
        } else if (chatId != null && visitorId != null) arrayOf(chatId,
            visitorId) else if (chatId != null) arrayOf(chatId) else if (visitorId != null) arrayOf(visitorId) else null
        val count: Int = contentResolver.delete(uri, selection, clause)
        if (!shouldDeleteMessages) return count
        // With an id given, messages are deleted only when a chat id is present, scoped by that
        // chat and visitor id.
        if (chatId.isNotNull() || visitorId.isNotNull()) {
            if (chatId != null) messagesRepository.deleteMessages(chatId, visitorId)
            return count
        }
        // Without ids, the messages of every conversation collected earlier are deleted pair by
        // pair.
        conversationIds.forEach {
            if (it.first != null) messagesRepository.deleteMessages(it.first, it.second)
        }
        return count
    }

    /**
     * Prefills the chat draft from what is already known about the visitor for the input card of
     * the current cached form message. It fails when the form message, its meta, its input card or
     * the card type is missing.
     */
    override suspend fun loadDraftWithAvailableInputData(chatId: String?): SalesIQResult<Unit> {
        val currentMessage = SalesIQCache.getCurrentSalesIQFormMessage()
        val currentMessageMeta = currentMessage?.meta
        val currentMetaInputCard = currentMessageMeta?.inputCard
        val inputCardType = currentMetaInputCard?.type

        if (currentMessage == null || currentMessageMeta == null || currentMetaInputCard == null || inputCardType == null) return SalesIQResult.failure(Throwable("Form is null"))

        val availableInputData = getAvailableFormInputData(inputCardType)
        // The draft may be saved as null when the card type has no matching visitor detail.
        conversationsLocalDataSource.saveDraft(chatId, availableInputData)
        return SalesIQResult.success()
    }

    override suspend fun saveDraftMessage(chatId: String?, message: String?): SalesIQResult<Unit> {
        return conversationsLocalDataSource.saveDraft(chatId, message)
    }

    /**
     * Matches the card type case-insensitively. A visitor name that LiveChatUtil judges anonymous
     * gives null, so no placeholder name fills the field.
     */
    private fun getAvailableFormInputData(formType: String): String? {
        return when {
            formType.equals(other = "visitor_name", ignoreCase = true) -> {
                val visitorName = commonPreferencesLocalDataSource.visitorName
                if (LiveChatUtil.isAnnonVisitorbyName(visitorName)) null else visitorName
            }
            formType.equals(other = "visitor_email", ignoreCase = true) -> commonPreferencesLocalDataSource.visitorEmail
            formType.equals(other = "visitor_phone", ignoreCase = true) -> commonPreferencesLocalDataSource.visitorPhone
            else -> null
        }
    }

    /**
     * Returns default message if DB value is not available
     */
    override fun getFlowMessage(chatId: String, type: GetFlowMessageUseCase.Type): SalesIQResult<String> {
        // Only the waiting message exists as a type here. A stored text containing "%" is passed
        // through DynamicVariableParser for this chat, other stored text is returned as is, and
        // null or empty text falls back to the bundled string resource.
        return when (type) {
            GetFlowMessageUseCase.Type.WaitingMessage -> {
                val queueSize = commonPreferencesLocalDataSource.waitingMessage
                val result = when {
                    queueSize.isNullOrEmpty().not() -> {
                        when {
                            queueSize?.contains("%") == true -> DynamicVariableParser.getParsedString(chatId, queueSize)
                            else -> queueSize
                        }
                    }
                    else -> null
                }
                SalesIQResult.success(result ?: application.getString(R.string.livechat_operator_waiting_response))
            }
        }
    }

    override fun getLatestConversationTime(chatId: String): SalesIQResult<Long> {
        return conversationsLocalDataSource.getLatestConversationTime(chatId)
    }

    override fun updateLatestConversationTime(chatId: String, time: Long): SalesIQResult<Unit> {
        return conversationsLocalDataSource.updateLatestConversationTime(chatId, time)
    }
    companion object {
        private val lock = Any()
        private var instance: ConversationsRepository? = null

        /**
         * The instance is created and read inside a synchronized block on a private lock, so
         * concurrent first callers get the same repository.
         */
        internal fun getInstance(application: Application): ConversationsRepository {
            return synchronized(lock) {
                instance ?: ConversationsRepository(application).also { instance = it }
            }
        }
    }
}
