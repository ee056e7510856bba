// Stand-in (stubs/react-native-host) for the part of React Native's host that needs its native
// runtime (the JS engine, the C++ bridge, Yoga layout), which cannot run on the JVM.
package rnhost;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.MessageQueueThreadPerfStats;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * React Native runs its UI, native-modules and JS queues on three threads. Here all three are the
 * main looper, so under Robolectric they run in order when the looper idles.
 */
final class MainQueueThread implements MessageQueueThread {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public boolean runOnQueue(Runnable runnable) {
        return handler.post(runnable);
    }

    @Override
    public <T> Future<T> callOnQueue(Callable<T> callable) {
        FutureTask<T> task = new FutureTask<>(callable);
        if (isOnThread()) task.run(); else handler.post(task);
        return task;
    }

    @Override
    public boolean isOnThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void assertIsOnThread() {
        assertIsOnThread("Expected to run on the main looper");
    }

    @Override
    public void assertIsOnThread(String message) {
        if (!isOnThread()) throw new AssertionError(message);
    }

    @Override
    public void quitSynchronous() {
    }

    @Override
    public MessageQueueThreadPerfStats getPerfStats() {
        return null;
    }

    @Override
    public void resetPerfStats() {
    }

    @Override
    public boolean isIdle() {
        return true;
    }
}
