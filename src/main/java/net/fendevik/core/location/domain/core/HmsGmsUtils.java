/*
 * Reports which mobile service stacks a device can use: Google Play services, Huawei Mobile
 * Services, or a Huawei-made device. Both availability checks return false for a null context
 * without calling the library, and log their result.
 */
package net.fendevik.core.location.domain.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;

public class HmsGmsUtils {
    private static final String TAG = "HmsGmsUtil";

    public static boolean isGmsAvailable(Context context) {
        boolean isAvailable = context != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        Log.i(TAG, "isGmsAvailable: " + isAvailable);
        return isAvailable;
    }

    public static boolean isHmsAvailable(Context context) {
        boolean isAvailable = context != null && HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
        Log.i(TAG, "isHmsAvailable: " + isAvailable);
        return isAvailable;
    }

    public static boolean isHuaweiDevice() {
        // String.contains is case-sensitive, so a manufacturer reported as "Huawei" does not
        // match.
        return Build.MANUFACTURER.contains("HUAWEI");
    }

    public static boolean isOnlyHms(Context context) {
        // The HMS check runs first, and short-circuiting skips the GMS check (and its log line)
        // when HMS is unavailable.
        return isHmsAvailable(context) && !isGmsAvailable(context);
    }
}
