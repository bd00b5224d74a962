/*
 * Keeps the channels layout's views in step with a ChannelsViewModel. Each observable field of the
 * model sits in a numbered slot tied to one bit of mDirtyFlags. A change callback sets that bit
 * and asks for a rebind, and executeBindings then takes and clears the bits and rewrites only the
 * views whose bits are set. The constructor, invalidateAll and setViewModel feed the same flag
 * word. Two cached click listeners pass button taps on to the model's exitApp and hideControls
 * methods.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.rallatra.ml.BR;
import com.rallatra.ml.R;
import com.rallatra.ml.view.AdaptiveSurfaceView;
import com.rallatra.ml.viewmodel.ChannelsViewModel;
import com.jess.ui.TwoWayGridView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * A change to the view model reaches the views by this path: a change callback sets a bit,
 * requestRebind is called, and executeBindings reads the bit and writes the view.
 */
public class ActivityChannelsDetailedVerticalListBindingImpl extends ActivityChannelsDetailedVerticalListBinding  {

    /**
     * A null value tells mapBindings there are no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. The ids cover indexes 20 to 55.
     * Indexes 0 to 19 hold the views that executeBindings writes to, and the constructor clears
     * each of their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // variables
    private OnClickListenerImpl mViewModelExitAppAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelHideControlsAndroidViewViewOnClickListener;
    /**
     * Bits 0x1 to 0x4000 stand for observable slots 0 to 14, bit 0x8000 for the view model in slot
     * 15, and bit 0x10000 for a full invalidation. The starting value of -1 is overwritten by
     * invalidateAll in the constructor before any binding pass runs. All reads and writes happen
     * while holding the lock on this.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout ratingLayout;
    private final TextView secondTitleText;
    private final RelativeLayout controlsLayout;

    static {
        // Each entry maps a layout id to a slot in the bindings array. The index must agree with
        // the cast the private constructor applies to that slot.
        sViewsWithIds.put(R.id.channelGrid, 20);
        sViewsWithIds.put(R.id.backgroundImage, 21);
        sViewsWithIds.put(R.id.secondaryGrid, 22);
        sViewsWithIds.put(R.id.menuImage, 23);
        sViewsWithIds.put(R.id.separatorView, 24);
        sViewsWithIds.put(R.id.gridView, 25);
        sViewsWithIds.put(R.id.badgeImage, 26);
        sViewsWithIds.put(R.id.summaryText, 27);
        sViewsWithIds.put(R.id.scrollUpArrow, 28);
        sViewsWithIds.put(R.id.playerLayout, 29);
        sViewsWithIds.put(R.id.surfaceView, 30);
        sViewsWithIds.put(R.id.subtitleView, 31);
        sViewsWithIds.put(R.id.playerContainer, 32);
        sViewsWithIds.put(R.id.scrollDownArrow, 33);
        sViewsWithIds.put(R.id.divider, 34);
        sViewsWithIds.put(R.id.progressBar, 35);
        sViewsWithIds.put(R.id.legendGrid, 36);
        sViewsWithIds.put(R.id.detailsLayout, 37);
        sViewsWithIds.put(R.id.bouquetIndicator, 38);
        sViewsWithIds.put(R.id.routeText, 39);
        sViewsWithIds.put(R.id.errorText, 40);
        sViewsWithIds.put(R.id.subCategoryHeader, 41);
        sViewsWithIds.put(R.id.countText, 42);
        sViewsWithIds.put(R.id.ratingText, 43);
        sViewsWithIds.put(R.id.ratingBar, 44);
        sViewsWithIds.put(R.id.lockIcon, 45);
        sViewsWithIds.put(R.id.overlayLayout, 46);
        sViewsWithIds.put(R.id.positionText, 47);
        sViewsWithIds.put(R.id.timeBar, 48);
        sViewsWithIds.put(R.id.detailText, 49);
        sViewsWithIds.put(R.id.bannerLayout, 50);
        sViewsWithIds.put(R.id.recordIcon, 51);
        sViewsWithIds.put(R.id.favoriteIcon, 52);
        sViewsWithIds.put(R.id.posterImage, 53);
        sViewsWithIds.put(R.id.loadingText, 54);
        sViewsWithIds.put(R.id.legendBar, 55);
    }

    public ActivityChannelsDetailedVerticalListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated hierarchy and fills an array of 56 views, placing each
        // one at the index given by sViewsWithIds or at 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * This constructor receives the array that mapBindings filled and hands out its entries by
     * index.
     */
    private ActivityChannelsDetailedVerticalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 16 is the slot count, which covers slots 0 to 15 as used by updateRegistration
        // and onFieldChange. The arguments follow the base constructor's parameter order, and each
        // cast fails with a ClassCastException if the view at that index is of a different type.
        super(bindingComponent, root, 16
            , (AdaptiveSurfaceView) bindings[30]
            , (Button) bindings[18]
            , (TextView) bindings[41]
            , (TwoWayGridView) bindings[20]
            , (TwoWayGridView) bindings[22]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[32]
            , (View) bindings[34]
            , (ImageView) bindings[33]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (GridView) bindings[25]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[39]
            , (ImageView) bindings[23]
            , (TextView) bindings[42]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (Button) bindings[19]
            , (TextView) bindings[54]
            , (DefaultTimeBar) bindings[48]
            , (SubtitleView) bindings[31]
            , (ImageView) bindings[53]
            , (ImageView) bindings[8]
            , (TextView) bindings[40]
            , (RecyclerView) bindings[36]
            , (AVLoadingIndicatorView) bindings[1]
            , (RecyclerView) bindings[55]
            , (ImageView) bindings[38]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[28]
            , (TextView) bindings[27]
            , (ImageView) bindings[26]
            , (RelativeLayout) bindings[46]
            , (RelativeLayout) bindings[50]
            , (ImageView) bindings[52]
            , (ImageView) bindings[45]
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[47]
            , (RoundCornerProgressBar) bindings[35]
            , (TextView) bindings[43]
            , (RatingBar) bindings[44]
            , (ImageView) bindings[51]
            , (GridView) bindings[16]
            , (TextView) bindings[49]
            , (ImageView) bindings[21]
            , (View) bindings[24]
            , (RelativeLayout) bindings[29]
            , (RelativeLayout) bindings[37]
            );
        // The views at indexes 0 to 19 are every view this class writes to. Their tags are cleared
        // once they have been located.
        this.actionButton.setTag(null);
        this.liveInfoLayout.setTag(null);
        this.channelNameText.setTag(null);
        this.channelNumberText.setTag(null);
        this.rootLayout.setTag(null);
        this.epgDescriptionText.setTag(null);
        this.epgTimeText.setTag(null);
        this.statusLabel.setTag(null);
        this.detailEpgTimeText.setTag(null);
        this.detailStatusText.setTag(null);
        this.exitButton.setTag(null);
        this.favoriteImage.setTag(null);
        this.loadingIndicator.setTag(null);
        // The three views held only by this class are taken from indexes 13, 15 and 17, which are
        // the gaps left by the base-class fields.
        this.ratingLayout = (LinearLayout) bindings[13];
        this.ratingLayout.setTag(null);
        this.secondTitleText = (TextView) bindings[15];
        this.secondTitleText.setTag(null);
        this.controlsLayout = (RelativeLayout) bindings[17];
        this.controlsLayout.setTag(null);
        this.titleText.setTag(null);
        this.plotText.setTag(null);
        this.vodControlsLayout.setTag(null);
        this.detailGrid.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // The first pass is scheduled even before a view model is set. In that case every value
        // falls back to 0 or null, and 0 is View.VISIBLE.
        invalidateAll();
    }

    /**
     * Marks every bound view for rewriting and schedules a pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so any pending bits are replaced. Bit 0x10000
                // alone lies inside every mask that executeBindings tests, so every view is
                // rewritten anyway.
                mDirtyFlags = 0x10000L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. No included bindings need to be asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ChannelsViewModel viewModel) {
        // Slot 15 holds the view model itself, so its own change notifications come back through
        // onChangeViewModel.
        updateRegistration(15, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8000 appears in every mask in executeBindings. Setting it makes the next pass
            // re-read each value from the new model and re-register each of slots 0 to 14 to the
            // new model's observables.
            mDirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding that the viewModel variable has changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; returning false tells the caller the variable does not
        // belong to this layout. The cast throws if a different type is passed.
        if (BR.viewModel == variableId) {
            setViewModel((com.rallatra.ml.viewmodel.ChannelsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by slot number, using the same numbers passed to updateRegistration.
        // Each cast relies on a given slot always holding the same type.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeControlsVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeChannelName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSpinnerVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangePlot((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeFavoriteIcon((ObservableField<Drawable>) object, fieldId);
            case 6 :
                return onChangeLiveControlsVisibility((ObservableInt) object, fieldId);
            case 7 :
                return onChangeChannelNumber((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeEpgTime((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeStatusText((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeEpgDescription((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeRatingVisibility((ObservableInt) object, fieldId);
            case 13 :
                return onChangeInfoVisibility((ObservableInt) object, fieldId);
            case 14 :
                return onChangeVodControlsVisibility((ObservableInt) object, fieldId);
            case 15 :
                return onChangeViewModel((ChannelsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Sets its bit only when fieldId is BR._all, the id that ObservableInt and ObservableField
     * report when set() changes them. Returning true makes the base class request a rebind. Any
     * other id is ignored and returns false. For example, channelName.set changes slot 2, which
     * sets bit 0x4; the next pass's mask 0x18004 then matches and only channelNameText's text is
     * rewritten.
     */
    private boolean onChangeLoadingVisibility(ObservableInt loadingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControlsVisibility(ObservableInt controlsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelName(ObservableField<String> channelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpinnerVisibility(ObservableInt spinnerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlot(ObservableField<String> plot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavoriteIcon(ObservableField<Drawable> favoriteIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveControlsVisibility(ObservableInt liveControlsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelNumber(ObservableField<String> channelNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEpgTime(ObservableField<String> epgTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(ObservableField<String> statusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEpgDescription(ObservableField<String> epgDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingVisibility(ObservableInt ratingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoVisibility(ObservableInt infoVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVodControlsVisibility(ObservableInt vodControlsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a change to the whole object marks the model dirty. A change reported for a single
     * property id is ignored, and the views follow the model's observable fields instead.
     */
    private boolean onChangeViewModel(ChannelsViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once into a local, so every value in this pass comes from the same
        // view model even if setViewModel runs at the same time.
        ChannelsViewModel viewModel = this.viewModel;
        String channelNameValue;
        OnClickListenerImpl viewModelExitAppAndroidViewViewOnClickListener;
        OnClickListenerImpl1 viewModelHideControlsAndroidViewViewOnClickListener;
        int spinnerVisibilityValue;
        Drawable favoriteIconValue;
        int liveControlsVisibilityValue;
        String epgTimeValue;
        int vodControlsVisibilityValue;
        int infoVisibilityValue;
        int controlsVisibilityValue;
        String plotValue;
        String channelNumberValue;
        String epgDescriptionValue;
        int ratingVisibilityValue;
        int loadingVisibilityValue;
        String statusTextValue;
        String titleValue;

        // 0x1ffff covers all 17 bits. Every mask tested below lies inside it, so when it does not
        // match, the pass writes nothing.
        if ((dirtyFlags & 0x1ffffL) != 0L) {
            // 0x18001 is 0x10000 (full invalidation), 0x8000 (new view model) and 0x1 (slot 0)
            // combined. The value is re-read in any of those three cases and is left unread
            // otherwise.
            if ((dirtyFlags & 0x18001L) != 0L) {
                ObservableInt loadingVisibility = viewModel != null ? viewModel.loadingVisibility : null;
                // Points slot 0 at the current model's observable, so replacing the view model
                // moves the listener over to the new field.
                updateRegistration(0, loadingVisibility);
                // A missing model or observable gives 0, which is View.VISIBLE, so
                // loadingIndicator shows when no view model is set.
                loadingVisibilityValue = loadingVisibility != null ? loadingVisibility.get() : 0;
            } else {
                // This default never reaches a view, because the write below is guarded by the
                // same mask.
                loadingVisibilityValue = 0;
            }
            if ((dirtyFlags & 0x18002L) != 0L) {
                ObservableInt controlsVisibility = viewModel != null ? viewModel.controlsVisibility : null;
                updateRegistration(1, controlsVisibility);
                controlsVisibilityValue = controlsVisibility != null ? controlsVisibility.get() : 0;
            } else {
                controlsVisibilityValue = 0;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                ObservableField<String> channelName = viewModel != null ? viewModel.channelName : null;
                updateRegistration(2, channelName);
                channelNameValue = channelName != null ? channelName.get() : null;
            } else {
                channelNameValue = null;
            }
            // The listeners are rebuilt only on a new view model or a full invalidation, and only
            // when a model exists. With a null model both stay null, and the buttons' click
            // listeners are cleared.
            if ((dirtyFlags & 0x18000L) != 0L && viewModel != null) {
                // read viewModel::exitApp
                if (mViewModelExitAppAndroidViewViewOnClickListener == null) {
                    mViewModelExitAppAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue retargets the listener instance that may already be attached to the
                // button, so from this point taps reach the current model.
                viewModelExitAppAndroidViewViewOnClickListener = mViewModelExitAppAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel::hideControls
                if (mViewModelHideControlsAndroidViewViewOnClickListener == null) {
                    mViewModelHideControlsAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelHideControlsAndroidViewViewOnClickListener = mViewModelHideControlsAndroidViewViewOnClickListener.setValue(viewModel);
            } else {
                // A null listener passed to setOnClickListener below removes click handling from
                // the button.
                viewModelExitAppAndroidViewViewOnClickListener = null;
                viewModelHideControlsAndroidViewViewOnClickListener = null;
            }
            if ((dirtyFlags & 0x18008L) != 0L) {
                ObservableInt spinnerVisibility = viewModel != null ? viewModel.spinnerVisibility : null;
                updateRegistration(3, spinnerVisibility);
                spinnerVisibilityValue = spinnerVisibility != null ? spinnerVisibility.get() : 0;
            } else {
                spinnerVisibilityValue = 0;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                ObservableField<String> plot = viewModel != null ? viewModel.plot : null;
                updateRegistration(4, plot);
                plotValue = plot != null ? plot.get() : null;
            } else {
                plotValue = null;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                ObservableField<Drawable> favoriteIcon = viewModel != null ? viewModel.favoriteIcon : null;
                updateRegistration(5, favoriteIcon);
                favoriteIconValue = favoriteIcon != null ? favoriteIcon.get() : null;
            } else {
                favoriteIconValue = null;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                ObservableInt liveControlsVisibility = viewModel != null ? viewModel.liveControlsVisibility : null;
                updateRegistration(6, liveControlsVisibility);
                liveControlsVisibilityValue = liveControlsVisibility != null ? liveControlsVisibility.get() : 0;
            } else {
                liveControlsVisibilityValue = 0;
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                ObservableField<String> channelNumber = viewModel != null ? viewModel.channelNumber : null;
                updateRegistration(7, channelNumber);
                channelNumberValue = channelNumber != null ? channelNumber.get() : null;
            } else {
                channelNumberValue = null;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                ObservableField<String> epgTime = viewModel != null ? viewModel.epgTime : null;
                updateRegistration(8, epgTime);
                epgTimeValue = epgTime != null ? epgTime.get() : null;
            } else {
                epgTimeValue = null;
            }
            if ((dirtyFlags & 0x18200L) != 0L) {
                ObservableField<String> title = viewModel != null ? viewModel.title : null;
                updateRegistration(9, title);
                titleValue = title != null ? title.get() : null;
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                ObservableField<String> statusText = viewModel != null ? viewModel.statusText : null;
                updateRegistration(10, statusText);
                statusTextValue = statusText != null ? statusText.get() : null;
            } else {
                statusTextValue = null;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                ObservableField<String> epgDescription = viewModel != null ? viewModel.epgDescription : null;
                updateRegistration(11, epgDescription);
                epgDescriptionValue = epgDescription != null ? epgDescription.get() : null;
            } else {
                epgDescriptionValue = null;
            }
            // Slots 12 to 14 use bits 0x1000, 0x2000 and 0x4000, giving masks 0x19000, 0x1a000 and
            // 0x1c000 in the same three-part pattern.
            if ((dirtyFlags & 0x19000L) != 0L) {
                ObservableInt ratingVisibility = viewModel != null ? viewModel.ratingVisibility : null;
                updateRegistration(12, ratingVisibility);
                ratingVisibilityValue = ratingVisibility != null ? ratingVisibility.get() : 0;
            } else {
                ratingVisibilityValue = 0;
            }
            if ((dirtyFlags & 0x1a000L) != 0L) {
                ObservableInt infoVisibility = viewModel != null ? viewModel.infoVisibility : null;
                updateRegistration(13, infoVisibility);
                infoVisibilityValue = infoVisibility != null ? infoVisibility.get() : 0;
            } else {
                infoVisibilityValue = 0;
            }
            if ((dirtyFlags & 0x1c000L) != 0L) {
                ObservableInt vodControlsVisibility = viewModel != null ? viewModel.vodControlsVisibility : null;
                updateRegistration(14, vodControlsVisibility);
                vodControlsVisibilityValue = vodControlsVisibility != null ? vodControlsVisibility.get() : 0;
            } else {
                vodControlsVisibilityValue = 0;
            }
        } else {
            // Nothing is dirty here. These defaults only satisfy definite assignment, since no
            // write block below can match.
            channelNumberValue = null;
            epgDescriptionValue = null;
            epgTimeValue = null;
            statusTextValue = null;
            viewModelExitAppAndroidViewViewOnClickListener = null;
            loadingVisibilityValue = 0;
            channelNameValue = null;
            viewModelHideControlsAndroidViewViewOnClickListener = null;
            spinnerVisibilityValue = 0;
            ratingVisibilityValue = 0;
            favoriteIconValue = null;
            liveControlsVisibilityValue = 0;
            titleValue = null;
            controlsVisibilityValue = 0;
            plotValue = null;
            vodControlsVisibilityValue = 0;
            infoVisibilityValue = 0;
        }

        // actionButton is wired to hideControls and exitButton to exitApp. Both are rewired
        // together, because a single bit pattern governs both listeners.
        if ((dirtyFlags & 0x18000L) != 0L) {
            this.actionButton.setOnClickListener(viewModelHideControlsAndroidViewViewOnClickListener);
            this.exitButton.setOnClickListener(viewModelExitAppAndroidViewViewOnClickListener);
        }
        // One liveControlsVisibility value sets the visibility of four views: the live info
        // layout, channel name, channel number and favorite image.
        if ((dirtyFlags & 0x18040L) != 0L) {
            this.liveInfoLayout.setVisibility(liveControlsVisibilityValue);
            this.channelNameText.setVisibility(liveControlsVisibilityValue);
            this.channelNumberText.setVisibility(liveControlsVisibilityValue);
            this.favoriteImage.setVisibility(liveControlsVisibilityValue);
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            TextViewBindingAdapter.setText(this.channelNameText, channelNameValue);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            TextViewBindingAdapter.setText(this.channelNumberText, channelNumberValue);
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            TextViewBindingAdapter.setText(this.epgDescriptionText, epgDescriptionValue);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            // The spinnerVisibility value decides the visibility of the EPG description, EPG time
            // and status label views.
            this.epgDescriptionText.setVisibility(spinnerVisibilityValue);
            this.epgTimeText.setVisibility(spinnerVisibilityValue);
            this.statusLabel.setVisibility(spinnerVisibilityValue);
        }
        // Each of epgTime, statusText and title is written to two text views. Changing one
        // observable therefore updates both views in the same pass.
        if ((dirtyFlags & 0x18100L) != 0L) {
            TextViewBindingAdapter.setText(this.epgTimeText, epgTimeValue);
            TextViewBindingAdapter.setText(this.detailEpgTimeText, epgTimeValue);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            TextViewBindingAdapter.setText(this.statusLabel, statusTextValue);
            TextViewBindingAdapter.setText(this.detailStatusText, statusTextValue);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            // A null drawable from a missing model or field clears the favorite image.
            ImageViewBindingAdapter.setImageDrawable(this.favoriteImage, favoriteIconValue);
        }
        if ((dirtyFlags & 0x18001L) != 0L) {
            this.loadingIndicator.setVisibility(loadingVisibilityValue);
        }
        if ((dirtyFlags & 0x19000L) != 0L) {
            this.ratingLayout.setVisibility(ratingVisibilityValue);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            TextViewBindingAdapter.setText(this.secondTitleText, titleValue);
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x18002L) != 0L) {
            this.controlsLayout.setVisibility(controlsVisibilityValue);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            TextViewBindingAdapter.setText(this.plotText, plotValue);
        }
        // The mask 0x1c000 holds the vodControlsVisibility bit 0x4000 together with the view-model
        // and invalidation bits.
        if ((dirtyFlags & 0x1c000L) != 0L) {
            this.vodControlsLayout.setVisibility(vodControlsVisibilityValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0L) {
            // infoVisibility decides whether detailGrid is shown.
            this.detailGrid.setVisibility(infoVisibilityValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The view model that taps are forwarded to. It is replaced on every setValue call.
         */
        private ChannelsViewModel value;
        public OnClickListenerImpl setValue(ChannelsViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller can clear the button's listener in a
            // single step.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the tapped view to the model's exitApp.
            value.exitApp(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ChannelsViewModel value;
        public OnClickListenerImpl1 setValue(ChannelsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the tapped view to the model's hideControls.
            value.hideControls(arg0);
        }
    }
}
