/*
 * Holds the bindable starting state of the parental-lock setup screen: content hidden, placeholder
 * shown and the lock off.
 */
package com.rallatra.ml.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

public class ParentSetupViewModel extends BaseObservable {

    public ObservableInt contentVisibility;
    public ObservableBoolean lockEnabled;
    public ObservableInt placeholderVisibility;
    private Context context;
    private DataListener listener;

    /**
     * Nothing in this class changes these values after construction, and neither stored field is
     * read here.
     */
    public ParentSetupViewModel(Context context, DataListener listener) {
        this.context = context;
        this.listener = listener;
        contentVisibility = new ObservableInt(View.GONE);
        lockEnabled = new ObservableBoolean(false);
        placeholderVisibility = new ObservableInt(View.VISIBLE);
    }


    public interface DataListener {

    }
}
