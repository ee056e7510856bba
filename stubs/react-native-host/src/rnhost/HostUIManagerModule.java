// Stand-in (stubs/react-native-host) for the part of React Native's host that needs its native
// runtime (the JS engine, the C++ bridge, Yoga layout), which cannot run on the JVM.
package rnhost;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.ReactRootViewTagGenerator;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.facebook.react.uimanager.ViewManagerResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "UIManager" module. React Native's own keeps a shadow tree laid out by Yoga (native) and
 * queues view operations for the next frame; this one applies the operations JS sends
 * (createView, setChildren, commands...) at once to React Native's real NativeViewHierarchyManager,
 * which creates the views through their view managers. Views are laid out by Android, with the
 * layout params their managers give them.
 */
public class HostUIManagerModule extends UIManagerModule {
    private final ReactApplicationContext context;
    private final NativeViewHierarchyManager views;
    private final Map<Integer, ThemedReactContext> rootContexts = new HashMap<>();

    public HostUIManagerModule(ReactApplicationContext context, ViewManagerResolver resolver) {
        super(context, resolver, -1);
        this.context = context;
        this.views = new NativeViewHierarchyManager(new ViewManagerRegistry(resolver));
    }

    @Override
    public <T extends View> int addRootView(T rootView) {
        int tag = ReactRootViewTagGenerator.getNextRootViewTag();
        views.addRootView(tag, rootView);
        rootContexts.put(tag, new ThemedReactContext(context, rootView.getContext(), null, tag));
        return tag;
    }

    @Override
    public <T extends View> int addRootView(T rootView, WritableMap initialProps) {
        return addRootView(rootView);
    }

    @Override
    public void removeRootView(int rootViewTag) {
        if (rootContexts.remove(rootViewTag) != null) {
            views.removeRootView(rootViewTag);
        }
    }

    /** Removes every root view (and so drops every view), as a reload does. */
    public void removeAllRootViews() {
        for (Integer tag : new ArrayList<>(rootContexts.keySet())) {
            removeRootView(tag);
        }
    }

    public List<Integer> rootViewTags() {
        return new ArrayList<>(rootContexts.keySet());
    }

    @Override
    public void createView(int tag, String className, int rootViewTag, ReadableMap props) {
        views.createView(rootContexts.get(rootViewTag), tag, className,
                props == null ? null : new ReactStylesDiffMap(props));
    }

    @Override
    public void updateView(int tag, String className, ReadableMap props) {
        views.updateProperties(tag, new ReactStylesDiffMap(props));
    }

    @Override
    public void setChildren(int viewTag, ReadableArray childrenTags) {
        views.setChildren(viewTag, childrenTags);
    }

    @Override
    public void dispatchViewManagerCommand(int reactTag, Dynamic commandId, ReadableArray commandArgs) {
        if (commandId.getType() == ReadableType.Number) {
            dispatchCommand(reactTag, commandId.asInt(), commandArgs);
        } else {
            dispatchCommand(reactTag, commandId.asString(), commandArgs);
        }
    }

    @Override
    public void dispatchCommand(int reactTag, int commandId, ReadableArray commandArgs) {
        views.dispatchCommand(reactTag, commandId, commandArgs);
    }

    @Override
    public void dispatchCommand(int reactTag, String commandId, ReadableArray commandArgs) {
        views.dispatchCommand(reactTag, commandId, commandArgs);
    }

    @Override
    public View resolveView(int tag) {
        return views.resolveView(tag);
    }
}
