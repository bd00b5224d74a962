package com.rallatra.ml.model.pojo.VodInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of get_vod_info: the film's info block.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VodInfo {
    /**
     * Null when the answer has no info block, so callers check before reading.
     */
    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }
}
