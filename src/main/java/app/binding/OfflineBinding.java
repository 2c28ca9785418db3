/*
 * Binds a layout with a root RelativeLayout, an included layout bound as the ContentBinding
 * fabLayout, a Toolbar, LinearLayouts, a TouchImageView and an EditText. The static block lists
 * the include for slot 1 and the ids for slots 2 to 7, and the constructor maps eight slots and
 * hands them to the superclass. It then registers fabLayout as a contained binding, tags the root
 * and invalidates. Lifecycle owner, invalidation and execution all reach fabLayout too, so a
 * pending child keeps this binding pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brivatro.banglaimagetotextocroffline.R;
import com.ortiz.touchview.TouchImageView;

public class OfflineBinding extends OfflineBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; any nonzero value means work is pending.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mboundView0;

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // One execute on this binding also runs the child's pending bindings, after this binding's
        // own flag is cleared.
        fabLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. A pending child counts as pending here even when this
        // binding's own flag is 0.
        if (fabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public OfflineBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, the include at 1, and views 2 to 7. sIncludes makes
        // mapBindings create the binding for slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // the views are mapped once and handed on to the base constructor
    private OfflineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1. Slot 1 is the include's binding object, hence the
        // ContentBinding cast, and the arguments follow the superclass parameter order rather than
        // the slot order.
        super(bindingComponent, root, 1, (LinearLayout) bindings[6], (LinearLayout) bindings[3],
                (ContentBinding) bindings[1], (TouchImageView) bindings[5], (LinearLayout) bindings[4],
                (EditText) bindings[7], (Toolbar) bindings[2]);
        // Relies on the super call having already set fabLayout from slot 1.
        setContainedBinding(this.fabLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so it follows the same lifecycle.
        fabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, and any nonzero value reads as pending. The child is invalidated as
            // well, so the next execute refreshes both.
            mDirtyFlags = 0x2L;
        }
        fabLayout.invalidateAll();
        requestRebind();
    }

    static {
        // Sized 8 to match the slot count. Only entry 0, the root, has an include, so only index 0
        // of each array is filled.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        String[] incLayouts = new String[1];
        int[] incIds = new int[1];
        int[] incRes = new int[1];
        incLayouts[0] = "content_floatmenubarcode";
                    // Puts the include's binding into slot 1, matching the constructor's
                    // ContentBinding cast.
                    incIds[0] = 1;
                    incRes[0] = R.layout.content_floatmenubarcode;
        sIncludes.layouts[0] = incLayouts;
        sIncludes.indexes[0] = incIds;
        sIncludes.layoutIds[0] = incRes;
        sViewsWithIds = new SparseIntArray();
        // View slots begin at 2 because the include occupies slot 1.
        sViewsWithIds.put(R.id.toolbarScan, 2);
        sViewsWithIds.put(R.id.adofflinell, 3);
        sViewsWithIds.put(R.id.lastlloffline, 4);
        sViewsWithIds.put(R.id.imageIvoffline, 5);
        sViewsWithIds.put(R.id.LinearLayoutoffline, 6);
        sViewsWithIds.put(R.id.resultEtoffline, 7);
    }
}
