/*
 * Registers HapticsView with React Native, creates one view per JavaScript element, and forwards
 * that element's disabled and hapticsStyle props to the view's setters.
 */
package com.evbedex.buyerapp;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class HapticsViewManager extends ViewGroupManager<HapticsView> {

    /**
     * Returned by getName, so it must match the component name used on the JavaScript side.
     */
    public static final String REACT_CLASS = "HapticsView";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected HapticsView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new HapticsView(reactContext);
    }

    /**
     * React calls this on first render and whenever the disabled prop changes.
     */
    @ReactProp(name = "disabled")
    public void setDisabled(HapticsView view, boolean disabled) {
        view.setDisabled(disabled);
    }

    /**
     * A style string not in HapticsView's table is still stored, but later plays no effect.
     */
    @ReactProp(name = "hapticsStyle")
    public void setHapticsStyle(HapticsView view, String hapticsStyle) {
        view.setHapticsStyle(hapticsStyle);
    }

}
