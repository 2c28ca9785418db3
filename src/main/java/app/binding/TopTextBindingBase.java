/*
 * Holds two text views, topText and underTopText, each stored once by the constructor after the
 * superclass receives the component, root and field count.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of activity_start: its two lines of text.
 */
public abstract class TopTextBindingBase extends ViewDataBinding {
    public final TextView topText;
    public final TextView underTopText;

    public TopTextBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              TextView topText, TextView underTopText) {
        super(bindingComponent, root, localFieldCount);
        this.topText = topText;
        this.underTopText = underTopText;
    }
}
