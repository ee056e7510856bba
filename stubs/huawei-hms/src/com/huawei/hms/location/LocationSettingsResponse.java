/*
 * Stand-in for Huawei Mobile Services (not served by any registry): a small working replacement
 * with only the members the app calls, written from the callers. Locations come from the
 * platform LocationManager.
 */
package com.huawei.hms.location;

public class LocationSettingsResponse {
    private final boolean locationUsable;

    public LocationSettingsResponse(boolean locationUsable) { this.locationUsable = locationUsable; }

    public boolean isLocationUsable() { return locationUsable; }
}
