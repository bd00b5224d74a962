package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper from layout ids to bindings that the data binding compiler generates into each app,
 * which the 1.3.1 runtime's DataBindingUtil creates with {@code new DataBinderMapper()}. That
 * instance answers through the app's mapper (com.rallatra.ml.DataBinderMapperImpl) and the mappers
 * its getDependencies() lists; each subclass answers for itself by overriding the calls.
 */
public class DataBinderMapper {
    /** Read by ViewDataBinding: from SDK 14 on, bindings keep their tag under R.id.dataBinding. */
    public static final int TARGET_MIN_SDK = 17;

    /**
     * Every mapper reached from the app's mapper, at most one per class, in the order added. Each
     * lookup asks them in this order and takes the first answer. In a subclass this list stays
     * empty, so any call it does not override answers null or 0.
     */
    private final List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>();

    public DataBinderMapper() {
        // Only the plain instance collects the mappers; a subclass built here must not do it again.
        if (getClass() == DataBinderMapper.class) {
            // Building the app's mapper runs this constructor again, but as a subclass, so the
            // class check above stops the recursion.
            addMapper(new com.rallatra.ml.DataBinderMapperImpl());
        }
    }

    /**
     * Adds the mapper, then its dependencies depth first. A class already listed is skipped, so a
     * dependency shared by two mappers, or a cycle, is not added twice and does not loop forever.
     */
    private void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.getDependencies()) {
            addMapper(dependency);
        }
    }

    /**
     * Null when no mapper knows the layout id.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /**
     * 0 means no mapper knows the tag.
     */
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /**
     * No dependencies by default. A new list is returned on each call.
     */
    public List<DataBinderMapper> getDependencies() {
        return new ArrayList<DataBinderMapper>();
    }
}
