// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk), which no Maven registry here serves.
// Only the members the app calls; the chat service is out of reach, so state stays in the process.
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.List;

public class ConversationOptions {
    private List<String> tags = new ArrayList<>();
    private String filteredViewTitle;

    public ConversationOptions filterByTags(List<String> tags, String filteredViewTitle) {
        this.tags = new ArrayList<>(tags);
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }

    public List<String> getTags() { return tags; }
    public String getFilteredViewTitle() { return filteredViewTitle; }
}
