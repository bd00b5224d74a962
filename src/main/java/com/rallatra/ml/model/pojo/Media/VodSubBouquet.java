/*
 * Groups VOD entries, held as LiveStream objects, under an integer id and a name picked by the
 * stored language preference. The name uses the same fallback as the series bouquet: the "ar",
 * "es" or "pt" variant when it is set, otherwise the base name.
 */
package com.rallatra.ml.model.pojo.Media;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VodSubBouquet extends GeneralBouquet {
    /**
     * A boxed Integer, so it stays null when no id was set or parsed.
     */
    private Integer id;
    private ArrayList<LiveStream> liveStreams;
    private String name;
    private String arName;
    private String esName;
    private String ptName;


    /**
     * Starts liveStreams empty so callers can add entries without a null check, until
     * setLiveStreams replaces the list.
     */
    public VodSubBouquet() {
        this.liveStreams = new ArrayList<>();
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Only null triggers the fallback to name; an empty-string variant is returned as is. Example:
     * language "pt" with ptName "" returns "".
     */
    @Override
    public String getName(Context ctx) {
        switch (PreferenceManager.getDefaultSharedPreferences(ctx).getString("language", ""))
        {
            case "ar":
                return arName == null ? name : arName;
            case "es":
                return esName == null ? name : esName;
            case "pt":
                return ptName  == null ? name : ptName;
            default:
                return name;
        }
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<LiveStream> getLiveStreams() {
        return liveStreams;
    }

    /**
     * Replaces the list reference as given, so a null argument undoes the constructor's empty
     * list.
     */
    public void setLiveStreams(ArrayList<LiveStream> liveStreams) {
        this.liveStreams = liveStreams;
    }

    public String getArName() {
        return arName;
    }

    public void setArName(String arName) {
        this.arName = arName;
    }

    public String getEsName() {
        return esName;
    }

    public void setEsName(String esName) {
        this.esName = esName;
    }

    public String getPtName() {
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }
}
