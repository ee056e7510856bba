// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk), which no Maven registry here serves.
// Only the members the app calls; the chat service is out of reach, so state stays in the process.
package com.freshchat.consumer.sdk;

public class FreshchatMessage {
    private String tag;
    private String message;

    public FreshchatMessage setTag(String tag) { this.tag = tag; return this; }
    public FreshchatMessage setMessage(String message) { this.message = message; return this; }
    public String getTag() { return tag; }
    public String getMessage() { return message; }
}
