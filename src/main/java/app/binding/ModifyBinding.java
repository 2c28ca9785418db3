/*
 * Binds an editing layout whose slot 1 is an included layout with its own ContentBinding, exposed
 * as floatMenu, alongside LinearLayouts, a TouchImageView, a Toolbar, a TextView and an EditText.
 * The static block describes that include and the view id table. The constructor maps ten slots,
 * passes them to the superclass, registers floatMenu as a contained binding and tags the root.
 * Lifecycle owner, invalidation and execution are all forwarded to floatMenu, so the outer binding
 * counts as pending whenever its own flag or the child's is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brivatro.banglaimagetotextocroffline.R;
import com.ortiz.touchview.TouchImageView;

public class ModifyBinding extends ModifyBindingBase {

    /**
     * Tells mapBindings that the root (entry 0) contains one include, along with the include's
     * layout name, the slot it fills and its layout resource.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mboundView0;

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work right after clearing this binding's own flag,
        // so one execute on the outer binding also settles floatMenu.
        floatMenu.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside the lock. A pending child makes this binding pending even
        // when its own flag is 0.
        if (floatMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ModifyBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, the include at 1, and views 2 through 9. Passing sIncludes
        // makes mapBindings put a binding object, not a view, into slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // the views are mapped once and handed on to the base constructor
    private ModifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Slot 1 holds the include's binding, which is why it is
        // cast to ContentBinding rather than to a view type.
        super(bindingComponent, root, 1, (LinearLayout) bindings[8], (LinearLayout) bindings[5],
                (EditText) bindings[9], (ContentBinding) bindings[1], (TouchImageView) bindings[7],
                (LinearLayout) bindings[6], (Toolbar) bindings[3], (TextView) bindings[4],
                (LinearLayout) bindings[2]);
        // Makes floatMenu a child of this binding. This relies on the super call having already
        // assigned floatMenu from slot 1.
        setContainedBinding(this.floatMenu);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding follows the same lifecycle as the
        // outer one.
        floatMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sets a bit above the lowest one; any nonzero value reads as pending.
            // Invalidating the child as well means the next execute refreshes both.
            mDirtyFlags = 0x2L;
        }
        floatMenu.invalidateAll();
        requestRebind();
    }

    static {
        // Sized 10 to match the slot count given to mapBindings. Only entry 0, the root, carries
        // an include, so only index 0 of each array is filled.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        String[] incLayouts = new String[1];
        int[] incIds = new int[1];
        int[] incRes = new int[1];
        incLayouts[0] = "content_floatmenubarcode";
                    // Places the include's binding in slot 1, the same slot the constructor casts
                    // to ContentBinding.
                    incIds[0] = 1;
                    incRes[0] = R.layout.content_floatmenubarcode;
        sIncludes.layouts[0] = incLayouts;
        sIncludes.indexes[0] = incIds;
        sIncludes.layoutIds[0] = incRes;
        // View slots start at 2 because slot 1 is taken by the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uprootLL, 2);
        sViewsWithIds.put(R.id.toolbarEdit, 3);
        sViewsWithIds.put(R.id.txtEditPage, 4);
        sViewsWithIds.put(R.id.adviewModify, 5);
        sViewsWithIds.put(R.id.lastll, 6);
        sViewsWithIds.put(R.id.imageIvModify, 7);
        sViewsWithIds.put(R.id.LinearLayoutMain, 8);
        sViewsWithIds.put(R.id.editforModify, 9);
    }
}
