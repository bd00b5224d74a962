/*
 * Base holder for the unlock dialog layout: it exposes the password EditText and keeps the
 * UnlockParentViewModel that a subclass stores through the abstract setter.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;

import com.rallatra.ml.viewmodel.UnlockParentViewModel;

public abstract class  DialogUnlockParentBinding extends ViewDataBinding {


    public final EditText passwordInput;
    protected UnlockParentViewModel mViewModel;

    protected DialogUnlockParentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText passwordInput
        ) {
        super(bindingComponent, root, localFieldCount);
        this.passwordInput = passwordInput;
    }

    public abstract void setViewModel(UnlockParentViewModel viewModel);
}
