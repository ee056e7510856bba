// Stand-in (stubs/react-native-host) for the part of React Native's host that needs its native
// runtime (the JS engine, the C++ bridge, Yoga layout), which cannot run on the JVM.
package rnhost;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The promise a JS caller of a @ReactMethod gets: it keeps how it settled (value, or code and
 * message), the first time only, as React Native's PromiseImpl does.
 */
public class JsPromise implements Promise {
    private final CountDownLatch settled = new CountDownLatch(1);
    private volatile boolean done;
    private volatile boolean resolved;
    private volatile Object value;
    private volatile String code;
    private volatile String message;
    private volatile Throwable throwable;

    public boolean isSettled() {
        return done;
    }

    public boolean isResolved() {
        return done && resolved;
    }

    public boolean isRejected() {
        return done && !resolved;
    }

    public Object getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /** Waits (off the main thread) until settled or the timeout passes. */
    public boolean await(long millis) throws InterruptedException {
        return settled.await(millis, TimeUnit.MILLISECONDS);
    }

    private synchronized void settle(boolean ok, Object v, String c, String m, Throwable t) {
        if (done) return;
        resolved = ok;
        value = v;
        code = c;
        message = m != null ? m : (t != null ? t.getMessage() : null);
        throwable = t;
        done = true;
        settled.countDown();
    }

    @Override
    public void resolve(Object value) {
        settle(true, value, null, null, null);
    }

    @Override
    public void reject(String code, String message) {
        settle(false, null, code, message, null);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        settle(false, null, code, null, throwable);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        settle(false, null, code, message, throwable);
    }

    @Override
    public void reject(Throwable throwable) {
        settle(false, null, "EUNSPECIFIED", null, throwable);
    }

    @Override
    public void reject(Throwable throwable, WritableMap userInfo) {
        settle(false, null, "EUNSPECIFIED", null, throwable);
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        settle(false, null, code, null, null);
    }

    @Override
    public void reject(String code, Throwable throwable, WritableMap userInfo) {
        settle(false, null, code, null, throwable);
    }

    @Override
    public void reject(String code, String message, WritableMap userInfo) {
        settle(false, null, code, message, null);
    }

    @Override
    public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        settle(false, null, code, message, throwable);
    }

    @Override
    public void reject(String message) {
        settle(false, null, "EUNSPECIFIED", message, null);
    }
}
