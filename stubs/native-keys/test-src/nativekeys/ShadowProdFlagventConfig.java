package nativekeys;

import net.fendevik.core.flagvent.config.ProdFlagventConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Native getters of ProdFlagventConfig (libcore-flagvent), answered from the setting. */
@Implements(ProdFlagventConfig.class)
public class ShadowProdFlagventConfig {

    @Implementation
    protected static void __staticInitializer__() {
        // the real one loads libcore-flagvent
    }

    @Implementation
    protected byte[] getNativeAmplitudeKey() {
        return NativeKeys.value("amplitudeKey");
    }

    @Implementation
    protected byte[] getNativeAmplitudeFeatureFlagKey() {
        return NativeKeys.value("amplitudeFeatureFlagKey");
    }
}
