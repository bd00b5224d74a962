/*
 * Backs the settings screen, which either opens straight into activation-code entry (fromSetup) or
 * shows the action buttons first. The click handlers switch between three exclusive panels:
 * action, code entry and code input. Start-on-boot and language choices are written to the default
 * SharedPreferences. A typed code is sent to the server through an RxJava request observed on the
 * main thread, and results and panel changes are reported through DataListener.
 */
package com.rallatra.ml.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.DeviceUtils;
import com.rallatra.ml.R;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.model.MyServerService;
import com.rallatra.ml.model.pojo.StringResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SettingsViewModel extends BaseObservable {

    public ObservableInt loadingVisibility;
    public ObservableInt settingsVisibility;
    public ObservableField<String> loadingText;
    public ObservableField<String> errorText;
    public ObservableField<String> startOnBootText;
    public ObservableInt errorVisibility;
    public ObservableField<String> titleText;
    public ObservableField<String> appTitle;
    public ObservableField<ColorDrawable> backgroundColor;
    public ObservableInt codeEntryVisibility;
    public ObservableInt actionVisibility;
    public ObservableInt codeInputVisibility;
    public ObservableInt contentVisibility;
    /**
     * Mirrors the code input through createTextWatcher; while it is empty, a submit sends nothing.
     */
    private String codeText = "";
    private Context context;
    private DataListener listener;
    private CompositeDisposable disposables;
    private SharedPreferences preferences;
    /**
     * Copy of the "startOnBoot" preference, read again on every toggle.
     */
    private boolean startOnBoot;
    /**
     * Decides the starting panel and whether saving a language brings the action panel back.
     */
    private boolean fromSetup;
    private MyServerService serverService;

    /**
     * Picks the starting panel from fromSetup and reports it, hides contentVisibility unless
     * isNotDtBuild is true, and sets the start-on-boot label before onLoaded. serverService is
     * fetched only after those listener calls.
     */
    public SettingsViewModel(Context context, DataListener listener, boolean fromSetup) {
        this.context = context;
        this.listener = listener;
        loadingVisibility = new ObservableInt(View.VISIBLE);
        settingsVisibility = new ObservableInt(View.GONE);
        loadingText = new ObservableField<>("");
        errorText = new ObservableField<>();
        startOnBootText = new ObservableField<>("");
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        errorVisibility = new ObservableInt(View.GONE);
        titleText = new ObservableField<>(context.getString(R.string.menu_settings));
        appTitle = new ObservableField<>("My-IPTV 66");
        backgroundColor = new ObservableField<>(new ColorDrawable(ContextCompat.getColor(context, R.color.scarlet)));
        this.fromSetup = fromSetup;
        if (fromSetup) {
            codeEntryVisibility = new ObservableInt(View.GONE);
            actionVisibility = new ObservableInt(View.GONE);
            codeInputVisibility = new ObservableInt(View.VISIBLE);
            // In setup mode the title asks for the code instead of naming the settings screen.
            titleText = new ObservableField<>(context.getString(R.string.message_enter_code));
            listener.onEditCodeStarted();
        } else {
            codeEntryVisibility = new ObservableInt(View.GONE);
            codeInputVisibility = new ObservableInt(View.GONE);
            actionVisibility = new ObservableInt(View.VISIBLE);
        }

        contentVisibility = new ObservableInt(View.VISIBLE);
        if (!SecurityUtil.isNotDtBuild()) {
            contentVisibility.set(View.GONE);
        }
        startOnBoot = preferences.getBoolean("startOnBoot", false);
        if (startOnBoot) {
            // start_on_boot is a format string filled with the on or off label, so the label
            // always matches the stored value.
            startOnBootText.set(context.getString(R.string.start_on_boot, context.getString(R.string.btn_on)));
        } else {
            startOnBootText.set(context.getString(R.string.start_on_boot, context.getString(R.string.btn_off)));
        }
        listener.onLoaded();
        serverService = ApplicationClass.from(context).getMyServerService();
    }

    public void onSubmitClick(View view) {
        activateCode();
        // The listener is told at once, whether or not a request was sent or has answered.
        listener.onCodeSubmitted();
    }

    public void onOpenSettingsClick(View view) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    public void onStartOnBootClick(View view) {
        // The toggle follows the stored value rather than the field. For example, stored false
        // shows the "on" label and writes true. apply writes asynchronously.
        startOnBoot = preferences.getBoolean("startOnBoot", false);
        if (startOnBoot) {
            startOnBootText.set(context.getString(R.string.start_on_boot, context.getString(R.string.btn_off)));
            preferences.edit().putBoolean("startOnBoot", false).apply();
        } else {
            startOnBootText.set(context.getString(R.string.start_on_boot, context.getString(R.string.btn_on)));
            preferences.edit().putBoolean("startOnBoot", true).apply();
        }
    }

    /**
     * Leaves only the code entry panel visible.
     */
    public void onAddCodeClick(View view) {
        actionVisibility.set(View.GONE);
        codeInputVisibility.set(View.GONE);
        codeEntryVisibility.set(View.VISIBLE);
        listener.onCodeEntryStarted();
        notifyChange();
    }

    /**
     * Switches to the code input panel and resets the title to the enter-code prompt.
     */
    public void onCancelCodeClick(View view) {
        actionVisibility.set(View.GONE);
        codeEntryVisibility.set(View.GONE);
        codeInputVisibility.set(View.VISIBLE);
        titleText.set(context.getString(R.string.message_enter_code));
        listener.onEditCodeStarted();
        notifyChange();
    }

    public void onCloseClick(View view) {
        listener.onCloseRequested();
    }

    public void onLanguageSaveClick(View view) {
        // Stores whatever the listener reports under "language". Outside setup, the action panel
        // is restored and onLanguagePrepared is sent.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language", listener.getSelectedLanguage()).apply();
        if (!fromSetup) {
            codeEntryVisibility.set(View.GONE);
            codeInputVisibility.set(View.GONE);
            actionVisibility.set(View.VISIBLE);
            listener.onLanguagePrepared();
        }
        // onSaveFinished always receives true here; the bindings are then refreshed and
        // onSettingsApplied follows.
        listener.onSaveFinished(true);
        notifyChange();
        listener.onSettingsApplied();
    }

    /**
     * An activation still pending when the screen goes would open its dialog on a screen that has
     * gone.
     */
    public void onDestroy() {
        if (disposables != null) disposables.dispose();
    }

    /**
     * Does nothing for an empty code. Otherwise it shows the pending state, replaces disposables
     * and sends the code with the device id, the build suffix and the fixed argument "a".
     */
    private void activateCode() {
        if (codeText.length() > 0) {
            showLoading(context.getString(R.string.activating_code), true);
            notifyChange();
            disposables = new CompositeDisposable();
            Disposable disposable = serverService.activate(codeText, DeviceUtils.getDeviceId(context), ApplicationClass.getBuildSuffix(), "a")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver() {
                        @Override
                        public void onNext(Object object) {
                            handleActivation((StringResult) object);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or parsing failure shows a fixed English message instead
                            // of the server's text.
                            showCodeError("Something went wrong !");
                        }

                        @Override
                        public void onComplete() {

                        }

                        // Success passes the server's text to onCodeActivated. Rejection resets
                        // the panels, shows the server's reason and reports onActivationFailed.
                        public void handleActivation(StringResult getRightsResult) {
                            if (getRightsResult.isOk()) {
                                listener.onCodeActivated(getRightsResult.getValue());
                            } else {
                                resetCodeEntry();
                                showStatusError(getRightsResult.getValue());
                                listener.onActivationFailed(getRightsResult.getValue());
                            }
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Hides both the loading and settings panels, so only the error remains on screen.
     */
    private void showCodeError(String errorMessage) {
        loadingVisibility.set(View.GONE);
        settingsVisibility.set(View.GONE);
        errorVisibility.set(View.VISIBLE);
        backgroundColor.set(new ColorDrawable(ContextCompat.getColor(context, R.color.scarlet)));
        errorText.set(errorMessage);
    }

    /**
     * Changes only the error view and the colour, so it appears together with the panels
     * resetCodeEntry has just set.
     */
    private void showStatusError(String errorMessage) {
        errorVisibility.set(View.VISIBLE);
        backgroundColor.set(new ColorDrawable(ContextCompat.getColor(context, R.color.scarlet)));
        errorText.set(errorMessage);
    }

    /**
     * Shows settingsVisibility carrying the text and hides loadingVisibility; resetCodeEntry
     * reverses that pair.
     */
    private void showLoading(String text, boolean clearMessage) {
        if (clearMessage) {
            errorVisibility.set(View.GONE);
        }
        loadingVisibility.set(View.GONE);
        loadingText.set(text);
        settingsVisibility.set(View.VISIBLE);

    }

    /**
     * Brings back loadingVisibility, hides settingsVisibility and tells the listener that code
     * entry has started again.
     */
    private void resetCodeEntry() {
        settingsVisibility.set(View.GONE);
        loadingVisibility.set(View.VISIBLE);
        listener.onCodeEntryStarted();
    }


    /**
     * On each change the whole input is copied into codeText and onCodeTextChanged is called;
     * nothing is sent until submit.
     */
    public TextWatcher createTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeText = s.toString();
                listener.onCodeTextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        return textWatcher;
    }

    /**
     * getSelectedLanguage supplies the value stored under "language"; onCodeActivated and
     * onActivationFailed receive the server's text.
     */
    public interface DataListener {
        void onLoaded();

        void onEditCodeStarted();

        void onCodeEntryStarted();

        void onLanguagePrepared();

        void onSaveFinished(boolean interruptPlayback);

        String getSelectedLanguage();

        void onCodeSubmitted();

        void onCodeTextChanged();

        void onCloseRequested();

        void onCodeActivated(String msg);

        void onActivationFailed(String msg);

        void onSettingsApplied();
    }

}
