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
 * Base binding for the channels detailed vertical list screen. It exposes each view that has an id
 * as a public final field. The subclass builds it from the array that mapBindings fills, so every
 * field is set exactly once, when the object is constructed.
 */
public abstract class ActivityChannelsDetailedVerticalListBinding extends ViewDataBinding {
    /**
     * This is the only data variable of the layout. It is null until setViewModel is called. Bound
     * values then fall back to null text and 0 visibility.
     */
    protected ChannelsViewModel viewModel;
    public final AdaptiveSurfaceView surfaceView;
    public final Button hideControlsButton;
    public final TextView headerText;
    public final TwoWayGridView firstGrid;
    public final TwoWayGridView secondGrid;
    public final RelativeLayout liveInfoLayout;
    public final LinearLayout infoLayout;
    public final View infoDivider;
    public final ImageView infoImage;
    public final TextView channelNameText;
    public final TextView channelNumberText;
    public final ConstraintLayout rootLayout;
    public final GridView optionsGrid;
    public final TextView epgDescriptionText;
    public final TextView epgTimeText;
    public final TextView statusLabel;
    public final TextView captionText;
    public final ImageView logoImage;
    public final TextView labelText;
    public final TextView detailEpgTimeText;
    public final TextView detailStatusText;
    public final Button exitButton;
    public final TextView footerText;
    public final DefaultTimeBar timeBar;
    public final SubtitleView subtitleView;
    public final ImageView statusImage;
    public final ImageView favoriteImage;
    public final TextView programText;
    public final RecyclerView topList;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RecyclerView bottomList;
    public final ImageView posterImage;
    public final TextView titleText;
    public final TextView plotText;
    public final ImageView iconImage;
    public final TextView summaryText;
    public final ImageView badgeImage;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout bannerLayout;
    public final ImageView thumbnailImage;
    public final ImageView lockImage;
    public final RelativeLayout vodControlsLayout;
    public final TextView durationText;
    public final RoundCornerProgressBar progressBar;
    public final TextView sizeText;
    public final RatingBar ratingBar;
    public final ImageView playImage;
    public final GridView infoGrid;
    public final TextView tagText;
    public final ImageView backgroundImage;
    public final View separatorView;
    public final RelativeLayout headerLayout;
    public final RelativeLayout extraLayout;

    /**
     * The parameter order must match the casts in the subclass constructor position by position.
     * Swapping two parameters of the same type compiles but binds the wrong view, which shows up
     * as wrong text or visibility at run time.
     */
    protected ActivityChannelsDetailedVerticalListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AdaptiveSurfaceView surfaceView, Button hideControlsButton, TextView headerText, TwoWayGridView firstGrid,
            TwoWayGridView secondGrid, RelativeLayout liveInfoLayout, LinearLayout infoLayout, View infoDivider,
            ImageView infoImage, TextView channelNameText, TextView channelNumberText, ConstraintLayout rootLayout,
            GridView optionsGrid, TextView epgDescriptionText, TextView epgTimeText, TextView statusLabel,
            TextView captionText, ImageView logoImage, TextView labelText, TextView detailEpgTimeText,
            TextView detailStatusText, Button exitButton, TextView footerText, DefaultTimeBar timeBar,
            SubtitleView subtitleView, ImageView statusImage, ImageView favoriteImage, TextView programText,
            RecyclerView topList, AVLoadingIndicatorView loadingIndicator, RecyclerView bottomList,
            ImageView posterImage, TextView titleText, TextView plotText, ImageView iconImage, TextView summaryText,
            ImageView badgeImage, RelativeLayout overlayLayout, RelativeLayout bannerLayout, ImageView thumbnailImage,
            ImageView lockImage, RelativeLayout vodControlsLayout, TextView durationText,
            RoundCornerProgressBar progressBar, TextView sizeText, RatingBar ratingBar, ImageView playImage,
            GridView infoGrid, TextView tagText, ImageView backgroundImage, View separatorView,
            RelativeLayout headerLayout, RelativeLayout extraLayout) {
        // localFieldCount is the number of observable slots the base class tracks for this
        // binding. The subclass passes 16: fifteen view model fields plus the view model itself,
        // ids 0 to 15.
        super(bindingComponent, root, localFieldCount);
        this.surfaceView = surfaceView;
        this.hideControlsButton = hideControlsButton;
        this.headerText = headerText;
        this.firstGrid = firstGrid;
        this.secondGrid = secondGrid;
        this.liveInfoLayout = liveInfoLayout;
        this.infoLayout = infoLayout;
        this.infoDivider = infoDivider;
        this.infoImage = infoImage;
        this.channelNameText = channelNameText;
        this.channelNumberText = channelNumberText;
        this.rootLayout = rootLayout;
        this.optionsGrid = optionsGrid;
        this.epgDescriptionText = epgDescriptionText;
        this.epgTimeText = epgTimeText;
        this.statusLabel = statusLabel;
        this.captionText = captionText;
        this.logoImage = logoImage;
        this.labelText = labelText;
        this.detailEpgTimeText = detailEpgTimeText;
        this.detailStatusText = detailStatusText;
        this.exitButton = exitButton;
        this.footerText = footerText;
        this.timeBar = timeBar;
        this.subtitleView = subtitleView;
        this.statusImage = statusImage;
        this.favoriteImage = favoriteImage;
        this.programText = programText;
        this.topList = topList;
        this.loadingIndicator = loadingIndicator;
        this.bottomList = bottomList;
        this.posterImage = posterImage;
        this.titleText = titleText;
        this.plotText = plotText;
        this.iconImage = iconImage;
        this.summaryText = summaryText;
        this.badgeImage = badgeImage;
        this.overlayLayout = overlayLayout;
        this.bannerLayout = bannerLayout;
        this.thumbnailImage = thumbnailImage;
        this.lockImage = lockImage;
        this.vodControlsLayout = vodControlsLayout;
        this.durationText = durationText;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
        this.ratingBar = ratingBar;
        this.playImage = playImage;
        this.infoGrid = infoGrid;
        this.tagText = tagText;
        this.backgroundImage = backgroundImage;
        this.separatorView = separatorView;
        this.headerLayout = headerLayout;
        this.extraLayout = extraLayout;
    }

    /**
     * Implementations must register the view model as an observable, store it, mark it dirty and
     * schedule a rebind. Assigning the field alone leaves the views stale.
     */
    public abstract void setViewModel(ChannelsViewModel viewModel);
}
