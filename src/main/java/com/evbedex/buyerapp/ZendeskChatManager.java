/*
 * Drives Zendesk Chat from JavaScript. initialize sets up the Chat singleton and registers the
 * device push token. startChat applies the visitor details, department and tags from a config map,
 * opens the messaging screen with the pre-chat form and transcript off, and may then send an
 * opening message. startChat reads its providers from the Chat instance that initialize sets up.
 */
package com.evbedex.buyerapp;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatInfo;
import zendesk.chat.ChatProvider;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.ProfileProvider;
import zendesk.chat.PushNotificationsProvider;
import zendesk.chat.VisitorInfo;
import zendesk.messaging.MessagingActivity;

public class ZendeskChatManager extends ReactContextBaseJavaModule {

    ReactApplicationContext context;

    public ZendeskChatManager(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    /**
     * Called from startChat, not from JavaScript directly. It reads six keys from config. Passing
     * null callbacks means the outcome of the visitor and tag calls is never reported back.
     */
    public void setVisitorConfigurations(ReadableMap config){
        ProfileProvider profileProvider = Chat.INSTANCE.providers().profileProvider();
        List<String> tags = NoonUtils.toStringList(config.getArray("tags"));
        List<String> tagsToRemove = NoonUtils.toStringList(config.getArray("tagsToRemove"));
        String department = config.getString("department");
        String name = config.getString("name");
        String email = config.getString("email");
        String phone = config.getString("phone");

        VisitorInfo visitorInfo = VisitorInfo.builder()
                .withName(name)
                .withEmail(email)
                .withPhoneNumber(phone)
                .build();
        ChatProvidersConfiguration chatProvidersConfiguration = ChatProvidersConfiguration.builder()
                .withVisitorInfo(visitorInfo)
                .withDepartment(department)
                .build();

        // Only the providers configuration carries the department; the visitor info is applied
        // both here and through the profile provider.
        Chat.INSTANCE.setChatProvidersConfiguration(chatProvidersConfiguration);
        profileProvider.setVisitorInfo(visitorInfo, null);
        // Tags are requested for addition before tagsToRemove are requested for removal, so a tag
        // in both lists is added and then removed.
        profileProvider.addVisitorTags(tags, null);
        profileProvider.removeVisitorTags(tagsToRemove, null);
    }

    @ReactMethod
    public void initialize(String appId, String accountKey){
        Chat.INSTANCE.init(context, appId, accountKey);
        PushNotificationsProvider pushProvider = Chat.INSTANCE.providers().pushNotificationsProvider();
        if (pushProvider != null) {
            // The token is read at this moment, so a token stored in MainActivity.DEVICE_TOKEN
            // later is not registered by this call.
            pushProvider.registerPushToken(MainActivity.DEVICE_TOKEN);
        }
    }

    @ReactMethod
    public void startChat(ReadableMap config){
        Activity activity = getCurrentActivity();
        setVisitorConfigurations(config);
        // Ensure prechat form is set to false and transcript as false
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withPreChatFormEnabled(false)
                .withTranscriptEnabled(false)
                .build();
        MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(activity, chatConfiguration);
        // Read after the screen is shown; the message itself is sent later, from the getChatInfo
        // callback.
        String initialMessage = config.getString("initialMessage");

        if (initialMessage != null && initialMessage.length() != 0){
            ChatProvider chatProvider = Chat.INSTANCE.providers().chatProvider();
            chatProvider.getChatInfo(new ZendeskCallback<ChatInfo>() {
                @Override
                public void onSuccess(ChatInfo chatInfo) {
                    // Make sure the user is not already in a conversation
                    if(!chatInfo.isChatting()){
                        chatProvider.sendMessage(initialMessage);
                    }
                }
                // On error nothing is sent and nothing is reported to JavaScript.
                @Override
                public void onError(ErrorResponse errorResponse) {}
            });
        }
    }
    @Override
    public String getName() {
        return "ZendeskChatManager";
    }

}
