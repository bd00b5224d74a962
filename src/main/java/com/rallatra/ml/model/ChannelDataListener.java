package com.rallatra.ml.model;

import com.rallatra.ml.model.pojo.Media.LiveStream;

/**
 * Callback for channel data; the flag tells whether it came from the main bouquet.
 */
public interface ChannelDataListener {

    void onChannelData(LiveStream bouquets, boolean isMainBouquet);
}
