/*
 * Bridges the Freshchat SDK to JavaScript. setUserInfo copies recognised, non-blank string fields
 * from a JS map onto the SDK's current user and saves it. setUserProperties passes a converted
 * string map as custom user properties. showConversation opens the conversation screen filtered by
 * tags, and first sends an automatic message when the first tag contains "now_support". The two
 * setters settle their promises; showConversation returns nothing to JavaScript.
 */
package com.evbedex.buyerapp;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.FreshchatUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FreshdeskChatManager extends ReactContextBaseJavaModule {
    /**
     * Kept so that later calls can get the Freshchat instance and the current activity.
     */
    ReactApplicationContext context;
    public FreshdeskChatManager(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    @Override
    public String getName() {
        return "FreshdeskChatManager";
    }


    /**
     * Keys other than these four, such as phoneCountryCode itself, fall through and are ignored.
     */
    private void setUserValueBasedOnKey(FreshchatUser freshchatUser,String key,String value){
        switch (key) {
            case "phoneNumber":
                // value is "<countryCode>-<number>"
                String [] valueArray = value.split("-");
                // Relies on setUserInfo having built the value as country code, dash, then number.
                freshchatUser.setPhone(valueArray[0],valueArray[1]);
                break;
            case "email":
                freshchatUser.setEmail(value);
                break;
            case "firstName":
                freshchatUser.setFirstName(value);
                break;
            case "lastName":
                freshchatUser.setLastName(value);
                break;
        }
    }

    @ReactMethod
    public void setUserInfo(ReadableMap userInfo,Promise promise){
        FreshchatUser freshchatUser = Freshchat.getInstance(context).getUser();
        try {
            ReadableMapKeySetIterator keySetIterator = userInfo.keySetIterator();
            while(keySetIterator.hasNextKey()){
                String key = keySetIterator.nextKey();
                // Every value must be a string. A non-string throws, and the call is rejected
                // before setUser runs, so none of the fields set so far are saved.
                String value =  userInfo.getString(key);
                // Null or blank values are skipped, leaving that field of the user as it was.
                if(value != null && !value.trim().isEmpty()){
                     if(key.equals("phoneNumber")){
                            // For example, phoneCountryCode "971" and phoneNumber "501234567"
                            // become "971-501234567".
                            value = userInfo.getString("phoneCountryCode") + "-" + value;
                        }
                    setUserValueBasedOnKey(freshchatUser,key,value);
                }
            }
            // The user is saved once, after every field has been applied.
            Freshchat.getInstance(context).setUser(freshchatUser);
            promise.resolve("");
        }
        catch (Exception e){
            promise.reject("freshdesk_error","error setting user info");
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void setUserProperties(ReadableMap userProperties,Promise promise){
        // The conversion runs outside the try, so an error here reaches the bridge instead of
        // rejecting the promise.
        HashMap<String,String> map = NoonUtils.toHashMap(userProperties);
        try {
            Freshchat.getInstance(context).setUserProperties(map);
            promise.resolve("");
        }
        catch (Exception e){
            promise.reject("freshdesk_error","error setting user values");
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void showConversation(ReadableArray tags,String autoMessage){
         List<String> tagsList = new ArrayList<>();
         // All tags are copied for the conversation filter.
         for(int i=0;i<tags.size();i++){
             tagsList.add(tags.getString(i));
         }
         // tags must hold at least one entry, since only the first tag decides whether an
         // automatic message is sent.
         String firstTag = tags.getString(0);
         // For example, a first tag of "now_support_orders" with a non-blank message sends that
         // message tagged with it.
         if(autoMessage != null && !autoMessage.trim().isEmpty() && firstTag.contains("now_support")){
             FreshchatMessage freshchatMessage = new FreshchatMessage()
                     .setTag(firstTag)
                     .setMessage(autoMessage);
             // The message is sent before the conversation screen opens.
             Freshchat.sendMessage(context, freshchatMessage);
         }
         ConversationOptions conversationOptions = new ConversationOptions().filterByTags(tagsList, null);
         try {
             // Errors opening the screen, for example when no activity is current, are only
             // printed.
             Freshchat.showConversations(context.getCurrentActivity(),conversationOptions);
         }
         catch (Exception e){
             e.printStackTrace();
         }

    }
}
