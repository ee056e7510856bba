/*
 * Stand-in for Huawei Map Kit (not served by any registry): a small working replacement with only
 * the members the app calls. The map keeps its camera and markers in memory and draws nothing.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

/** Moves a camera from one position to the next. */
public final class CameraUpdate {
    interface Step { CameraPosition apply(CameraPosition from); }

    private final Step step;

    CameraUpdate(Step step) { this.step = step; }

    CameraPosition applyTo(CameraPosition from) { return step.apply(from); }
}
