// Stand-in for Zendesk Chat (zendesk.chat, zendesk.messaging, com.zendesk.service), which no Maven
// registry here serves. Only the members the app calls; the chat service is out of reach, so the
// visitor, tags and messages stay in the process.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ProfileProvider {
    private VisitorInfo visitorInfo;
    private final Set<String> tags = new LinkedHashSet<>();

    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        this.visitorInfo = visitorInfo;
        if (callback != null) callback.onSuccess(null);
    }

    public void addVisitorTags(List<String> add, ZendeskCallback<Void> callback) {
        tags.addAll(add);
        if (callback != null) callback.onSuccess(null);
    }

    public void removeVisitorTags(List<String> remove, ZendeskCallback<Void> callback) {
        tags.removeAll(remove);
        if (callback != null) callback.onSuccess(null);
    }

    public VisitorInfo getVisitorInfo() { return visitorInfo; }
    public List<String> getVisitorTags() { return new ArrayList<>(tags); }
}
