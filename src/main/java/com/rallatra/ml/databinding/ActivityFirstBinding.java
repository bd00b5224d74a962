/*
 * Declares the typed binding for the first screen's layout. The constructor passes the component,
 * root view and local field count to ViewDataBinding, then stores fourteen child views so callers
 * can reach them directly. The view model stays unset until a concrete subclass's setViewModel
 * stores it. The views have no setters, so they are fixed for the binding's lifetime, while the
 * model can be replaced at any time.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.rallatra.ml.viewmodel.FirstViewModel;

/**
 * Abstract base for the first-screen layout binding: the views as public finals, in the order the
 * generated subclass takes them from the bindings array, and the view model variable.
 */
public abstract class ActivityFirstBinding extends ViewDataBinding {

    // views
    public final android.widget.EditText editTextCode;
    public final android.widget.RelativeLayout secondaryContainer;
    public final android.widget.ImageView adContainer;
    public final android.widget.TextView loadingTextView;
    public final com.wang.avi.AVLoadingIndicatorView loadingIndicator;
    public final android.widget.Button retryButton;
    public final android.widget.Button activateButton;
    public final android.widget.TextView errorDetailView;
    public final android.support.design.widget.TextInputLayout inputLayoutCode;
    public final android.widget.TextView textWhatsNew;
    public final android.widget.LinearLayout spacerView;
    public final android.widget.Button defaultFocusView;
    public final android.widget.Button continueButton;
    public final android.widget.TextView updateMessageView;
    // variables
    protected FirstViewModel viewModel;

    /**
     * The views are matched by position only. Four Buttons and four TextViews share a type, so
     * swapping two of them in the subclass call still compiles but binds the wrong view.
     * localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * binding listens to.
     */
    protected ActivityFirstBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText editTextCode
        , android.widget.RelativeLayout secondaryContainer
        , android.widget.ImageView adContainer
        , android.widget.TextView loadingTextView
        , com.wang.avi.AVLoadingIndicatorView loadingIndicator
        , android.widget.Button retryButton
        , android.widget.Button activateButton
        , android.widget.TextView errorDetailView
        , android.support.design.widget.TextInputLayout inputLayoutCode
        , android.widget.TextView textWhatsNew
        , android.widget.LinearLayout spacerView
        , android.widget.Button defaultFocusView
        , android.widget.Button continueButton
        , android.widget.TextView updateMessageView
        ) {
        // Java requires the base constructor to run first, so ViewDataBinding is fully built
        // before any view field here is assigned.
        super(bindingComponent, root, localFieldCount);
        this.editTextCode = editTextCode;
        this.secondaryContainer = secondaryContainer;
        this.adContainer = adContainer;
        this.loadingTextView = loadingTextView;
        this.loadingIndicator = loadingIndicator;
        this.retryButton = retryButton;
        this.activateButton = activateButton;
        this.errorDetailView = errorDetailView;
        this.inputLayoutCode = inputLayoutCode;
        this.textWhatsNew = textWhatsNew;
        this.spacerView = spacerView;
        this.defaultFocusView = defaultFocusView;
        this.continueButton = continueButton;
        this.updateMessageView = updateMessageView;
    }

    /**
     * Implemented by the concrete binding. The viewModel field above is protected so that subclass
     * can store the model it receives.
     */
    public abstract void setViewModel(FirstViewModel viewModel);
}
