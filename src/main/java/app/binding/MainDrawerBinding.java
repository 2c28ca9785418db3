/*
 * Binds a DrawerLayout root containing a NavigationView, a Toolbar, an EditText, a RecyclerView,
 * two LinearLayouts and two FloatingActionButtons to typed superclass fields. The public
 * constructor maps nine slots with the id table, and the private one hands them to the superclass
 * in its parameter order. It then tags the root and marks everything dirty. executeBindings,
 * hasPendingBindings and invalidateAll share only mDirtyFlags, and executing does nothing beyond
 * clearing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatro.banglaimagetotextocroffline.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class MainDrawerBinding extends FileManagerBinding {

    /**
     * Slots 1 to 8 are the child views. Slot 0, the root, is not listed, which is why mapBindings
     * is asked for 9 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navviewall, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.toolbarDraw, 3);
        sViewsWithIds.put(R.id.editSearchFile, 4);
        sViewsWithIds.put(R.id.rvFileShow, 5);
        sViewsWithIds.put(R.id.fragment_layout, 6);
        sViewsWithIds.put(R.id.fabCamera, 7);
        sViewsWithIds.put(R.id.fabGallery, 8);
    }

    public MainDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // the views are mapped once and handed on to the base constructor
    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root DrawerLayout in slot 0 goes to the superclass, so this class has no
        // separate root field. Slot 2 comes first because the order follows the superclass
        // parameters.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (DrawerLayout) bindings[0], (EditText) bindings[4], (FloatingActionButton) bindings[7], (FloatingActionButton) bindings[8], (LinearLayout) bindings[6], (NavigationView) bindings[1], (RecyclerView) bindings[5], (Toolbar) bindings[3]);
        // drawerLayout is the superclass field filled from slot 0, so this line depends on the
        // super call above having run first.
        this.drawerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Executing only clears the flag, because this layout binds no expressions.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock that writes the flag, so a concurrent invalidateAll is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind keeps hasPendingBindings true until the
            // scheduled execution clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
