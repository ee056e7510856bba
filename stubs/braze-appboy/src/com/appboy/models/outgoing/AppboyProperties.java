// Stand-in for the Appboy names of the Braze SDK (com.appboy.Appboy, AppboyProperties), which the
// Braze release served here (com.braze:android-sdk-ui 30.4.0) no longer has: a thin layer that
// hands every call to the served SDK under its current names (com.braze.Braze, BrazeProperties).
package com.appboy.models.outgoing;

import com.braze.models.outgoing.BrazeProperties;

/** Event or purchase properties; toBrazeProperties() gives them under the served SDK's type. */
public class AppboyProperties {
    private final BrazeProperties properties = new BrazeProperties();

    public AppboyProperties addProperty(String key, Object value) {
        properties.addProperty(key, value);
        return this;
    }

    public BrazeProperties toBrazeProperties() {
        return properties;
    }
}
