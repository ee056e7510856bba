// Stand-in (stubs/react-native-host) for the part of React Native's host that needs its native
// runtime (the JS engine, the C++ bridge, Yoga layout), which cannot run on the JVM.
package rnhost;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the app's JS bundle (index.js, not in the tree), doing only what it does at
 * launch: on react-native-navigation's "RNN.AppLaunched" event it calls Navigation.setRoot with
 * the "App" component; when the host runs "App" in a root view, App renders one view,
 * <FendevikView style={{flex: 1}} />, which hosts the food SDK. It runs on the main looper (the
 * JS queue here), after the native call that reached it.
 */
public class JsBundle {
    public static final String APP_KEY = "App";
    public static final String ROOT_VIEW = "FendevikView";

    private final ReactApplicationContext context;
    private final Handler jsQueue = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> mounted = new LinkedHashMap<>();
    private int nextTag = 2;

    public JsBundle(ReactApplicationContext context) {
        this.context = context;
    }

    void onJsCall(JsCall call) {
        if ("RCTDeviceEventEmitter".equals(call.module) && "RNN.AppLaunched".equals(call.eventName())) {
            jsQueue.post(this::setRoot);
        } else if ("AppRegistry".equals(call.module) && "runApplication".equals(call.method)) {
            final String appKey = (String) call.args.get(0);
            final ReadableMap params = (ReadableMap) call.args.get(1);
            jsQueue.post(() -> runApplication(appKey, params));
        } else if ("AppRegistry".equals(call.module) && "unmountApplicationComponentAtRootTag".equals(call.method)) {
            mounted.clear();
        }
    }

    /** Navigation.setRoot({root: {component: {name: 'App'}}}) */
    private void setRoot() {
        if (context.getCatalystInstance().getNativeModule("RNNBridgeModule") == null) return;
        WritableMap component = Arguments.createMap();
        component.putString("name", APP_KEY);
        WritableMap root = Arguments.createMap();
        root.putMap("component", component);
        WritableMap layout = Arguments.createMap();
        layout.putMap("root", root);
        Js.call(context, "RNNBridgeModule", "setRoot", "setRoot1", layout, new JsPromise());
    }

    private void runApplication(String appKey, ReadableMap params) {
        if (!APP_KEY.equals(appKey)) return;
        int rootTag = params.getInt("rootTag");
        UIManagerModule uiManager = context.getNativeModule(UIManagerModule.class);
        int tag = nextTag;
        nextTag += 2;
        WritableMap props = Arguments.createMap();
        props.putInt("flex", 1);
        uiManager.createView(tag, ROOT_VIEW, rootTag, props);
        uiManager.setChildren(rootTag, Js.array(tag));
        mounted.put(ROOT_VIEW, tag);
    }

    /** The tag of the mounted view of this class name, null when none. */
    public Integer viewTag(String className) {
        return mounted.get(className);
    }

    public static JsBundle of(com.facebook.react.bridge.ReactContext context) {
        return Js.bridge(context).js();
    }
}
