/*
 * Abstract binding base that holds a layout's RelativeLayout root and TwoWayGridView as final
 * fields, filled once by the subclass constructor and then read by callers.
 */
package com.rallatra.ml.databinding;

import android.view.View;

public abstract class MenuLayoutBinding extends android.databinding.ViewDataBinding {
    public final android.widget.RelativeLayout rootLayout;
    public final com.jess.ui.TwoWayGridView gridView;
    // the same two views under the names ChannelsDetailedListActivity reads
    public final android.widget.RelativeLayout menuRoot;
    public final com.jess.ui.TwoWayGridView menuList;
    protected MenuLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout rootLayout
        , com.jess.ui.TwoWayGridView gridView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.gridView = gridView;
        // Both alias fields point at the very same objects, so a change made through either name
        // shows through the other.
        this.menuRoot = rootLayout;
        this.menuList = gridView;
    }
}
