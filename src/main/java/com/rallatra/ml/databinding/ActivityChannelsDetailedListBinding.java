/*
 * Holds references to every child view of a channel-list screen layout, along with the view model
 * bound to it, so that code can reach views directly instead of looking each one up. A subclass
 * calls the single constructor, passing the root view and each child view in parameter order, and
 * the constructor stores them in public final fields that callers read afterwards. Three extra
 * fields point at views already held under other names, so either name reaches the same object.
 * The view model is attached later through the abstract setter, which each subclass implements.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.rallatra.ml.view.AdaptiveSurfaceView;
import com.rallatra.ml.viewmodel.ChannelsViewModel;
import com.jess.ui.TwoWayGridView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Being abstract, it is never instantiated directly; a concrete subclass supplies the setViewModel
 * body and the view lookups that feed the constructor.
 */
public abstract class ActivityChannelsDetailedListBinding extends ViewDataBinding {
    /**
     * Each view field is final and set exactly once in the constructor, so callers can cache these
     * references for the binding's lifetime without worrying that they change.
     */
    public final Button button;
    public final TwoWayGridView channelGrid;
    public final ImageView bouquetIndicator;
    public final TextView channelNameText;
    public final TextView channelNumberText;
    public final RelativeLayout overlayLayout;
    public final ImageView favoriteIcon;
    public final ImageView lockIcon;
    public final RelativeLayout controlsPanel;
    public final TextView positionText;
    public final RoundCornerProgressBar progressBar;
    public final TextView ratingText;
    public final RatingBar ratingBar;
    public final ImageView recordIcon;
    public final ImageView reminderIcon;
    public final ImageView hdIcon;
    public final ImageView catchupIcon;
    public final GridView detailGridView;
    public final TextView detailText;
    public final RelativeLayout playerLayout;
    public final AdaptiveSurfaceView surfaceView;
    public final FrameLayout headerEndView;
    public final CheckedTextView subCategoryHeader;
    public final DefaultTimeBar timeBar;
    public final SubtitleView subtitleView;
    public final TwoWayGridView secondaryGrid;
    public final RelativeLayout controlsLayout;
    public final LinearLayout playerContainer;
    public final ImageView logoImage;
    public final TextView nameText;
    public final TextView epgText;
    public final TextView timeText;
    public final RelativeLayout rootLayout;
    public final RelativeLayout detailsLayout;
    public final GridView gridView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView durationText;
    public final TextView routeText;
    public final TextView countText;
    public final TextView infoText;
    public final TextView descriptionText;
    public final Button actionButton;
    public final AVLoadingIndicatorView pb1;
    public final RecyclerView legendBar;
    public final ImageView posterImage;
    public final ImageView thumbnailImage;
    public final LinearLayout headerStartView;
    public final TextView errorText;
    public final ToggleButton channelButton;
    public final TextView loadingText;
    public final RecyclerView legendGrid;
    /**
     * Typed as plain View rather than a widget subclass, so only generic View operations such as
     * visibility or layout changes are available on it without a cast.
     */
    public final View divider;
    public final LinearLayout vodControlsPanel;
    // the same three views under the names ChannelsDetailedListActivity reads (SetupUIControls reads
    // them as gridView, channelGrid and secondaryGrid)
    public final GridView channelsGrid;
    public final TwoWayGridView categoriesList;
    public final TwoWayGridView bouquetsList;
    /**
     * Not assigned in this class, so it stays null until a subclass stores a model, typically from
     * its setViewModel implementation; code reading it before then must handle null.
     */
    protected ChannelsViewModel viewModel;

