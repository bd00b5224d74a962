/*
 * Holds the views and the ParentSetupViewModel variable of one layout for a concrete subclass.
 * That subclass finds the views, passes them to the constructor and implements setViewModel. The
 * view fields are public and final, so code holding the binding can reach each input, input layout
 * and button directly.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.rallatra.ml.viewmodel.ParentSetupViewModel;

public abstract class ActivityParentSetupBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout containerLayout;
    public final android.widget.ImageView logoImage;
    public final android.widget.Button skipButton;
    public final android.widget.EditText nameInput;
    public final android.widget.TextView messageText;
    public final android.widget.EditText emailInput;
    public final android.widget.EditText passwordInput;
    public final android.widget.Button submitButton;
    public final android.support.design.widget.TextInputLayout nameLayout;
    public final android.support.design.widget.TextInputLayout emailLayout;
    public final android.support.design.widget.TextInputLayout passwordLayout;
    // variables
    protected ParentSetupViewModel viewModel;
    /**
     * localFieldCount goes to ViewDataBinding unchanged as the number of observable slots the
     * subclass will register. Each view argument is stored exactly as given, with no null check.
     */
    protected ActivityParentSetupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout containerLayout
        , android.widget.ImageView logoImage
        , android.widget.Button skipButton
        , android.widget.EditText nameInput
        , android.widget.TextView messageText
        , android.widget.EditText emailInput
        , android.widget.EditText passwordInput
        , android.widget.Button submitButton
        , android.support.design.widget.TextInputLayout nameLayout
        , android.support.design.widget.TextInputLayout emailLayout
        , android.support.design.widget.TextInputLayout passwordLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.logoImage = logoImage;
        this.skipButton = skipButton;
        this.nameInput = nameInput;
        this.messageText = messageText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
    }
    public abstract void setViewModel(ParentSetupViewModel ViewModel);
}
