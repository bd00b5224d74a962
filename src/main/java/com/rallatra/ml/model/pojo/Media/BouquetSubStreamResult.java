/*
 * Pairs a bouquet with its live sub-bouquets as read from JSON, ignoring unknown keys, and starts
 * the list empty so a missing key gives an empty list. Unlike the other three bouquet result
 * classes here, it does not implement Serializable.
 */
package com.rallatra.ml.model.pojo.Media;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BouquetSubStreamResult {
    private Bouquet bouquet;
    private ArrayList<LiveSubBouquet> liveSubBouquets;

    public BouquetSubStreamResult() {
        this.liveSubBouquets = new ArrayList<>();
    }

    public Bouquet getBouquet() {
        return bouquet;
    }

    public void setBouquet(Bouquet bouquet) {
        this.bouquet = bouquet;
    }

    public ArrayList<LiveSubBouquet> getLiveSubBouquets() {
        return liveSubBouquets;
    }

    public void setLiveSubBouquets(ArrayList<LiveSubBouquet> liveSubBouquets) {
        this.liveSubBouquets = liveSubBouquets;
    }
}
