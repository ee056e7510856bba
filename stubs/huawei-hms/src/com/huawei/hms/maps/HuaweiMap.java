/*
 * Stand-in for Huawei Map Kit (not served by any registry): a small working replacement with only
 * the members the app calls. The map keeps its camera and markers in memory and draws nothing.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The map's state: camera, markers and listeners. Camera moves made by code report reason 3. */
public final class HuaweiMap {
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveCanceledListener { void onCameraMoveCanceled(); }
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }
    public interface OnCameraMoveListener { void onCameraMove(); }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private boolean myLocationEnabled;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveCanceledListener canceledListener;
    private OnCameraMoveStartedListener startedListener;
    private OnCameraMoveListener moveListener;

    public UiSettings getUiSettings() { return uiSettings; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public CameraPosition getCameraPosition() { return cameraPosition; }
    public void setOnCameraIdleListener(OnCameraIdleListener l) { idleListener = l; }
    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener l) { canceledListener = l; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { startedListener = l; }
    public void setOnCameraMoveListener(OnCameraMoveListener l) { moveListener = l; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() { return Collections.unmodifiableList(markers); }

    public void clear() { markers.clear(); }

    public void moveCamera(CameraUpdate update) { move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); }

    public void animateCamera(CameraUpdate update) { move(update, OnCameraMoveStartedListener.REASON_API_ANIMATION); }

    /** A camera move as a user's drag would make it. */
    public void moveCameraByGesture(CameraUpdate update) { move(update, OnCameraMoveStartedListener.REASON_GESTURE); }

    /**
     * The camera jumps at once, in the caller's thread: started, a single move and idle fire in
     * that order, and the canceled listener is never called, whereas the HMS map animates
     * animateCamera over frames and calls onCameraMove repeatedly before idle.
     */
    private void move(CameraUpdate update, int reason) {
        if (startedListener != null) startedListener.onCameraMoveStarted(reason);
        cameraPosition = update.applyTo(cameraPosition);
        if (moveListener != null) moveListener.onCameraMove();
        if (idleListener != null) idleListener.onCameraIdle();
    }
}
