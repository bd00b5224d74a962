/*
 * Groups a list of series under a name that depends on the stored language preference. The name
 * comes from a base name plus separate variants chosen by the codes "ar", "es" and "pt", and falls
 * back to the base name when the matching variant is absent.
 */
package com.rallatra.ml.model.pojo.Media;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SeriesSubBouquet extends GeneralBouquet {
    /**
     * No constructor sets this, so it stays null until setSeries is called.
     */
    private ArrayList<Series> series;

    private String name;
    private String arName;
    private String esName;
    private String ptName;


    public ArrayList<Series> getSeries() {
        return series;
    }

    public void setSeries(ArrayList<Series> series) {
        this.series = series;
    }

    /**
     * Reads the "language" key from the default shared preferences. A missing key yields "",
     * which, like any unlisted code, returns the base name. Example: with language "es", a null
     * esName returns name, while an esName of "X" returns "X".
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

    /**
     * Sets only the base name; the variants have their own setters.
     */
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
