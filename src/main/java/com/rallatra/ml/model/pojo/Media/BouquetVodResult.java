/*
 * Pairs a bouquet with its VOD sub-bouquets as read from JSON, ignoring unknown keys. The no-arg
 * constructor, which Jackson uses, starts the list empty. The getter returns that same list, so
 * changes made to it show in the result.
 */
package com.rallatra.ml.model.pojo.Media;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BouquetVodResult implements Serializable {
    private Bouquet bouquet;
    private ArrayList<VodSubBouquet> vodSubBouquets;

    public BouquetVodResult() {
        vodSubBouquets = new ArrayList<>();
    }

    public Bouquet getBouquet() {
        return bouquet;
    }

    public void setBouquet(Bouquet bouquet) {
        this.bouquet = bouquet;
    }

    public ArrayList<VodSubBouquet> getVodSubBouquets() {
        return vodSubBouquets;
    }

    public void setVodSubBouquets(ArrayList<VodSubBouquet> vodSubBouquets) {
        this.vodSubBouquets = vodSubBouquets;
    }
}
