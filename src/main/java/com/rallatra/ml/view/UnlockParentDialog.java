/*
 * Runs a parental-unlock dialog that checks typed input against the password kept in default
 * shared preferences and asks UnlockParentViewModel to unlock the given live stream once they
 * match. The stored password is read once in the constructor, so the comparison uses that value
 * for the dialog's lifetime.
 */
package com.rallatra.ml.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.rallatra.ml.R;
import com.rallatra.ml.databinding.DialogUnlockParentBinding;
import com.rallatra.ml.model.pojo.Media.LiveStream;
import com.rallatra.ml.viewmodel.ChannelsViewModel;
import com.rallatra.ml.viewmodel.UnlockParentViewModel;

public class UnlockParentDialog extends Dialog implements UnlockParentViewModel.DataListener {
    private DialogUnlockParentBinding binding;
    private UnlockParentViewModel viewModel;
    private ChannelsViewModel channelsViewModel;
    private LiveStream liveStream;
    private String password;

    UnlockParentDialog(Context context, ChannelsViewModel channelsViewModel, LiveStream liveStream) {
        super(context);
        this.channelsViewModel = channelsViewModel;
        this.liveStream = liveStream;
        password = PreferenceManager.getDefaultSharedPreferences(context).getString("password", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_unlock_parent, null, false);
        setContentView(binding.getRoot());
        // The view model is created before the watcher is added because the watcher calls
        // viewModel.unlock.
        viewModel = new UnlockParentViewModel(getContext(), this, channelsViewModel, liveStream);
        binding.setViewModel(viewModel);
        addPasswordWatcher();
    }

    private void addPasswordWatcher() {
        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares the whole field on every change, so unlock runs each time an edit
                // leaves the text equal to the password, for example right after its last
                // character is typed.
                if (binding.passwordInput.getText().toString().equals(password)) {
                    viewModel.unlock();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
