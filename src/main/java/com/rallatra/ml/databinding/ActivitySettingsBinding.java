/*
 * Declares the settings screen's view references and its view model slot. A subclass locates the
 * views, passes them to this constructor, and implements setViewModel(). Every view field is final
 * and assigned once, in parameter order.
 */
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
 * Extends ViewDataBinding, so the inherited rebind scheduling and observable slots apply to these
 * views.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
    public final EditText editText;
    public final RelativeLayout relativeLayout;
    public final Button languageButton;
    public final ScrollView scrollView;
    public final Button parentalPasswordButton;
    public final ImageView imageView;
    public final Button saveLanguageButton;
    public final Button addCodeButton;
    public final RelativeLayout languagePanel;
    public final TextView loadingTextView;
    /**
     * A view class from the com.wang.avi library, not from the platform widget set.
     */
    public final AVLoadingIndicatorView loadingIndicator;
    public final RelativeLayout menuPanel;
    public final TextView settingsTitleView;
    public final Button systemSettingsButton;
    public final RadioButton arabicRadioButton;
    public final RadioButton chineseRadioButton;
    public final RadioButton englishRadioButton;
    public final RadioButton frenchRadioButton;
    public final RadioGroup radioGroup;
    public final RadioButton dutchRadioButton;
    public final RadioButton portugueseRadioButton;
    public final RadioButton spanishRadioButton;
    public final RadioButton vietnameseRadioButton;
    public final TextView titleTextView;
    public final Button startOnBootButton;
    public final Button submitCodeButton;
    public final TextInputLayout textInputLayout;
    /**
     * Protected and non-final so a subclass can assign it. It is null until something does, so any
     * binding code reading it must handle null.
     */
    protected SettingsViewModel mViewModel;

    /**
     * The parameters are positional, and a subclass must pass each view in exactly this order.
     * Swapping two neighbours of the same type, such as two Buttons or two RadioButtons, would
     * compile and silently mislabel the fields.
     */
    protected ActivitySettingsBinding(DataBindingComponent component, View view, int fieldCount, EditText editText, RelativeLayout relativeLayout, Button languageButton, ScrollView scrollView, Button parentalPasswordButton, ImageView imageView, Button saveLanguageButton, Button addCodeButton, RelativeLayout languagePanel, TextView loadingTextView, AVLoadingIndicatorView loadingIndicator, RelativeLayout menuPanel, TextView settingsTitleView, Button systemSettingsButton, RadioButton arabicRadioButton, RadioButton chineseRadioButton, RadioButton englishRadioButton, RadioButton frenchRadioButton, RadioGroup radioGroup, RadioButton dutchRadioButton, RadioButton portugueseRadioButton, RadioButton spanishRadioButton, RadioButton vietnameseRadioButton, TextView titleTextView, Button startOnBootButton, Button submitCodeButton, TextInputLayout textInputLayout) {
        // fieldCount sizes the base class's table of observable slots and must equal the number of
        // local ids the subclass uses with updateRegistration().
        super(component, view, fieldCount);
        this.editText = editText;
        this.relativeLayout = relativeLayout;
        this.languageButton = languageButton;
        this.scrollView = scrollView;
        this.parentalPasswordButton = parentalPasswordButton;
        this.imageView = imageView;
        this.saveLanguageButton = saveLanguageButton;
        this.addCodeButton = addCodeButton;
        this.languagePanel = languagePanel;
        this.loadingTextView = loadingTextView;
        this.loadingIndicator = loadingIndicator;
        this.menuPanel = menuPanel;
        this.settingsTitleView = settingsTitleView;
        this.systemSettingsButton = systemSettingsButton;
        this.arabicRadioButton = arabicRadioButton;
        this.chineseRadioButton = chineseRadioButton;
        this.englishRadioButton = englishRadioButton;
        this.frenchRadioButton = frenchRadioButton;
        this.radioGroup = radioGroup;
        this.dutchRadioButton = dutchRadioButton;
        this.portugueseRadioButton = portugueseRadioButton;
        this.spanishRadioButton = spanishRadioButton;
        this.vietnameseRadioButton = vietnameseRadioButton;
        this.titleTextView = titleTextView;
        this.startOnBootButton = startOnBootButton;
        this.submitCodeButton = submitCodeButton;
        this.textInputLayout = textInputLayout;
    }

    /**
     * Abstract so each subclass supplies its own listener registration and dirty-bit handling; the
     * parameter type ties this layout to SettingsViewModel.
     */
    public abstract void setViewModel(SettingsViewModel viewModel);
}
