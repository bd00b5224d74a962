/*
 * Holds four lists of bouquet results, one for each kind: live streams, VOD, sub-streams and
 * series. Jackson builds it through the no-argument constructor and then calls the setters for
 * whichever properties appear, skipping unknown keys. The getters return the stored list itself,
 * so callers read or fill it in place.
 */
package com.rallatra.ml.model.pojo.Media;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contains all the results .
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaResult implements Serializable {

    private ArrayList<BouquetLiveStreamResult> bouquetLiveStreamsResults;
    private ArrayList<BouquetVodResult> bouquetVodResults;
    private ArrayList<BouquetSubStreamResult> bouquetSubStreamResults;
    private ArrayList<BouquetSeriesResult> bouquetSeriesResults;

    /**
     * Starts each list empty, so a response missing a section reads as an empty list rather than
     * null. A setter can still replace a list with null later.
     */
    public MediaResult() {
        bouquetLiveStreamsResults = new ArrayList<>();
        bouquetVodResults = new ArrayList<>();
        bouquetSubStreamResults = new ArrayList<>();
        bouquetSeriesResults = new ArrayList<>();
    }

    public ArrayList<BouquetLiveStreamResult> getBouquetLiveStreamsResults() {
        return bouquetLiveStreamsResults;
    }

    /**
     * Stores the given list reference without copying it, so later changes made by the caller show
     * through here. The other three setters work the same way.
     */
    public void setBouquetLiveStreamsResults(ArrayList<BouquetLiveStreamResult> bouquetLiveStreamsResults) {
        this.bouquetLiveStreamsResults = bouquetLiveStreamsResults;
    }

    public ArrayList<BouquetVodResult> getBouquetVodResults() {
        return bouquetVodResults;
    }

    public void setBouquetVodResults(ArrayList<BouquetVodResult> bouquetVodResults) {
        this.bouquetVodResults = bouquetVodResults;
    }

    public ArrayList<BouquetSubStreamResult> getBouquetSubStreamResults() {
        return bouquetSubStreamResults;
    }

    public void setBouquetSubStreamResults(ArrayList<BouquetSubStreamResult> bouquetSubStreamResults) {
        this.bouquetSubStreamResults = bouquetSubStreamResults;
    }

    public ArrayList<BouquetSeriesResult> getBouquetSeriesResults() {
        return bouquetSeriesResults;
    }

    public void setBouquetSeriesResults(ArrayList<BouquetSeriesResult> bouquetSeriesResults) {
        this.bouquetSeriesResults = bouquetSeriesResults;
    }
}
