/*
 * Gives JavaScript promise-based access to single Firestore documents, addressed by collection
 * name and document id. push writes a JS map as the whole document and resolves with a fixed
 * confirmation string. get reads a document and resolves with a flat map in which every value has
 * been turned into a string by getReadableMap. If any argument is null, the call does nothing and
 * its promise is never settled.
 */
package com.evbedex.buyerapp;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Iterator;
import java.util.Map;

public class FirestoreManager extends ReactContextBaseJavaModule {
    public FirestoreManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "FirestoreManager";
    }

    @ReactMethod
    public void push(String collection, String id, ReadableMap data, final Promise promise) {
        if(collection != null && id != null && data != null && promise != null) {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            try {
                // set replaces the whole document. JS numbers arrive from toHashMap as Double, so
                // they are stored as floating-point fields.
                firestore.collection(collection).document(id).set(data.toHashMap())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            // The promise settles only when the write completes or fails.
                            promise.resolve("Document Added");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            promise.reject(new JSApplicationIllegalArgumentException("Error in adding document."));
                        }
                    });
            } catch(Exception e) {
                // This catches synchronous errors, such as an invalid collection or document path;
                // write failures arrive through onFailure.
                promise.reject(new JSApplicationIllegalArgumentException("Error in adding document."));
            }
        }
    }

    @ReactMethod
    public void get(String collection, String id, final Promise promise) {
        if(collection != null && id != null && promise != null) {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            try {
                firestore.collection(collection).document(id).get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {
                            if(task == null) { promise.reject(new JSApplicationIllegalArgumentException("Error in getting document.")); }
                            try {
                                // getResult throws if the read failed, and the catch below turns
                                // that into a rejection.
                                DocumentSnapshot snapshot = task.getResult();
                                // A missing document is rejected with its own message instead of
                                // resolving null.
                                if(snapshot.exists()) {
                                    promise.resolve(getReadableMap(snapshot.getData()));
                                } else {
                                    promise.reject(new JSApplicationIllegalArgumentException("Document does not exists."));
                                }
                            } catch(Exception e) {
                                promise.reject(new JSApplicationIllegalArgumentException("Error in getting document."));
                            }
                        }
                    });
            } catch(Exception e) {
                promise.reject(new JSApplicationIllegalArgumentException("Error in getting document."));
            }
        }
    }

    /**
     * Flattens a Firestore data map into a WritableMap of strings; nested maps and lists lose
     * their structure.
     */
    private WritableMap getReadableMap(Map data_map) throws Exception {
        if(data_map == null) {
            return null;
        }

        Iterator it = data_map.entrySet().iterator();
        WritableMap map = new WritableNativeMap();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            // Both key and value pass through string concatenation. For example, {count: 5L, tags:
            // [a, b], note: null} becomes {"count": "5", "tags": "[a, b]", "note": "null"}.
            map.putString("" + pair.getKey(), "" + pair.getValue());
        }

        return map;
    }
}
