/*
 * Maps layout resource ids to generated data-binding classes. A static table turns each of the 11
 * layouts into an index from 1 to 11. getDataBinder looks up that index, checks that the root
 * view's tag is the expected "layout/<name>_0" string, and builds the matching binding. Unknown
 * layouts give null. The array overload only checks the tag of the first view and returns null.
 * getDependencies gives the library's base adapters mapper as the only dependency.
 */
package com.rallatra.ml;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rallatra.ml.databinding.ActivityChannelsDetailedListBindingImpl;
import com.rallatra.ml.databinding.ActivityChannelsDetailedVerticalListBindingImpl;
import com.rallatra.ml.databinding.ActivityFirstBindingImpl;
import com.rallatra.ml.databinding.ActivityFullEpgBindingImpl;
import com.rallatra.ml.databinding.ActivityParentSetupBindingImpl;
import com.rallatra.ml.databinding.ActivitySearchBindingImpl;
import com.rallatra.ml.databinding.ActivitySettingsBindingImpl;
import com.rallatra.ml.databinding.BlueMenuLayoutBindingImpl;
import com.rallatra.ml.databinding.DialogUnlockParentBindingImpl;
import com.rallatra.ml.databinding.EpisodesLayoutBindingImpl;
import com.rallatra.ml.databinding.MenuLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The initial capacity of 11 matches the number of entries added below. The values start at 1
     * because 0 is what a lookup returns for a missing key.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(11);

    static {
        layoutIds.put(R.layout.activity_channels_detailed_list, 1);
        layoutIds.put(R.layout.activity_channels_detailed_vertical_list, 2);
        layoutIds.put(R.layout.activity_first, 3);
        layoutIds.put(R.layout.activity_full_epg, 4);
        layoutIds.put(R.layout.activity_parent_setup, 5);
        layoutIds.put(R.layout.activity_search, 6);
        layoutIds.put(R.layout.activity_settings, 7);
        layoutIds.put(R.layout.blue_menu_layout, 8);
        layoutIds.put(R.layout.dialog_unlock_parent, 9);
        layoutIds.put(R.layout.episodes_layout, 10);
        layoutIds.put(R.layout.menu_layout, 11);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id not in the table, so the test below treats any
        // result above 0 as a known layout.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout needs a tag, because the tag is what picks and checks the binding
            // class.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag ending in "_0". Any other tag throws
            // IllegalArgumentException, naming the layout and the tag it received.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_channels_detailed_list_0".equals(tag)) {
                        return new ActivityChannelsDetailedListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_channels_detailed_list is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_channels_detailed_vertical_list_0".equals(tag)) {
                        return new ActivityChannelsDetailedVerticalListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_channels_detailed_vertical_list is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_first_0".equals(tag)) {
                        return new ActivityFirstBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_first is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_full_epg_0".equals(tag)) {
                        return new ActivityFullEpgBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_full_epg is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_parent_setup_0".equals(tag)) {
                        return new ActivityParentSetupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_parent_setup is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/blue_menu_layout_0".equals(tag)) {
                        return new BlueMenuLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for blue_menu_layout is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/dialog_unlock_parent_0".equals(tag)) {
                        return new DialogUnlockParentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_unlock_parent is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/episodes_layout_0".equals(tag)) {
                        return new EpisodesLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for episodes_layout is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/menu_layout_0".equals(tag)) {
                        return new MenuLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids not in the table, since every case either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a known layout this only checks that the first view has a tag; an untagged first
        // view throws. Every input that does not throw returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> getDependencies() {
        // The capacity of 1 fits the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
