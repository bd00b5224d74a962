/*
 * Base holder for the episodes screen: it exposes the poster and close ImageViews, the seasons and
 * episodes ListViews, the series title and the ConstraintLayout root as final fields set once in
 * the constructor.
 */
package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public abstract class  EpisodesLayoutBinding extends ViewDataBinding {


    public final ListView episodesList;
    public final ConstraintLayout episodesRoot;
    public final ImageView posterImage;
    public final ListView seasonsList;
    public final TextView seriesTitle;
    public final ImageView closeButton;

    /**
     * Parameters run poster, seasons, episodes, root, title, close, which differs from the field
     * declaration order. A subclass must pass views in this parameter order, and swapping the two
     * ListViews would still compile but fill the wrong fields.
     */
    protected EpisodesLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView posterImage
        , ListView seasonsList
        , ListView episodesList
        , ConstraintLayout episodesRoot
        , TextView seriesTitle
        , ImageView closeButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.episodesList = episodesList;
        this.episodesRoot = episodesRoot;
        this.posterImage = posterImage;
        this.seasonsList = seasonsList;
        this.seriesTitle = seriesTitle;
        this.closeButton = closeButton;
    }

}
