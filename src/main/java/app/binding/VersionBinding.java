/*
 * Binds a LinearLayout root holding one TextView to a typed superclass field. The constructor maps
 * two slots, passes the text view up, keeps the root, tags it with this binding and invalidates.
 * executeBindings only clears mDirtyFlags, which hasPendingBindings reads and invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivatro.banglaimagetotextocroffline.R;

public class VersionBinding extends VersionBindingBase {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; nonzero means pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_app_vrsn, 1);
    }

    public VersionBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the one text view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // the views are mapped once and handed on to the base constructor
    private VersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only resets the flag.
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
            // Set before requestRebind so a pending rebind is reported until it runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Root from slot 0, held here because the superclass takes only the text view.
     */
    public final LinearLayout mboundView0;
}
