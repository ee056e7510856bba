/*
 * React view group that plays a system haptic effect when a touch gesture inside it ends. The
 * hapticsStyle string picks a HapticFeedbackConstants value from a static table, and the effect is
 * played through the first child view. A disabled flag suppresses it; both values arrive as props
 * through HapticsViewManager. The view never consumes touches, so its children handle them as
 * usual.
 */
package com.evbedex.buyerapp;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.views.view.ReactViewGroup;

import java.util.HashMap;
import java.util.Map;

public class HapticsView extends ReactViewGroup {
    /**
     * Maps style names sent from JavaScript to platform haptic constants; a style name missing
     * here plays nothing.
     */
    private static Map<String, Integer> hapticsMap = new HashMap<String, Integer>() {{
        put("clockTick", HapticFeedbackConstants.CLOCK_TICK);
        put("confirm", HapticFeedbackConstants.CONFIRM);
        put("contextClick", HapticFeedbackConstants.CONTEXT_CLICK);
        put("gestureEnd", HapticFeedbackConstants.GESTURE_END);
        put("gestureStart", HapticFeedbackConstants.GESTURE_START);
        put("keyboardPress", HapticFeedbackConstants.KEYBOARD_PRESS);
        put("keyboardRelease", HapticFeedbackConstants.KEYBOARD_RELEASE);
        put("keyboardTap", HapticFeedbackConstants.KEYBOARD_TAP);
        put("longPress", HapticFeedbackConstants.LONG_PRESS);
        put("reject", HapticFeedbackConstants.REJECT);
        put("virtualKey", HapticFeedbackConstants.VIRTUAL_KEY);
        put("virtualKeyRelease", HapticFeedbackConstants.VIRTUAL_KEY_RELEASE);
    }};

    private boolean disabled = false;
    /**
     * Default style used until a hapticsStyle prop arrives.
     */
    private String hapticsStyle = "confirm";
    private Context context;

    public HapticsView(Context context) {
        super(context);
        this.context = context;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setHapticsStyle(String style) {
        hapticsStyle = style;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        return;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the final lift of a gesture triggers feedback, so one tap gives one effect rather
        // than one per move event.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !disabled) {
            View child = getChildAt(0);
            // Enabled first because performHapticFeedback does nothing on a view whose haptic
            // feedback is turned off.
            child.setHapticFeedbackEnabled(true);
            Integer feedback = hapticsMap.get(hapticsStyle);
            if (feedback != null) {
                child.performHapticFeedback(feedback);
            }
        }

        // Always false, so the event is never taken over and keeps reaching the children.
        return false;
    }
}
