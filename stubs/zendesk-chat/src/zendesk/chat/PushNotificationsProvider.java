// Stand-in for Zendesk Chat (zendesk.chat, zendesk.messaging, com.zendesk.service), which no Maven
// registry here serves. Only the members the app calls; the chat service is out of reach, so the
// visitor, tags and messages stay in the process.
package zendesk.chat;

public class PushNotificationsProvider {
    private String token;

    public void registerPushToken(String token) { this.token = token; }

    public String getPushToken() { return token; }
}
