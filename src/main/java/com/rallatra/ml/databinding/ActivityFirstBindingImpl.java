/*
 * Keeps the first screen's views in step with a FirstViewModel. Each observable field of the model
 * is watched through a numbered registration slot, and a change to it sets one bit in dirtyFlags.
 * executeBindings later copies only the marked values onto the views. setViewModel (or setVariable
 * with BR.viewModel) swaps the model, marks the model bit and asks for a rebind, while
 * onFieldChange routes each slot's change to the matching onChange method. Four static listener
 * classes forward button clicks to the model and are kept in fields so every rebind reuses them.
 * dirtyFlags is only touched under the binding's own lock, because field changes can be reported
 * while a pass is running.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallatra.ml.BR;
import com.rallatra.ml.R;
import com.rallatra.ml.viewmodel.FirstViewModel;

/**
 * Bit layout of dirtyFlags: bits 0x1 to 0x1000 each stand for one observable field of the model,
 * 0x2000 for the model object itself, and 0x4000 for a full invalidation. A field's bit number
 * equals the registration slot used for it in updateRegistration and onFieldChange, so slot 12
 * (updateMessage) maps to 0x1000.
 */
public class ActivityFirstBindingImpl extends ActivityFirstBinding  {

    /**
     * No layouts are included, so null is handed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Gives positions 15, 16 and 17 of the bindings array to the three views found by layout id;
     * positions 0 to 14 are filled by mapBindings without this map.
     */
    private static final SparseIntArray viewIndexMap;

    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.secondaryContainer, 15);
        viewIndexMap.put(R.id.adContainer, 16);
        viewIndexMap.put(R.id.spacerView, 17);
    }
    // views
    private final FrameLayout rootFrame;
    /**
     * These views are not passed to the superclass constructor and are kept only here; they come
     * from positions 12, 13 and 14 of the bindings array.
     */
    private final TextView hintTextView;
    private final TextView errorTextView;
    private final TextView appTitleView;
    /**
     * Click forwarders are created lazily in executeBindings the first time a model is present and
     * then reused on every later rebind; setValue only points them at the current model.
     */
    private ActivityFirstBindingImpl.OnClickListenerImpl clickListener;
    private ActivityFirstBindingImpl.OnClickListenerImpl1 clickListener1;
    private ActivityFirstBindingImpl.OnClickListenerImpl2 clickListener2;
    private ActivityFirstBindingImpl.OnClickListenerImpl3 clickListener3;
    // one bit per observed field, set while a rebind is pending
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the view tree under root and fills an array of 18 views, positions 0 to
     * 17, which the private constructor splits between superclass fields and this class's own
     * fields.
     */
    public ActivityFirstBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIndexMap));
    }

    /**
     * The 14 passed on is the number of registration slots, matching localFieldId 0 to 13 in
     * onFieldChange. Each position is cast to the type the superclass expects, so if a view moves
     * to another index or changes type in the layout, this argument list must change with it.
     */
    private ActivityFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
                , (android.widget.EditText) bindings[4]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[2]
                , (com.wang.avi.AVLoadingIndicatorView) bindings[1]
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.support.design.widget.TextInputLayout) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[7]
                , (android.widget.TextView) bindings[10]
        );
        // Tags on the bound views are cleared once mapping is done; setRootTag then stores the
        // binding on the root view so it can be found from there.
        this.editTextCode.setTag(null);
        this.loadingTextView.setTag(null);
        this.loadingIndicator.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.hintTextView = (android.widget.TextView) bindings[12];
        this.hintTextView.setTag(null);
        this.errorTextView = (android.widget.TextView) bindings[13];
        this.errorTextView.setTag(null);
        this.appTitleView = (android.widget.TextView) bindings[14];
        this.appTitleView.setTag(null);
        this.retryButton.setTag(null);
        this.activateButton.setTag(null);
        this.inputLayoutCode.setTag(null);
        this.errorDetailView.setTag(null);
        this.textWhatsNew.setTag(null);
        this.updateMessageView.setTag(null);
        this.continueButton.setTag(null);
        this.defaultFocusView.setTag(null);
        setRootTag(root);
        // Schedules a full first pass so every view gets initial values even before any model is
        // set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x4000 alone is enough: every mask tested in
     * executeBindings includes it, so one pass rereads every field, re-registers every slot and
     * rewrites every view.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the invalidation bit written by the
        // constructor.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13 watches the model object itself, so the model's own notifyChange reaches
     * onChangeViewModel. Registering before storing the field lets updateRegistration drop the
     * listener on the previous model first. Bit 0x2000 then makes the next pass reread every
     * field, move each field slot onto the new model's observables and reattach the listeners.
     * With a null model the next pass clears all field slots, leaves visibilities at 0 and texts
     * at null, and sets null click listeners.
     */
    @Override
    public void setViewModel(FirstViewModel ViewModel) {
        updateRegistration(13, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that its viewModel variable changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false so the caller knows the
        // variable was not taken, and a value of the wrong type fails the cast with a
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((FirstViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * The superclass calls this when a registered observable reports a change, and localFieldId is
     * the slot that observable was given in updateRegistration. Each case here must stay paired
     * with the slot numbers used in executeBindings. A true result makes the superclass request a
     * rebind, while unknown slots return false and cause none.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBackgroundColor((ObservableField<ColorDrawable>) object, fieldId);
            case 1 :
                return onChangeLoadingVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeErrorText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeAppTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeUpdateVisibility((ObservableInt) object, fieldId);
            case 5 :
                return onChangeUpdateTitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeHintText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeErrorVisibility((ObservableInt) object, fieldId);
            case 8 :
                return onChangeErrorPanelVisibility((ObservableInt) object, fieldId);
            case 9 :
                return onChangeRetryVisibility((ObservableInt) object, fieldId);
            case 10 :
                return onChangeLoadingText((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeSummaryText((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeUpdateMessage((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModel((FirstViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange method reacts only to BR._all, the id reported when a whole observable
     * changes, as ObservableField.set and ObservableInt.set do. It ORs in its slot's bit, so
     * several changes before one rebind merge into a single pass. Any other id returns false and
     * leaves the flags alone.
     */
    private boolean onChangeBackgroundColor(ObservableField<ColorDrawable> BackgroundColor, int fieldId) {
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
    private boolean onChangeLoadingVisibility(ObservableInt LoadingVisibility, int fieldId) {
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
    private boolean onChangeErrorText(ObservableField<String> ErrorText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAppTitle(ObservableField<String> AppTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUpdateVisibility(ObservableInt UpdateVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUpdateTitle(ObservableField<String> UpdateTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHintText(ObservableField<String> HintText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeErrorVisibility(ObservableInt ErrorVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeErrorPanelVisibility(ObservableInt ErrorPanelVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRetryVisibility(ObservableInt RetryVisibility, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadingText(ObservableField<String> LoadingText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSummaryText(ObservableField<String> SummaryText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUpdateMessage(ObservableField<String> UpdateMessage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Fires when the model calls notifyChange. It sets the same bit as setViewModel, so every
     * field is reread and every listener reattached.
     */
    private boolean onChangeViewModel(FirstViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change reported during the rest of this
        // method then sets a fresh bit and leads to another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against one model even if setViewModel
        // runs meanwhile.
        FirstViewModel viewModel = this.viewModel;
        // These defaults apply when the model or a field is null: null for texts, the drawable,
        // the watcher and the listeners, and 0 for visibilities, which is View.VISIBLE.
        ColorDrawable viewModelBackgroundColorGet = null;
        ActivityFirstBindingImpl.OnClickListenerImpl1 viewModelContinueClickListener = null;
        ActivityFirstBindingImpl.OnClickListenerImpl3 viewModelActivateClickListener = null;
        ActivityFirstBindingImpl.OnClickListenerImpl viewModelRetryClickListener = null;
        ActivityFirstBindingImpl.OnClickListenerImpl2 viewModelUpdateClickListener = null;
        int viewModelLoadingVisibilityGet = 0;
        String viewModelErrorTextGet = null;
        String viewModelHintTextGet = null;
        String viewModelUpdateMessageGet = null;
        String viewModelSummaryTextGet = null;
        String viewModelUpdateTitleGet = null;
        TextWatcher viewModelCreateTextWatcher = null;
        int viewModelRetryVisibilityGet = 0;
        int viewModelErrorVisibilityGet = 0;
        int viewModelErrorPanelVisibilityGet = 0;
        String viewModelLoadingTextGet = null;
        String viewModelAppTitleGet = null;
        int viewModelUpdateVisibilityGet = 0;

        // 0x7fff covers all fifteen bits, and each inner test adds 0x6000 (model or full
        // invalidation) to one field bit. For example, if only errorText changed the flags are
        // 0x4: 0x4 & 0x6004 is nonzero, so that block runs, while 0x4 & 0x6001 is 0, so the
        // background is neither read nor written.
        if ((dirtyFlags & 0x7fffL) != 0) {
                // Every field block fetches the observable from the model, re-registers it in its
                // slot, then reads its value. Passing null to updateRegistration clears the slot
                // when there is no model or field. The re-registration is what moves listening
                // onto the new model's fields after setViewModel.
                if ((dirtyFlags & 0x6001L) != 0) {
                        ObservableField<ColorDrawable> viewModelBackgroundColor = null;
                        if (viewModel != null) {
                            // read viewModel.backgroundColor
                            viewModelBackgroundColor = viewModel.backgroundColor;
                        }
                        updateRegistration(0, viewModelBackgroundColor);
                        if (viewModelBackgroundColor != null) {
                            viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                        }
                }
                // Listeners and the text watcher depend only on the model itself, so they are
                // rebuilt only under 0x2000 or 0x4000, and only when a model is present.
                if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                        // read viewModel::onRetryClick
                        viewModelRetryClickListener = (((clickListener == null) ? (clickListener = new ActivityFirstBindingImpl.OnClickListenerImpl()) : clickListener).setValue(viewModel));
                        // read viewModel::onContinueClick
                        viewModelContinueClickListener = (((clickListener1 == null) ? (clickListener1 = new ActivityFirstBindingImpl.OnClickListenerImpl1()) : clickListener1).setValue(viewModel));
                        // read viewModel::createTextWatcher
                        viewModelCreateTextWatcher = viewModel.createTextWatcher();
                        // read viewModel::onUpdateClick
                        viewModelUpdateClickListener = (((clickListener2 == null) ? (clickListener2 = new ActivityFirstBindingImpl.OnClickListenerImpl2()) : clickListener2).setValue(viewModel));
                        // read viewModel::onActivateClick
                        viewModelActivateClickListener = (((clickListener3 == null) ? (clickListener3 = new ActivityFirstBindingImpl.OnClickListenerImpl3()) : clickListener3).setValue(viewModel));
                }
                if ((dirtyFlags & 0x6002L) != 0) {
                        ObservableInt viewModelLoadingVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.loadingVisibility
                            viewModelLoadingVisibility = viewModel.loadingVisibility;
                        }
                        updateRegistration(1, viewModelLoadingVisibility);
                        if (viewModelLoadingVisibility != null) {
                            viewModelLoadingVisibilityGet = viewModelLoadingVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                        ObservableField<String> viewModelErrorText = null;
                        if (viewModel != null) {
                            // read viewModel.errorText
                            viewModelErrorText = viewModel.errorText;
                        }
                        updateRegistration(2, viewModelErrorText);
                        if (viewModelErrorText != null) {
                            viewModelErrorTextGet = viewModelErrorText.get();
                        }
                }
                if ((dirtyFlags & 0x6008L) != 0) {
                        ObservableField<String> viewModelAppTitle = null;
                        if (viewModel != null) {
                            // read viewModel.appTitle
                            viewModelAppTitle = viewModel.appTitle;
                        }
                        updateRegistration(3, viewModelAppTitle);
                        if (viewModelAppTitle != null) {
                            viewModelAppTitleGet = viewModelAppTitle.get();
                        }
                }
                if ((dirtyFlags & 0x6010L) != 0) {
                        ObservableInt viewModelUpdateVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.updateVisibility
                            viewModelUpdateVisibility = viewModel.updateVisibility;
                        }
                        updateRegistration(4, viewModelUpdateVisibility);
                        if (viewModelUpdateVisibility != null) {
                            viewModelUpdateVisibilityGet = viewModelUpdateVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                        ObservableField<String> viewModelUpdateTitle = null;
                        if (viewModel != null) {
                            // read viewModel.updateTitle
                            viewModelUpdateTitle = viewModel.updateTitle;
                        }
                        updateRegistration(5, viewModelUpdateTitle);
                        if (viewModelUpdateTitle != null) {
                            viewModelUpdateTitleGet = viewModelUpdateTitle.get();
                        }
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                        ObservableField<String> viewModelHintText = null;
                        if (viewModel != null) {
                            // read viewModel.hintText
                            viewModelHintText = viewModel.hintText;
                        }
                        updateRegistration(6, viewModelHintText);
                        if (viewModelHintText != null) {
                            viewModelHintTextGet = viewModelHintText.get();
                        }
                }
                // This one value later sets the visibility of four views at once: editTextCode,
                // inputLayoutCode, activateButton and errorDetailView.
                if ((dirtyFlags & 0x6080L) != 0) {
                        ObservableInt viewModelErrorVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.errorVisibility (the activation input, shown by showRetry)
                            viewModelErrorVisibility = viewModel.errorVisibility;
                        }
                        updateRegistration(7, viewModelErrorVisibility);
                        if (viewModelErrorVisibility != null) {
                            viewModelErrorVisibilityGet = viewModelErrorVisibility.get();
                        }
                }
                // Drives only errorTextView's visibility, separately from errorVisibility above.
                if ((dirtyFlags & 0x6100L) != 0) {
                        ObservableInt viewModelErrorPanelVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.errorPanelVisibility (the error text's panel)
                            viewModelErrorPanelVisibility = viewModel.errorPanelVisibility;
                        }
                        updateRegistration(8, viewModelErrorPanelVisibility);
                        if (viewModelErrorPanelVisibility != null) {
                            viewModelErrorPanelVisibilityGet = viewModelErrorPanelVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x6200L) != 0) {
                        ObservableInt viewModelRetryVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.retryVisibility
                            viewModelRetryVisibility = viewModel.retryVisibility;
                        }
                        updateRegistration(9, viewModelRetryVisibility);
                        if (viewModelRetryVisibility != null) {
                            viewModelRetryVisibilityGet = viewModelRetryVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                        ObservableField<String> viewModelLoadingText = null;
                        if (viewModel != null) {
                            // read viewModel.loadingText
                            viewModelLoadingText = viewModel.loadingText;
                        }
                        updateRegistration(10, viewModelLoadingText);
                        if (viewModelLoadingText != null) {
                            viewModelLoadingTextGet = viewModelLoadingText.get();
                        }
                }
                if ((dirtyFlags & 0x6800L) != 0) {
                        ObservableField<String> viewModelSummaryText = null;
                        if (viewModel != null) {
                            // read viewModel.summaryText
                            viewModelSummaryText = viewModel.summaryText;
                        }
                        updateRegistration(11, viewModelSummaryText);
                        if (viewModelSummaryText != null) {
                            viewModelSummaryTextGet = viewModelSummaryText.get();
                        }
                }
                // 0x7000 is 0x4000 | 0x2000 | 0x1000, the last field bit being updateMessage.
                if ((dirtyFlags & 0x7000L) != 0) {
                        ObservableField<String> viewModelUpdateMessage = null;
                        if (viewModel != null) {
                            // read viewModel.updateMessage
                            viewModelUpdateMessage = viewModel.updateMessage;
                        }
                        updateRegistration(12, viewModelUpdateMessage);
                        if (viewModelUpdateMessage != null) {
                            viewModelUpdateMessageGet = viewModelUpdateMessage.get();
                        }
                }
        }
        // All view writes come after all reads. Each write is guarded by the same mask as the
        // block that produced its value, so a view is touched only when its source changed or
        // everything was invalidated.
        if ((dirtyFlags & 0x6080L) != 0) {
            this.editTextCode.setVisibility(viewModelErrorVisibilityGet);
            this.activateButton.setVisibility(viewModelErrorVisibilityGet);
            this.inputLayoutCode.setVisibility(viewModelErrorVisibilityGet);
            this.errorDetailView.setVisibility(viewModelErrorVisibilityGet);
        }
        // Runs only on a model change or full invalidation. defaultFocusView receives the listener
        // that forwards to onUpdateClick, and with a null model each setOnClickListener gets null,
        // which removes the button's listener.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.editTextCode.addTextChangedListener(viewModelCreateTextWatcher);
            this.retryButton.setOnClickListener(viewModelRetryClickListener);
            this.activateButton.setOnClickListener(viewModelActivateClickListener);
            this.continueButton.setOnClickListener(viewModelContinueClickListener);
            this.defaultFocusView.setOnClickListener(viewModelUpdateClickListener);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            TextViewBindingAdapter.setText(this.loadingTextView, viewModelLoadingTextGet);
        }
        // The loading text and the indicator always share one visibility value.
        if ((dirtyFlags & 0x6002L) != 0) {
            this.loadingTextView.setVisibility(viewModelLoadingVisibilityGet);
            this.loadingIndicator.setVisibility(viewModelLoadingVisibilityGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.hintTextView, viewModelHintTextGet);
        }
        // errorTextView is driven by three separate fields: background (bit 0x1), text
        // (0x4) and visibility (0x100). Each one updates independently.
        if ((dirtyFlags & 0x6001L) != 0) {
            ViewBindingAdapter.setBackground(this.errorTextView, viewModelBackgroundColorGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.errorTextView, viewModelErrorTextGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.errorTextView.setVisibility(viewModelErrorPanelVisibilityGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.appTitleView, viewModelAppTitleGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            this.retryButton.setVisibility(viewModelRetryVisibilityGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            TextViewBindingAdapter.setText(this.textWhatsNew, viewModelSummaryTextGet);
        }
        // One updateVisibility value shows or hides textWhatsNew, continueButton, defaultFocusView
        // and updateMessageView together.
        if ((dirtyFlags & 0x6010L) != 0) {
            this.textWhatsNew.setVisibility(viewModelUpdateVisibilityGet);
            this.continueButton.setVisibility(viewModelUpdateVisibilityGet);
            this.defaultFocusView.setVisibility(viewModelUpdateVisibilityGet);
            this.updateMessageView.setVisibility(viewModelUpdateVisibilityGet);
        }
        // The continue button's label comes from updateTitle, while its visibility comes from
        // updateVisibility above.
        if ((dirtyFlags & 0x6020L) != 0) {
            TextViewBindingAdapter.setText(this.continueButton, viewModelUpdateTitleGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            TextViewBindingAdapter.setText(this.updateMessageView, viewModelUpdateMessageGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model the click is forwarded to, replaced on each rebind through setValue.
         */
        private FirstViewModel value;
        /**
         * Returns this so the call can sit inside the listener assignment, or null when the model
         * is null, so the view is then given no listener at all.
         */
        public OnClickListenerImpl setValue(FirstViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's onRetryClick; only retryButton gets this
            // listener.
            this.value.onRetryClick(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onContinueClick; attached to
     * continueButton.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private FirstViewModel value;
        public OnClickListenerImpl1 setValue(FirstViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onContinueClick(arg0); 
        }
    }
    /**
     * Forwards to onUpdateClick; attached to defaultFocusView.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private FirstViewModel value;
        public OnClickListenerImpl2 setValue(FirstViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUpdateClick(arg0); 
        }
    }
    /**
     * Forwards to onActivateClick; attached to activateButton.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private FirstViewModel value;
        public OnClickListenerImpl3 setValue(FirstViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActivateClick(arg0); 
        }
    }
}
