/*
 * Fetches a bottom tab's unselected and selected icons from remote URLs with Glide and sets each
 * on the bottom tabs as its bitmap arrives. Both requests start together and run asynchronously,
 * so they may finish in either order. The loop position of each request picks setIcon or
 * setSelectedIcon. Nothing loads unless a non-blank unselected URL is set.
 */
package com.reactnativenavigation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.reactnativenavigation.options.BottomTabOptions;
import com.reactnativenavigation.options.Options;
import com.reactnativenavigation.views.bottomtabs.BottomTabs;

import java.util.Arrays;
import java.util.List;

public class RNNRemoteTabImageLoader {

    public static void loadRemoteTabIcons(Context context, BottomTabs bottomTabs, Options options, Integer index) {
        final BottomTabOptions bottomTabOptions = options.bottomTabOptions;
        String url = null;
        String selectedUrl;

        if(bottomTabOptions.url.hasValue()) {
            url = bottomTabOptions.url.get();
        }

        if(bottomTabOptions.selectedUrl.hasValue()) {
            selectedUrl = bottomTabOptions.selectedUrl.get();
        } else {
            // With no selectedUrl, the same URL is fetched twice, so the selected icon matches the
            // unselected one.
            selectedUrl = url;
        }

        // This check runs after selectedUrl is chosen, so a missing or blank url stops both loads,
        // even when selectedUrl has a value.
        if (url == null || url.trim().isEmpty()) {
            return;
        }

        // Order matters: index 0 is the unselected icon and index 1 is the selected icon.
        List<String> requests = Arrays.asList(url, selectedUrl);
        for(int i = 0; i < requests.size(); i++) {
            // The loop index is copied into an effectively final local so the anonymous target can
            // capture which request it serves.
            final int innerI = i;
            Glide.with(context)
                    .asBitmap()
                    .load(requests.get(i))
                    .timeout(3000)
                    .priority(Priority.HIGH)
                    .into(
                        new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                                if (innerI == 0) {
                                    bottomTabs.setIcon(index, drawable);
                                } else {
                                    bottomTabs.setSelectedIcon(index, drawable);
                                }
                            }

                            // The drawable goes straight to bottomTabs and this target keeps no
                            // reference to it, so there is nothing to release here.
                            @Override
                            public void onLoadCleared(Drawable placeholder) {}
                        }
                    );
        }
    }
}
