/*
 * Holds a single text view, versionText, stored once in the constructor after the component, root
 * and field count go to the superclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of navheader: the app version line.
 */
public abstract class VersionBindingBase extends ViewDataBinding {
    public final TextView versionText;

    public VersionBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.versionText = versionText;
    }
}
