// Stand-in for Zendesk Chat (zendesk.chat, zendesk.messaging, com.zendesk.service), which no Maven
// registry here serves. Only the members the app calls; the chat service is out of reach, so the
// visitor, tags and messages stay in the process.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

/** The visitor is chatting once a message was sent. */
public class ChatProvider {
    private final List<String> messages = new ArrayList<>();

    public void getChatInfo(ZendeskCallback<ChatInfo> callback) {
        callback.onSuccess(new ChatInfo(!messages.isEmpty()));
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getSentMessages() { return new ArrayList<>(messages); }
}
