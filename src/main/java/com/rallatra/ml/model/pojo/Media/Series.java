/*
 * Jackson fills one series through its setters, ignoring unknown properties. It is Serializable
 * and holds its seasons and a SeriesInfo, which is Serializable as well.
 */
package com.rallatra.ml.model.pojo.Media;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A series of a series sub-bouquet: its seasons of episodes and its description.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Series implements Serializable {
    private int id;
    private String name;
    /**
     * Boxed, so it stays null when the JSON has no number, whereas id falls back to 0.
     */
    private Integer displayNumber;
    /**
     * Starts as an empty list, so getSeasons is non-null when the JSON omits seasons. A JSON null
     * or setSeasons(null) still replaces it with null.
     */
    private ArrayList<Season> seasons = new ArrayList<>();
    private SeriesInfo seriesInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(Integer displayNumber) {
        this.displayNumber = displayNumber;
    }

    public ArrayList<Season> getSeasons() {
        return seasons;
    }

    public void setSeasons(ArrayList<Season> seasons) {
        this.seasons = seasons;
    }

    public SeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    public void setSeriesInfo(SeriesInfo seriesInfo) {
        this.seriesInfo = seriesInfo;
    }
}
