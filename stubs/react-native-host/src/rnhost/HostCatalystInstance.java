// Stand-in (stubs/react-native-host) for the part of React Native's host that needs its native
// runtime (the JS engine, the C++ bridge, Yoga layout), which cannot run on the JVM.
package rnhost;

import android.content.res.AssetManager;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSIModule;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeArrayInterface;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.bridge.RuntimeScheduler;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.internal.turbomodule.core.interfaces.TurboModuleRegistry;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.NativeMethodCallInvokerHolder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * The bridge between native modules and JS, without JS: it holds the native modules by name (the
 * modules of BaseReactPackage packages are made on first use, as React Native does), and every
 * call native code makes into JS (events, callbacks) is recorded in calls(), where tests read it.
 */
public class HostCatalystInstance implements CatalystInstance {
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final Map<String, Supplier<NativeModule>> lazyModules = new LinkedHashMap<>();
    private final Map<String, String> lazyClassNames = new LinkedHashMap<>();
    private final List<JsCall> calls = new CopyOnWriteArrayList<>();
    private final MessageQueueThread queue = new MainQueueThread();
    /**
     * All three queues are the same MainQueueThread here, where React Native runs UI,
     * native-module and JS work on separate threads, so work posted to any of them runs on one
     * thread.
     */
    private final ReactQueueConfiguration queueConfiguration = new ReactQueueConfiguration() {
        @Override
        public MessageQueueThread getUIQueueThread() {
            return queue;
        }

        @Override
        public MessageQueueThread getNativeModulesQueueThread() {
            return queue;
        }

        @Override
        public MessageQueueThread getJSQueueThread() {
            return queue;
        }

        @Override
        public void destroy() {
        }
    };
    private final JsBundle js;
    private volatile boolean destroyed;
    private UIManager fabricUIManager;

    /** js is the stand-in of the JS side, which receives every call made into JS. */
    public HostCatalystInstance(JsBundle js) {
        this.js = js;
    }

    public JsBundle js() {
        return js;
    }

    private void record(JsCall call) {
        calls.add(call);
        if (!destroyed) js.onJsCall(call);
    }

    /** Later registrations of a name win, as canOverrideExistingModule allows in React Native. */
    public void addModule(NativeModule module) {
        modules.put(module.getName(), module);
        lazyModules.remove(module.getName());
    }

    public void addLazyModule(String name, String className, Supplier<NativeModule> supplier) {
        if (!modules.containsKey(name)) {
            lazyModules.put(name, supplier);
            lazyClassNames.put(name, className);
        }
    }

    /** Every call made into JS so far, oldest first. */
    public List<JsCall> calls() {
        return Collections.unmodifiableList(calls);
    }

    public void clearCalls() {
        calls.clear();
    }

    @Override
    public void runJSBundle() {
    }

    @Override
    public boolean hasRunJSBundle() {
        // Always true in this stub, and runJSBundle does nothing, so no bundle is ever loaded or
        // run.
        return true;
    }

    @Override
    public String getSourceURL() {
        return "assets://index.android.bundle";
    }

    @Override
    public void invokeCallback(int callbackID, NativeArrayInterface arguments) {
        // Records the callback, with its id in the method slot, instead of sending it to JS; after
        // destroy it is still recorded but not passed on to js.
        record(new JsCall("Callback", String.valueOf(callbackID), new Object[]{arguments}));
    }

    @Override
    public void callFunction(String module, String method, NativeArray arguments) {
        record(new JsCall(module, method, new Object[]{arguments}));
    }

    @Override
    public void destroy() {
        destroyed = true;
        for (NativeModule module : new ArrayList<>(modules.values())) {
            module.invalidate();
        }
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void initialize() {
        for (NativeModule module : new ArrayList<>(modules.values())) {
            module.initialize();
        }
    }

    @Override
    public ReactQueueConfiguration getReactQueueConfiguration() {
        return queueConfiguration;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // Builds a new proxy on each call, where React Native keeps one per interface; Object
        // methods such as toString run on this instance, and the rest are recorded and return
        // null.
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    record(new JsCall(jsInterface.getSimpleName(), method.getName(), args));
                    return null;
                });
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        return getNativeModule(nativeModuleInterface) != null;
    }

    @Override
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : modules.values()) {
            if (nativeModuleInterface.isInstance(module)) return nativeModuleInterface.cast(module);
        }
        for (Map.Entry<String, String> e : new ArrayList<>(lazyClassNames.entrySet())) {
            if (e.getValue().equals(nativeModuleInterface.getName())) {
                return nativeModuleInterface.cast(getNativeModule(e.getKey()));
            }
        }
        return null;
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        NativeModule module = modules.get(moduleName);
        if (module == null && lazyModules.containsKey(moduleName)) {
            module = lazyModules.remove(moduleName).get();
            lazyClassNames.remove(moduleName);
            if (module != null) {
                modules.put(moduleName, module);
                module.initialize();
            }
        }
        return module;
    }

    @Override
    public JSIModule getJSIModule(JSIModuleType moduleType) {
        // Returns null, as do the JS context holder, the runtime executor and scheduler, and both
        // call invoker holders, since no JS runtime exists in this stub.
        return null;
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return new ArrayList<>(modules.values());
    }

    @Override
    public void extendNativeModules(NativeModuleRegistry modules) {
    }

    @Override
    public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
    }

    @Override
    public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
    }

    @Override
    public void registerSegment(int segmentId, String path) {
    }

    @Override
    public void setGlobalVariable(String propName, String jsonValue) {
    }

    @Override
    public JavaScriptContextHolder getJavaScriptContextHolder() {
        return null;
    }

    @Override
    public RuntimeExecutor getRuntimeExecutor() {
        return null;
    }

    @Override
    public RuntimeScheduler getRuntimeScheduler() {
        return null;
    }

    @Override
    public <T extends JSIModule> void addJSIModules(List<JSIModuleSpec<T>> jsiModules) {
    }

    @Override
    public CallInvokerHolder getJSCallInvokerHolder() {
        return null;
    }

    @Override
    public NativeMethodCallInvokerHolder getNativeMethodCallInvokerHolder() {
        return null;
    }

    @Override
    public void setTurboModuleManager(JSIModule getter) {
    }

    @Override
    public void setTurboModuleRegistry(TurboModuleRegistry turboModuleRegistry) {
    }

    @Override
    public void setFabricUIManager(UIManager fabricUIManager) {
        this.fabricUIManager = fabricUIManager;
    }

    @Override
    public UIManager getFabricUIManager() {
        return fabricUIManager;
    }

    @Override
    public void handleMemoryPressure(int level) {
    }

    @Override
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
    }

    @Override
    public void loadSplitBundleFromFile(String fileName, String sourceURL) {
    }

    @Override
    public void setSourceURLs(String deviceURL, String remoteURL) {
    }
}
