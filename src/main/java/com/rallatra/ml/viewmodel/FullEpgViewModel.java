/*
 * Holds the programme-guide text a view binds to; setEpgText replaces it and refreshes every
 * binding on this object.
 */
package com.rallatra.ml.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public class FullEpgViewModel extends BaseObservable {

    public ObservableField<String> epgText;
    private DataListener listener;
    private Context context;

    public FullEpgViewModel(Context context, DataListener listener) {
        this.context = context;
        this.listener = listener;
        epgText = new ObservableField<>();
        epgText.set("");
    }

    public void setEpgText(String epgText) {
        this.epgText.set(epgText);
        // Runs in addition to the field's own notification, so bindings to any property of this
        // object are re-read.
        notifyChange();
    }


    public interface DataListener {

    }
}
