/*
 * Holds the views of the editing screen: a text editor, a zoomable image view, a file-name label,
 * a toolbar, four linear layouts and the floating menu as a nested ContentBinding. Each is set
 * once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ortiz.touchview.TouchImageView;

/**
 * Binding base of activity_editing: the editor, its image, file name and floating menu.
 */
public abstract class ModifyBindingBase extends ViewDataBinding {
    public final LinearLayout captureLayout;
    public final LinearLayout adLayout;
    public final EditText textEditor;
    /**
     * A nested binding rather than a view, so the menu's buttons are reached one level down, as
     * floatMenu.fabTxt or floatMenu.fabPdf in the tests.
     */
    public final ContentBinding floatMenu;
    public final TouchImageView imageView;
    public final LinearLayout bottomLayout;
    public final Toolbar toolbar;
    public final TextView fileNameText;
    public final LinearLayout rootLayout;

    public ModifyBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             LinearLayout captureLayout, LinearLayout adLayout, EditText textEditor,
                             ContentBinding floatMenu, TouchImageView imageView, LinearLayout bottomLayout,
                             Toolbar toolbar, TextView fileNameText, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.captureLayout = captureLayout;
        this.adLayout = adLayout;
        this.textEditor = textEditor;
        this.floatMenu = floatMenu;
        this.imageView = imageView;
        this.bottomLayout = bottomLayout;
        this.toolbar = toolbar;
        this.fileNameText = fileNameText;
        this.rootLayout = rootLayout;
    }
}
