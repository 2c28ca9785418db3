/*
 * Holds the views of the file manager screen: a drawer layout with its navigation view, a toolbar,
 * a search field, a recycler list, two floating buttons for camera and gallery, and two linear
 * layouts. Every field is final and is set once in the constructor, so the holder exposes the same
 * views for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding base of activity_file_manager: the drawer, the file list and its controls.
 */
public abstract class FileManagerBinding extends ViewDataBinding {
    public final LinearLayout content;
    public final DrawerLayout drawerLayout;
    public final EditText searchEditText;
    public final FloatingActionButton fabCamera;
    public final FloatingActionButton fabGallery;
    public final LinearLayout fragmentLayout;
    public final NavigationView navView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public FileManagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                              LinearLayout content, DrawerLayout drawerLayout, EditText searchEditText,
                              FloatingActionButton fabCamera, FloatingActionButton fabGallery,
                              LinearLayout fragmentLayout, NavigationView navView, RecyclerView recyclerView,
                              Toolbar toolbar) {
        // The component, root and localFieldCount are passed through to the superclass unchanged,
        // and the views are stored only after that call.
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.drawerLayout = drawerLayout;
        this.searchEditText = searchEditText;
        this.fabCamera = fabCamera;
        this.fabGallery = fabGallery;
        this.fragmentLayout = fragmentLayout;
        this.navView = navView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
