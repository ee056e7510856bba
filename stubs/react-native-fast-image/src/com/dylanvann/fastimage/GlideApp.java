// Stand-in for react-native-fast-image (com.dylanvann.fastimage), an npm library no Maven
// registry serves. Glide itself is served and does the work.
package com.dylanvann.fastimage;

import android.content.Context;

import com.bumptech.glide.Glide;

/** The library's generated Glide entry point: the app's Glide. */
public final class GlideApp {
    private GlideApp() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }
}
