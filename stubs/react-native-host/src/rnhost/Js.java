// Stand-in (stubs/react-native-host) for the part of React Native's host that needs its native
// runtime (the JS engine, the C++ bridge, Yoga layout), which cannot run on the JVM.
package rnhost;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.uimanager.UIManagerModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What JS does through the bridge, for the JS stand-in and for tests: call a @ReactMethod of a
 * native module by the module's JS name, send a command to a view, read what native code sent to
 * JS.
 */
public final class Js {
    private Js() {
    }

    public static HostCatalystInstance bridge(ReactContext context) {
        return (HostCatalystInstance) context.getCatalystInstance();
    }

    /**
     * Calls module.method(args) as the bridge does: JS numbers become the parameter's number
     * type, java.util.Map/List become bridge maps/arrays. Exceptions thrown by the method reach
     * the caller (React Native reports them as a JS error).
     */
    public static void call(ReactContext context, String moduleName, String methodName, Object... args) {
        NativeModule module = context.getCatalystInstance().getNativeModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        Method target = null;
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterCount() == args.length
                    && m.isAnnotationPresent(ReactMethod.class)) {
                target = m;
            }
        }
        if (target == null) {
            throw new IllegalArgumentException(moduleName + " has no @ReactMethod " + methodName + "/" + args.length);
        }
        Class<?>[] types = target.getParameterTypes();
        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            converted[i] = convert(args[i], types[i]);
        }
        try {
            target.invoke(module, converted);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** UIManager.dispatchViewManagerCommand(tag, commandName, args) */
    public static void dispatchViewCommand(ReactContext context, int viewTag, String command, Object... args) {
        UIManagerModule uiManager = context.getNativeModule(UIManagerModule.class);
        uiManager.dispatchViewManagerCommand(viewTag, new DynamicFromObject(command), array(args));
    }

    /** The events emitted to JS under this name (RCTDeviceEventEmitter or view events), oldest first. */
    public static List<JsCall> events(ReactContext context, String eventName) {
        List<JsCall> out = new ArrayList<>();
        for (JsCall call : bridge(context).calls()) {
            if (eventName.equals(call.eventName())) out.add(call);
        }
        return out;
    }

    public static WritableArray array(Object... values) {
        return Arguments.fromList(toList(values));
    }

    private static List<Object> toList(Object[] values) {
        List<Object> list = new ArrayList<>();
        for (Object v : values) list.add(v);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object arg, Class<?> type) {
        if (arg == null) return null;
        if (arg instanceof Number) {
            Number n = (Number) arg;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == long.class || type == Long.class) return n.longValue();
        }
        if (arg instanceof Map && ReadableMap.class.isAssignableFrom(type)) {
            return Arguments.makeNativeMap((Map<String, Object>) arg);
        }
        if (arg instanceof List && ReadableArray.class.isAssignableFrom(type)) {
            return Arguments.fromList((List<Object>) arg);
        }
        if (type == com.facebook.react.bridge.Dynamic.class) return new DynamicFromObject(arg);
        if ((type == Promise.class && arg instanceof Promise) || (type == Callback.class && arg instanceof Callback)) return arg;
        return arg;
    }
}
