package androidx.databinding;

import android.view.View;

import a.k.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-level merged mapper that the data binding build generates: it asks the app's own mapper
 * and, through its a() dependencies, every library mapper, once each.
 */
public class DataBinderMapperImpl extends b_2 {
    public final List<b_2> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        addMapper(new com.brivatro.banglaimagetotextocroffline.DataBinderMapperImpl());
    }

    public void addMapper(b_2 mapper) {
        for (b_2 known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (b_2 dependency : mapper.a()) {
            addMapper(dependency);
        }
    }

    @Override
    public List<b_2> a() {
        return mappers;
    }

    @Override
    public ViewDataBinding b(DataBindingComponent component, View view, int layoutId) {
        for (b_2 mapper : mappers) {
            ViewDataBinding binding = mapper.b(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(DataBindingComponent component, View[] views, int layoutId) {
        for (b_2 mapper : mappers) {
            ViewDataBinding binding = mapper.c(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
