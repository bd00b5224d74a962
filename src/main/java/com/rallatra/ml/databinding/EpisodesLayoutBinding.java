package com.rallatra.ml.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The base binding for the episodes layout, holding its poster, title, season list and episode
 * list views.
 */
public abstract class  EpisodesLayoutBinding extends ViewDataBinding {


    public final ListView episodeList;
    public final ConstraintLayout contentLayout;
    public final ImageView posterImage;
    public final ListView seasonList;
    public final TextView titleText;

    /**
     * The parameter order differs from the field declaration order. Callers must pass the views in
     * the order given in this signature.
     */
    protected EpisodesLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView posterImage
        , ListView seasonList
        , ListView episodeList
        , ConstraintLayout contentLayout
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.episodeList = episodeList;
        this.contentLayout = contentLayout;
        this.posterImage = posterImage;
        this.seasonList = seasonList;
        this.titleText = titleText;
    }

}
