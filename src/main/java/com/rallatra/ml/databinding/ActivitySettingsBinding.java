package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rallatra.ml.viewmodel.SettingsViewModel;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Base binding for the settings layout, exposing each view as a public final field for direct use
 * by callers.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
    public final EditText editText;
    public final RelativeLayout relativeLayout;
    public final Button firstButton;
    public final ScrollView scrollView;
    public final Button secondButton;
    public final ImageView imageView;
    public final Button thirdButton;
    public final Button fourthButton;
    public final RelativeLayout secondRelativeLayout;
    public final TextView firstTextView;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RelativeLayout thirdRelativeLayout;
    public final TextView secondTextView;
    public final Button fifthButton;
    public final RadioButton firstRadioButton;
    public final RadioButton secondRadioButton;
    public final RadioButton thirdRadioButton;
    public final RadioButton fourthRadioButton;
    public final RadioGroup radioGroup;
    public final RadioButton fifthRadioButton;
    public final RadioButton sixthRadioButton;
    public final RadioButton seventhRadioButton;
    public final RadioButton eighthRadioButton;
    public final TextView thirdTextView;
    public final Button sixthButton;
    public final Button seventhButton;
    public final TextInputLayout textInputLayout;
    /**
     * Current view model; subclasses assign it in setViewModel and read it when rebinding.
     */
    protected SettingsViewModel mViewModel;

    /**
     * Each view argument is stored into the matching field in the order given; subclasses must
     * pass views in exactly this parameter order, because several share a type and a swapped
     * argument still compiles.
     */
    protected ActivitySettingsBinding(DataBindingComponent component, View view, int fieldCount, EditText editText, RelativeLayout relativeLayout, Button firstButton, ScrollView scrollView, Button secondButton, ImageView imageView, Button thirdButton, Button fourthButton, RelativeLayout secondRelativeLayout, TextView firstTextView, AVLoadingIndicatorView loadingIndicator, RelativeLayout thirdRelativeLayout, TextView secondTextView, Button fifthButton, RadioButton firstRadioButton, RadioButton secondRadioButton, RadioButton thirdRadioButton, RadioButton fourthRadioButton, RadioGroup radioGroup, RadioButton fifthRadioButton, RadioButton sixthRadioButton, RadioButton seventhRadioButton, RadioButton eighthRadioButton, TextView thirdTextView, Button sixthButton, Button seventhButton, TextInputLayout textInputLayout) {
        super(component, view, fieldCount);
        this.editText = editText;
        this.relativeLayout = relativeLayout;
        this.firstButton = firstButton;
        this.scrollView = scrollView;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.secondRelativeLayout = secondRelativeLayout;
        this.firstTextView = firstTextView;
        this.loadingIndicator = loadingIndicator;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.secondTextView = secondTextView;
        this.fifthButton = fifthButton;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.fourthRadioButton = fourthRadioButton;
        this.radioGroup = radioGroup;
        this.fifthRadioButton = fifthRadioButton;
        this.sixthRadioButton = sixthRadioButton;
        this.seventhRadioButton = seventhRadioButton;
        this.eighthRadioButton = eighthRadioButton;
        this.thirdTextView = thirdTextView;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.textInputLayout = textInputLayout;
    }

    /**
     * Implementations are expected to register the model for change tracking, store it in
     * mViewModel and request a rebind, as the parent setup binding does.
     */
    public abstract void setViewModel(SettingsViewModel viewModel);
}
