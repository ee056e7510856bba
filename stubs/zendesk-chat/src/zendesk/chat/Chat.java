// Stand-in for Zendesk Chat (zendesk.chat, zendesk.messaging, com.zendesk.service), which no Maven
// registry here serves. Only the members the app calls; the chat service is out of reach, so the
// visitor, tags and messages stay in the process.
package zendesk.chat;

import android.content.Context;

/** providers() is null until init. */
public enum Chat {
    INSTANCE;

    private Providers providers;
    private ChatProvidersConfiguration chatProvidersConfiguration;
    private String accountKey;

    public void init(Context context, String accountKey, String appId) {
        this.accountKey = accountKey;
        providers = new Providers();
    }

    public Providers providers() { return providers; }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        chatProvidersConfiguration = configuration;
    }

    public ChatProvidersConfiguration getChatProvidersConfiguration() { return chatProvidersConfiguration; }

    /** Back to before init. */
    public void resetIdentity() {
        providers = null;
        chatProvidersConfiguration = null;
    }
}
