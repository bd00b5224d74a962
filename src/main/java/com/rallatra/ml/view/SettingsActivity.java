/*
 * Hosts the settings screen, which switches between a menu panel and a code-input state and lets
 * the user pick and save a UI language. SettingsViewModel drives the screen and calls back through
 * DataListener: onLoaded restores the saved language and arms the radio group, getSelectedLanguage
 * turns the picked label into a locale code and applies it, and onSaveFinished records whether the
 * language changed. Every exit path reuses the launching Intent, adds result extras such as
 * langChanged and returns RESULT_OK. The caller's mustChange extra hides the close button and
 * turns Back into a prompt that quits the app.
 */
package com.rallatra.ml.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rallatra.ml.databinding.ActivitySettingsBinding;
import com.rallatra.ml.viewmodel.SettingsViewModel;
import com.rallatra.ml.R;

import java.util.Locale;

public class SettingsActivity extends AppCompatActivity implements SettingsViewModel.DataListener {

    private ActivitySettingsBinding binding;
    private SettingsViewModel viewModel;
    /**
     * Holds the checked radio button's label as set by the checked-change listener, until
     * getSelectedLanguage replaces it with a two-letter code.
     */
    private String language;
    /**
     * Starts from the launch extra and is overwritten by onSaveFinished; every result path reports
     * it.
     */
    private boolean langChanged;
    /**
     * True when the caller opened settings with the mustChange extra; it hides the close button,
     * is passed to the view model, and is echoed back as mustChangeLanguage.
     */
    private boolean mustChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the window fullscreen and keeps the screen on while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mustChange = getIntent().getBooleanExtra("mustChange", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        // Created after the binding, so callbacks that use binding views have it in place; the
        // activity serves both as Context and as the DataListener.
        viewModel = new SettingsViewModel(this, this, mustChange);
        binding.setViewModel(viewModel);
        // Seeds langChanged from the caller; onSaveFinished replaces it once a save completes.
        langChanged = getIntent().getBooleanExtra("langChanged", false);

        // Initial focus goes to addCodeButton so remote/keypad navigation has a starting point.
        binding.addCodeButton.requestFocus();
        setupListeners();

        if (mustChange) {
            binding.imageView.setVisibility(View.GONE);
            // Flushes pending binding changes to the views now instead of on the next frame.
            binding.executePendingBindings();
        }
        // The preference defaults to true, so parentalPasswordButton is hidden only when the lock was
        // explicitly turned off.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("parentLockActivated", true)) {
            binding.parentalPasswordButton.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // Swaps the close icon between focused and normal drawables so remote navigation shows
        // where focus is.
        binding.imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.imageView.setImageResource(R.drawable.ic_close_settings_focus);
                } else {
                    binding.imageView.setImageResource(R.drawable.ic_close_settings_normal);
                }
            }
        });
        // When menuPanel is visible the click closes settings with a result; otherwise
        // it returns the screen to the code-input state.
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.menuPanel.getVisibility() == View.VISIBLE) {
                    // The launching Intent is reused, so its original extras travel back alongside
                    // mustChangeLanguage, langChanged and closeSettings.
                    Intent i = getIntent();
                    i.putExtra("mustChangeLanguage", mustChange);
                    i.putExtra("langChanged", isLangChanged());
                    i.putExtra("closeSettings", true);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                } else {
                    // Hides the action and code-entry sections, shows code input and resets the
                    // title.
                    viewModel.actionVisibility.set(View.GONE);
                    viewModel.codeEntryVisibility.set(View.GONE);
                    viewModel.codeInputVisibility.set(View.VISIBLE);
                    viewModel.titleText.set(getString(R.string.select_language));
                    binding.addCodeButton.requestFocus();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Reads the same extra as mustChange; when it is false, Back first clears the error,
        // empties the code field and clears the input layout's error, then acts like the close
        // button.
        if (!getIntent().getBooleanExtra("mustChange", false)) {
            viewModel.errorVisibility.set(View.GONE);
            binding.textInputLayout.getEditText().setText("");
            onCodeTextChanged();
            if (binding.menuPanel.getVisibility() == View.VISIBLE) {
                Intent i = getIntent();
                i.putExtra("mustChangeLanguage", mustChange);
                i.putExtra("langChanged", isLangChanged());
                i.putExtra("closeSettings", true);
                setResult(Activity.RESULT_OK, i);
                finish();
            } else {
                viewModel.actionVisibility.set(View.GONE);
                viewModel.codeEntryVisibility.set(View.GONE);
                viewModel.codeInputVisibility.set(View.VISIBLE);
                viewModel.titleText.set(getString(R.string.select_language));
                binding.addCodeButton.requestFocus();
            }
        } else {
            // Under mustChange, Back asks for confirmation; No only dismisses the dialog, while
            // Yes finishes every activity in this task's affinity and then kills the process.
            new AlertDialog.Builder(this, R.style.DialogTheme)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.sure_exit_app))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishAffinity();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .setNegativeButton(getString(R.string.no), null)
                    .show();
        }
    }

    @Override
    public void onCodeActivated(String parentCode) {
        // Shows the activated code in a plain dialog; its button returns RESULT_OK with
        // mustChangeLanguage and langChanged but, unlike the close paths, without closeSettings.
        final Dialog summaryDialog = new Dialog(this);
        summaryDialog.setContentView(2131361842);

        ((TextView) summaryDialog.findViewById(2131230845)).setText(parentCode);
        Button button = (Button) summaryDialog.findViewById(2131230897);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = getIntent();
                i.putExtra("mustChangeLanguage", mustChange);
                i.putExtra("langChanged", isLangChanged());
                setResult(Activity.RESULT_OK, i);
                finish();
                summaryDialog.dismiss();
            }
        });
        summaryDialog.show();
    }

    @Override
    public void onCodeEntryStarted() {
        // Posted through a Handler on the calling thread's looper, so editText gets focus and the
        // soft keyboard is requested 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.editText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    @Override
    public void onEditCodeStarted() {
        // Moves focus into the language list, starting at the English option.
        binding.englishRadioButton.requestFocus();
    }

    @Override
    public void onLoaded() {
        // Restoring the checked button before attaching the listener keeps the restore from
        // enabling saveLanguageButton or overwriting language.
        restoreLanguageSelection();
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; its visible label, not a code, is
                // stored and later mapped by getSelectedLanguage.
                RadioButton selectedButton = findViewById(i);
                // saveLanguageButton stays disabled until the user picks a language.
                if (!binding.saveLanguageButton.isEnabled()) {
                    binding.saveLanguageButton.setEnabled(true);
                }
                setLanguage(selectedButton.getText().toString());
            }
        });
    }

    @Override
    public void onLanguagePrepared() {
        binding.addCodeButton.requestFocus();
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String getSelectedLanguage() {
        // Maps the stored label to a locale code by comparing it with the string resources.
        // Example: a checked button showing the R.string.spanish text gives "es". A label matching
        // none is kept as is, and the field is overwritten with the result, so a second call sees
        // the code and leaves it unchanged.
        if (language.equals(getString(R.string.french)))
            language = "fr";
        else if (language.equals(getString(R.string.portuguese)))
            language = "pt";
        else if (language.equals(getString(R.string.chinese)))
            language = "zh";
        else if (language.equals(getString(R.string.spanish)))
            language = "es";
        else if (language.equals(getString(R.string.english)))
            language = "en";
        else if (language.equals(getString(R.string.nederlands)))
            language = "nl";
        else if (language.equals(getString(R.string.vietnamese)))
            language = "vi";
        else if (language.equals(getString(R.string.arabic)))
            language = "ar";
        else if (language.equals(getString(R.string.french)))
            language = "fr";

        // Applies the code as the default Locale and to the base context's resource configuration,
        // so strings loaded afterwards use the new language.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(
                config,
                getBaseContext().getResources().getDisplayMetrics());
        return language;
    }

    private void restoreLanguageSelection() {
        // Defaults to an empty string when nothing was saved; then, as with any unrecognised code,
        // no button is checked.
        String selectedLanguage = PreferenceManager.getDefaultSharedPreferences(this).
                getString("language", "");
        if (!selectedLanguage.isEmpty()) {
            if (selectedLanguage.equals("en"))
                binding.englishRadioButton.setChecked(true);
            else if (selectedLanguage.equals("pt"))
                binding.portugueseRadioButton.setChecked(true);
            else if (selectedLanguage.equals("zh"))
                binding.chineseRadioButton.setChecked(true);
            else if (selectedLanguage.equals("es"))
                binding.spanishRadioButton.setChecked(true);
            else if (selectedLanguage.equals("nl"))
                binding.dutchRadioButton.setChecked(true);
            else if (selectedLanguage.equals("vi"))
                binding.vietnameseRadioButton.setChecked(true);
            else if (selectedLanguage.equals("ar"))
                binding.arabicRadioButton.setChecked(true);
            else if (selectedLanguage.equals("fr"))
                binding.frenchRadioButton.setChecked(true);
        }
    }

    @Override
    public void onSaveFinished(boolean langChanged) {
        // Kept for every later result, including onSettingsApplied and the close paths.
        this.langChanged = langChanged;
    }

    public boolean isLangChanged() {
        return langChanged;
    }

    @Override
    public void onSettingsApplied() {
        // Returns only langChanged on top of the Intent's original extras.
        Intent i = getIntent();
        i.putExtra("langChanged", isLangChanged());
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void onCloseRequested() {
        // Opens ParentSetupActivity on top without finishing this activity.
        startActivity(new Intent(this, ParentSetupActivity.class));
    }

    @Override
    public void onActivationFailed(String errorMessage) {
        // The error stays shown until onCodeTextChanged clears it.
        binding.textInputLayout.setError(errorMessage);
    }

    @Override
    public void onCodeTextChanged() {
        binding.textInputLayout.setError(null);
    }

    @Override
    public void onCodeSubmitted() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard through the window that holds editText; flag 0 adds no extra
        // conditions.
        imm.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
    }
}
