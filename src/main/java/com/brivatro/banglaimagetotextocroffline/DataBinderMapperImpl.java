/*
 * Maps this app's layout resource ids to their generated ViewDataBinding classes. getDataBinder
 * looks the layout up in LAYOUT_IDS, checks the root view's tag, and constructs the matching
 * binding. collectDependencies returns the androidx base-adapters mapper in a one-element list.
 * Layouts absent from the table yield null from both getDataBinder methods.
 */
package com.brivatro.banglaimagetotextocroffline;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.FloatingMenuBinding;
import app.binding.MainDrawerBinding;
import app.binding.ModifyBinding;
import app.binding.OfflineBinding;
import app.binding.TopTextBinding;
import app.binding.VersionBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers 1 to 6 used in getDataBinder's
     * switch; the capacity of 6 matches the six entries. Adding a layout needs both a put here
     * and a new case in getDataBinder.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(6);

    static {
        LAYOUT_IDS.put(R.layout.activity_editing, 1);
        LAYOUT_IDS.put(R.layout.activity_file_manager, 2);
        LAYOUT_IDS.put(R.layout.activity_main, 3);
        LAYOUT_IDS.put(R.layout.activity_start, 4);
        LAYOUT_IDS.put(R.layout.content_floatmenubarcode, 5);
        LAYOUT_IDS.put(R.layout.navheader, 6);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId skips the block
        // and getDataBinder returns null. This is why the case numbers start at 1.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Once the layout is known, a missing tag ends the call with a RuntimeException rather
            // than a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag layout/<layout name>_0. For example,
            // R.layout.navheader maps to 6, so a view tagged layout/navheader_0 yields a
            // VersionBinding; any other tag throws IllegalArgumentException naming the tag
            // received.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_editing_0".equals(tag)) {
                        return new ModifyBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_editing is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_file_manager_0".equals(tag)) {
                        return new MainDrawerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_file_manager is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new OfflineBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_start_0".equals(tag)) {
                        return new TopTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/content_floatmenubarcode_0".equals(tag)) {
                        return new FloatingMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_floatmenubarcode is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/navheader_0".equals(tag)) {
                        return new VersionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for navheader is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before the table lookup, so views[0] is never read out of
        // range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // Only the first view's tag is checked: for a known layout a missing tag throws. In every
        // other path the result is null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
