/*
 * Pairs a legend mode with a Context so a UI can get the localized label and icon drawable for
 * that mode. getLabel and getIconResource each test the mode in a fixed chain, and equals compares
 * modes only.
 */
package com.rallatra.ml.model;

import android.content.Context;

import com.rallatra.ml.R;

public class Legend {
    private LegendMod mode;
    private Context ctx;

    public Legend(LegendMod mode, Context ctx) {
        this.mode = mode;
        this.ctx = ctx;
    }

    /**
     * Resolved through the Context on each call; a null mode matches no branch and yields an empty
     * label.
     */
    public String getLabel() {
        if (mode == LegendMod.SUBTITLE)
            return ctx.getString(R.string.subtitle);
        else if (mode == LegendMod.MULTIAUDIO)
            return ctx.getString(R.string.multi_audio);
        else if (mode == LegendMod.FAVORITE)
            return ctx.getString(R.string.favorite);
        else if (mode == LegendMod.RETURN)
            return ctx.getString(R.string.previous);
        else if (mode == LegendMod.EPG)
            return ctx.getString(R.string.epg);
        else if (mode == LegendMod.LIVE)
            return ctx.getString(R.string.live);
        else if (mode == LegendMod.VOD)
            return ctx.getString(R.string.vod);
        else if (mode == LegendMod.PGUD)
            return ctx.getString(R.string.page_up_down);
        else if (mode == LegendMod.MYLIST)
            return ctx.getString(R.string.my_list);
        else if (mode == LegendMod.RECALL)
            return ctx.getString(R.string.recall_channel);
        return "";
    }

    /**
     * LIVE reuses the subtitle icon and VOD the audio icon, so those pairs look alike; a null mode
     * gets the default icon.
     */
    public int getIconResource() {
        if (mode == LegendMod.SUBTITLE || mode == LegendMod.LIVE)
            return R.drawable.ic_legend_subtitle;
        else if (mode == LegendMod.MULTIAUDIO || mode == LegendMod.VOD)
            return R.drawable.ic_legend_audio;
        else if (mode == LegendMod.FAVORITE)
            return R.drawable.ic_legend_favorite;
        else if (mode == LegendMod.RETURN)
            return R.drawable.ic_legend_return;
        else if (mode == LegendMod.EPG)
            return R.drawable.ic_legend_epg;
        else if (mode == LegendMod.PGUD)
            return R.drawable.ic_legend_pgud;
        else if (mode == LegendMod.MYLIST)
            return R.drawable.ic_legend_mylist;
        else if (mode == LegendMod.RECALL)
            return R.drawable.ic_legend_recall;
        return R.drawable.ic_legend_default;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the argument's class is exactly Legend and its mode matches. The Context is
        // ignored, so legends built with different contexts still compare equal.
        return obj.getClass().equals(Legend.class) && ((Legend)obj).mode == this.mode;
    }

    /**
     * Ten modes, each mapped to a label string in getLabel.
     */
    public enum LegendMod {
        SUBTITLE, MULTIAUDIO, FAVORITE, RETURN, EPG, LIVE, VOD, PGUD, MYLIST, RECALL
    }
}
