// Stand-in (stubs/react-native-host) for the part of React Native's host that needs its native
// runtime (the JS engine, the C++ bridge, Yoga layout), which cannot run on the JVM.
package rnhost;

import java.util.Arrays;
import java.util.List;

/**
 * One call from native code into JS: a method of a JavaScriptModule (e.g. RCTDeviceEventEmitter
 * emit(name, data), RCTEventEmitter receiveEvent(tag, name, data)) or a callback.
 */
public final class JsCall {
    public final String module;
    public final String method;
    public final List<Object> args;

    JsCall(String module, String method, Object[] args) {
        this.module = module;
        this.method = method;
        this.args = args == null ? List.of() : Arrays.asList(args);
    }

    /** The event name of an emit or receiveEvent call, else null. */
    public String eventName() {
        if ("emit".equals(method) && !args.isEmpty()) return (String) args.get(0);
        if ("receiveEvent".equals(method) && args.size() >= 2) return (String) args.get(1);
        return null;
    }

    /** The data sent with an emit or receiveEvent call. */
    public Object eventData() {
        if ("emit".equals(method)) return args.size() > 1 ? args.get(1) : null;
        if ("receiveEvent".equals(method)) return args.size() > 2 ? args.get(2) : null;
        return null;
    }

    @Override
    public String toString() {
        return module + "." + method + args;
    }
}
