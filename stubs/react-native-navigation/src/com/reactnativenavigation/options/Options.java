// Stand-in for react-native-navigation (an npm library, not served by a Maven registry): its
// activity starts React Native's runtime and lays out screens that JS asks for. Only the members
// the app calls, working over the stand-in host (stubs/react-native-host).
package com.reactnativenavigation.options;

/** The options of a screen; only its bottom tab here. */
public class Options {
    public BottomTabOptions bottomTabOptions = new BottomTabOptions();
}
