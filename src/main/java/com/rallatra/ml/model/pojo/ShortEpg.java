package com.rallatra.ml.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of get_short_epg; no field of it is read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShortEpg {
}
