package com.rallatra.ml.model;

import android.content.Context;

/**
 * A labelled hint tied to one mode, giving its text and icon.
 */
public class Legend {
    private LegendMod mode;
    private Context ctx;

    public Legend(LegendMod mode, Context ctx) {
        this.mode = mode;
        this.ctx = ctx;
    }

    public String getLabel() {
        // Each mode maps to its own string resource; an unlisted mode yields "".
        if (mode == LegendMod.SUBTITLE)
            return ctx.getString(2131492999);
        else if (mode == LegendMod.MULTIAUDIO)
            return ctx.getString(2131492960);
        else if (mode == LegendMod.FAVORITE)
            return ctx.getString(2131492947);
        else if (mode == LegendMod.RETURN)
            return ctx.getString(2131492983);
        else if (mode == LegendMod.EPG)
            return ctx.getString(2131492931);
        else if (mode == LegendMod.LIVE)
            return ctx.getString(2131492956);
        else if (mode == LegendMod.VOD)
            return ctx.getString(2131493011);
        else if (mode == LegendMod.PGUD)
            return ctx.getString(2131492977);
        else if (mode == LegendMod.MYLIST)
            return ctx.getString(2131492961);
        else if (mode == LegendMod.RECALL)
            return ctx.getString(2131492984);
        return "";
    }

    public int getIconResource() {
        // Some modes share an icon, such as SUBTITLE with LIVE and MULTIAUDIO with VOD.
        if (mode == LegendMod.SUBTITLE || mode == LegendMod.LIVE)
            return 2131165372;
        else if (mode == LegendMod.MULTIAUDIO || mode == LegendMod.VOD)
            return 2131165322;
        else if (mode == LegendMod.FAVORITE)
            return 2131165411;
        else if (mode == LegendMod.RETURN)
            return 2131165412;
        else if (mode == LegendMod.EPG)
            return 2131165287;
        else if (mode == LegendMod.PGUD)
            return 2131165364;
        else if (mode == LegendMod.MYLIST)
            return 2131165323;
        else if (mode == LegendMod.RECALL)
            return 2131165371;
        // Fallback icon for any mode not listed above.
        return 2131165360;
    }

    @Override
    public boolean equals(Object obj) {
        // Two legends are equal when their modes match; the context is ignored.
        return obj.getClass().equals(Legend.class) && ((Legend)obj).mode == this.mode;
    }

    public enum LegendMod {
        SUBTITLE, MULTIAUDIO, FAVORITE, RETURN, EPG, LIVE, VOD, PGUD, MYLIST, RECALL
    }
}
