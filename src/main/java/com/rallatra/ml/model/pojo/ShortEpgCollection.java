/*
 * Holds a short list of guide entries. When built with a Context, it can fetch that list for a
 * channel through the application's EPG service, passing the stored username and password. The
 * JSON constructor starts the list empty; the Context constructor leaves it null until
 * setEpg_listings is called.
 */
package com.rallatra.ml.model.pojo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.rallatra.ml.ApplicationClass;
import com.rallatra.ml.model.EpgService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShortEpgCollection {
    private ArrayList<ShortEpg> epg_listings;
    private EpgService epgService;
    private ApplicationClass application;

    public ShortEpgCollection() {
        epg_listings = new ArrayList<>();
    }

    public ShortEpg getAtIndex(Integer i) {
        // An empty list returns null instead of throwing. On a non-empty list, an out-of-range
        // index still throws IndexOutOfBoundsException and a null index throws on unboxing.
        if (epg_listings.size() == 0) {
            return null;
        }
        return epg_listings.get(i);
    }

    public List<ShortEpg> getToday() {
        return epg_listings;
    }

    public ShortEpgCollection(Context context) {
        application = ApplicationClass.from(context);
        this.epgService = application.getEpgService();
    }

    public Observable<ShortEpgCollection> getShortEpg(Channel channel) {
        // Works only on an instance from the Context constructor, since epgService is null
        // otherwise.
        return this.epgService.getEpg(application.getUsername(), application.getPassword(), "get_short_epg", channel.getChannel_id());
    }

    public void setEpg_listings(ArrayList<ShortEpg> epg_listings) {
        this.epg_listings = epg_listings;
    }

    public ArrayList<ShortEpg> getEpg_listings() {
        return epg_listings;
    }

    public Integer size() {
        return epg_listings.size();
    }
}
