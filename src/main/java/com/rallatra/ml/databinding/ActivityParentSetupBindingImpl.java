package com.rallatra.ml.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rallatra.ml.viewmodel.ParentSetupViewModel;

/**
 * Binding for the parent setup layout: four observable sources (enabled, visibility, count, view
 * model) each own one dirty bit, and executeBindings() only touches views whose bits are set.
 */
public class ActivityParentSetupBindingImpl extends ActivityParentSetupBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps layout view ids to slots in the bindings array; slots 1 to 4 are absent here
        // because those views carry tags instead, and slot 0 is the root.
        sViewsWithIds.put(2131230767, 11);
        sViewsWithIds.put(2131230805, 5);
        sViewsWithIds.put(2131230972, 6);
        sViewsWithIds.put(2131231080, 7);
        sViewsWithIds.put(2131230975, 8);
        sViewsWithIds.put(2131231079, 9);
        sViewsWithIds.put(2131230976, 10);
    }
    // views
    private final android.widget.RelativeLayout relativeRoot;

    public ActivityParentSetupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, indices 0 to 11, matching the highest index placed in sViewsWithIds plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }
    private ActivityParentSetupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registrations, local field ids 0 to 3 as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.Button) bindings[4]
            , (android.support.design.widget.TextInputLayout) bindings[1]
            , (android.support.design.widget.TextInputLayout) bindings[9]
            , (android.support.design.widget.TextInputLayout) bindings[7]
            );
        // Tags are cleared after lookup so the tag-based views no longer carry layout binding
        // tags.
        this.submitButton.setTag(null);
        this.nameLayout.setTag(null);
        this.nameInput.setTag(null);
        this.relativeRoot = (android.widget.RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        this.skipButton.setTag(null);
        // Calls run only after all fields are assigned, since invalidateAll() schedules a rebind that reads
        // these views.
        setRootTag(root);
        invalidateAll();
    }
    // bit flags: 0x1 enabled, 0x2 visibility, 0x4 count, 0x8 view model, 0x10 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Marks the whole binding dirty with 0x10, which every mask in executeBindings() includes, so the next pass
     * refreshes every view.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
    public void setViewModel(ParentSetupViewModel ViewModel) {
        // Registers the view model under id 3 before storing it, so changes to the new object
        // reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.rallatra.ml.BR.viewModel == variableId) {
            setViewModel((ParentSetupViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModel((com.rallatra.ml.viewmodel.ParentSetupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Only field id 0, the object as a whole, sets the bit; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(android.databinding.ObservableInt ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.rallatra.ml.viewmodel.ParentSetupViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change arriving during the pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelEnabledB = false;
        android.databinding.ObservableInt viewModelCount = null;
        android.databinding.ObservableBoolean viewModelEnabled = null;
        com.rallatra.ml.viewmodel.ParentSetupViewModel viewModel = this.viewModel;
        int androidDatabindingViewDataBindingSafeUnboxViewModelVisibilityB = 0;
        android.databinding.ObservableInt viewModelVisibility = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelCountB = 0;

        // 0x1f is the union of all five bits; each inner mask adds the view model bit 0x8 and the
        // all bit 0x10 to its own source bit, e.g. 0x19 = 0x10 | 0x8 | 0x1.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.enabled
                    viewModelEnabled = viewModel != null ? viewModel.lockEnabled : null;
                    // Registration is redone every pass so a replaced view model's observable is
                    // tracked and the old one dropped.
                    updateRegistration(0, viewModelEnabled);
                    // A null view model or field leaves the button disabled rather than throwing.
                    androidDatabindingViewDataBindingSafeUnboxViewModelEnabledB = viewModelEnabled != null ? viewModelEnabled.get() : false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.visibility
                    viewModelVisibility = viewModel != null ? viewModel.contentVisibility : null;
                    updateRegistration(1, viewModelVisibility);
                    // A null source yields 0, which is View.VISIBLE.
                    androidDatabindingViewDataBindingSafeUnboxViewModelVisibilityB = viewModelVisibility != null ? viewModelVisibility.get() : 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.count
                    viewModelCount = viewModel != null ? viewModel.placeholderVisibility : null;
                    updateRegistration(2, viewModelCount);
                    androidDatabindingViewDataBindingSafeUnboxViewModelCountB = viewModelCount != null ? viewModelCount.get() : 0;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.submitButton.setEnabled(androidDatabindingViewDataBindingSafeUnboxViewModelEnabledB);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.nameLayout.setVisibility(androidDatabindingViewDataBindingSafeUnboxViewModelVisibilityB);
            this.nameInput.setVisibility(androidDatabindingViewDataBindingSafeUnboxViewModelVisibilityB);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The count value is passed straight to setVisibility, so it must hold a View
            // visibility constant.
            this.skipButton.setVisibility(androidDatabindingViewDataBindingSafeUnboxViewModelCountB);
        }
    }
}
