/*
 * Flavor-specific native setup. build sets the HMS Maps API key and initializes the maps SDK for
 * the given context. packages returns three React packages, for Huawei location, HMS availability
 * and HMS map, for the host to register.
 */
package com.evbedex.buyerapp;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.rn.availability.HMSAvailabilityPackage;
import com.huawei.hms.rn.map.HMSMapPackage;

import java.util.ArrayList;
import java.util.List;

public class FlavorPackages {
    static void build(Context context){
        MapsInitializer.setApiKey("YOUR_HMS_MAPS_API_KEY");
        MapsInitializer.initialize(context);
    }

    static List<ReactPackage> packages() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new HuaweiLocationPackage());
        packages.add(new HMSAvailabilityPackage());
        packages.add(new HMSMapPackage());

        return packages;
    }
}
