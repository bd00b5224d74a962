/*
 * Sets or changes a parental lock password, stored in default SharedPreferences under "password".
 * With no saved password, contentVisibility is GONE, focus starts in emailInput and the nameInput
 * watcher is not added. With a saved password, nameInput must also match it. Three text watchers
 * update validity flags held in shared fields and enable the submit button, and the view model's
 * lockEnabled, only when all flags hold and emailInput equals passwordInput. confirmButtonClicked
 * checks again before saving, and skipButtonClicked stores parentLockActivated as false and
 * closes.
 */
package com.rallatra.ml.view;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.rallatra.ml.R;
import com.rallatra.ml.databinding.ActivityParentSetupBinding;
import com.rallatra.ml.viewmodel.ParentSetupViewModel;

public class ParentSetupActivity extends AppCompatActivity implements ParentSetupViewModel.DataListener {

    private ActivityParentSetupBinding binding;
    private ParentSetupViewModel viewModel;
    private SharedPreferences preferences;
    /**
     * All three flags start true; setupTextWatchers sets oldPasswordValid to false only when a
     * password exists, so when none is saved it never blocks submission.
     */
    boolean oldPasswordValid=true, newPasswordValid=true, confirmPasswordValid=true;
    private String savedPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_parent_setup);
        viewModel = new ParentSetupViewModel(this,this);
        binding.setViewModel(viewModel);

        preferences = PreferenceManager
                .getDefaultSharedPreferences(this);

        // The empty-string default means no password has been saved yet; a stored empty string is
        // treated the same way.
        savedPassword = preferences.getString("password", "");
        if(savedPassword.isEmpty()) {
            viewModel.contentVisibility.set(View.GONE);
            viewModel.placeholderVisibility.set(View.VISIBLE);
        } else {
            viewModel.contentVisibility.set(View.VISIBLE);
            viewModel.placeholderVisibility.set(View.GONE);
        }

        if(viewModel.contentVisibility.get() !=View.GONE) {
            binding.nameInput.requestFocus();
        } else {
            binding.emailInput.requestFocus();
        }

        setupTextWatchers();
        setupBackButton();
    }


    private void setupBackButton() {
        binding.logoImage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){ //Gained focus
                    binding.logoImage.setImageResource(R.drawable.arrow_left_green_squared);
                } else { //Lost Focus
                    binding.logoImage.setImageResource(R.drawable.arrow_left_white_squared);
                }
            }
        });

        binding.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupTextWatchers() {

        // Submit starts disabled and unfocusable, so D-pad focus cannot land on it until a watcher
        // enables it.
        binding.submitButton.setFocusable(false);
        binding.submitButton.setEnabled(false); //disabled
        if(viewModel.contentVisibility.get() != View.GONE) {
            oldPasswordValid = false;
            binding.nameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // A field counts as valid at four or more characters: "123" fails and "1234"
                    // passes.
                    oldPasswordValid = !binding.nameInput.getText().toString().isEmpty() &&
                            binding.nameInput.getText().toString().length() >= 4;

                    // Only this watcher also requires nameInput to equal the saved password. The
                    // other two watchers check only that emailInput and passwordInput match, so
                    // the result can depend on which field was edited last.
                    boolean newPasswordEqualsToConfirmPassword =
                            binding.emailInput.getText().toString().equals(binding.passwordInput.getText().toString())
                                    && binding.nameInput.getText().toString().equals(savedPassword);
                    boolean enable = oldPasswordValid & newPasswordValid & confirmPasswordValid &
                            newPasswordEqualsToConfirmPassword;
                    binding.submitButton.setFocusable(enable);
                    binding.submitButton.setEnabled(enable);
                    viewModel.lockEnabled.set(enable);

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                newPasswordValid = !binding.emailInput.getText().toString().isEmpty() &&
                        binding.emailInput.getText().toString().length() >= 4;

                // emailInput and passwordInput must hold exactly the same text, compared with
                // case.
                boolean newPasswordEqualsToConfirmPassword =
                        binding.emailInput.getText().toString().equals(binding.passwordInput.getText().toString());
                boolean enable = oldPasswordValid & newPasswordValid & confirmPasswordValid &
                        newPasswordEqualsToConfirmPassword;

                binding.submitButton.setFocusable(enable);
                binding.submitButton.setEnabled(enable);
                viewModel.lockEnabled.set(enable);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                confirmPasswordValid = !binding.passwordInput.getText().toString().isEmpty() &&
                        binding.passwordInput.getText().toString().length() >= 4;

                boolean newPasswordEqualsToConfirmPassword =
                        binding.emailInput.getText().toString().equals(binding.passwordInput.getText().toString());
                boolean enable = oldPasswordValid & newPasswordValid & confirmPasswordValid &
                        newPasswordEqualsToConfirmPassword;
                binding.submitButton.setFocusable(enable);
                binding.submitButton.setEnabled(enable);
                viewModel.lockEnabled.set(enable);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Records that the lock is off and closes without touching any stored password.
     */
    public void skipButtonClicked(View view) {
        preferences.edit()
                .putBoolean("parentLockActivated", false)
                .apply();
        finish();
    }

    /**
     * An empty emailInput focuses that field, puts the error on nameLayout and returns without
     * clearing anything. Otherwise each failing check sets its own error, and only after all
     * checks are the three fields cleared. Clearing reruns the watchers, which disables submit
     * again.
     */
    public void confirmButtonClicked(View view) {
        String newPassword = binding.emailInput.getText().toString();
        if(binding.emailInput.getText().toString().isEmpty()) {
            binding.emailInput.requestFocus();
            binding.nameLayout.setError("Please fill password");
            return;
        }
        boolean success = true;

        // The old password is checked only when a password exists, which is when contentVisibility
        // is not GONE.
        if(viewModel.contentVisibility.get() != View.GONE &&
                !binding.nameInput.getText().toString().equals(savedPassword)) {
            //Old Password is wrong
            binding.nameLayout.setError(getString(R.string.old_password_error));
            success = false;
        }


        if(!binding.emailInput.getText().toString().equals(binding.passwordInput.getText().toString())) {
            binding.passwordLayout.setError(getString(R.string.email_error));
            binding.emailLayout.setError(getString(R.string.email_error));
            success = false;
        }

        if(success) {
            Toast.makeText(getApplicationContext(), R.string.password_changed_toast, Toast.LENGTH_SHORT).show();
            // Stores the emailInput text as the new password; apply() writes asynchronously and
            // the activity finishes straight away.
            preferences.edit()
                    .putString("password", binding.emailInput.getText().toString())
                    .apply();
            finish();
        } else {
            binding.nameInput.setText("");
            binding.emailInput.setText("");
            binding.passwordInput.setText("");
        }
    }
}
