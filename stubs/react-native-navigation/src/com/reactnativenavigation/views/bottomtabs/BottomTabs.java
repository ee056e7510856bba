// Stand-in for react-native-navigation (an npm library, not served by a Maven registry): its
// activity starts React Native's runtime and lays out screens that JS asks for. Only the members
// the app calls, working over the stand-in host (stubs/react-native-host).
package com.reactnativenavigation.views.bottomtabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.LinearLayout;

/** The bottom tab bar: the icon and the selected icon of each tab. */
public class BottomTabs extends LinearLayout {
    private final SparseArray<Drawable> icons = new SparseArray<>();
    private final SparseArray<Drawable> selectedIcons = new SparseArray<>();

    public BottomTabs(Context context) {
        super(context);
    }

    public void setIcon(int index, Drawable icon) {
        icons.put(index, icon);
    }

    public void setSelectedIcon(int index, Drawable icon) {
        selectedIcons.put(index, icon);
    }

    public Drawable getIcon(int index) {
        return icons.get(index);
    }

    public Drawable getSelectedIcon(int index) {
        return selectedIcons.get(index);
    }
}
