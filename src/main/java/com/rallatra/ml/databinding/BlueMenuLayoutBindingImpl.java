/*
 * Concrete binding for that layout. The root sits in slot 0 and the grid is found by id in slot 1.
 * It keeps a two-bit dirty mask: 0x1 for a channels model change and 0x2 for a full refresh. It
 * accepts no variable, and executeBindings only clears the mask, so the binding itself sets no
 * view property.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.rallatra.ml.BR;
import com.rallatra.ml.R;
import com.rallatra.ml.viewmodel.ChannelsViewModel;
import com.jess.ui.TwoWayGridView;

public class BlueMenuLayoutBindingImpl extends BlueMenuLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channelGrid, 1);
    }

    public BlueMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the slot count: index 0 for the root and index 1 for channelGrid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BlueMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field id, 0, which the switch in onFieldChange maps to ChannelsViewModel
        // changes.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (TwoWayGridView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, one above the model bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variable with a setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChannelsModel((ChannelsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChannelsModel(ChannelsViewModel ChannelsModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and zeroed under the lock. No expression is bound, so the pass ends
        // here and hasPendingBindings stays false until a new bit is set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
