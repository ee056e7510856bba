package nativekeys;

import net.fendevik.core.network.data.local.source.keys.LocalKeysSourceImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native getters of LocalKeysSourceImpl (libcore-network), answered from the setting. */
@Implements(LocalKeysSourceImpl.class)
public class ShadowLocalKeysSourceImpl {

    @Implementation
    protected static void __staticInitializer__() {
        // the real one loads libcore-network
    }

    @Implementation
    protected byte[] getJwtTokenNative() {
        return NativeKeys.value("jwtToken");
    }

    @Implementation
    protected byte[] getAuthorizationTokenNative() {
        return NativeKeys.value("authorizationToken");
    }
}
