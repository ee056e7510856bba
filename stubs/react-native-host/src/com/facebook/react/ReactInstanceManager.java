// Stand-in (stubs/react-native-host) for React Native's ReactInstanceManager, whose work is to
// start the JS engine and the C++ bridge (native libraries, and the JS bundle is not in the
// tree). This class of the same name takes the place of react-android's copy: it builds the
// React context on the main looper with a bridge without JS (rnhost.HostCatalystInstance), takes
// the app's packages, creates their native modules and view managers, follows the activity's
// lifecycle, and hands JS's part to rnhost.JsBundle.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.internal.AndroidChoreographerProvider;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerResolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import rnhost.HostCatalystInstance;
import rnhost.HostUIManagerModule;
import rnhost.JsBundle;

/**
 * Differs from React Native's class chiefly in setup: it is built by a public constructor from
 * just a context and a package list, not through React Native's builder, and it has no developer
 * support and loads no JS bundle. A context exists only after the task posted to the main looper
 * runs, so a caller that needs it should register a ReactInstanceEventListener rather than read
 * getCurrentReactContext right after asking for one.
 */
public class ReactInstanceManager {
    private static boolean choreographerReady;

    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private final List<ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile ReactContext mCurrentReactContext;
    private volatile boolean mHasStartedCreatingInitialContext;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mBackButtonHandler;
    private LifecycleState mLifecycleState = LifecycleState.BEFORE_CREATE;
    private List<ViewManager> mViewManagers;

