// Stand-in for Zendesk Chat (zendesk.chat, zendesk.messaging, com.zendesk.service), which no Maven
// registry here serves. Only the members the app calls; the chat service is out of reach, so the
// visitor, tags and messages stay in the process.
package zendesk.chat;

import zendesk.messaging.Configuration;

public class ChatConfiguration implements Configuration {
    private final boolean preChatFormEnabled;
    private final boolean transcriptEnabled;

    private ChatConfiguration(boolean preChatFormEnabled, boolean transcriptEnabled) {
        this.preChatFormEnabled = preChatFormEnabled;
        this.transcriptEnabled = transcriptEnabled;
    }

    public boolean isPreChatFormEnabled() { return preChatFormEnabled; }
    public boolean isTranscriptEnabled() { return transcriptEnabled; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private boolean preChatFormEnabled = true;
        private boolean transcriptEnabled = true;

        public Builder withPreChatFormEnabled(boolean v) { preChatFormEnabled = v; return this; }
        public Builder withTranscriptEnabled(boolean v) { transcriptEnabled = v; return this; }
        public ChatConfiguration build() { return new ChatConfiguration(preChatFormEnabled, transcriptEnabled); }
    }
}
