package com.rallatra.ml.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.rallatra.ml.viewmodel.ChannelsViewModel;

public class ActivityChannelsDetailedListBindingImpl extends ActivityChannelsDetailedListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. The slots start at 22 so
        // they follow the tagged views in slots 0 to 21.
        sViewsWithIds.put(2131230772, 22);
        sViewsWithIds.put(2131231038, 23);
        sViewsWithIds.put(2131230773, 24);
        sViewsWithIds.put(2131231015, 25);
        sViewsWithIds.put(2131230775, 26);
        sViewsWithIds.put(2131231016, 27);
        sViewsWithIds.put(2131230774, 28);
        sViewsWithIds.put(2131230798, 29);
        sViewsWithIds.put(2131230932, 30);
        sViewsWithIds.put(2131231127, 31);
        sViewsWithIds.put(2131230945, 32);
        sViewsWithIds.put(2131230835, 33);
        sViewsWithIds.put(2131230896, 34);
        sViewsWithIds.put(2131230771, 35);
        sViewsWithIds.put(2131230842, 36);
        sViewsWithIds.put(2131231000, 37);
        sViewsWithIds.put(2131231001, 38);
        sViewsWithIds.put(2131231124, 39);
        sViewsWithIds.put(2131230749, 40);
        sViewsWithIds.put(2131230862, 41);
        sViewsWithIds.put(2131230983, 42);
        sViewsWithIds.put(2131230861, 43);
        sViewsWithIds.put(2131230981, 44);
        sViewsWithIds.put(2131230985, 45);
        sViewsWithIds.put(2131231003, 46);
        sViewsWithIds.put(2131230982, 47);
        sViewsWithIds.put(2131230884, 48);
        sViewsWithIds.put(2131231095, 49);
        sViewsWithIds.put(2131230789, 50);
        sViewsWithIds.put(2131230790, 51);
        sViewsWithIds.put(2131230986, 52);
        sViewsWithIds.put(2131230923, 53);
        sViewsWithIds.put(2131230859, 54);
    }
    // views
    private final android.widget.RelativeLayout mboundView19;
    private final android.widget.LinearLayout mboundView4;
    // listeners
    private OnClickListenerImpl mViewModelExitAppAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelHideControlsAndroidViewViewOnClickListener;

    public ActivityChannelsDetailedListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The number 55 is the size of the bindings array. Indexes 0 to 21 are views carrying
        // binding tags, and indexes 22 to 54 come from the view ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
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
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views, so the tags are free for other use.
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
        // Their visibility is bound to overlayVisibility and footerVisibility.
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.channelNameText.setTag(null);
        this.channelNumberText.setTag(null);
        this.controlsPanel.setTag(null);
        this.detailGridView.setTag(null);
        // Tagging the root links the view back to this binding, so it can be looked up from the
        // view later.
        setRootTag(root);
        // The first full bind is scheduled through invalidateAll, not run inline. Views therefore
        // get their values on the next rebind pass, once a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 20 (0x100000) is enough to redo every binding, because every
                // mask in executeBindings includes that bit. A new mask added to executeBindings
                // must include 0x100000 too, or invalidateAll will skip it.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ChannelsViewModel viewModel) {
        // The local field id 9 must match "case 9" in onFieldChange and bit 0x200. With it
        // registered, a change notified by the view model itself marks every dependent binding
        // dirty.
        updateRegistration(9, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x200 is part of every mask in executeBindings, so a new view model rereads
            // every observable field and rebinds every view.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.rallatra.ml.BR.viewModel == variableId) {
            setViewModel((com.rallatra.ml.viewmodel.ChannelsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration. Each case maps one registered
        // observable to its dirty bit 1 << id, for example id 12 (category) maps to 0x1000. The
        // casts rely on the ids being registered with exactly these types in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelProgressVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangePanelVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSeekVisibility((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeSideVisibility((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModel((ChannelsViewModel) object, fieldId);
            case 10 :
                return onChangeBadgeVisibility((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeOverlayVisibility((android.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeCategory((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeThumbnail((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 14 :
                return onChangeArtist((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeEpg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeChannelNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeFooterVisibility((android.databinding.ObservableInt) object, fieldId);
            case 19 :
                return onChangeLogo((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 20 :
                return onChangeSubCategoryHeaderVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        // Ids that are not registered cause no rebind.
        return false;
    }
    /**
     * This sets bit 0x1, which is the title field. It is read in the 0x100201 block and written to
     * nameText.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, meaning the whole observable value changed, marks the field dirty. Other
        // property ids are ignored and return false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(android.databinding.ObservableInt ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(android.databinding.ObservableInt ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePanelVisibility(android.databinding.ObservableInt PanelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekVisibility(android.databinding.ObservableInt SeekVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSideVisibility(android.databinding.ObservableInt SideVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(android.databinding.ObservableField<java.lang.String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is reached when the view model object reports a change to itself. Setting 0x200 rereads
     * every one of its fields, the same as replacing it through setViewModel.
     */
    private boolean onChangeViewModel(ChannelsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeVisibility(android.databinding.ObservableInt BadgeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverlayVisibility(android.databinding.ObservableInt OverlayVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategory(android.databinding.ObservableField<java.lang.String> Category, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThumbnail(android.databinding.ObservableField<android.graphics.drawable.Drawable> Thumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArtist(android.databinding.ObservableField<java.lang.String> Artist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumber(android.databinding.ObservableField<java.lang.String> Number, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEpg(android.databinding.ObservableField<java.lang.String> Epg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelNumber(android.databinding.ObservableField<java.lang.String> ChannelNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterVisibility(android.databinding.ObservableInt FooterVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogo(android.databinding.ObservableField<android.graphics.drawable.Drawable> Logo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /** Id 20 takes bit 0x200000: bit 0x100000 is invalidateAll's. */
    private boolean onChangeSubCategoryHeaderVisibility(android.databinding.ObservableInt SubCategoryHeaderVisibility, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // bindings run sets fresh bits and triggers another pass. It is not lost by this pass
            // clearing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.rallatra.ml.viewmodel.ChannelsViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleGet = null;
        OnClickListenerImpl viewModelExitAppAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelHideControlsAndroidViewViewOnClickListener = null;
        int viewModelVisibilityGet = 0;
        int viewModelProgressVisibilityGet = 0;
        int viewModelPanelVisibilityGet = 0;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelLabelGet = null;
        int viewModelSeekVisibilityGet = 0;
        int viewModelSideVisibilityGet = 0;
        java.lang.String viewModelDescriptionGet = null;
        int viewModelBadgeVisibilityGet = 0;
        int viewModelOverlayVisibilityGet = 0;
        java.lang.String viewModelCategoryGet = null;
        android.graphics.drawable.Drawable viewModelThumbnailGet = null;
        java.lang.String viewModelArtistGet = null;
        java.lang.String viewModelNumberGet = null;
        java.lang.String viewModelEpgGet = null;
        java.lang.String viewModelChannelNumberGet = null;
        int viewModelFooterVisibilityGet = 0;
        android.graphics.drawable.Drawable viewModelLogoGet = null;
        int viewModelSubCategoryHeaderVisibilityGet = 0;

        // The outer mask 0x3fffff covers flags 0 to 21, so any pending change enters the read
        // phase. Each inner mask is one field's own bit plus 0x200 (a new viewModel) plus 0x100000
        // (invalidateAll). Example: 0x100208 means panelVisibility changed, the viewModel was
        // replaced, or everything was invalidated.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            if ((dirtyFlags & 0x100201L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registration runs even when the field is null. That drops the listener on the
                // previous view model's field, so the old model can no longer dirty this binding.
                // The same pattern holds for each field below, with ids 0 to 19 matching the cases
                // in onFieldChange.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // The two click listeners are cached and reused across rebinds. setValue returns null
            // for a null viewModel, so the buttons lose their click handlers instead of holding a
            // listener whose value is null.
            if ((dirtyFlags & 0x100200L) != 0) {
                if (viewModel != null) {
                    // read viewModel::exitApp
                    viewModelExitAppAndroidViewViewOnClickListener = (((mViewModelExitAppAndroidViewViewOnClickListener == null) ? (mViewModelExitAppAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelExitAppAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::hideControls
                    viewModelHideControlsAndroidViewViewOnClickListener = (((mViewModelHideControlsAndroidViewViewOnClickListener == null) ? (mViewModelHideControlsAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelHideControlsAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x100202L) != 0) {
                android.databinding.ObservableInt viewModelVisibility = null;
                if (viewModel != null) {
                    // read viewModel.spinnerVisibility
                    viewModelVisibility = viewModel.spinnerVisibility;
                }
                updateRegistration(1, viewModelVisibility);
                if (viewModelVisibility != null) {
                    // read viewModel.spinnerVisibility.get()
                    viewModelVisibilityGet = viewModelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x100204L) != 0) {
                android.databinding.ObservableInt viewModelProgressVisibility = null;
                if (viewModel != null) {
                    // read viewModel.numberInputVisibility
                    viewModelProgressVisibility = viewModel.numberInputVisibility;
                }
                updateRegistration(2, viewModelProgressVisibility);
                if (viewModelProgressVisibility != null) {
                    // read viewModel.numberInputVisibility.get()
                    viewModelProgressVisibilityGet = viewModelProgressVisibility.get();
                }
            }
            if ((dirtyFlags & 0x100208L) != 0) {
                android.databinding.ObservableInt panelVisibility = null;
                if (viewModel != null) {
                    // read viewModel.liveControlsVisibility
                    panelVisibility = viewModel.liveControlsVisibility;
                }
                updateRegistration(3, panelVisibility);
                if (panelVisibility != null) {
                    // read viewModel.liveControlsVisibility.get()
                    viewModelPanelVisibilityGet = panelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x100210L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.channelName
                    viewModelSubtitle = viewModel.channelName;
                }
                updateRegistration(4, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    // read viewModel.channelName.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x100220L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelLabel = null;
                if (viewModel != null) {
                    // read viewModel.epgDescription
                    viewModelLabel = viewModel.epgDescription;
                }
                updateRegistration(5, viewModelLabel);
                if (viewModelLabel != null) {
                    // read viewModel.epgDescription.get()
                    viewModelLabelGet = viewModelLabel.get();
                }
            }
            if ((dirtyFlags & 0x100240L) != 0) {
                android.databinding.ObservableInt seekVisibility = null;
                if (viewModel != null) {
                    // read viewModel.infoVisibility
                    seekVisibility = viewModel.infoVisibility;
                }
                updateRegistration(6, seekVisibility);
                if (seekVisibility != null) {
                    // read viewModel.infoVisibility.get()
                    viewModelSeekVisibilityGet = seekVisibility.get();
                }
            }
            if ((dirtyFlags & 0x100280L) != 0) {
                android.databinding.ObservableInt sideVisibility = null;
                if (viewModel != null) {
                    // read viewModel.controlsVisibility
                    sideVisibility = viewModel.controlsVisibility;
                }
                updateRegistration(7, sideVisibility);
                if (sideVisibility != null) {
                    // read viewModel.controlsVisibility.get()
                    viewModelSideVisibilityGet = sideVisibility.get();
                }
            }
            if ((dirtyFlags & 0x100300L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.plot
                    viewModelDescription = viewModel.plot;
                }
                updateRegistration(8, viewModelDescription);
                if (viewModelDescription != null) {
                    // read viewModel.plot.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            if ((dirtyFlags & 0x100600L) != 0) {
                android.databinding.ObservableInt badgeVisibility = null;
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    badgeVisibility = viewModel.loadingVisibility;
                }
                updateRegistration(10, badgeVisibility);
                if (badgeVisibility != null) {
                    // read viewModel.loadingVisibility.get()
                    viewModelBadgeVisibilityGet = badgeVisibility.get();
                }
            }
            if ((dirtyFlags & 0x100a00L) != 0) {
                android.databinding.ObservableInt overlayVisibility = null;
                if (viewModel != null) {
                    // read viewModel.ratingVisibility
                    overlayVisibility = viewModel.ratingVisibility;
                }
                updateRegistration(11, overlayVisibility);
                if (overlayVisibility != null) {
                    // read viewModel.ratingVisibility.get()
                    viewModelOverlayVisibilityGet = overlayVisibility.get();
                }
            }
            if ((dirtyFlags & 0x101200L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelCategory = null;
                if (viewModel != null) {
                    // read viewModel.channelNumberInput
                    viewModelCategory = viewModel.channelNumberInput;
                }
                updateRegistration(12, viewModelCategory);
                if (viewModelCategory != null) {
                    // read viewModel.channelNumberInput.get()
                    viewModelCategoryGet = viewModelCategory.get();
                }
            }
            if ((dirtyFlags & 0x102200L) != 0) {
                android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelThumbnail = null;
                if (viewModel != null) {
                    // read viewModel.favoriteIcon
                    viewModelThumbnail = viewModel.favoriteIcon;
                }
                updateRegistration(13, viewModelThumbnail);
                if (viewModelThumbnail != null) {
                    // read viewModel.favoriteIcon.get()
                    viewModelThumbnailGet = viewModelThumbnail.get();
                }
            }
            if ((dirtyFlags & 0x104200L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelArtist = null;
                if (viewModel != null) {
                    // read viewModel.bouquetName
                    viewModelArtist = viewModel.bouquetName;
                }
                updateRegistration(14, viewModelArtist);
                if (viewModelArtist != null) {
                    // read viewModel.bouquetName.get()
                    viewModelArtistGet = viewModelArtist.get();
                }
            }
            if ((dirtyFlags & 0x108200L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelNumber = null;
                if (viewModel != null) {
                    // read viewModel.epgTime
                    viewModelNumber = viewModel.epgTime;
                }
                updateRegistration(15, viewModelNumber);
                if (viewModelNumber != null) {
                    // read viewModel.epgTime.get()
                    viewModelNumberGet = viewModelNumber.get();
                }
            }
            if ((dirtyFlags & 0x110200L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelEpg = null;
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelEpg = viewModel.statusText;
                }
                updateRegistration(16, viewModelEpg);
                if (viewModelEpg != null) {
                    // read viewModel.statusText.get()
                    viewModelEpgGet = viewModelEpg.get();
                }
            }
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
                android.databinding.ObservableInt footerVisibility = null;
                if (viewModel != null) {
                    // read viewModel.vodControlsVisibility
                    footerVisibility = viewModel.vodControlsVisibility;
                }
                updateRegistration(18, footerVisibility);
                if (footerVisibility != null) {
                    // read viewModel.vodControlsVisibility.get()
                    viewModelFooterVisibilityGet = footerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelLogo = null;
                if (viewModel != null) {
                    // read viewModel.channelLogo
                    viewModelLogo = viewModel.channelLogo;
                }
                updateRegistration(19, viewModelLogo);
                if (viewModelLogo != null) {
                    // read viewModel.channelLogo.get()
                    viewModelLogoGet = viewModelLogo.get();
                }
            }
            if ((dirtyFlags & 0x300200L) != 0) {
                android.databinding.ObservableInt subCategoryHeaderVisibility = null;
                if (viewModel != null) {
                    // read viewModel.subCategoryHeaderVisibility
                    subCategoryHeaderVisibility = viewModel.subCategoryHeaderVisibility;
                }
                updateRegistration(20, subCategoryHeaderVisibility);
                if (subCategoryHeaderVisibility != null) {
                    // read viewModel.subCategoryHeaderVisibility.get()
                    viewModelSubCategoryHeaderVisibilityGet = subCategoryHeaderVisibility.get();
                }
            }
        }

        // Both listeners depend only on the viewModel reference (0x200) and invalidateAll, because
        // method references do not change when fields change.
        if ((dirtyFlags & 0x100200L) != 0) {
            this.button.setOnClickListener(viewModelHideControlsAndroidViewViewOnClickListener);
            this.actionButton.setOnClickListener(viewModelExitAppAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x100204L) != 0) {
            // Visibility defaults to 0 (View.VISIBLE) when the viewModel or the field is null.
            this.channelButton.setVisibility(viewModelProgressVisibilityGet);
        }
        // panelVisibility sets the visibility of three views, including thumbnailImage, whose
        // drawable comes separately from thumbnail (0x2000).
        if ((dirtyFlags & 0x100208L) != 0) {
            this.controlsLayout.setVisibility(viewModelPanelVisibilityGet);
            this.timeText.setVisibility(viewModelPanelVisibilityGet);
            this.thumbnailImage.setVisibility(viewModelPanelVisibilityGet);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            // A null logo, from a null viewModel or an empty field, is passed through and clears
            // the image.
            ImageViewBindingAdapter.setImageDrawable(this.logoImage, viewModelLogoGet);
        }
        if ((dirtyFlags & 0x100201L) != 0) {
            // Text stays null when the viewModel or the field is null, so the view is cleared.
            TextViewBindingAdapter.setText(this.nameText, viewModelTitleGet);
        }
        // nameText and epgText are the film/series details' title and plot.
        if ((dirtyFlags & 0x100300L) != 0) {
            TextViewBindingAdapter.setText(this.epgText, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x104200L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, viewModelArtistGet);
        }
        if ((dirtyFlags & 0x100220L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelLabelGet);
        }
        // A single visibility value drives three text views, so they always show or hide together.
        if ((dirtyFlags & 0x100202L) != 0) {
            this.titleText.setVisibility(viewModelVisibilityGet);
            this.subtitleText.setVisibility(viewModelVisibilityGet);
            this.durationText.setVisibility(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 0x108200L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelNumberGet);
        }
        // infoText is the info bar's channel number; channelNumberText shows the digits typed.
        if ((dirtyFlags & 0x120200L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, viewModelChannelNumberGet);
        }
        // durationText and detailText both show the epg field (bit 0x10000); descriptionText is
        // the genre the activity's showCredits writes.
        if ((dirtyFlags & 0x110200L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, viewModelEpgGet);
            TextViewBindingAdapter.setText(this.detailText, viewModelEpgGet);
        }
        if ((dirtyFlags & 0x102200L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.thumbnailImage, viewModelThumbnailGet);
        }
        if ((dirtyFlags & 0x100600L) != 0) {
            this.pb1.setVisibility(viewModelBadgeVisibilityGet);
        }
        if ((dirtyFlags & 0x100a00L) != 0) {
            // mboundView19 is the RelativeLayout kept from slot 19.
            this.mboundView19.setVisibility(viewModelOverlayVisibilityGet);
        }
        if ((dirtyFlags & 0x140200L) != 0) {
            this.mboundView4.setVisibility(viewModelFooterVisibilityGet);
        }
        if ((dirtyFlags & 0x100210L) != 0) {
            TextViewBindingAdapter.setText(this.channelNameText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x101200L) != 0) {
            TextViewBindingAdapter.setText(this.channelNumberText, viewModelCategoryGet);
        }
        if ((dirtyFlags & 0x100280L) != 0) {
            this.controlsPanel.setVisibility(viewModelSideVisibilityGet);
        }
        if ((dirtyFlags & 0x100240L) != 0) {
            this.detailGridView.setVisibility(viewModelSeekVisibilityGet);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            this.subCategoryHeader.setVisibility(viewModelSubCategoryHeaderVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ChannelsViewModel value;
        /**
         * This returns null when value is null, so the caller sets a null click listener. This
         * keeps onClick from being reached with a null value.
         */
        public OnClickListenerImpl1 setValue(ChannelsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is never null here when this listener was installed through setValue, because
            // a null value makes setValue return null instead of this instance.
            this.value.hideControls(arg0) ;
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ChannelsViewModel value;
        /**
         * This uses the same null rule as OnClickListenerImpl1.setValue: a null view model yields
         * no listener.
         */
        public OnClickListenerImpl setValue(ChannelsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.exitApp(arg0) ;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.visibility
        flag 2 (0x4L): viewModel.progressVisibility
        flag 3 (0x8L): viewModel.panelVisibility
        flag 4 (0x10L): viewModel.subtitle
        flag 5 (0x20L): viewModel.label
        flag 6 (0x40L): viewModel.seekVisibility
        flag 7 (0x80L): viewModel.sideVisibility
        flag 8 (0x100L): viewModel.description
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): viewModel.badgeVisibility
        flag 11 (0x800L): viewModel.overlayVisibility
        flag 12 (0x1000L): viewModel.category
        flag 13 (0x2000L): viewModel.thumbnail
        flag 14 (0x4000L): viewModel.artist
        flag 15 (0x8000L): viewModel.number
        flag 16 (0x10000L): viewModel.epg
        flag 17 (0x20000L): viewModel.channelNumber
        flag 18 (0x40000L): viewModel.footerVisibility
        flag 19 (0x80000L): viewModel.logo
        flag 20 (0x100000L): null
        flag 21 (0x200000L): viewModel.subCategoryHeaderVisibility
    flag mapping end*/
}
