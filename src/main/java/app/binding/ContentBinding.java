/*
 * Holds the views of a floating menu layout: a main button, six action buttons named clear, copy,
 * pdf, reload, share and txt, and a text label for each of those six. Every field is final and set
 * once by the constructor, after the superclass has received the component, root and field count.
 * The editor and scan screen bindings keep this holder as a nested field, and the tests below
 * click its buttons and check the labels' text and visibility.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding base of content_floatmenubarcode: the floating menu's buttons and their labels.
 */
public abstract class ContentBinding extends ViewDataBinding {
    /**
     * The only button without a matching label field; in the tests it opens and closes the menu.
     */
    public final FloatingActionButton fabMain;
    public final FloatingActionButton fabClear;
    public final FloatingActionButton fabCopy;
    public final FloatingActionButton fabPdf;
    public final FloatingActionButton fabReload;
    public final FloatingActionButton fabShare;
    public final FloatingActionButton fabTxt;
    public final TextView labelClear;
    public final TextView labelCopy;
    public final TextView labelPdf;
    public final TextView labelReload;
    public final TextView labelShare;
    public final TextView labelTxt;

    public ContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                          FloatingActionButton fabMain, FloatingActionButton fabClear, FloatingActionButton fabCopy,
                          FloatingActionButton fabPdf, FloatingActionButton fabReload, FloatingActionButton fabShare,
                          FloatingActionButton fabTxt, TextView labelClear, TextView labelCopy, TextView labelPdf,
                          TextView labelReload, TextView labelShare, TextView labelTxt) {
        super(bindingComponent, root, localFieldCount);
        this.fabMain = fabMain;
        this.fabClear = fabClear;
        this.fabCopy = fabCopy;
        this.fabPdf = fabPdf;
        this.fabReload = fabReload;
        this.fabShare = fabShare;
        this.fabTxt = fabTxt;
        this.labelClear = labelClear;
        this.labelCopy = labelCopy;
        this.labelPdf = labelPdf;
        this.labelReload = labelReload;
        this.labelShare = labelShare;
        this.labelTxt = labelTxt;
    }
}
