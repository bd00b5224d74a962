/*
 * Binds a ChannelsViewModel's observable fields to the views of a channel screen layout, writing
 * text, drawables, visibilities and two click listeners. setViewModel, invalidateAll and every
 * registered observable only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them, re-reads and re-registers only the observables
 * whose bits are set, and then writes only to the views those same bits guard. Listeners added
 * through updateRegistration report back through onFieldChange, which sends each local id to a
 * handler that sets that field's bit. Every method that reads or writes mDirtyFlags does so inside
 * synchronized(this), because notifications and the rebind can run on different threads.
 */
package com.rallatra.ml.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.rallatra.ml.BR;
import com.rallatra.ml.R;
import com.rallatra.ml.viewmodel.ChannelsViewModel;

/**
 * Holds 55 view slots that mapBindings fills from the inflated root. Slots 22 to 54 are found
 * through the ids in sViewsWithIds. Most slots are cast into the base class's fields, and slots 19
 * and 4 are also kept here as mboundView19 and mboundView4.
 */
public class ActivityChannelsDetailedListBindingImpl extends ActivityChannelsDetailedListBinding  {

    /**
     * Null because this layout passes no included-layout bindings to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot index where mapBindings stores that view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put gives one view id a fixed slot. For example, channelGrid goes to slot 22 and
        // comes back as bindings[22], which the constructor casts to TwoWayGridView. Indices must
        // stay unique and below the array size of 55.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channelGrid, 22);
        sViewsWithIds.put(R.id.catchupIcon, 23);
        sViewsWithIds.put(R.id.headerStartView, 24);
        sViewsWithIds.put(R.id.reminderIcon, 25);
        sViewsWithIds.put(R.id.secondaryGrid, 26);
        sViewsWithIds.put(R.id.hdIcon, 27);
        sViewsWithIds.put(R.id.headerEndView, 28);
        sViewsWithIds.put(R.id.gridView, 29);
        sViewsWithIds.put(R.id.legendBar, 30);
        sViewsWithIds.put(R.id.detailsLayout, 31);
        sViewsWithIds.put(R.id.bouquetIndicator, 32);
        sViewsWithIds.put(R.id.routeText, 33);
        sViewsWithIds.put(R.id.errorText, 34);
        sViewsWithIds.put(R.id.subCategoryHeader, 35);
        sViewsWithIds.put(R.id.countText, 36);
        sViewsWithIds.put(R.id.ratingText, 37);
        sViewsWithIds.put(R.id.ratingBar, 38);
        sViewsWithIds.put(R.id.playerLayout, 39);
        sViewsWithIds.put(R.id.surfaceView, 40);
        sViewsWithIds.put(R.id.subtitleView, 41);
        sViewsWithIds.put(R.id.lockIcon, 42);
        sViewsWithIds.put(R.id.timeBar, 43);
        sViewsWithIds.put(R.id.bannerLayout, 44);
        sViewsWithIds.put(R.id.positionText, 45);
        sViewsWithIds.put(R.id.recordIcon, 46);
        sViewsWithIds.put(R.id.favoriteIcon, 47);
        sViewsWithIds.put(R.id.posterImage, 48);
        sViewsWithIds.put(R.id.detailText, 49);
        sViewsWithIds.put(R.id.playerContainer, 50);
        sViewsWithIds.put(R.id.divider, 51);
        sViewsWithIds.put(R.id.progressBar, 52);
        sViewsWithIds.put(R.id.legendGrid, 53);
        sViewsWithIds.put(R.id.loadingText, 54);
    }
    // views
    private final android.widget.RelativeLayout mboundView19;
    private final android.widget.LinearLayout mboundView4;
    // listeners
    private OnClickListenerImpl mViewModelExitAppAndroidViewViewOnClickListener;
    /**
     * Cached listener for hideControls, kept and reused the same way as the exitApp listener
     * above.
     */
    private OnClickListenerImpl1 mViewModelHideControlsAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view and returns an array of 55 entries. That size must be one
     * more than the highest slot index used, which is 54.
     */
    public ActivityChannelsDetailedListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type of the matching base-constructor parameter, in order. A wrong
     * index or type fails with ClassCastException as soon as the binding is built. The constructor
     * then clears view tags, tags the root, and schedules the first full bind.
     */
    private ActivityChannelsDetailedListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 21 is the count of observable local field ids, 0 to 20, used with
        // updateRegistration. It must stay in step with the cases in onFieldChange.
        super(bindingComponent, root, 21
            , (com.rallatra.ml.view.AdaptiveSurfaceView) bindings[40]
            , (android.widget.Button) bindings[20]
            , (android.widget.CheckedTextView) bindings[35]
            , (com.jess.ui.TwoWayGridView) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[28]
            , (com.jess.ui.TwoWayGridView) bindings[26]
            , (android.widget.ToggleButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[50]
            , (android.view.View) bindings[51]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.GridView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[54]
            , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[43]
            , (com.google.android.exoplayer2.ui.SubtitleView) bindings[41]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[34]
            , (android.support.v7.widget.RecyclerView) bindings[53]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[45]
            , (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[52]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RatingBar) bindings[38]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.GridView) bindings[15]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tag on each listed view. The root then gets this binding's own tag through
        // setRootTag below.
        this.button.setTag(null);
        this.channelButton.setTag(null);
        this.controlsLayout.setTag(null);
        this.logoImage.setTag(null);
        this.nameText.setTag(null);
        this.epgText.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.infoText.setTag(null);
        this.descriptionText.setTag(null);
        this.actionButton.setTag(null);
        this.thumbnailImage.setTag(null);
        this.pb1.setTag(null);
        // Slots 19 and 4 are held only here because the base class exposes no field for them.
        // Their visibility is bound to ratingVisibility and vodControlsVisibility.
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.channelNameText.setTag(null);
        this.channelNumberText.setTag(null);
        this.controlsPanel.setTag(null);
        this.detailGridView.setTag(null);
        // Tags the root with this binding so the binding can be found again from the root view.
        setRootTag(root);
        // Schedules a full bind while viewModel is still null. On that first pass every text and
        // drawable becomes null and every bound visibility becomes 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, because bit 0x100000 is in every inner
                // mask of executeBindings. That one bit alone forces every read and every write.
                // For example, 0x100000 & 0x100204 is non-zero, so channelButton's visibility is
                // refreshed.
                mDirtyFlags = 0x100000L;
        }
        // Only schedules executeBindings; the views are not updated before this call returns.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the invalidateAll bit 0x100000. The layout
            // has no included bindings, so nothing else is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ChannelsViewModel viewModel) {
        // Registers the model itself as observable id 9, so a whole-object notification from it
        // reaches onChangeViewModel. Passing null removes the listener for id 9. Registration
        // happens before the field is assigned.
        updateRegistration(9, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x200 is in every inner mask. A new model therefore re-reads every field and
            // re-registers ids 0 to 20, and each updateRegistration replaces the listener on the
            // old model's observable.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // it was not applied. A value that is not a ChannelsViewModel fails the cast, while null
        // passes it and clears the model.
        if (BR.viewModel == variableId) {
            setViewModel((com.rallatra.ml.viewmodel.ChannelsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration. Each case maps one registered
        // observable to its dirty bit 1 << id, for example id 12 (channelNumberInput) maps to 0x1000. The
        // casts rely on the ids being registered with exactly these types in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSpinnerVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelNumberInputVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeLiveControlsVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelChannelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelEpgDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeInfoVisibility((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeControlsVisibility((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangePlot((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            // Id 9 is the view model object itself, registered by setViewModel and again on
            // rebind, rather than one of its fields.
            case 9 :
                return onChangeViewModel((ChannelsViewModel) object, fieldId);
            case 10 :
                return onChangeLoadingVisibility((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeRatingVisibility((android.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeChannelNumberInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeFavoriteIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 14 :
                return onChangeBouquetName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeEpgTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeChannelNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeVodControlsVisibility((android.databinding.ObservableInt) object, fieldId);
            case 19 :
                return onChangeChannelLogo((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            // Id 20 is the last registered id, matching the count of 21 passed to the base
            // constructor.
            case 20 :
                return onChangeSubCategoryHeaderVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        // An unknown id returns false, so no bit is set and no rebind follows from it.
        return false;
    }
    /**
     * Every handler below follows this shape. Only a BR._all notification sets the field's bit and
     * returns true, and that true result is what leads to a rebind. Any other fieldId leaves
     * mDirtyFlags unchanged and returns false.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 guards the visibility of titleText, subtitleText and durationText together.
     */
    private boolean onChangeViewModelSpinnerVisibility(android.databinding.ObservableInt ViewModelSpinnerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumberInputVisibility(android.databinding.ObservableInt ViewModelNumberInputVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the visibility of controlsLayout, timeText and thumbnailImage.
     */
    private boolean onChangeLiveControlsVisibility(android.databinding.ObservableInt LiveControlsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChannelName(android.databinding.ObservableField<java.lang.String> ViewModelChannelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEpgDescription(android.databinding.ObservableField<java.lang.String> ViewModelEpgDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoVisibility(android.databinding.ObservableInt InfoVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControlsVisibility(android.databinding.ObservableInt ControlsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes only epgText.
     */
    private boolean onChangePlot(android.databinding.ObservableField<java.lang.String> Plot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit 0x200 as setViewModel, so a whole-object notification from the model
     * re-reads and re-registers every field, not just one.
     */
    private boolean onChangeViewModel(ChannelsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingVisibility(android.databinding.ObservableInt LoadingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives only mboundView19's visibility.
     */
    private boolean onChangeRatingVisibility(android.databinding.ObservableInt RatingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelNumberInput(android.databinding.ObservableField<java.lang.String> ChannelNumberInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 refreshes thumbnailImage's drawable, but not its visibility.
     */
    private boolean onChangeFavoriteIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> FavoriteIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBouquetName(android.databinding.ObservableField<java.lang.String> BouquetName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEpgTime(android.databinding.ObservableField<java.lang.String> EpgTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 sets the text of both durationText and detailText.
     */
    private boolean onChangeStatusText(android.databinding.ObservableField<java.lang.String> StatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelNumber(android.databinding.ObservableField<java.lang.String> ChannelNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 drives only mboundView4's visibility.
     */
    private boolean onChangeVodControlsVisibility(android.databinding.ObservableInt VodControlsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 refreshes logoImage's drawable.
     */
    private boolean onChangeChannelLogo(android.databinding.ObservableField<android.graphics.drawable.Drawable> ChannelLogo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /** Id 20 takes bit 0x200000: bit 0x100000 is invalidateAll's. */
    private boolean onChangeSubCategoryHeaderVisibility(android.databinding.ObservableInt SubCategoryHeaderVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means that a change arriving during this pass sets a
        // fresh bit and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works on one model even if
        // setViewModel runs at the same time.
        com.rallatra.ml.viewmodel.ChannelsViewModel viewModel = this.viewModel;
        // These defaults are what gets written when the model or one of its observables is null.
        // Strings and drawables become null, and ints become 0, which is View.VISIBLE, so those
        // views are shown.
        java.lang.String viewModelTitleGet = null;
        OnClickListenerImpl viewModelExitAppAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelHideControlsAndroidViewViewOnClickListener = null;
        int viewModelSpinnerVisibilityGet = 0;
        int viewModelNumberInputVisibilityGet = 0;
        int viewModelLiveControlsVisibilityGet = 0;
        java.lang.String viewModelChannelNameGet = null;
        java.lang.String viewModelEpgDescriptionGet = null;
        int viewModelInfoVisibilityGet = 0;
        int viewModelControlsVisibilityGet = 0;
        java.lang.String viewModelPlotGet = null;
        int viewModelLoadingVisibilityGet = 0;
        int viewModelRatingVisibilityGet = 0;
        java.lang.String viewModelChannelNumberInputGet = null;
        android.graphics.drawable.Drawable viewModelFavoriteIconGet = null;
        java.lang.String viewModelBouquetNameGet = null;
        java.lang.String viewModelEpgTimeGet = null;
        java.lang.String viewModelStatusTextGet = null;
        java.lang.String viewModelChannelNumberGet = null;
        int viewModelVodControlsVisibilityGet = 0;
        android.graphics.drawable.Drawable viewModelChannelLogoGet = null;
        int viewModelSubCategoryHeaderVisibilityGet = 0;

        // The outer mask 0x3fffff covers flags 0 to 21, so any pending change enters the read
        // phase. Each inner mask is one field's own bit plus 0x200 (a new viewModel) plus 0x100000
        // (invalidateAll). Example: 0x100208 means liveControlsVisibility changed, the viewModel was
        // replaced, or everything was invalidated.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            if ((dirtyFlags & 0x100201L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // This runs even when the observable is null, so the listener on a previous title
                // observable at id 0 is dropped. For example, after setViewModel(null), bit 0x200
                // leads here with null, the registration is cleared, and nameText gets null.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // The listeners depend only on the model reference, so there is no updateRegistration
            // here. With a null model both locals stay null, and both buttons lose their click
            // listeners.
            if ((dirtyFlags & 0x100200L) != 0) {
                if (viewModel != null) {
                    // read viewModel::exitApp
                    viewModelExitAppAndroidViewViewOnClickListener = (((mViewModelExitAppAndroidViewViewOnClickListener == null) ? (mViewModelExitAppAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelExitAppAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::hideControls
                    viewModelHideControlsAndroidViewViewOnClickListener = (((mViewModelHideControlsAndroidViewViewOnClickListener == null) ? (mViewModelHideControlsAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelHideControlsAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x100202L) != 0) {
                android.databinding.ObservableInt viewModelSpinnerVisibility = null;
                if (viewModel != null) {
                    // read viewModel.spinnerVisibility
                    viewModelSpinnerVisibility = viewModel.spinnerVisibility;
                }
                // Id 1 must match case 1 in onFieldChange, or a change to this field would set the
                // wrong bit.
                updateRegistration(1, viewModelSpinnerVisibility);
                if (viewModelSpinnerVisibility != null) {
                    // read viewModel.spinnerVisibility.get()
                    viewModelSpinnerVisibilityGet = viewModelSpinnerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x100204L) != 0) {
                android.databinding.ObservableInt viewModelNumberInputVisibility = null;
                if (viewModel != null) {
                    // read viewModel.numberInputVisibility
                    viewModelNumberInputVisibility = viewModel.numberInputVisibility;
                }
                updateRegistration(2, viewModelNumberInputVisibility);
                if (viewModelNumberInputVisibility != null) {
                    // read viewModel.numberInputVisibility.get()
                    viewModelNumberInputVisibilityGet = viewModelNumberInputVisibility.get();
                }
            }
            // Mask 0x100208 is 0x100000 from invalidateAll, plus 0x200 for a new model, plus 0x8
            // for this field.
            if ((dirtyFlags & 0x100208L) != 0) {
                android.databinding.ObservableInt viewModelLiveControlsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.liveControlsVisibility
                    viewModelLiveControlsVisibility = viewModel.liveControlsVisibility;
                }
                updateRegistration(3, viewModelLiveControlsVisibility);
                if (viewModelLiveControlsVisibility != null) {
                    // read viewModel.liveControlsVisibility.get()
                    viewModelLiveControlsVisibilityGet = viewModelLiveControlsVisibility.get();
                }
            }
            if ((dirtyFlags & 0x100210L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelChannelName = null;
                if (viewModel != null) {
                    // read viewModel.channelName
                    viewModelChannelName = viewModel.channelName;
                }
                updateRegistration(4, viewModelChannelName);
                if (viewModelChannelName != null) {
                    // read viewModel.channelName.get()
                    viewModelChannelNameGet = viewModelChannelName.get();
                }
            }
            if ((dirtyFlags & 0x100220L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelEpgDescription = null;
                if (viewModel != null) {
                    // read viewModel.epgDescription
                    viewModelEpgDescription = viewModel.epgDescription;
                }
                updateRegistration(5, viewModelEpgDescription);
                if (viewModelEpgDescription != null) {
                    // read viewModel.epgDescription.get()
                    viewModelEpgDescriptionGet = viewModelEpgDescription.get();
                }
            }
            if ((dirtyFlags & 0x100240L) != 0) {
                android.databinding.ObservableInt viewModelInfoVisibility = null;
                if (viewModel != null) {
                    // read viewModel.infoVisibility
                    viewModelInfoVisibility = viewModel.infoVisibility;
                }
                updateRegistration(6, viewModelInfoVisibility);
                if (viewModelInfoVisibility != null) {
                    // read viewModel.infoVisibility.get()
                    viewModelInfoVisibilityGet = viewModelInfoVisibility.get();
                }
            }
            if ((dirtyFlags & 0x100280L) != 0) {
                android.databinding.ObservableInt viewModelControlsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.controlsVisibility
                    viewModelControlsVisibility = viewModel.controlsVisibility;
                }
                updateRegistration(7, viewModelControlsVisibility);
                if (viewModelControlsVisibility != null) {
                    // read viewModel.controlsVisibility.get()
                    viewModelControlsVisibilityGet = viewModelControlsVisibility.get();
                }
            }
            if ((dirtyFlags & 0x100300L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelPlot = null;
                if (viewModel != null) {
                    // read viewModel.plot
                    viewModelPlot = viewModel.plot;
                }
                updateRegistration(8, viewModelPlot);
                if (viewModelPlot != null) {
                    // read viewModel.plot.get()
                    viewModelPlotGet = viewModelPlot.get();
                }
            }
            // Mask 0x100600 is 0x100000 plus 0x400 for loadingVisibility plus 0x200 for the model.
            if ((dirtyFlags & 0x100600L) != 0) {
                android.databinding.ObservableInt viewModelLoadingVisibility = null;
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.loadingVisibility;
                }
                updateRegistration(10, viewModelLoadingVisibility);
                if (viewModelLoadingVisibility != null) {
                    // read viewModel.loadingVisibility.get()
                    viewModelLoadingVisibilityGet = viewModelLoadingVisibility.get();
                }
            }
            // Mask 0x100a00 is 0x100000 plus 0x800 for ratingVisibility plus 0x200.
            if ((dirtyFlags & 0x100a00L) != 0) {
                android.databinding.ObservableInt viewModelRatingVisibility = null;
                if (viewModel != null) {
                    // read viewModel.ratingVisibility
                    viewModelRatingVisibility = viewModel.ratingVisibility;
                }
                updateRegistration(11, viewModelRatingVisibility);
                if (viewModelRatingVisibility != null) {
                    // read viewModel.ratingVisibility.get()
                    viewModelRatingVisibilityGet = viewModelRatingVisibility.get();
                }
            }
            // Mask 0x101200 is 0x100000 plus 0x1000 for channelNumberInput plus 0x200.
            if ((dirtyFlags & 0x101200L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelChannelNumberInput = null;
                if (viewModel != null) {
                    // read viewModel.channelNumberInput
                    viewModelChannelNumberInput = viewModel.channelNumberInput;
                }
                updateRegistration(12, viewModelChannelNumberInput);
                if (viewModelChannelNumberInput != null) {
                    // read viewModel.channelNumberInput.get()
                    viewModelChannelNumberInputGet = viewModelChannelNumberInput.get();
                }
            }
            // A null favoriteIcon observable leaves the drawable null, which clears
            // thumbnailImage's image further down.
            if ((dirtyFlags & 0x102200L) != 0) {
                android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelFavoriteIcon = null;
                if (viewModel != null) {
                    // read viewModel.favoriteIcon
                    viewModelFavoriteIcon = viewModel.favoriteIcon;
                }
                updateRegistration(13, viewModelFavoriteIcon);
                if (viewModelFavoriteIcon != null) {
                    // read viewModel.favoriteIcon.get()
                    viewModelFavoriteIconGet = viewModelFavoriteIcon.get();
                }
            }
            if ((dirtyFlags & 0x104200L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelBouquetName = null;
                if (viewModel != null) {
                    // read viewModel.bouquetName
                    viewModelBouquetName = viewModel.bouquetName;
                }
                updateRegistration(14, viewModelBouquetName);
                if (viewModelBouquetName != null) {
                    // read viewModel.bouquetName.get()
                    viewModelBouquetNameGet = viewModelBouquetName.get();
                }
            }
            if ((dirtyFlags & 0x108200L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelEpgTime = null;
                if (viewModel != null) {
                    // read viewModel.epgTime
                    viewModelEpgTime = viewModel.epgTime;
                }
                updateRegistration(15, viewModelEpgTime);
                if (viewModelEpgTime != null) {
                    // read viewModel.epgTime.get()
                    viewModelEpgTimeGet = viewModelEpgTime.get();
                }
            }
            if ((dirtyFlags & 0x110200L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                updateRegistration(16, viewModelStatusText);
                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
            }
            // The local here is named channelNumber rather than viewModelChannelNumber, but it
            // follows the same read, register and get steps under id 17.
            if ((dirtyFlags & 0x120200L) != 0) {
                android.databinding.ObservableField<java.lang.String> channelNumber = null;
                if (viewModel != null) {
                    // read viewModel.channelNumber
                    channelNumber = viewModel.channelNumber;
                }
                updateRegistration(17, channelNumber);
                if (channelNumber != null) {
                    // read viewModel.channelNumber.get()
                    viewModelChannelNumberGet = channelNumber.get();
                }
            }
            if ((dirtyFlags & 0x140200L) != 0) {
                android.databinding.ObservableInt viewModelVodControlsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.vodControlsVisibility
                    viewModelVodControlsVisibility = viewModel.vodControlsVisibility;
                }
                updateRegistration(18, viewModelVodControlsVisibility);
                if (viewModelVodControlsVisibility != null) {
                    // read viewModel.vodControlsVisibility.get()
                    viewModelVodControlsVisibilityGet = viewModelVodControlsVisibility.get();
                }
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelChannelLogo = null;
                if (viewModel != null) {
                    // read viewModel.channelLogo
                    viewModelChannelLogo = viewModel.channelLogo;
                }
                updateRegistration(19, viewModelChannelLogo);
                if (viewModelChannelLogo != null) {
                    // read viewModel.channelLogo.get()
                    viewModelChannelLogoGet = viewModelChannelLogo.get();
                }
            }
            // Mask 0x300200 is 0x200000 plus 0x100000 plus 0x200. This field is registered as id
            // 20 but its change bit is 0x200000, bit 21.
            if ((dirtyFlags & 0x300200L) != 0) {
                android.databinding.ObservableInt subCategoryHeaderVisibility = null;
                if (viewModel != null) {
                    // read viewModel.subCategoryHeaderVisibility
                    subCategoryHeaderVisibility = viewModel.subCategoryHeaderVisibility;
                }
                // Id 20 must stay in step with case 20 in onFieldChange, which sets bit 0x200000.
                updateRegistration(20, subCategoryHeaderVisibility);
                if (subCategoryHeaderVisibility != null) {
                    // read viewModel.subCategoryHeaderVisibility.get()
                    viewModelSubCategoryHeaderVisibilityGet = subCategoryHeaderVisibility.get();
                }
            }
        }

        // From here on, each write is guarded by exactly the mask of the read block that filled
        // its local. If a write's mask were wider than its read's, the default null or 0 would
        // overwrite the view, so both masks must change together.
        if ((dirtyFlags & 0x100200L) != 0) {
            // The button calls hideControls and actionButton calls exitApp. Both receive the
            // clicked view.
            this.button.setOnClickListener(viewModelHideControlsAndroidViewViewOnClickListener);
            this.actionButton.setOnClickListener(viewModelExitAppAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x100204L) != 0) {
            this.channelButton.setVisibility(viewModelNumberInputVisibilityGet);
        }
        // liveControlsVisibility sets the visibility of three views, including thumbnailImage, whose
        // drawable comes separately from favoriteIcon (0x2000).
        if ((dirtyFlags & 0x100208L) != 0) {
            this.controlsLayout.setVisibility(viewModelLiveControlsVisibilityGet);
            this.timeText.setVisibility(viewModelLiveControlsVisibilityGet);
            this.thumbnailImage.setVisibility(viewModelLiveControlsVisibilityGet);
        }
        // logoImage shows channelLogo. A null drawable clears the image.
        if ((dirtyFlags & 0x180200L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.logoImage, viewModelChannelLogoGet);
        }
        if ((dirtyFlags & 0x100201L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelTitleGet);
        }
        // nameText and epgText are the film/series details' title and plot.
        if ((dirtyFlags & 0x100300L) != 0) {
            TextViewBindingAdapter.setText(this.epgText, viewModelPlotGet);
        }
        // timeText's text comes from bouquetName, while its visibility follows
        // liveControlsVisibility, so two different bits update it.
        if ((dirtyFlags & 0x104200L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, viewModelBouquetNameGet);
        }
        // titleText's text comes from epgDescription, while its visibility comes from
        // spinnerVisibility.
        if ((dirtyFlags & 0x100220L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelEpgDescriptionGet);
        }
        if ((dirtyFlags & 0x100202L) != 0) {
            this.titleText.setVisibility(viewModelSpinnerVisibilityGet);
            this.subtitleText.setVisibility(viewModelSpinnerVisibilityGet);
            this.durationText.setVisibility(viewModelSpinnerVisibilityGet);
        }
        // subtitleText's text comes from epgTime, under bit 0x8000.
        if ((dirtyFlags & 0x108200L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelEpgTimeGet);
        }
        // infoText is the info bar's channel number; channelNumberText shows the digits typed.
        if ((dirtyFlags & 0x120200L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, viewModelChannelNumberGet);
        }
        // durationText and detailText both show the statusText field (bit 0x10000); descriptionText is
        // the genre the activity's showCredits writes.
        if ((dirtyFlags & 0x110200L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, viewModelStatusTextGet);
            TextViewBindingAdapter.setText(this.detailText, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x102200L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.thumbnailImage, viewModelFavoriteIconGet);
        }
        // Visibility comes from loadingVisibility, under bit 0x400.
        if ((dirtyFlags & 0x100600L) != 0) {
            this.pb1.setVisibility(viewModelLoadingVisibilityGet);
        }
        // mboundView19's visibility follows ratingVisibility.
        if ((dirtyFlags & 0x100a00L) != 0) {
            this.mboundView19.setVisibility(viewModelRatingVisibilityGet);
        }
        // mboundView4's visibility follows vodControlsVisibility.
        if ((dirtyFlags & 0x140200L) != 0) {
            this.mboundView4.setVisibility(viewModelVodControlsVisibilityGet);
        }
        // channelNameText shows the channelName field, under bit 0x10.
        if ((dirtyFlags & 0x100210L) != 0) {
            TextViewBindingAdapter.setText(this.channelNameText, viewModelChannelNameGet);
        }
        if ((dirtyFlags & 0x101200L) != 0) {
            TextViewBindingAdapter.setText(this.channelNumberText, viewModelChannelNumberInputGet);
        }
        // controlsPanel's visibility follows controlsVisibility, under bit 0x80.
        if ((dirtyFlags & 0x100280L) != 0) {
            this.controlsPanel.setVisibility(viewModelControlsVisibilityGet);
        }
        // detailGridView's visibility follows infoVisibility, under bit 0x40.
        if ((dirtyFlags & 0x100240L) != 0) {
            this.detailGridView.setVisibility(viewModelInfoVisibilityGet);
        }
        // subCategoryHeader's visibility is refreshed under bit 0x200000, not 0x100000, which
        // belongs to invalidateAll.
        if ((dirtyFlags & 0x300200L) != 0) {
            this.subCategoryHeader.setVisibility(viewModelSubCategoryHeaderVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ChannelsViewModel value;
        /**
         * Returns null for a null model, so the caller then installs no listener instead of one
         * with nothing to call.
         */
        public OnClickListenerImpl1 setValue(ChannelsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null once this instance reaches a view, because executeBindings calls
            // setValue only with a non-null model.
            this.value.hideControls(arg0) ;
        }
    }
    /**
     * Same shape as OnClickListenerImpl1, but the click goes to the model's exitApp instead.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ChannelsViewModel value;
        public OnClickListenerImpl setValue(ChannelsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to exitApp; value was set by executeBindings from a
            // non-null model.
            this.value.exitApp(arg0) ;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.spinnerVisibility
        flag 2 (0x4L): viewModel.numberInputVisibility
        flag 3 (0x8L): viewModel.liveControlsVisibility
        flag 4 (0x10L): viewModel.channelName
        flag 5 (0x20L): viewModel.epgDescription
        flag 6 (0x40L): viewModel.infoVisibility
        flag 7 (0x80L): viewModel.controlsVisibility
        flag 8 (0x100L): viewModel.plot
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): viewModel.loadingVisibility
        flag 11 (0x800L): viewModel.ratingVisibility
        flag 12 (0x1000L): viewModel.channelNumberInput
        flag 13 (0x2000L): viewModel.favoriteIcon
        flag 14 (0x4000L): viewModel.bouquetName
        flag 15 (0x8000L): viewModel.epgTime
        flag 16 (0x10000L): viewModel.statusText
        flag 17 (0x20000L): viewModel.channelNumber
        flag 18 (0x40000L): viewModel.vodControlsVisibility
        flag 19 (0x80000L): viewModel.channelLogo
        flag 20 (0x100000L): null
        flag 21 (0x200000L): viewModel.subCategoryHeaderVisibility
    flag mapping end*/
}
