/*
 * Holds the views of the scan result screen: a zoomable image, an editable result text, a toolbar,
 * three linear layouts and the floating menu. The shared test helper for scanning waits until
 * resultText holds text.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ortiz.touchview.TouchImageView;

/**
 * Binding base of activity_main: the scanned image, the result text and the floating menu.
 */
public abstract class OfflineBindingBase extends ViewDataBinding {
    public final LinearLayout captureLayout;
    public final LinearLayout adLayout;
    /**
     * The same ContentBinding type the editor keeps as floatMenu, so both screens expose the same
     * menu buttons and labels.
     */
    public final ContentBinding fabLayout;
    public final TouchImageView imageView;
    public final LinearLayout bottomLayout;
    public final EditText resultText;
    public final Toolbar toolbar;

    public OfflineBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              LinearLayout captureLayout, LinearLayout adLayout, ContentBinding fabLayout,
                              TouchImageView imageView, LinearLayout bottomLayout, EditText resultText,
                              Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.captureLayout = captureLayout;
        this.adLayout = adLayout;
        this.fabLayout = fabLayout;
        this.imageView = imageView;
        this.bottomLayout = bottomLayout;
        this.resultText = resultText;
        this.toolbar = toolbar;
    }
}
