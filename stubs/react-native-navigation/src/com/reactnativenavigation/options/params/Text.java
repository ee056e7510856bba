// Stand-in for react-native-navigation (an npm library, not served by a Maven registry): its
// activity starts React Native's runtime and lays out screens that JS asks for. Only the members
// the app calls, working over the stand-in host (stubs/react-native-host).
package com.reactnativenavigation.options.params;

/** An option value that may be absent. */
public class Text {
    private final String value;

    public Text(String value) {
        this.value = value;
    }

    public boolean hasValue() {
        return value != null;
    }

    public String get() {
        return value;
    }
}
