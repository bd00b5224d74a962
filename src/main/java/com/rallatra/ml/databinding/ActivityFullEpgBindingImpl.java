/*
 * Binds one text view of its layout to a FullEpgViewModel. The model's epgText field is watched in
 * slot 0 and the model itself in slot 1, and executeBindings copies the current text into
 * programTitleView. dirtyFlags uses 0x1 for epgText, 0x2 for the model and 0x4 for a full
 * invalidation. Every other mapped view is only handed to the superclass and never written here.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.rallatra.ml.BR;
import com.rallatra.ml.R;
import com.rallatra.ml.viewmodel.FullEpgViewModel;

public class ActivityFullEpgBindingImpl extends ActivityFullEpgBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Twelve views found by layout id fill positions 2 to 13, while positions 0 (the root) and 1
     * (programTitleView) are filled by mapBindings without this map.
     */
    private static final SparseIntArray viewIndexMap;

    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.centralView, 2);
        viewIndexMap.put(R.id.tvAppView, 3);
        viewIndexMap.put(R.id.tvTimeLabel, 4);
        viewIndexMap.put(R.id.tvAmPmView, 5);
        viewIndexMap.put(R.id.inputField, 6);
        viewIndexMap.put(R.id.appLogoView, 7);
        viewIndexMap.put(R.id.tvDateLabel, 8);
        viewIndexMap.put(R.id.gridView, 9);
        viewIndexMap.put(R.id.bottomView, 10);
        viewIndexMap.put(R.id.btnSearch, 11);
        viewIndexMap.put(R.id.btnSetting, 12);
        viewIndexMap.put(R.id.gridFavourite, 13);
    }
    // views
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public ActivityFullEpgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array, positions 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIndexMap));
    }

    private ActivityFullEpgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of registration slots: 0 for epgText and 1 for the model.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.jess.ui.TwoWayGridView) bindings[11]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ListView) bindings[13]
                , (android.widget.TextView) bindings[6]
        );
        this.programTitleView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, caught by the 0x7 mask in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FullEpgViewModel ViewModel) {
        // Registers the model in slot 1 so its notifyChange reaches onChangeViewModel, dropping
        // any earlier model's registration, then sets 0x2 so epgText is reread from the new model.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FullEpgViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEpgText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((FullEpgViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to BR._all, the id a whole-value change such as ObservableField.set reports, and
     * sets bit 0x1; other ids cause no rebind.
     */
    private boolean onChangeEpgText(ObservableField<String> EpgText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(FullEpgViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving during the pass starts another
        // one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelEpgTextGet = null;
        com.rallatra.ml.viewmodel.FullEpgViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelEpgText = null;

        // With one bound field every bit leads to the same work. 0x7 covers epgText, the model and
        // invalidation, so any change rereads epgText and re-registers slot 0, moving the listener
        // to the new model's field. With a null model the slot is cleared and the text is set to
        // null.
        if ((dirtyFlags & 0x7L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.epgText
                            viewModelEpgText = viewModel.epgText;
                        }
                        updateRegistration(0, viewModelEpgText);


                        if (viewModelEpgText != null) {
                            // read viewModel.epgText.get()
                            viewModelEpgTextGet = viewModelEpgText.get();
                        }
        }
        // Same mask as the read above, so the text is written exactly when it was reread.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.programTitleView, viewModelEpgTextGet);
        }
    }
}
