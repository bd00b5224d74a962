/*
 * Data-binding implementation that maps the six views of an episodes layout into its base binding
 * and tracks stale state in a dirty-flag long. Construction fills the view slots, clears the root
 * tag and then invalidates, so a rebind is requested. executeBindings only takes and clears the
 * flags and pushes no value into any view.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.rallatra.ml.BR;
import com.rallatra.ml.R;

public class EpisodesLayoutBindingImpl extends EpisodesLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, from dlLabel at 1 to closeButton at 5,
     * with the root always at slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dlLabel, 1);
        sViewsWithIds.put(R.id.playlist, 2);
        sViewsWithIds.put(R.id.seasons, 3);
        sViewsWithIds.put(R.id.episodes, 4);
        sViewsWithIds.put(R.id.closeButton, 5);
    }

    public EpisodesLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five id'd views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots reach the superclass in its parameter order, not slot order: 1, 3, 4, 0, 2, 5. So
     * seasons and episodes arrive as the two ListViews and the root arrives as the
     * ConstraintLayout.
     */
    private EpisodesLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ListView) bindings[3]
            , (android.widget.ListView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the root view's own tag before setRootTag attaches this binding to it.
        this.episodesRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 has no variable behind it, and setting it alone keeps hasPendingBindings
                // true until the next executeBindings.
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
                return onChangeViewModel((com.rallatra.ml.viewmodel.ChannelsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.rallatra.ml.viewmodel.ChannelsViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) marks the view model dirty; a change to a
        // single property returns false.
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
        synchronized(this) {
            // Copying and zeroing under the lock means a flag set by another thread after this
            // point survives for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
