/*
 * Stand-in for androidx data binding's ViewDataBinding: maps a layout's views into binding slots
 * and runs the generated executeBindings when a rebind is due.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    public final View mRoot;
    public ViewDataBinding mContainingBinding;
    public LifecycleOwner mLifecycleOwner;

    /**
     * bindingComponent and localFieldCount are ignored, while the library keeps them for the
     * binding's observable fields.
     */
    public ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public void setContainedBinding(ViewDataBinding included) {
        included.mContainingBinding = this;
    }

    public void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            // Posts on every call, whereas the library skips a request while one is already
            // pending or while the lifecycle owner is not started.
            mRoot.post(this::executePendingBindings);
        }
    }

    public void executePendingBindings() {
        // Unlike the library, a contained binding runs its own bindings here rather than passing
        // the call to the binding that includes it.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * The root goes to slot 0, each view whose id is in viewsWithIds to its slot, and the root of
     * an included layout (tagged layout/NAME_0) to the slot includes gives, bound as its own
     * layout's binding.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                       IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds);
        return bindings;
    }

    public static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                   IncludedLayouts includes, SparseIntArray viewsWithIds) {
        int slot = viewsWithIds == null ? 0 : viewsWithIds.get(view.getId());
        if (slot > 0) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            if (includes != null && tag instanceof String && ((String) tag).startsWith("layout/")) {
                String name = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
                for (int k = 0; k < includes.layouts.length; k++) {
                    for (int j = 0; includes.layouts[k] != null && j < includes.layouts[k].length; j++) {
                        if (includes.layouts[k][j].equals(name)) {
                            bindings[includes.indexes[k][j]] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[k][j]);
                        }
                    }
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds);
            }
        }
    }

    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }
}
