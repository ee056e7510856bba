/*
 * Stand-in for Huawei Mobile Services (not served by any registry): a small working replacement
 * with only the members the app calls, written from the callers.
 */
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

/** A result that arrives once; listeners added before or after completion are called once. */
public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.setException(e);
        return task;
    }

    public synchronized void setResult(T value) {
        if (complete) return;
        complete = true;
        result = value;
        for (OnSuccessListener<? super T> l : successListeners) l.onSuccess(value);
    }

    public synchronized void setException(Exception e) {
        if (complete) return;
        complete = true;
        exception = e;
        for (OnFailureListener l : failureListeners) l.onFailure(e);
    }

    public synchronized boolean isComplete() { return complete; }

    public synchronized boolean isSuccessful() { return complete && exception == null; }

    public synchronized T getResult() { return result; }

    public synchronized Exception getException() { return exception; }

    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (!complete) successListeners.add(listener);
        else if (exception == null) listener.onSuccess(result);
        return this;
    }

    public synchronized Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!complete) failureListeners.add(listener);
        else if (exception != null) listener.onFailure(exception);
        return this;
    }
}
