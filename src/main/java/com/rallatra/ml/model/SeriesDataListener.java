/*
 * Callback that receives one Series object through onSeriesData.
 */
package com.rallatra.ml.model;

import com.rallatra.ml.model.pojo.Media.Series;

public interface SeriesDataListener {

    void onSeriesData(Series series);
}
