/*
 * Entry screen that first makes sure a language is chosen, then lets the user enter an activation
 * code and reacts to a view model's callbacks. With no saved language it opens settings for a
 * result and shows nothing itself; when settings return, it finishes and starts itself again so
 * the new locale applies. Otherwise it sets the locale, binds the layout to a FirstViewModel that
 * calls back through DataListener, and routes the Enter or Done key to activation. The other
 * callbacks move focus and the keyboard, show the subscriber id before logIn, or clear the key and
 * close.
 */
package com.rallatra.ml.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.rallatra.ml.R;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.databinding.ActivityFirstBinding;
import com.rallatra.ml.viewmodel.FirstViewModel;

import java.util.Locale;

public class FirstActivity extends AppCompatActivity implements FirstViewModel.DataListener {
    private ActivityFirstBinding binding;
    private FirstViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string, the default, means no language has been picked yet.
        String language = prefs.getString("language", "");
        if (!language.isEmpty()) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // The locale is set before setContentView so the layout inflates with strings for that
            // language.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_first);
            viewModel = new FirstViewModel(this, this);
            binding.setViewModel(viewModel);
            binding.editTextCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                        // Enter from a hardware key, or the keyboard's Done action, starts
                        // activation as if the button were pressed; returning false leaves the
                        // default editor handling in place.
                        viewModel.onActivateClick((View) null);
                    }
                    return false;
                }
            });
        } else {
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.putExtra("mustChange", true);
            // Request code 1 is handled in onActivityResult; binding and viewModel stay null on
            // this path.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            closeScreen();
            // Finishing and starting a new instance makes onCreate run again with the language
            // just saved.
            startActivity(new Intent(this, FirstActivity.class));
        } else if (requestCode == 2) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // With no stored password and the lock on (which is also the default when unset), the
            // key is cleared, the screen closes and the process is ended; otherwise login goes
            // ahead.
            String realPassword = prefs.getString("password", "");
            boolean lockActivated = prefs.getBoolean("parentLockActivated", true);
            if (realPassword.isEmpty() && lockActivated) {
                onProceed();
                android.os.Process.killProcess(android.os.Process.myPid());
            } else
                viewModel.logIn();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) viewModel.onDestroy(); // none while the first language is picked
    }

    @Override
    public void onActivationFailed(String error) {
        binding.inputLayoutCode.setError(error);
    }

    @Override
    public void onSearchTextChanged() {
        binding.inputLayoutCode.setError(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result counts; an empty array, as when the request is cancelled, closes
        // the screen just like a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.retry();
        } else
            finish();
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public void onSetupFailed() {
        // Runs 100 ms later on this thread's looper, then focuses the code field and asks for the
        // soft keyboard if the service exists.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                binding.editTextCode.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null)
                    imm.showSoftInput(binding.editTextCode, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    @Override
    public void onActivateRequested() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(binding.editTextCode.getWindowToken(), 0);
    }

    @Override
    public void onActivationSucceeded(String idSubscriber) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_subscriber_id);
        TextView tv = (TextView) dialog.findViewById(R.id.textViewTitle);
        tv.setText(idSubscriber);
        Button dialogButton = (Button) dialog.findViewById(R.id.buttonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Login waits until the user dismisses the dialog showing the subscriber id.
                viewModel.logIn();
            }
        });
        dialog.show();

    }

    @Override
    public void onUpdateChecked() {
        // Posting to the view makes the focus request run after work already queued for it.
        binding.defaultFocusView.post(new Runnable() {
            @Override
            public void run() {

                binding.defaultFocusView.requestFocus();
                binding.defaultFocusView.requestFocus();
                binding.defaultFocusView.requestFocus();
            }
        });
    }

    @Override
    public TextView getWhatsNewView() {
        // Exposes the what's-new text view through DataListener.
        return binding.textWhatsNew;
    }

    @Override
    public void onProceed() {
        // Clears the stored key via SecurityUtil before finishing; the request 2 path relies on
        // this before ending the process.
        SecurityUtil.clearKey(this);
        finish();
    }
}