    /**
     * Parameter order differs from field declaration order, for example surfaceView comes right
     * after localFieldCount but is declared far down. Callers must follow the parameter list
     * exactly, because many neighbours share a type, such as nameText, epgText and timeText.
     * Swapping two of them still compiles but silently binds the wrong view to each name.
     */
    protected ActivityChannelsDetailedListBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, AdaptiveSurfaceView surfaceView, Button button, CheckedTextView subCategoryHeader,
            TwoWayGridView channelGrid, LinearLayout headerStartView, FrameLayout headerEndView,
            TwoWayGridView secondaryGrid, ToggleButton channelButton, RelativeLayout controlsLayout,
            LinearLayout playerContainer, View divider, ImageView logoImage, TextView nameText,
            TextView epgText, TextView timeText, RelativeLayout rootLayout, GridView gridView,
            TextView titleText, TextView subtitleText, TextView durationText, TextView routeText,
            TextView countText, TextView infoText, TextView descriptionText, Button actionButton,
            TextView loadingText, DefaultTimeBar timeBar, SubtitleView subtitleView,
            ImageView posterImage, ImageView thumbnailImage, TextView errorText,
            RecyclerView legendGrid, AVLoadingIndicatorView pb1, RecyclerView legendBar,
            ImageView bouquetIndicator, TextView channelNameText, TextView channelNumberText,
            RelativeLayout overlayLayout, ImageView favoriteIcon, ImageView lockIcon,
            RelativeLayout controlsPanel, TextView positionText, RoundCornerProgressBar progressBar,
            TextView ratingText, RatingBar ratingBar, ImageView recordIcon, ImageView reminderIcon,
            ImageView hdIcon, ImageView catchupIcon, GridView detailGridView, TextView detailText,
            RelativeLayout playerLayout, RelativeLayout detailsLayout,
            LinearLayout vodControlsPanel) {
        // Must run first, as Java requires, and hands the root and localFieldCount to
        // ViewDataBinding, which uses that count to size its tracking of observable fields.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.channelGrid = channelGrid;
        this.bouquetIndicator = bouquetIndicator;
        this.channelNameText = channelNameText;
        this.channelNumberText = channelNumberText;
        this.overlayLayout = overlayLayout;
        this.favoriteIcon = favoriteIcon;
        this.lockIcon = lockIcon;
        this.controlsPanel = controlsPanel;
        this.positionText = positionText;
        this.progressBar = progressBar;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
        this.recordIcon = recordIcon;
        this.reminderIcon = reminderIcon;
        this.hdIcon = hdIcon;
        this.catchupIcon = catchupIcon;
        this.detailGridView = detailGridView;
        this.detailText = detailText;
        this.playerLayout = playerLayout;
        this.surfaceView = surfaceView;
        this.headerEndView = headerEndView;
        this.subCategoryHeader = subCategoryHeader;
        this.timeBar = timeBar;
        this.subtitleView = subtitleView;
        this.secondaryGrid = secondaryGrid;
        this.controlsLayout = controlsLayout;
        this.playerContainer = playerContainer;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.epgText = epgText;
        this.timeText = timeText;
        this.rootLayout = rootLayout;
        this.detailsLayout = detailsLayout;
        this.gridView = gridView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.routeText = routeText;
        this.countText = countText;
        this.infoText = infoText;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
        this.pb1 = pb1;
        this.legendBar = legendBar;
        this.posterImage = posterImage;
        this.thumbnailImage = thumbnailImage;
        this.headerStartView = headerStartView;
        this.errorText = errorText;
        this.channelButton = channelButton;
        this.loadingText = loadingText;
        this.legendGrid = legendGrid;
        this.divider = divider;
        this.vodControlsPanel = vodControlsPanel;
        // These are plain reference assignments from the same parameters, so channelsGrid ==
        // gridView, categoriesList == channelGrid and bouquetsList == secondaryGrid all hold. An
        // adapter or listener set through one name is seen through its twin, and a null argument
        // leaves both names null.
        this.channelsGrid = gridView;
        this.categoriesList = channelGrid;
        this.bouquetsList = secondaryGrid;
    }

    /**
     * Each subclass decides how to store the model and refresh bound views; calling it with a
     * different model replaces what the layout displays, and this class places no restriction on
     * passing null.
     */
    public abstract void setViewModel(ChannelsViewModel viewModel);
}
