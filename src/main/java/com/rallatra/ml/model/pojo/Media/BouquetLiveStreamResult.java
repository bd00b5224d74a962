/*
 * Pairs a bouquet with its live streams as read from JSON, ignoring unknown keys. The no-arg
 * constructor starts with an empty list, so a response without a liveStreams key yields an empty
 * list rather than null. The two-argument constructor stores whatever list it is given, null
 * included.
 */
package com.rallatra.ml.model.pojo.Media;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BouquetLiveStreamResult implements Serializable {
    private Bouquet bouquet;
    private ArrayList<LiveStream> liveStreams;

    public BouquetLiveStreamResult() {
        this.liveStreams = new ArrayList<>();
    }

    public BouquetLiveStreamResult(Bouquet bouquet, ArrayList<LiveStream> liveStreams) {
        this.bouquet = bouquet;
        this.liveStreams = liveStreams;
    }

    public Bouquet getBouquet() {
        return bouquet;
    }

    public void setBouquet(Bouquet bouquet) {
        this.bouquet = bouquet;
    }

    public ArrayList<LiveStream> getLiveStreams() {
        return liveStreams;
    }

    public void setLiveStreams(ArrayList<LiveStream> liveStreams) {
        this.liveStreams = liveStreams;
    }
}
