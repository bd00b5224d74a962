/*
 * Pairs a bouquet with its series sub-bouquets as read from JSON, ignoring unknown keys. The list
 * starts empty, so a missing key leaves an empty list, but an explicit JSON null passed to the
 * setter replaces it with null.
 */
package com.rallatra.ml.model.pojo.Media;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BouquetSeriesResult implements Serializable {
    private Bouquet bouquet;
    private ArrayList<SeriesSubBouquet> seriesSubBouquets;

    public BouquetSeriesResult() {
        this.seriesSubBouquets = new ArrayList<>();
    }

    public Bouquet getBouquet() {
        return bouquet;
    }

    public void setBouquet(Bouquet bouquet) {
        this.bouquet = bouquet;
    }

    public ArrayList<SeriesSubBouquet> getSeriesSubBouquets() {
        return seriesSubBouquets;
    }

    public void setSeriesSubBouquets(ArrayList<SeriesSubBouquet> seriesSubBouquets) {
        this.seriesSubBouquets = seriesSubBouquets;
    }
}
