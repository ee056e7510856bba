// Stand-in for react-native-navigation (an npm library, not served by a Maven registry): its
// activity starts React Native's runtime and lays out screens that JS asks for. Only the members
// the app calls, working over the stand-in host (stubs/react-native-host).
package com.reactnativenavigation.viewcontrollers.navigator;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.appregistry.AppRegistry;
import com.facebook.react.uimanager.UIManagerModule;

/**
 * The root layout the screens live in. setRoot shows one component: a root view registered with
 * the UI manager, in which JS runs the component (AppRegistry.runApplication).
 */
public class Navigator {
    private final FrameLayout rootLayout;
    private ViewGroup contentLayout;
    private FrameLayout rootView;
    private int rootTag = -1;
    private ReactContext rootContext;

    public Navigator(Activity activity) {
        rootLayout = new FrameLayout(activity);
    }

    public ViewGroup getView() {
        return rootLayout;
    }

    public void setContentLayout(ViewGroup contentLayout) {
        this.contentLayout = contentLayout;
        if (rootLayout.getParent() == null) {
            contentLayout.addView(rootLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setRoot(String componentName, ReactContext context) {
        removeRoot();
        rootView = new FrameLayout(rootLayout.getContext());
        rootLayout.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        UIManagerModule uiManager = context.getNativeModule(UIManagerModule.class);
        rootTag = uiManager.addRootView(rootView);
        rootContext = context;
        WritableMap params = Arguments.createMap();
        params.putInt("rootTag", rootTag);
        context.getJSModule(AppRegistry.class).runApplication(componentName, params);
    }

    /** The root tag of the component shown, -1 when none. */
    public int getRootTag() {
        return rootTag;
    }

    private void removeRoot() {
        if (rootView != null) {
            if (rootContext != null && rootContext.hasActiveReactInstance()) {
                rootContext.getJSModule(AppRegistry.class).unmountApplicationComponentAtRootTag(rootTag);
                UIManagerModule uiManager = rootContext.getNativeModule(UIManagerModule.class);
                if (uiManager != null) uiManager.removeRootView(rootTag);
            }
            rootLayout.removeView(rootView);
            rootView = null;
            rootTag = -1;
            rootContext = null;
        }
    }

    public void destroy() {
        removeRoot();
    }
}
