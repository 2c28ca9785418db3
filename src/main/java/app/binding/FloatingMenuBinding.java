/*
 * Binds a floating menu layout of six TextViews and seven FloatingActionButtons to typed fields of
 * its superclass; there are no data variables to evaluate. The public constructor maps the view
 * tree once into a 14-slot array using the id table. The private constructor casts each slot into
 * the superclass fields, tags the root and calls invalidateAll. Rebinding only clears mDirtyFlags,
 * which is the one piece of state shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivatro.banglaimagetotextocroffline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingMenuBinding extends ContentBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, which
     * has no entry here, so the slots run from 1 to 13.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. Any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_copy, 1);
        sViewsWithIds.put(R.id.fabcopy, 2);
        sViewsWithIds.put(R.id.textview_Share, 3);
        sViewsWithIds.put(R.id.fabshare, 4);
        sViewsWithIds.put(R.id.textview_pdf, 5);
        sViewsWithIds.put(R.id.fabpdf, 6);
        sViewsWithIds.put(R.id.textview_txt, 7);
        sViewsWithIds.put(R.id.fabtxt, 8);
        sViewsWithIds.put(R.id.textview_reload, 9);
        sViewsWithIds.put(R.id.fabreload, 10);
        sViewsWithIds.put(R.id.textview_clear, 11);
        sViewsWithIds.put(R.id.fabclear, 12);
        sViewsWithIds.put(R.id.fab_main, 13);
    }

    public FloatingMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen is one more than the highest slot (13), so the root at index 0 and every mapped
        // view fit. The null means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    // the views are mapped once and handed on to the base constructor
    private FloatingMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order; for example, slot
        // 13 comes first. The 0 tells the base class there are no observed local fields.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[13], (FloatingActionButton) bindings[12], (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[6], (FloatingActionButton) bindings[10], (FloatingActionButton) bindings[4], (FloatingActionButton) bindings[8], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[7]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so a later lookup from that view
        // returns this object.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing only resets the dirty flag to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true until the
            // scheduled executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Root RelativeLayout from slot 0. It is held here because the superclass constructor receives
     * only the child views.
     */
    public final RelativeLayout mboundView0;
}
