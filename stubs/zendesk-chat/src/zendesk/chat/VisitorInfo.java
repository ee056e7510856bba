// Stand-in for Zendesk Chat (zendesk.chat, zendesk.messaging, com.zendesk.service), which no Maven
// registry here serves. Only the members the app calls; the chat service is out of reach, so the
// visitor, tags and messages stay in the process.
package zendesk.chat;

public class VisitorInfo {
    private final String name;
    private final String email;
    private final String phoneNumber;

    private VisitorInfo(Builder b) {
        name = b.name;
        email = b.email;
        phoneNumber = b.phoneNumber;
    }

    public String getName() { return name; }
    public String getEmail() { return email; }
    public String getPhoneNumber() { return phoneNumber; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private String name;
        private String email;
        private String phoneNumber;

        public Builder withName(String v) { name = v; return this; }
        public Builder withEmail(String v) { email = v; return this; }
        public Builder withPhoneNumber(String v) { phoneNumber = v; return this; }
        public VisitorInfo build() { return new VisitorInfo(this); }
    }
}
