// Stand-in for Zendesk Chat (zendesk.chat, zendesk.messaging, com.zendesk.service), which no Maven
// registry here serves. Only the members the app calls; the chat service is out of reach, so the
// visitor, tags and messages stay in the process.
package zendesk.chat;

public class ChatProvidersConfiguration {
    private final VisitorInfo visitorInfo;
    private final String department;

    private ChatProvidersConfiguration(VisitorInfo visitorInfo, String department) {
        this.visitorInfo = visitorInfo;
        this.department = department;
    }

    public VisitorInfo getVisitorInfo() { return visitorInfo; }
    public String getDepartment() { return department; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private VisitorInfo visitorInfo;
        private String department;

        public Builder withVisitorInfo(VisitorInfo v) { visitorInfo = v; return this; }
        public Builder withDepartment(String v) { department = v; return this; }
        public ChatProvidersConfiguration build() { return new ChatProvidersConfiguration(visitorInfo, department); }
    }
}
