/*
 * Binds the settings screen's views to a SettingsViewModel. The view model and thirteen of its
 * observable fields each own one bit in mDirtyFlags, and a change to any of them sets that bit and
 * asks for a rebind. executeBindings later takes and clears the bits. It reads and re-registers
 * only the fields whose own bit is set, or whose read is forced by the model bit 0x2000 or the
 * full-refresh bit 0x4000, then pushes those values to the views. Click listeners are cached
 * objects that forward to the view model and are rebound whenever the model changes. Until
 * setViewModel supplies a model, every bound text is null, every bound visibility is 0 and the
 * buttons have no listeners.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rallatra.ml.BR;
import com.rallatra.ml.R;
import com.rallatra.ml.viewmodel.SettingsViewModel;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 18 to 29 are found by id,
        // while slots 0 to 17 are views the layout marks with binding tags, which is why those
        // views get setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ID_GROUP, 18);
        sViewsWithIds.put(R.id.ID_TITLE, 19);
        sViewsWithIds.put(R.id.svSettings, 20);
        sViewsWithIds.put(R.id.ID_GROUP_1, 21);
        sViewsWithIds.put(R.id.rbVolumeVisible, 22);
        sViewsWithIds.put(R.id.rbVolumePeek, 23);
        sViewsWithIds.put(R.id.rbVolumeInvisible, 24);
        sViewsWithIds.put(R.id.rbPlaybackVisible, 25);
        sViewsWithIds.put(R.id.rgPlaybackVolume, 26);
        sViewsWithIds.put(R.id.rbPlaybackOff, 27);
        sViewsWithIds.put(R.id.rbFullscreen, 28);
        sViewsWithIds.put(R.id.rbExit, 29);
    }
    // views
    private final RelativeLayout mboundView12;
    /**
     * Error line: its background, text and visibility come from three separate view-model fields,
     * each under its own dirty bit.
     */
    private final TextView mboundView16;
    /**
     * Shows viewModel.appTitle.
     */
    private final TextView mboundView17;
    // listeners
    private OnClickListenerImpl mOnClickListener;
    /**
     * Each listener object is created the first time a model is bound and reused on later passes;
     * only the view model it holds is replaced.
     */
    private OnClickListenerImpl1 mOnClickListener1;
    private OnClickListenerImpl2 mOnClickListener2;
    private OnClickListenerImpl3 mOnClickListener3;
    private OnClickListenerImpl4 mOnClickListener4;
    private OnClickListenerImpl5 mOnClickListener5;
    private OnClickListenerImpl6 mOnClickListener6;
    private TextWatcher mTextWatcher; // the one on editText

    public ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 30-slot array, indices 0 to 29, which the
        // private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observed local field ids: 0 to 12 for the view model's observables
        // and 13 for the view model itself, matching the switch in onFieldChange. The casts must
        // follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 14
            , (EditText) bindings[10]
            , (RelativeLayout) bindings[0]
            , (Button) bindings[4]
            , (ScrollView) bindings[20]
            , (Button) bindings[5]
            , (ImageView) bindings[18]
            , (Button) bindings[13]
            , (Button) bindings[3]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[15]
            , (AVLoadingIndicatorView) bindings[14]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[19]
            , (Button) bindings[7]
            , (RadioButton) bindings[28]
            , (RadioButton) bindings[26]
            , (RadioButton) bindings[22]
            , (RadioButton) bindings[29]
            , (RadioGroup) bindings[21]
            , (RadioButton) bindings[25]
            , (RadioButton) bindings[24]
            , (RadioButton) bindings[23]
            , (RadioButton) bindings[27]
            , (TextView) bindings[1]
            , (Button) bindings[6]
            , (Button) bindings[11]
            , (TextInputLayout) bindings[9]
            );
        // The binding tags were needed only to find these views, so they are cleared once the
        // views are held in fields.
        this.editText.setTag(null);
        this.relativeLayout.setTag(null);
        this.languageButton.setTag(null);
        this.parentalPasswordButton.setTag(null);
        this.saveLanguageButton.setTag(null);
        this.addCodeButton.setTag(null);
        this.languagePanel.setTag(null);
        this.loadingTextView.setTag(null);
        this.loadingIndicator.setTag(null);
        this.menuPanel.setTag(null);
        this.mboundView12 = (RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.systemSettingsButton.setTag(null);
        this.titleTextView.setTag(null);
        this.startOnBootButton.setTag(null);
        this.submitCodeButton.setTag(null);
        this.textInputLayout.setTag(null);
        // Lets the root view lead back to this binding instance.
        setRootTag(root);
        // Sets the full-refresh bit so the first pass reads every field and wires every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 lies outside every per-field bit but inside every block mask in
                // executeBindings (for example 0x6001), so this one bit forces every read and
                // every view update. Overwriting pending bits loses nothing, since this bit
                // implies them all.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including one set while a pass is running, means another pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SettingsViewModel ViewModel) {
        // Registers the model as local field 13 so that its own notifyChange reaches
        // onChangeViewModel. This replaces whatever was registered under that id before.
        updateRegistration(13, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2000 is part of every block mask, so a new model re-reads all thirteen observables
            // and rebuilds every listener and the text watcher.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is handled; any other id returns false, and a value of the
        // wrong class under this id throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration, and each case sets the bit 1 << id,
        // from 0x1 for id 0 up to 0x2000 for id 13.
        switch (localFieldId) {
            case 0 :
                return onChangeBackgroundColor((ObservableField<ColorDrawable>) object, fieldId);
            case 1 :
                return onChangeContentVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeSettingsVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeErrorText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeLoadingVisibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeCodeInputVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeAppTitle((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeStartOnBootText((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeCodeEntryVisibility((ObservableInt) object, fieldId);
            case 9 :
                return onChangeErrorVisibility((ObservableInt) object, fieldId);
            case 10 :
                return onChangeActionVisibility((ObservableInt) object, fieldId);
            case 11 :
                return onChangeLoadingText((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModel((SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackgroundColor(ObservableField<ColorDrawable> ViewModelBackgroundColor, int fieldId) {
        // ObservableField.set and ObservableInt.set notify with BR._all, so whole-value changes
        // are what arrive here. Any other property id is ignored and returns false, which requests
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentVisibility(ObservableInt ViewModelContentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsVisibility(ObservableInt ViewModelSettingsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorText(ObservableField<String> ViewModelErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: viewModel.errorText.set(...) lands here and sets 0x8. The next pass
                    // then runs only the 0x6008 blocks, reading the string and setting it on
                    // mboundView16.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingVisibility(ObservableInt ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCodeInputVisibility(ObservableInt ViewModelCodeInputVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppTitle(ObservableField<String> ViewModelAppTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartOnBootText(ObservableField<String> ViewModelStartOnBootText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCodeEntryVisibility(ObservableInt ViewModelCodeEntryVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorVisibility(ObservableInt ViewModelErrorVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionVisibility(ObservableInt ViewModelActionVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingText(ObservableField<String> ViewModelLoadingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SettingsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Fires when the model itself calls notifyChange; 0x2000 then makes the next
                    // pass re-read every field, just as if a new model had been set.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0 and keeps that value when the model or an observable is
        // null, so those views get null text or visibility 0.
        ObservableField<ColorDrawable> viewModelBackgroundColor = null;
        ColorDrawable viewModelBackgroundColorGet = null;
        ObservableInt viewModelContentVisibility = null;
        int viewModelContentVisibilityGet = 0;
        ObservableInt viewModelSettingsVisibility = null;
        int viewModelSettingsVisibilityGet = 0;
        ObservableField<String> viewModelErrorText = null;
        String viewModelErrorTextGet = null;
        SettingsViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnStartOnBootClick = null;
        OnClickListenerImpl1 viewModelOnCloseClick = null;
        OnClickListenerImpl2 viewModelOnLanguageSaveClick = null;
        OnClickListenerImpl3 viewModelOnOpenSettingsClick = null;
        OnClickListenerImpl4 viewModelOnSubmitClick = null;
        OnClickListenerImpl5 viewModelOnAddCodeClick = null;
        OnClickListenerImpl6 viewModelOnCancelCodeClick = null;
        TextWatcher viewModelTextWatcher = null;
        ObservableInt viewModelLoadingVisibility = null;
        int viewModelLoadingVisibilityGet = 0;
        ObservableInt viewModelCodeInputVisibility = null;
        int viewModelCodeInputVisibilityGet = 0;
        ObservableField<String> viewModelAppTitle = null;
        String viewModelAppTitleGet = null;
        ObservableField<String> viewModelStartOnBootText = null;
        String viewModelStartOnBootTextGet = null;
        ObservableInt viewModelCodeEntryVisibility = null;
        int viewModelCodeEntryVisibilityGet = 0;
        ObservableInt viewModelErrorVisibility = null;
        int viewModelErrorVisibilityGet = 0;
        ObservableInt viewModelActionVisibility = null;
        int viewModelActionVisibilityGet = 0;
        ObservableField<String> viewModelLoadingText = null;
        String viewModelLoadingTextGet = null;
        ObservableField<String> viewModelTitleText = null;
        String viewModelTitleTextGet = null;

        // 0x7fff covers all fifteen bits, 0x1 through 0x4000; with none set, nothing is read.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each read block runs when its own bit, the model bit 0x2000 or the full-refresh bit
            // 0x4000 is set: 0x6001 is 0x4000 | 0x2000 | 0x1.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.backgroundColor;
                    }
                // Called even when the observable is null, so the registration under id 0 always
                // follows the current model's field, and a null clears it.
                updateRegistration(0, viewModelBackgroundColor);

                if (viewModelBackgroundColor != null) {
                    // read viewModel.backgroundColor.get()
                    viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentVisibility
                        viewModelContentVisibility = viewModel.contentVisibility;
                    }
                updateRegistration(1, viewModelContentVisibility);

                if (viewModelContentVisibility != null) {
                    // read viewModel.contentVisibility.get()
                    viewModelContentVisibilityGet = viewModelContentVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.settingsVisibility
                        viewModelSettingsVisibility = viewModel.settingsVisibility;
                    }
                updateRegistration(2, viewModelSettingsVisibility);

                if (viewModelSettingsVisibility != null) {
                    // read viewModel.settingsVisibility.get()
                    viewModelSettingsVisibilityGet = viewModelSettingsVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.errorText;
                    }
                updateRegistration(3, viewModelErrorText);

                if (viewModelErrorText != null) {
                    // read viewModel.errorText.get()
                    viewModelErrorTextGet = viewModelErrorText.get();
                }
            }
            // Listeners and the watcher depend only on which model is bound, not on any
            // observable, so they are rebuilt only when 0x2000 or 0x4000 is set.
            if ((dirtyFlags & 0x6000L) != 0) {

                    if (viewModel != null) {
                        // listener objects are cached and rebound to the current view model
                        viewModelOnStartOnBootClick = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(viewModel));
                        viewModelOnCloseClick = (((mOnClickListener1 == null) ? (mOnClickListener1 = new OnClickListenerImpl1()) : mOnClickListener1).setValue(viewModel));
                        // read viewModel.createTextWatcher()
                        viewModelTextWatcher = viewModel.createTextWatcher();
                        viewModelOnLanguageSaveClick = (((mOnClickListener2 == null) ? (mOnClickListener2 = new OnClickListenerImpl2()) : mOnClickListener2).setValue(viewModel));
                        viewModelOnOpenSettingsClick = (((mOnClickListener3 == null) ? (mOnClickListener3 = new OnClickListenerImpl3()) : mOnClickListener3).setValue(viewModel));
                        viewModelOnSubmitClick = (((mOnClickListener4 == null) ? (mOnClickListener4 = new OnClickListenerImpl4()) : mOnClickListener4).setValue(viewModel));
                        viewModelOnAddCodeClick = (((mOnClickListener5 == null) ? (mOnClickListener5 = new OnClickListenerImpl5()) : mOnClickListener5).setValue(viewModel));
                        viewModelOnCancelCodeClick = (((mOnClickListener6 == null) ? (mOnClickListener6 = new OnClickListenerImpl6()) : mOnClickListener6).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisibility
                        viewModelLoadingVisibility = viewModel.loadingVisibility;
                    }
                updateRegistration(4, viewModelLoadingVisibility);

                if (viewModelLoadingVisibility != null) {
                    // read viewModel.loadingVisibility.get()
                    viewModelLoadingVisibilityGet = viewModelLoadingVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeInputVisibility
                        viewModelCodeInputVisibility = viewModel.codeInputVisibility;
                    }
                updateRegistration(5, viewModelCodeInputVisibility);

                if (viewModelCodeInputVisibility != null) {
                    // read viewModel.codeInputVisibility.get()
                    viewModelCodeInputVisibilityGet = viewModelCodeInputVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appTitle
                        viewModelAppTitle = viewModel.appTitle;
                    }
                updateRegistration(6, viewModelAppTitle);

                if (viewModelAppTitle != null) {
                    // read viewModel.appTitle.get()
                    viewModelAppTitleGet = viewModelAppTitle.get();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startOnBootText
                        viewModelStartOnBootText = viewModel.startOnBootText;
                    }
                updateRegistration(7, viewModelStartOnBootText);

                if (viewModelStartOnBootText != null) {
                    // read viewModel.startOnBootText.get()
                    viewModelStartOnBootTextGet = viewModelStartOnBootText.get();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeEntryVisibility
                        viewModelCodeEntryVisibility = viewModel.codeEntryVisibility;
                    }
                updateRegistration(8, viewModelCodeEntryVisibility);

                if (viewModelCodeEntryVisibility != null) {
                    // read viewModel.codeEntryVisibility.get()
                    viewModelCodeEntryVisibilityGet = viewModelCodeEntryVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelErrorVisibility = viewModel.errorVisibility;
                    }
                updateRegistration(9, viewModelErrorVisibility);

                if (viewModelErrorVisibility != null) {
                    // read viewModel.errorVisibility.get()
                    viewModelErrorVisibilityGet = viewModelErrorVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionVisibility
                        viewModelActionVisibility = viewModel.actionVisibility;
                    }
                updateRegistration(10, viewModelActionVisibility);

                if (viewModelActionVisibility != null) {
                    // read viewModel.actionVisibility.get()
                    viewModelActionVisibilityGet = viewModelActionVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingText
                        viewModelLoadingText = viewModel.loadingText;
                    }
                updateRegistration(11, viewModelLoadingText);

                if (viewModelLoadingText != null) {
                    // read viewModel.loadingText.get()
                    viewModelLoadingTextGet = viewModelLoadingText.get();
                }
            }
            // Same pattern as the other read blocks, with titleText's bit 0x1000: 0x7000 is 0x4000
            // | 0x2000 | 0x1000.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.titleText;
                    }
                updateRegistration(12, viewModelTitleText);

                if (viewModelTitleText != null) {
                    // read viewModel.titleText.get()
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
            }
        }
        // codeEntryVisibility drives three views together: the input field, its TextInputLayout
        // wrapper and the submit button.
        if ((dirtyFlags & 0x6100L) != 0) {

            this.editText.setVisibility(viewModelCodeEntryVisibilityGet);
            this.submitCodeButton.setVisibility(viewModelCodeEntryVisibilityGet);
            this.textInputLayout.setVisibility(viewModelCodeEntryVisibilityGet);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // The watcher of an earlier pass is removed first, and with no model none is added.
            if (mTextWatcher != null) this.editText.removeTextChangedListener(mTextWatcher);
            // Kept in a field so the next pass can remove exactly this instance.
            mTextWatcher = viewModelTextWatcher;
            if (viewModelTextWatcher != null) this.editText.addTextChangedListener(viewModelTextWatcher);
            // With a null model every listener local is null, so these calls clear the buttons'
            // listeners. languageButton is wired to onCancelCodeClick and parentalPasswordButton
            // to onCloseClick.
            this.languageButton.setOnClickListener(viewModelOnCancelCodeClick);
            this.parentalPasswordButton.setOnClickListener(viewModelOnCloseClick);
            this.saveLanguageButton.setOnClickListener(viewModelOnLanguageSaveClick);
            this.addCodeButton.setOnClickListener(viewModelOnAddCodeClick);
            this.systemSettingsButton.setOnClickListener(viewModelOnOpenSettingsClick);
            this.startOnBootButton.setOnClickListener(viewModelOnStartOnBootClick);
            this.submitCodeButton.setOnClickListener(viewModelOnSubmitClick);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            this.addCodeButton.setVisibility(viewModelContentVisibilityGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.languagePanel.setVisibility(viewModelCodeInputVisibilityGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            TextViewBindingAdapter.setText(this.loadingTextView, viewModelLoadingTextGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // settingsVisibility drives the loading text and the indicator, while
            // loadingVisibility drives only mboundView12.
            this.loadingTextView.setVisibility(viewModelSettingsVisibilityGet);
            this.loadingIndicator.setVisibility(viewModelSettingsVisibilityGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            this.menuPanel.setVisibility(viewModelActionVisibilityGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.mboundView12.setVisibility(viewModelLoadingVisibilityGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // backgroundColor and errorText go to the same view, mboundView16, under separate
            // bits, so either one can change without touching the other.
            ViewBindingAdapter.setBackground(this.mboundView16, viewModelBackgroundColorGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView16, viewModelErrorTextGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // Visibility is set apart from the text, so with visibility 0 the line is shown even
            // when errorText is null or empty.
            this.mboundView16.setVisibility(viewModelErrorVisibilityGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView17, viewModelAppTitleGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            TextViewBindingAdapter.setText(this.titleTextView, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // The button's label comes from startOnBootText, while its click goes to
            // onStartOnBootClick.
            TextViewBindingAdapter.setText(this.startOnBootButton, viewModelStartOnBootTextGet);
        }
    }
    /**
     * Forwards a click to the view model held in value. setValue returns null for a null model, so
     * its result can go straight to setOnClickListener to clear a listener; executeBindings calls
     * it only with a non-null model.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private SettingsViewModel value;
        public OnClickListenerImpl setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onStartOnBootClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onCloseClick.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private SettingsViewModel value;
        public OnClickListenerImpl1 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onLanguageSaveClick.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private SettingsViewModel value;
        public OnClickListenerImpl2 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onLanguageSaveClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onOpenSettingsClick.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private SettingsViewModel value;
        public OnClickListenerImpl3 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onOpenSettingsClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onSubmitClick.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private SettingsViewModel value;
        public OnClickListenerImpl4 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onSubmitClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onAddCodeClick.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private SettingsViewModel value;
        public OnClickListenerImpl5 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onAddCodeClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onCancelCodeClick.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener{
        private SettingsViewModel value;
        public OnClickListenerImpl6 setValue(SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(View arg0) {
            this.value.onCancelCodeClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
