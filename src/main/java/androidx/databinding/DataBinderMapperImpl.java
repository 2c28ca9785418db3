/*
 * Merges data binding mappers into one list and answers each binding request from the first mapper
 * in that list that can build it. The constructor seeds the list with the app package's mapper,
 * and addMapper walks each added mapper's dependencies depth first, so the app's mapper sits ahead
 * of those it pulls in.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-level merged mapper that the data binding build generates: it asks the app's own mapper
 * and, through its collected dependencies, every library mapper, once each.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds at most one mapper per concrete class, and its insertion order is the order in which
     * getDataBinder asks them.
     */
    public final List<DataBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        addMapper(new com.brivatro.banglaimagetotextocroffline.DataBinderMapperImpl());
    }

    public void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper known : mappers) {
            // Matching on the exact class stops a dependency shared by two mappers, or a cycle
            // back to a known class, from being added or walked twice.
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        // The mapper is added before its dependencies are walked, so a dependency that leads back
        // to this class returns at the check above.
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The first non-null binding wins; null means no mapper in the list knows layoutId.
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
