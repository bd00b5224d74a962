package com.rallatra.ml;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.rallatra.ml.view.FirstActivity;

/** Starts the app after the device boots when Settings' "Start on boot" is on. */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Off when the preference is missing, so nothing starts until the user turns it on.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("startOnBoot", false)) {
            // A receiver's context has no task, so the activity can only be started into a new
            // one.
            context.startActivity(new Intent(context, FirstActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
