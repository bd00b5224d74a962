/*
 * Declares the typed binding for the full EPG layout. The constructor hands the component, root
 * and local field count to ViewDataBinding and keeps thirteen child views in public finals for
 * direct access. These include a TwoWayGridView for the days and a ListView for the programme
 * rows. A concrete subclass takes the FullEpgViewModel through setViewModel, and until then
 * viewModel is null.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.rallatra.ml.viewmodel.FullEpgViewModel;

/**
 * Abstract base for the full EPG layout binding: the views as public finals, in the order the
 * generated subclass takes them from the bindings array, and the view model variable.
 */
public abstract class ActivityFullEpgBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView currentTime;
    public final android.widget.ImageView appLogo;
    public final android.widget.ImageView backButton;
    public final android.widget.TextView currentDate;
    public final android.widget.RelativeLayout headerLayout;
    public final com.jess.ui.TwoWayGridView dateList;
    public final android.widget.LinearLayout listsLayout;
    public final android.widget.TextView programTitleView;
    public final android.widget.TextView channelName;
    public final android.widget.ImageView scrollUpArrow;
    public final android.widget.ImageView scrollDownArrow;
    public final android.widget.ListView epgList;
    public final android.widget.TextView datesTitle;
    // variables
    protected FullEpgViewModel viewModel;

    /**
     * The views are matched by position, and five TextViews and four ImageViews share types. A
     * subclass that passes them in another order compiles but fills the wrong fields, for example
     * scrollUpArrow with the down arrow.
     */
    protected ActivityFullEpgBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView currentTime
        , android.widget.ImageView appLogo
        , android.widget.ImageView backButton
        , android.widget.TextView currentDate
        , android.widget.RelativeLayout headerLayout
        , com.jess.ui.TwoWayGridView dateList
        , android.widget.LinearLayout listsLayout
        , android.widget.TextView programTitleView
        , android.widget.TextView channelName
        , android.widget.ImageView scrollUpArrow
        , android.widget.ImageView scrollDownArrow
        , android.widget.ListView epgList
        , android.widget.TextView datesTitle
        ) {
        // The base constructor runs before any field assignment, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.currentTime = currentTime;
        this.appLogo = appLogo;
        this.backButton = backButton;
        this.currentDate = currentDate;
        this.headerLayout = headerLayout;
        this.dateList = dateList;
        this.listsLayout = listsLayout;
        this.programTitleView = programTitleView;
        this.channelName = channelName;
        this.scrollUpArrow = scrollUpArrow;
        this.scrollDownArrow = scrollDownArrow;
        this.epgList = epgList;
        this.datesTitle = datesTitle;
    }

    /**
     * Left to the concrete binding, which stores the model in the protected viewModel field.
     */
    public abstract void setViewModel(FullEpgViewModel viewModel);
}
