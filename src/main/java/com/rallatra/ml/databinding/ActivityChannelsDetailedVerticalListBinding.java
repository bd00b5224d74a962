/*
 * Declares the typed view references and the view-model slot for the channels detail layout, so
 * activity code can reach each view through a final public field rather than by looking it up. The
 * constructor hands the binding component, root view and observable-slot count to ViewDataBinding,
 * then stores every view it is given. A concrete subclass finds the views and passes them in. That
 * subclass also implements setViewModel, which is what connects the views to a ChannelsViewModel.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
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
import com.rallatra.ml.view.AdaptiveSurfaceView;
import com.rallatra.ml.viewmodel.ChannelsViewModel;
import com.jess.ui.TwoWayGridView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Field names do not always match the layout ids the concrete class finds them by. For example,
 * headerText comes from the view registered as subCategoryHeader, firstGrid from channelGrid, and
 * loadingIndicator from a view that has no id at all.
 */
public abstract class ActivityChannelsDetailedVerticalListBinding extends ViewDataBinding {
    /**
     * Holds the view model the views are bound to. It stays null until setViewModel is called, and
     * the concrete class reads it afresh on each binding pass.
     */
    protected ChannelsViewModel viewModel;
    /**
     * Each view field is assigned once in the constructor and is never reassigned, so a reference
     * taken from it stays valid for as long as the binding exists.
     */
    public final AdaptiveSurfaceView surfaceView;
    public final Button actionButton;
    public final TextView headerText;
    public final TwoWayGridView firstGrid;
    public final TwoWayGridView secondGrid;
    public final RelativeLayout liveInfoLayout;
    public final LinearLayout bottomLayout;
    public final View infoDivider;
    public final ImageView scrollDownArrow;
    public final TextView channelNameText;
    public final TextView channelNumberText;
    public final ConstraintLayout rootLayout;
    public final GridView gridView;
    public final TextView epgDescriptionText;
    public final TextView epgTimeText;
    public final TextView statusLabel;
    public final TextView nameText;
    public final ImageView menuImage;
    public final TextView descriptionText;
    public final TextView detailEpgTimeText;
    public final TextView detailStatusText;
    public final Button exitButton;
    public final TextView footerText;
    public final DefaultTimeBar timeBar;
    public final SubtitleView subtitleView;
    public final ImageView statusImage;
    public final ImageView favoriteImage;
    public final TextView detailsText;
    public final RecyclerView topList;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RecyclerView bottomList;
    public final ImageView posterImage;
    public final TextView titleText;
    public final TextView plotText;
    public final ImageView scrollUpArrow;
    public final TextView summaryText;
    public final ImageView badgeImage;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout bannerLayout;
    public final ImageView playIcon;
    public final ImageView lockIcon;
    public final RelativeLayout vodControlsLayout;
    public final TextView progressText;
    public final RoundCornerProgressBar progressBar;
    public final TextView sizeText;
    public final RatingBar ratingBar;
    public final ImageView shareImage;
    public final GridView detailGrid;
    public final TextView tagText;
    public final ImageView backgroundImage;
    public final View separatorView;
    public final RelativeLayout headerLayout;
    public final RelativeLayout extraLayout;

    /**
     * The parameter order must match the order in which a subclass passes its views, because the
     * parameters are matched by position and not by name. localFieldCount sets how many observable
     * slots the base class tracks.
     */
    protected ActivityChannelsDetailedVerticalListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AdaptiveSurfaceView surfaceView, Button actionButton, TextView headerText, TwoWayGridView firstGrid,
            TwoWayGridView secondGrid, RelativeLayout liveInfoLayout, LinearLayout bottomLayout, View infoDivider,
            ImageView scrollDownArrow, TextView channelNameText, TextView channelNumberText, ConstraintLayout rootLayout,
            GridView gridView, TextView epgDescriptionText, TextView epgTimeText, TextView statusLabel,
            TextView nameText, ImageView menuImage, TextView descriptionText, TextView detailEpgTimeText,
            TextView detailStatusText, Button exitButton, TextView footerText, DefaultTimeBar timeBar,
            SubtitleView subtitleView, ImageView statusImage, ImageView favoriteImage, TextView detailsText,
            RecyclerView topList, AVLoadingIndicatorView loadingIndicator, RecyclerView bottomList,
            ImageView posterImage, TextView titleText, TextView plotText, ImageView scrollUpArrow, TextView summaryText,
            ImageView badgeImage, RelativeLayout overlayLayout, RelativeLayout bannerLayout, ImageView playIcon,
            ImageView lockIcon, RelativeLayout vodControlsLayout, TextView progressText,
            RoundCornerProgressBar progressBar, TextView sizeText, RatingBar ratingBar, ImageView shareImage,
            GridView detailGrid, TextView tagText, ImageView backgroundImage, View separatorView,
            RelativeLayout headerLayout, RelativeLayout extraLayout) {
        // The base class is set up first so that its observable slots exist before any subclass
        // code registers against them.
        super(bindingComponent, root, localFieldCount);
        this.surfaceView = surfaceView;
        this.actionButton = actionButton;
        this.headerText = headerText;
        this.firstGrid = firstGrid;
        this.secondGrid = secondGrid;
        this.liveInfoLayout = liveInfoLayout;
        this.bottomLayout = bottomLayout;
        this.infoDivider = infoDivider;
        this.scrollDownArrow = scrollDownArrow;
        this.channelNameText = channelNameText;
        this.channelNumberText = channelNumberText;
        this.rootLayout = rootLayout;
        this.gridView = gridView;
        this.epgDescriptionText = epgDescriptionText;
        this.epgTimeText = epgTimeText;
        this.statusLabel = statusLabel;
        this.nameText = nameText;
        this.menuImage = menuImage;
        this.descriptionText = descriptionText;
        this.detailEpgTimeText = detailEpgTimeText;
        this.detailStatusText = detailStatusText;
        this.exitButton = exitButton;
        this.footerText = footerText;
        this.timeBar = timeBar;
        this.subtitleView = subtitleView;
        this.statusImage = statusImage;
        this.favoriteImage = favoriteImage;
        this.detailsText = detailsText;
        this.topList = topList;
        this.loadingIndicator = loadingIndicator;
        this.bottomList = bottomList;
        this.posterImage = posterImage;
        this.titleText = titleText;
        this.plotText = plotText;
        this.scrollUpArrow = scrollUpArrow;
        this.summaryText = summaryText;
        this.badgeImage = badgeImage;
        this.overlayLayout = overlayLayout;
        this.bannerLayout = bannerLayout;
        this.playIcon = playIcon;
        this.lockIcon = lockIcon;
        this.vodControlsLayout = vodControlsLayout;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
        this.ratingBar = ratingBar;
        this.shareImage = shareImage;
        this.detailGrid = detailGrid;
        this.tagText = tagText;
        this.backgroundImage = backgroundImage;
        this.separatorView = separatorView;
        this.headerLayout = headerLayout;
        this.extraLayout = extraLayout;
    }

    /**
     * Subclasses store the model, attach listeners to its observables and schedule a rebind, so
     * the views catch up on the next pass rather than at once.
     */
    public abstract void setViewModel(ChannelsViewModel viewModel);
}
