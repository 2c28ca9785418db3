/*
 * Stand-in for androidx data binding's DataBindingUtil (shrunk name a.k.d_2), asking the app-level
 * merged mapper.
 */
package a.k;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

public class d_2 {
    public static final b_2 mapper = new DataBinderMapperImpl();

    /** bind */
    public static ViewDataBinding a(DataBindingComponent component, View root, int layoutId) {
        return mapper.b(component, root, layoutId);
    }

    /** setContentView: inflates the layout into the activity and binds its root. */
    public static ViewDataBinding b(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return a(null, content.getChildAt(0), layoutId);
    }
}
