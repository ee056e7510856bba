// Stand-in for Zendesk Chat (zendesk.chat, zendesk.messaging, com.zendesk.service), which no Maven
// registry here serves. Only the members the app calls; the chat service is out of reach, so the
// visitor, tags and messages stay in the process.
package zendesk.chat;

import zendesk.messaging.Engine;

public class ChatEngine implements Engine {
    private ChatEngine() {
    }

    public static Engine engine() { return new ChatEngine(); }
}