    public ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        mApplicationContext = applicationContext.getApplicationContext();
        mPackages = new ArrayList<>(packages);
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>(mPackages);
    }

    public void createReactContextInBackground() {
        if (mHasStartedCreatingInitialContext) {
            throw new IllegalStateException("createReactContextInBackground should only be called when creating the react application for the first time");
        }
        recreateReactContextInBackground();
    }

    /** Tears the current context down (its root views and modules) and builds a new one. */
    public void recreateReactContextInBackground() {
        mHasStartedCreatingInitialContext = true;
        mMainHandler.post(() -> {
            ReactContext old = mCurrentReactContext;
            mCurrentReactContext = null;
            if (old != null) {
                tearDown(old);
            }
            setupReactContext(createReactContext());
        });
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public LifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        mListeners.remove(listener);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mBackButtonHandler = defaultBackButtonImpl;
        onHostResume(activity);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
        mLifecycleState = LifecycleState.RESUMED;
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onHostResume(activity);
        }
    }

    public void onHostPause() {
        if (mLifecycleState == LifecycleState.RESUMED) {
            mLifecycleState = LifecycleState.BEFORE_RESUME;
            ReactContext context = mCurrentReactContext;
            if (context != null) {
                context.onHostPause();
            }
        }
    }

    public void onHostPause(Activity activity) {
        if (activity == mCurrentActivity) {
            onHostPause();
        }
    }

    public void onHostDestroy() {
        onHostPause();
        mLifecycleState = LifecycleState.BEFORE_CREATE;
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            onHostDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        ReactContext context = mCurrentReactContext;
        if (context != null && mCurrentActivity != null) {
            context.onNewIntent(mCurrentActivity, intent);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onWindowFocusChange(boolean hasFocus) {
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            context.onWindowFocusChange(hasFocus);
        }
    }

    /** Sent to JS as hardwareBackPress; JS here does not handle it, so the activity does. */
    public void onBackPressed() {
        // With no current context this stub does nothing on a back press, unlike React Native,
        // which then hands the press straight to the activity's default back handling; until the
        // posted setup task has run, a back press is swallowed here.
        ReactContext context = mCurrentReactContext;
        if (context != null) {
            DeviceEventManagerModule module = context.getNativeModule(DeviceEventManagerModule.class);
            if (module != null) {
                module.emitHardwareBackPressed();
            }
        }
    }

    public void destroy() {
        ReactContext context = mCurrentReactContext;
        mCurrentReactContext = null;
        mHasStartedCreatingInitialContext = false;
        if (context != null) {
            tearDown(context);
        }
    }

    public List<ViewManager> getOrCreateViewManagers(ReactApplicationContext context) {
        if (mViewManagers == null) {
            mViewManagers = new ArrayList<>(resolverFor(context).managers.values());
        }
        return mViewManagers;
    }

    private ReactApplicationContext createReactContext() {
        if (!choreographerReady) {
            ReactChoreographer.initialize(AndroidChoreographerProvider.getInstance());
            choreographerReady = true;
        }
        final ReactApplicationContext context = new ReactApplicationContext(mApplicationContext);
        HostCatalystInstance bridge = new HostCatalystInstance(new JsBundle(context));
        context.initializeWithInstance(bridge);

        bridge.addModule(new DeviceEventManagerModule(context, () -> {
            if (mBackButtonHandler != null) mBackButtonHandler.invokeDefaultOnBackPressed();
        }));
        for (ReactPackage reactPackage : mPackages) {
            if (reactPackage instanceof BaseReactPackage) {
                final BaseReactPackage lazyPackage = (BaseReactPackage) reactPackage;
                for (final ReactModuleInfo info : lazyPackage.getReactModuleInfoProvider().getReactModuleInfos().values()) {
                    bridge.addLazyModule(info.name(), info.className(), () -> lazyPackage.getModule(info.name(), context));
                }
            } else {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    NativeModule existing = bridge.getNativeModule(module.getName());
                    if (existing != null && !module.canOverrideExistingModule()) {
                        throw new IllegalStateException("Native module " + module.getClass().getSimpleName()
                                + " tried to override " + existing.getClass().getSimpleName()
                                + ". Check the getPackages() method in MainApplication.java, it might be that module is being created twice.");
                    }
                    bridge.addModule(module);
                }
            }
        }
        mViewManagers = null;
        bridge.addModule(new HostUIManagerModule(context, resolverFor(context)));
        bridge.initialize();
        return context;
    }

    private void setupReactContext(ReactApplicationContext context) {
        mCurrentReactContext = context;
        if (mLifecycleState == LifecycleState.RESUMED && mCurrentActivity != null) {
            context.onHostResume(mCurrentActivity);
        }
        for (ReactInstanceEventListener listener : mListeners) {
            listener.onReactContextInitialized(context);
        }
    }

    private void tearDown(ReactContext context) {
        HostUIManagerModule uiManager = context.getNativeModule(HostUIManagerModule.class);
        if (uiManager != null) {
            uiManager.removeAllRootViews();
        }
        if (mLifecycleState == LifecycleState.RESUMED) {
            context.onHostPause();
        }
        context.destroy();
        context.getCatalystInstance().destroy();
    }

    private PackageViewManagers resolverFor(ReactApplicationContext context) {
        return new PackageViewManagers(context, mPackages);
    }

    /** The view managers of the packages, made when first asked for by name. */
    private static final class PackageViewManagers implements ViewManagerResolver {
        final Map<String, ViewManager> managers = new LinkedHashMap<>();
        private final Map<String, ViewManagerOnDemandReactPackage> onDemand = new LinkedHashMap<>();
        private final ReactApplicationContext context;

        PackageViewManagers(ReactApplicationContext context, List<ReactPackage> packages) {
            this.context = context;
            for (ReactPackage reactPackage : packages) {
                if (reactPackage instanceof ViewManagerOnDemandReactPackage) {
                    ViewManagerOnDemandReactPackage p = (ViewManagerOnDemandReactPackage) reactPackage;
                    Collection<String> names = p.getViewManagerNames(context);
                    if (names != null) {
                        for (String name : names) onDemand.put(name, p);
                    }
                } else {
                    for (ViewManager manager : reactPackage.createViewManagers(context)) {
                        managers.put(manager.getName(), manager);
                    }
                }
            }
        }

        @Override
        public synchronized ViewManager getViewManager(String viewManagerName) {
            ViewManager manager = managers.get(viewManagerName);
            if (manager == null && onDemand.containsKey(viewManagerName)) {
                manager = onDemand.get(viewManagerName).createViewManager(context, viewManagerName);
                if (manager != null) managers.put(viewManagerName, manager);
            }
            return manager;
        }

        @Override
        public synchronized Collection<String> getViewManagerNames() {
            List<String> names = new ArrayList<>(managers.keySet());
            for (String name : onDemand.keySet()) if (!names.contains(name)) names.add(name);
            return names;
        }
    }
}
