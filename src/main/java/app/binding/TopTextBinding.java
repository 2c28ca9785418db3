/*
 * Binds a RelativeLayout root holding two TextViews to typed superclass fields. The public
 * constructor maps three slots using the id table, and the private one passes the two text views
 * up, keeps the root, tags it and invalidates. Rebinding only clears mDirtyFlags, the one piece of
 * state shared by the three binding methods.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivatro.banglaimagetotextocroffline.R;

public class TopTextBinding extends TopTextBindingBase {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; nonzero means pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txttop, 1);
        sViewsWithIds.put(R.id.txtundertop, 2);
    }

    public TopTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the two text views at 1 and 2. No layouts are included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // the views are mapped once and handed on to the base constructor
    private TopTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under R.id.dataBinding for later lookup from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so executing only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so hasPendingBindings stays true until execution clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Root from slot 0. It is kept here because the superclass receives only the two text views.
     */
    public final RelativeLayout mboundView0;
}
