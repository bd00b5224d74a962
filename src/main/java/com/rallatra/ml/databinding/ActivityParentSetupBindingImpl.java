/*
 * Binds a parent setup screen's view model to its views. The constructor maps the inflated layout
 * into view fields and marks everything dirty. setViewModel() and the observable callbacks set
 * dirty bits, and executeBindings() reads those bits to decide which views to refresh. Listeners
 * live in four local slots, 0 to 3, and the slot numbers in the updateRegistration() calls must
 * match the cases in onFieldChange(). mDirtyFlags is shared between change callbacks and the
 * binding pass, and it is only read or written under the object's lock.
 */
package com.rallatra.ml.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.rallatra.ml.BR;
import com.rallatra.ml.R;
import com.rallatra.ml.viewmodel.ParentSetupViewModel;

/**
 * Binding for the parent setup layout: four observable sources (lockEnabled, contentVisibility,
 * placeholderVisibility, view model) each own one dirty bit, and executeBindings() only touches
 * views whose bits are set.
 */
public class ActivityParentSetupBindingImpl extends ActivityParentSetupBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the 12-entry bindings array built by mapBindings(). Slots 0 to 4
     * are absent here because those views are found through binding tags in the layout, which the
     * constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.containerLayout, 11);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.messageText, 6);
        sViewsWithIds.put(R.id.passwordLayout, 7);
        sViewsWithIds.put(R.id.emailInput, 8);
        sViewsWithIds.put(R.id.emailLayout, 9);
        sViewsWithIds.put(R.id.passwordInput, 10);
    }
    // views
    private final android.widget.RelativeLayout relativeRoot;

    public ActivityParentSetupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }
    private ActivityParentSetupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, one for each case in onFieldChange(). Each cast
        // must match the slot its view was mapped to; for example, slot 11 is containerLayout from
        // the id map.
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
        this.submitButton.setTag(null);
        this.nameLayout.setTag(null);
        this.nameInput.setTag(null);
        // Slot 0 always holds the layout root, which the base class does not take as a field.
        this.relativeRoot = (android.widget.RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        this.skipButton.setTag(null);
        // Calls run only after all fields are assigned, since invalidateAll() schedules a rebind that reads
        // these views.
        setRootTag(root);
        invalidateAll();
    }
    // bit flags: 0x1 lockEnabled, 0x2 contentVisibility, 0x4 placeholderVisibility, 0x8 view model, 0x10 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Marks the whole binding dirty with 0x10, which every mask in executeBindings() includes, so the next pass
     * refreshes every view.
     */
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR is enough, because 0x10 alone already forces every
            // branch in executeBindings().
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not reached the views yet; executeBindings() resets
            // the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ParentSetupViewModel ViewModel) {
        // Moves the slot-3 listener from the previous model to this one, so this model's
        // notifications arrive as onFieldChange(3, ...). Passing null just drops the listener.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is inside all three masks 0x19, 0x1a and 0x1c, so a new model makes every
            // bound view read its values again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here. Any other variable id
            // returns false, telling the caller this layout does not declare it.
            setViewModel((ParentSetupViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration(); returning true asks the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLockEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelContentVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPlaceholderVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModel((com.rallatra.ml.viewmodel.ParentSetupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLockEnabled(android.databinding.ObservableBoolean ViewModelLockEnabled, int fieldId) {
        // ObservableBoolean and ObservableInt report set() with the field id BR._all, so a changed
        // lockEnabled takes this path; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(android.databinding.ObservableInt ViewModelContentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceholderVisibility(android.databinding.ObservableInt ViewModelPlaceholderVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.rallatra.ml.viewmodel.ParentSetupViewModel ViewModel, int fieldId) {
        // Only a whole-object change of the view model sets 0x8; a notification for a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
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
        // Taking and clearing the flags in one locked step means a change that lands during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelLockEnabledB = false;
        android.databinding.ObservableInt viewModelPlaceholderVisibility = null;
        android.databinding.ObservableBoolean viewModelLockEnabled = null;
        com.rallatra.ml.viewmodel.ParentSetupViewModel viewModel = this.viewModel;
        int androidDatabindingViewDataBindingSafeUnboxViewModelContentVisibilityB = 0;
        android.databinding.ObservableInt viewModelContentVisibility = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelPlaceholderVisibilityB = 0;

        // 0x1f covers every bit, so with no dirty bits the pass skips all reads and writes.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a lockEnabled change sets 0x1. 0x1 & 0x19 is nonzero, while 0x1 & 0x1a and
            // 0x1 & 0x1c are 0, so only this read and the submitButton update run.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.lockEnabled
                    viewModelLockEnabled = viewModel != null ? viewModel.lockEnabled : null;
                    // Re-registering on every read keeps slot 0 pointed at the model's current
                    // lockEnabled object, or removes the listener when it is null.
                    updateRegistration(0, viewModelLockEnabled);
                    // With no model or no lockEnabled, the submit button ends up disabled.
                    androidDatabindingViewDataBindingSafeUnboxViewModelLockEnabledB = viewModelLockEnabled != null ? viewModelLockEnabled.get() : false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.contentVisibility
                    viewModelContentVisibility = viewModel != null ? viewModel.contentVisibility : null;
                    updateRegistration(1, viewModelContentVisibility);
                    // Falls back to 0, which is View.VISIBLE, so without a model both name views
                    // are shown.
                    androidDatabindingViewDataBindingSafeUnboxViewModelContentVisibilityB = viewModelContentVisibility != null ? viewModelContentVisibility.get() : 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.placeholderVisibility
                    viewModelPlaceholderVisibility = viewModel != null ? viewModel.placeholderVisibility : null;
                    updateRegistration(2, viewModelPlaceholderVisibility);
                    androidDatabindingViewDataBindingSafeUnboxViewModelPlaceholderVisibilityB = viewModelPlaceholderVisibility != null ? viewModelPlaceholderVisibility.get() : 0;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.submitButton.setEnabled(androidDatabindingViewDataBindingSafeUnboxViewModelLockEnabledB);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // nameLayout and nameInput share the contentVisibility value, so they always change
            // together.
            this.nameLayout.setVisibility(androidDatabindingViewDataBindingSafeUnboxViewModelContentVisibilityB);
            this.nameInput.setVisibility(androidDatabindingViewDataBindingSafeUnboxViewModelContentVisibilityB);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The placeholderVisibility value is passed straight to setVisibility, so it must hold a View
            // visibility constant.
            this.skipButton.setVisibility(androidDatabindingViewDataBindingSafeUnboxViewModelPlaceholderVisibilityB);
        }
    }
}
