// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here). Only
// the members the app calls: documents live in a store in this process, addressed by collection
// and id.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Invalid document path");
        }
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
