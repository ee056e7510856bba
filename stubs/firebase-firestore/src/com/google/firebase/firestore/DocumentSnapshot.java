// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here). Only
// the members the app calls: documents live in a store in this process, addressed by collection
// and id.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** Null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
