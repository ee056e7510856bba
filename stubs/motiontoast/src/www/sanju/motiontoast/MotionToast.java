/*
 * Stand-in for the MotionToast library (www.sanju.motiontoast, not served by any registry): shows
 * the title and message as a plain platform Toast. Only the members the app calls.
 */
package www.sanju.motiontoast;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Toast;

public final class MotionToast {
    public static final long LONG_DURATION = 5000L;
    public static final long SHORT_DURATION = 2000L;

    private MotionToast() {}

    /** Shows "title: message" for about [duration] ms (long when over 2 s) at [gravity]. */
    public static Toast createColorToast(Activity context, String title, String message,
                                         MotionToastStyle style, int gravity, long duration, Typeface font) {
        String text = title == null || title.isEmpty() ? String.valueOf(message) : title + ": " + message;
        Toast toast = Toast.makeText(context, text,
                duration > SHORT_DURATION ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
        return toast;
    }
}
