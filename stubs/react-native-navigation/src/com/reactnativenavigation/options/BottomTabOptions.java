// Stand-in for react-native-navigation (an npm library, not served by a Maven registry): its
// activity starts React Native's runtime and lays out screens that JS asks for. Only the members
// the app calls, working over the stand-in host (stubs/react-native-host).
package com.reactnativenavigation.options;

import com.reactnativenavigation.options.params.Text;

/** The remote icon urls of a bottom tab (read by RNNRemoteTabImageLoader). */
public class BottomTabOptions {
    public Text url = new Text(null);
    public Text selectedUrl = new Text(null);
}
