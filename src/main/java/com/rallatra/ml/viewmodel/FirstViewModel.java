/*
 * Drives the startup screen through a fixed chain: a storage permission request when needed, an
 * update check, then either an APK download and install or a device login, and finally loading the
 * media catalogue and opening a channel list. Each server call is an RxJava stream that runs on
 * the io scheduler and is observed on the main thread, so its handler can set the ObservableInt
 * and ObservableField properties the layout binds to. The show* methods switch those properties
 * between loading, update, retry, error and activated states. DataListener carries events back to
 * the hosting screen. The context is cast to Activity and AppCompatActivity, so it must be one.
 */
package com.rallatra.ml.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.DeviceUtils;
import com.rallatra.ml.R;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.model.MyServerService;
import com.rallatra.ml.model.pojo.ApkUpdateResult;
import com.rallatra.ml.model.pojo.LogInResult;
import com.rallatra.ml.model.pojo.Media.MediaResult;
import com.rallatra.ml.model.pojo.StringResult;
import com.rallatra.ml.view.ChannelsDetailedListActivity;
import com.rallatra.ml.view.ChannelsDetailedVerticalListActivity;
import com.rallatra.ml.view.ParentSetupActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class FirstViewModel extends BaseObservable {

    /**
     * Bound by the layout; each *Visibility holds View.VISIBLE or View.GONE, and the show* methods
     * set them together so that one state is on screen at a time.
     */
    public ObservableField<String> loadingText;
    public ObservableInt errorVisibility;
    public ObservableInt loadingVisibility;
    public ObservableInt updateVisibility;
    public ObservableInt retryVisibility;
    public ObservableField<String> updateTitle;
    public ObservableField<String> updateMessage;
    public ObservableInt actionVisibility;
    public ObservableField<String> detailText;
    public ObservableField<String> summaryText;
    public ObservableField<String> errorText;
    public ObservableInt errorPanelVisibility;
    public ObservableField<String> appTitle;
    public ObservableField<String> hintText;
    public ObservableField<ColorDrawable> backgroundColor;
    private DataListener listener;
    /**
     * Mirrors the code input through createTextWatcher; activateCode sends nothing while it is
     * empty.
     */
    private String activationCode = "";
    private Context context;
    /**
     * Null until handleUpdateResult stores a value; showUpdateAvailable and onContinueClick unbox
     * it, so neither may run before an update result arrives.
     */
    private Boolean forceUpdate = null;
    /**
     * apkFile, apkUri and apkPath are set by downloadApk and read again by its completion
     * receiver; apkUrl comes from the latest update result.
     */
    private File apkFile;
    private Uri apkUri;
    private String apkUrl;
    private String apkPath;
    /**
     * checkForUpdate, logIn and loadMedia each replace this container, so it holds only the
     * subscriptions started since the latest of those calls, and onDestroy disposes just that set.
     */
    private CompositeDisposable disposables;
    private MyServerService serverService;

    /**
     * Starts in the loading state on a scarlet background, then either hands straight to
     * onProceed, asks for storage permission, or starts the update check.
     */
    public FirstViewModel(Context context, DataListener listener) {
        this.context = context;
        this.listener = listener;
        loadingText = new ObservableField<>("");
        errorVisibility = new ObservableInt(View.GONE);
        loadingVisibility = new ObservableInt(View.VISIBLE);
        updateVisibility = new ObservableInt(View.GONE);
        retryVisibility = new ObservableInt(View.GONE);
        updateTitle = new ObservableField<>("");
        updateMessage = new ObservableField<>("");
        actionVisibility = new ObservableInt(View.GONE);
        detailText = new ObservableField<>("");
        summaryText = new ObservableField<>("");
        errorText = new ObservableField<>();
        errorPanelVisibility = new ObservableInt(View.GONE);
        appTitle = new ObservableField<>("My-IPTV 66");
        backgroundColor = new ObservableField<>(new ColorDrawable(ContextCompat.getColor(context, R.color.scarlet)));

        serverService = ApplicationClass.from(context).getMyServerService();

        // Takes the last two characters of the version string and prefixes "n"; the comparison
        // below uses this value.
        String buildSuffix = "1.66.ml".substring("1.66.ml".length() - 2);
        buildSuffix = "n" + buildSuffix;

        String value = getSystemProperty("ro.product.manufacturer", "unknown");
        // The shortcut needs both the suffix to equal "gnf" and the manufacturer property, read
        // with the fallback "unknown", to differ from "winsat"; it then skips the update check and
        // login entirely.
        if (buildSuffix.equals("gnf") && !value.equals("winsat")) {
            listener.onProceed();
            return;
        }

        // Request code 1 identifies this permission result for the Activity. While permission is
        // missing, the update check is not started here; retry() is the public method that starts
        // it.
        if (!hasStoragePermission()) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            checkForUpdate();
        }

    }

    /**
     * Reads an Android system property through reflection on the hidden
     * android.os.SystemProperties.get(String, String). Any failure to find or call it leaves
     * defaultValue. The class object passed to invoke is ignored because the method is static.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            // property not readable; keep the default
        }
        return value;
    }

    private boolean hasStoragePermission() {
        // Below Android 6.0 permissions are granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * The listener is told at once, without waiting for the server reply, and even when the empty
     * code means no request is sent.
     */
    public void onActivateClick(View view) {
        activateCode();
        listener.onActivateRequested();
    }

    public void onUpdateClick(View view) {
        // apkUrl is null until an update result with an available update has arrived.
        downloadApk(apkUrl);
    }

    public void onRetryClick(View view) {
        checkForUpdate();
    }

    public void onContinueClick(View view) {
        // When forceUpdate is true, the user continues into logIn. Otherwise the screen is left
        // through onProceed and no login happens here.
        if (forceUpdate) {
            logIn();
        } else {
            listener.onProceed();
        }
    }

    /**
     * Same as onRetryClick, but callable without a View, for example after the storage permission
     * result.
     */
    public void retry() {
        checkForUpdate();
    }

    /** A request still pending when the screen goes would answer a screen that has gone. */
    public void onDestroy() {
        // disposables is still null if no request was ever started, for example while waiting for
        // permission.
        if (disposables != null) disposables.dispose();
    }

    private void checkForUpdate() {
        // clearMessage true also hides the error panel left by an earlier failure.
        showLoading(context.getString(R.string.checking_update), true);
        disposables = new CompositeDisposable();

        // Sends the fixed version "66" and the build suffix prefixed with "n". subscribeOn moves
        // the network work to io, and observeOn brings the result back to the main thread for the
        // bindings.
        Disposable disposable = serverService.checkForUpdate("66", "n" + ApplicationClass.getBuildSuffix())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object object) {
                        handleUpdateResult((ApkUpdateResult) object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure ends in the generic message with the
                        // retry button shown.
                        showErrorMessage(context.getString(R.string.message_something_went_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }

                    // An available update shows the update panel and waits for the user. No update
                    // goes straight into logIn.
                    public void handleUpdateResult(ApkUpdateResult updateResult) {
                        if (updateResult.isUpdateExist()) {
                            apkUrl = updateResult.getApkUrl();
                            // Stores the negation of the server flag. A result whose isForceUpdate
                            // is false gives true here, which makes showUpdateAvailable pick the
                            // updating_app texts and makes onContinueClick log in.
                            forceUpdate = !updateResult.isForceUpdate();
                            showUpdateAvailable(updateResult);
                        } else {
                            logIn();
                        }
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Downloads the APK through the system DownloadManager to a fixed file in the app's external
     * files directory, and opens the package installer once that download has completed
     * successfully.
     */
    private void downloadApk(String download_file_url) {
        showLoading(context.getString(R.string.downloading), true);

        // A File's string form has no trailing separator, so "/" is appended. For example, a
        // directory .../files gives .../files/IpTvAppUpdate.apk.
        apkPath = context.getExternalFilesDir(null) + "/";
        apkPath += "IpTvAppUpdate.apk";

        apkUri = Uri.parse("file://" + apkPath);
        apkFile = new File(apkPath);
        // Removes an APK left by an earlier download before the new one is written to the same
        // path.
        if (apkFile.exists()) {
            apkFile.delete();
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(download_file_url));
        request.setDescription(context.getString(R.string.app_downloaded_apk_description));
        request.setTitle(context.getString(R.string.app_downloaded_apk_title));

        request.setDestinationUri(apkUri);

        // get download service and enqueue file
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id is captured by the receiver so that completions of other downloads can be told
        // apart.
        final long downloadId = manager.enqueue(request);

        // set BroadcastReceiver to install app when .apk is downloaded
        BroadcastReceiver onComplete = new BroadcastReceiver() {
            public void onReceive(Context ctxt, Intent intent) {
                // Every download that ends is broadcast: only this one, and only a finished file, installs.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                // ACTION_DOWNLOAD_COMPLETE is also sent for failed or removed downloads, so the
                // status is read back. A missing row counts as not done, and the cursor is closed
                // before branching.
                Cursor download = manager.query(new DownloadManager.Query().setFilterById(downloadId));
                boolean done = download.moveToFirst() && download.getInt(download.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                download.close();
                if (!done) {
                    // The receiver is unregistered on failure too, so a later download does not
                    // find it still registered.
                    context.unregisterReceiver(this);
                    showErrorMessage(context.getString(R.string.message_something_went_wrong));
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    apkFile = new File(apkPath);
                    apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile);
                    Intent install = new Intent(Intent.ACTION_VIEW, apkUri);
                    install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    // setFlags replaces all earlier flags, so the read-permission grant is added
                    // after it rather than before.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                    context.unregisterReceiver(this);
                } else {
                    // Before Android 7.0 the installer accepts the plain file URI, so no provider
                    // or permission grant is needed.
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(new File(apkPath)),
                            "application/vnd.android.package-archive");
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(install);

                    context.unregisterReceiver(this);
                }

            }
        };
        //register receiver for when .apk download is complete
        context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Logs the device in with its id, the build suffix, three MAC addresses and an optional echo
     * serial. Success leads to parental setup or to loadMedia; a rejected login leads to
     * showRetry.
     */
    public void logIn() {
        showLoading(context.getString(R.string.logging_in), true);
        ArrayList<String> macAddresses = DeviceUtils.getMacAddresses();
        disposables = new CompositeDisposable();
        String serial = DeviceUtils.getDeviceId(context);
        String echoSerial = null;
        // The echo serial is read only when the version string ends with "nf"; otherwise null is
        // sent.
        if ("1.66.ml".endsWith("nf")) {
            echoSerial = DeviceUtils.getEchoSerial(context);
        }

        String suffix = ApplicationClass.getBuildSuffix();
        // Needs getMacAddresses to return at least three entries. With fewer, get throws
        // IndexOutOfBoundsException before any request is sent.
        String mac0 = macAddresses.get(0);
        String mac1 = macAddresses.get(1);
        String mac2 = macAddresses.get(2);

        Disposable disposable = serverService.logIn(
                serial,
                suffix,
                mac0,
                mac1,
                mac2,
                echoSerial)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object object) {
                        handleLogInResult((LogInResult) object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorMessage(context.getString(R.string.message_something_went_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleLogInResult(LogInResult logInResult) {
                        if (logInResult.isOk()) {

                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                            // With no saved preferences the lock counts as on and the password as
                            // empty, so a fresh install always goes to ParentSetupActivity first.
                            // Request code 2 identifies that result, and media loading does not
                            // start on this path.
                            String pass = preferences.getString("password", "");
                            boolean isLocked = preferences.getBoolean("parentLockActivated", true);

                            if (isLocked && pass.isEmpty()) {
                                ((AppCompatActivity) context).startActivityForResult(new Intent(context, ParentSetupActivity.class), 2);
                            } else {
                                ApplicationClass.from(context);
                                // Stores the login result in the static
                                // ApplicationClass.logInResult before the media request starts.
                                ApplicationClass.logInResult = logInResult;
                                // Only builds for which isNotDtBuild is true show the server's
                                // activation message.
                                if (SecurityUtil.isNotDtBuild()) {
                                    showActivated(logInResult.getValue());
                                }
                                loadMedia();
                            }
                        } else {
                            // A rejected login shows the error view and reports onSetupFailed;
                            // nothing is retried automatically.
                            showRetry();
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Sends the typed code with the device id, the build suffix and the fixed argument "a". Unlike
     * the other requests, this one adds to the existing disposables instead of creating a new
     * container, so an earlier request must have created it.
     */
    private void activateCode() {
        if (activationCode.length() > 0) {
            showLoading(context.getString(R.string.activating_code), true);
            // notifyChange re-reads every binding on this object, not just the fields showLoading
            // changed.
            notifyChange();
            Disposable disposable = serverService.activate(
                    activationCode
                    , DeviceUtils.getDeviceId(context),
                    ApplicationClass.getBuildSuffix(),
                    "a")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver() {
                        @Override
                        public void onNext(Object object) {
                            handleActivationResult((StringResult) object);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("@@@ startSubscribe", e.toString());
                            showErrorMessage(context.getString(R.string.message_something_went_wrong));
                        }

                        @Override
                        public void onComplete() {

                        }

                        public void handleActivationResult(StringResult activationResult) {
                            if (activationResult.isOk()) {
                                // Builds for which isNotDtBuild is true pass on the server's text;
                                // the others pass a fixed English message.
                                if (SecurityUtil.isNotDtBuild()) {
                                    listener.onActivationSucceeded(activationResult.getValue());
                                } else {
                                    listener.onActivationSucceeded("Code activated successfully.");
                                }
                            } else {
                                // The order matters: showRetry shows the error view and reports
                                // onSetupFailed, then showActivationError hides the retry button
                                // again and shows the server's reason.
                                showRetry();
                                showActivationError(activationResult.getValue());
                                listener.onActivationFailed(activationResult.getValue());
                            }
                        }
                    });
            disposables.add(disposable);
        }
    }

    /**
     * Fetches the media catalogue for this device id and has ApplicationClass organise it into
     * bouquets. It then opens ChannelsDetailedVerticalListActivity when isImBuild is true, or
     * ChannelsDetailedListActivity otherwise, and ends with onProceed.
     */
    private void loadMedia() {
        String serial = DeviceUtils.getDeviceId(context);
        disposables = new CompositeDisposable();
        Disposable disposable = serverService.getMedia(serial)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object object) {
                        handleMediaResult((MediaResult) object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorMessage(context.getString(R.string.message_something_went_wrong));
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleMediaResult(MediaResult mediaResult) {
                        ApplicationClass.from(context).organizeBouquets(mediaResult);
                        Intent intent = SecurityUtil.isImBuild() ? new Intent(context, ChannelsDetailedVerticalListActivity.class) : new Intent(context, ChannelsDetailedListActivity.class);
                        context.startActivity(intent);
                        listener.onProceed();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Error state for failed requests: everything but the retry button and the error panel is
     * hidden, the background turns scarlet, and errorText carries the message.
     */
    private void showErrorMessage(String message) {
        updateVisibility.set(View.GONE);
        errorVisibility.set(View.GONE);
        actionVisibility.set(View.GONE);
        loadingVisibility.set(View.GONE);
        retryVisibility.set(View.VISIBLE);
        errorPanelVisibility.set(View.VISIBLE);
        backgroundColor.set(new ColorDrawable(ContextCompat.getColor(context, R.color.scarlet)));
        errorText.set(message);
    }

    /**
     * Changes only the retry button, the error panel, the colour and the text, and leaves the
     * other visibilities as the caller set them.
     */
    private void showActivationError(String message) {
        retryVisibility.set(View.GONE);
        errorPanelVisibility.set(View.VISIBLE);
        backgroundColor.set(new ColorDrawable(ContextCompat.getColor(context, R.color.scarlet)));
        errorText.set(message);
    }

    private void showUpdateAvailable(ApkUpdateResult updateResult) {
        errorVisibility.set(View.GONE);
        retryVisibility.set(View.GONE);
        loadingVisibility.set(View.GONE);
        actionVisibility.set(View.GONE);
        // The text goes through Html.fromHtml, so the server may send markup such as <br>. When it
        // is null, the view keeps whatever text it had.
        if (updateResult.getWhatsNew() != null) {
            listener.getWhatsNewView().setText(Html.fromHtml("Whats new: <br>" + updateResult.getWhatsNew()));
        }
        updateVisibility.set(View.VISIBLE);
        // For example, forceUpdate true shows updating_app and updating_app_message; false shows
        // the update_available pair.
        if (forceUpdate) {
            updateTitle.set(context.getString(R.string.updating_app));
            updateMessage.set(context.getString(R.string.updating_app_message));
        } else {
            updateTitle.set(context.getString(R.string.update_available));
            updateMessage.set(context.getString(R.string.update_available_message));
        }
        listener.onUpdateChecked();
    }

    /**
     * With clearMessage false the error panel keeps its current state. showActivated uses this to
     * keep its message on screen beside the loading text.
     */
    private void showLoading(String message, boolean clearMessage) {
        if (clearMessage) {
            errorPanelVisibility.set(View.GONE);
        }
        retryVisibility.set(View.GONE);
        updateVisibility.set(View.GONE);
        errorVisibility.set(View.GONE);
        actionVisibility.set(View.GONE);
        loadingText.set(message);
        loadingVisibility.set(View.VISIBLE);
    }

    /**
     * Shows errorVisibility, hides the retry button and the other panels, and reports
     * onSetupFailed. The error panel and its text are left untouched.
     */
    private void showRetry() {
        updateVisibility.set(View.GONE);
        retryVisibility.set(View.GONE);
        actionVisibility.set(View.GONE);
        loadingVisibility.set(View.GONE);
        errorVisibility.set(View.VISIBLE);
        listener.onSetupFailed();
    }

    /**
     * Reuses the error panel with the darker mine_shaft background to show the activation message.
     * It then switches to loading with clearMessage false, so the panel stays visible while the
     * media loads.
     */
    private void showActivated(String message) {
        updateVisibility.set(View.GONE);
        retryVisibility.set(View.GONE);
        errorVisibility.set(View.GONE);
        loadingVisibility.set(View.GONE);
        errorPanelVisibility.set(View.VISIBLE);
        backgroundColor.set(new ColorDrawable(ContextCompat.getColor(context, R.color.mine_shaft)));
        errorText.set(message);
        showLoading(context.getString(R.string.activated_code), false);
    }

    /**
     * On each change the whole input is copied into activationCode and onSearchTextChanged is
     * called; nothing is sent until the activate click.
     */
    public TextWatcher createTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activationCode = s.toString();
                listener.onSearchTextChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        return textWatcher;
    }

    /**
     * getWhatsNewView must return a view when an update result with release notes arrives, because
     * its text is set directly.
     */
    public interface DataListener {
        void onSearchTextChanged();

        void onProceed();

        void onUpdateChecked();

        void onSetupFailed();

        TextView getWhatsNewView();

        void onActivateRequested();

        void onActivationSucceeded(String msg);

        void onActivationFailed(String msg);
    }

}
