/*
 * Stand-in for androidx data binding's DataBinderMapper (shrunk name a.k.b_2).
 */
package a.k;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class b_2 {
    /** collectDependencies */
    public abstract List<b_2> a();

    /** getDataBinder for one root view */
    public abstract ViewDataBinding b(DataBindingComponent component, View view, int layoutId);

    /** getDataBinder for a merge layout's root views */
    public abstract ViewDataBinding c(DataBindingComponent component, View[] views, int layoutId);
}
