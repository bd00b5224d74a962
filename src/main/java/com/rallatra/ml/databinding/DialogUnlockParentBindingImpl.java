/*
 * Concrete binding for the unlock dialog: the LinearLayout root sits in slot 0 and passwordInput
 * is found by id in slot 1. setViewModel only stores the reference, without registering it or
 * setting a dirty bit, so it schedules no rebind. executeBindings just clears the mask, since no
 * expression binds a view. Bit 0x1 marks a model change and 0x2 a full refresh.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rallatra.ml.BR;
import com.rallatra.ml.R;
import com.rallatra.ml.viewmodel.UnlockParentViewModel;

public class DialogUnlockParentBindingImpl extends DialogUnlockParentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passwordInput, 1);
    }
    // views
    private final LinearLayout mboundView0;

    public DialogUnlockParentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogUnlockParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which onFieldChange maps to bit 0x1 on a BR._all change.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setViewModel(UnlockParentViewModel ViewModel) {
        // Unlike the settings binding, nothing here calls updateRegistration or requestRebind, so
        // this call neither subscribes to the model's notifications nor schedules a pass.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; a value of another class throws ClassCastException at the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((UnlockParentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UnlockParentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UnlockParentViewModel ViewModel, int fieldId) {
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
        // Taken and zeroed under the lock; with no bound expressions, nothing further runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
