package nativekeys;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ProdNotificationsConfigImpl only loads libcore-utils; the stand-in skips the load. */
@Implements(className = "net.fendevik.core.utils.ProdNotificationsConfigImpl")
public class ShadowProdNotificationsConfigImpl {

    @Implementation
    protected static void __staticInitializer__() {
        // the real one loads libcore-utils
    }
}
