package com.rallatra.ml.model;

import com.rallatra.ml.model.pojo.Media.LiveStream;

/**
 * Callback for a chosen stream; the flag tells whether it is a film or an episode.
 */
public interface ChannelDataListener {

    void onChannelData(LiveStream stream, boolean isVod);
}
