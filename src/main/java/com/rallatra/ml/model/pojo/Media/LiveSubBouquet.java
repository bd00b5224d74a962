/*
 * Holds a live sub-bouquet with its streams, a base name and separate names for the ar, es and pt
 * languages, read from JSON with unknown keys ignored. getName picks one of those names from the
 * app's saved language preference and falls back to the base name.
 */
package com.rallatra.ml.model.pojo.Media;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSubBouquet extends GeneralBouquet {
    private Integer id;
    private String name;
    /**
     * Starts empty, so a sub-bouquet built by either constructor, or from JSON without this key,
     * has a list rather than null.
     */
    private ArrayList<LiveStream> liveStreams = new ArrayList<>();
    private String arName;
    private String esName;
    private String ptName;

    public LiveSubBouquet() {
    }

    public LiveSubBouquet(Integer id, String name) {
        this.id = id;
        this.setName(name);
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    public ArrayList<LiveStream> getLiveStreams() {
        return liveStreams;
    }

    public void setLiveStreams(ArrayList<LiveStream> liveStreams) {
        this.liveStreams = liveStreams;
    }


    @Override
    public String getName(Context context) {
        // Reads the "language" key from the default shared preferences on each call. When the key
        // is unset it is the empty string, which takes the default branch. For example, language
        // "pt" with ptName null returns name.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String currentLang = sharedPref.getString("language", "");
        switch (currentLang) {
            case "ar":
                return arName == null? name : arName;
            case "pt":
                return ptName == null? name : ptName;
            case "es":
                return esName == null? name : esName;
            default:
                return name;
        }
    }

    @Override
    public void setName(String name) {
        this.name = name;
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
