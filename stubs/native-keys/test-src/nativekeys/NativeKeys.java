// Stand-in for the SDK's native key libraries (libcore-network, libcore-flagvent, libcore-utils),
// which are not in the tree. Under Robolectric the loaders' packages are instrumented
// (src/test/resources/robolectric.properties), so System.loadLibrary is skipped, and the shadows
// below answer the native getters with the values of the setting: the system properties
// native.keys.jwtToken, native.keys.authorizationToken, native.keys.amplitudeKey and
// native.keys.amplitudeFeatureFlagKey; unset, a key is "stand-in-" + its name (Amplitude refuses an
// empty key; a stand-in key reaches no server).
package nativekeys;

import java.nio.charset.StandardCharsets;

final class NativeKeys {
    private NativeKeys() {
    }

    static byte[] value(String name) {
        return System.getProperty("native.keys." + name, "stand-in-" + name).getBytes(StandardCharsets.UTF_8);
    }
}
