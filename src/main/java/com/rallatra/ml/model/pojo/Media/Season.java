/*
 * Pairs a season number with its list of live streams, built either through the two-argument
 * constructor or by Jackson using the empty constructor and the setters.
 */
package com.rallatra.ml.model.pojo.Media;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Season
{
    private int seasonId;
    private ArrayList<LiveStream> liveStreams;

    public Season(int seasonId, ArrayList<LiveStream> liveStreams) {
        this.seasonId = seasonId;
        this.liveStreams = liveStreams;
    }

    /**
     * Leaves liveStreams null until setLiveStreams runs or Jackson fills it.
     */
    public Season() {
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public ArrayList<LiveStream> getLiveStreams() {
        return liveStreams;
    }

    public void setLiveStreams(ArrayList<LiveStream> liveStreams) {
        this.liveStreams = liveStreams;
    }
}
