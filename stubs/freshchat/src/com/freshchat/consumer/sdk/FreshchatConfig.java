// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk), which no Maven registry here serves.
// Only the members the app calls; the chat service is out of reach, so state stays in the process.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    private final String appId;
    private final String appKey;
    private String domain;
    private boolean responseExpectationEnabled = true;
    private boolean teamMemberInfoVisible = true;
    private boolean cameraCaptureEnabled = true;
    private boolean gallerySelectionEnabled = true;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() { return appId; }
    public String getAppKey() { return appKey; }
    public String getDomain() { return domain; }
    public FreshchatConfig setDomain(String domain) { this.domain = domain; return this; }
    public FreshchatConfig setResponseExpectationEnabled(boolean v) { responseExpectationEnabled = v; return this; }
    public FreshchatConfig setTeamMemberInfoVisible(boolean v) { teamMemberInfoVisible = v; return this; }
    public FreshchatConfig setCameraCaptureEnabled(boolean v) { cameraCaptureEnabled = v; return this; }
    public FreshchatConfig setGallerySelectionEnabled(boolean v) { gallerySelectionEnabled = v; return this; }
}
