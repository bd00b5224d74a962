/*
 * Base holder for a layout with a RelativeLayout root and a TwoWayGridView, kept as final fields
 * so callers reach both views directly.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.jess.ui.TwoWayGridView;

public abstract class  BlueMenuLayoutBinding extends ViewDataBinding {


    public final TwoWayGridView channelGrid;
    public final RelativeLayout rootLayout;

    /**
     * Takes the root first and then the grid; a subclass must pass them in that order.
     */
    protected BlueMenuLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , TwoWayGridView channelGrid
        ) {
        super(bindingComponent, root, localFieldCount);
        this.channelGrid = channelGrid;
        this.rootLayout = rootLayout;
    }

}
