/*
 * Holds a channel's guide entries and filters them down to the programme airing now and everything
 * listed after it. The no-arg constructor, used for JSON binding, starts with an empty list. The
 * Context constructor instead looks up the application's EPG service and leaves the list null
 * until setEpg_listings is called.
 */
package com.rallatra.ml.model.pojo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.model.EpgService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FullEpgCollection implements Serializable {
    private ArrayList<FullEpg> epg_listings;
    private EpgService epgService;
    private ApplicationClass application;
    private ArrayList<FullEpg> fromNowEpgListings;

    public FullEpgCollection() {
        epg_listings = new ArrayList<>();
    }

    public FullEpgCollection(Context context) {
        application = ApplicationClass.from(context);
        this.epgService = application.getEpgService();
    }

    public ArrayList<FullEpg> getEpg_listings() {
        return epg_listings;
    }

    public ArrayList<FullEpg> getFromNowEpgListings() {
        // Rebuilt on every call, so lists returned earlier are not updated. For example, with now
        // at 1000 s and entries 0–500, 500–1500 and 1500–2000, the result holds the last two. If
        // no entry strictly spans now, the result is empty.
        fromNowEpgListings = new ArrayList<>();
        Date now = new Date();
        long currentDate = now.getTime();
        boolean currentFound = false;
        for (FullEpg fullEpg :
                epg_listings) {
            long startDate = fullEpg.getStart_timestamp() * 1000;
            long stopDate = fullEpg.getStop_timestamp() * 1000;
            // Once the current program is found, currentFound keeps every later entry in the result
            // whatever its times are.
            if ((startDate < currentDate && stopDate > currentDate) || currentFound) {
                currentFound = true;
                fromNowEpgListings.add(fullEpg);
            }
        }
        return fromNowEpgListings;
    }

    public void setEpg_listings(ArrayList<FullEpg> epg_listings) {
        this.epg_listings = epg_listings;
    }
}
