/*
 * Holds a stream's tag block as 14 String values, read from JSON and nested in Audio. Each key
 * appears both with and without an _ENG suffix, and each version is stored in its own field with
 * its own getter and setter. Nothing here merges a pair or converts the text, so values such as
 * BPS or DURATION reach callers exactly as stored. Unknown keys are skipped during reading.
 */
package com.rallatra.ml.model.pojo.VodInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tags implements Serializable {
    /**
     * Each plain field has an _ENG counterpart declared further down. Setting one leaves the other
     * untouched, so a reader must choose which one to consult.
     */
    private String NUMBER_OF_FRAMES;
    private String NUMBER_OF_FRAMES_ENG;
    /**
     * Jackson reads get_STATISTICS_WRITING_APP as the property "_STATISTICS_WRITING_APP", since a
     * leading underscore is not lowercased, so the JSON key matches the field name exactly.
     */
    private String _STATISTICS_WRITING_APP;
    private String _STATISTICS_TAGS;
    /**
     * BPS and NUMBER_OF_BYTES stay Strings, so sums or rates need parsing first. An empty or
     * non-numeric value fails at that parsing step, not when it is read in.
     */
    private String BPS;
    private String NUMBER_OF_BYTES;
    private String BPS_ENG;
    private String NUMBER_OF_BYTES_ENG;
    private String _STATISTICS_WRITING_DATE_UTC_ENG;
    private String _STATISTICS_TAGS_ENG;
    private String DURATION_ENG;
    private String _STATISTICS_WRITING_DATE_UTC;
    /**
     * Kept as text and not parsed into a duration or number; DURATION_ENG is stored separately.
     */
    private String DURATION;
    private String _STATISTICS_WRITING_APP_ENG;

    public String getNUMBER_OF_FRAMES() {
        return NUMBER_OF_FRAMES;
    }

    /**
     * Setters in this class take a parameter named value and assign it as given, null included.
     */
    public void setNUMBER_OF_FRAMES(String value) {
        this.NUMBER_OF_FRAMES = value;
    }

    public String getNUMBER_OF_FRAMES_ENG() {
        return NUMBER_OF_FRAMES_ENG;
    }

    public void setNUMBER_OF_FRAMES_ENG(String value) {
        this.NUMBER_OF_FRAMES_ENG = value;
    }

    public String get_STATISTICS_WRITING_APP() {
        return _STATISTICS_WRITING_APP;
    }

    public void set_STATISTICS_WRITING_APP(String value) {
        this._STATISTICS_WRITING_APP = value;
    }

    public String get_STATISTICS_TAGS() {
        return _STATISTICS_TAGS;
    }

    public void set_STATISTICS_TAGS(String value) {
        this._STATISTICS_TAGS = value;
    }

    public String getBPS() {
        return BPS;
    }

    public void setBPS(String value) {
        this.BPS = value;
    }

    public String getNUMBER_OF_BYTES() {
        return NUMBER_OF_BYTES;
    }

    public void setNUMBER_OF_BYTES(String value) {
        this.NUMBER_OF_BYTES = value;
    }

    public String getBPS_ENG() {
        return BPS_ENG;
    }

    public void setBPS_ENG(String value) {
        this.BPS_ENG = value;
    }

    public String getNUMBER_OF_BYTES_ENG() {
        return NUMBER_OF_BYTES_ENG;
    }

    public void setNUMBER_OF_BYTES_ENG(String value) {
        this.NUMBER_OF_BYTES_ENG = value;
    }

    public String get_STATISTICS_WRITING_DATE_UTC_ENG() {
        return _STATISTICS_WRITING_DATE_UTC_ENG;
    }

    public void set_STATISTICS_WRITING_DATE_UTC_ENG(String value) {
        this._STATISTICS_WRITING_DATE_UTC_ENG = value;
    }

    public String get_STATISTICS_TAGS_ENG() {
        return _STATISTICS_TAGS_ENG;
    }

    public void set_STATISTICS_TAGS_ENG(String value) {
        this._STATISTICS_TAGS_ENG = value;
    }

    public String getDURATION_ENG() {
        return DURATION_ENG;
    }

    public void setDURATION_ENG(String value) {
        this.DURATION_ENG = value;
    }

    public String get_STATISTICS_WRITING_DATE_UTC() {
        return _STATISTICS_WRITING_DATE_UTC;
    }

    public void set_STATISTICS_WRITING_DATE_UTC(String value) {
        this._STATISTICS_WRITING_DATE_UTC = value;
    }

    public String getDURATION() {
        return DURATION;
    }

    public void setDURATION(String value) {
        this.DURATION = value;
    }

    public String get_STATISTICS_WRITING_APP_ENG() {
        return _STATISTICS_WRITING_APP_ENG;
    }

    public void set_STATISTICS_WRITING_APP_ENG(String value) {
        this._STATISTICS_WRITING_APP_ENG = value;
    }

    /**
     * Lists all 14 values in declaration order under the label "ClassPojo", printing null ones as
     * "null". Audio's toString embeds this text through its tags field.
     */
    @Override
    public String toString() {
        return "ClassPojo [NUMBER_OF_FRAMES = " + NUMBER_OF_FRAMES + ", NUMBER_OF_FRAMES_ENG = " + NUMBER_OF_FRAMES_ENG + ", _STATISTICS_WRITING_APP = " + _STATISTICS_WRITING_APP + ", _STATISTICS_TAGS = " + _STATISTICS_TAGS + ", BPS = " + BPS + ", NUMBER_OF_BYTES = " + NUMBER_OF_BYTES + ", BPS_ENG = " + BPS_ENG + ", NUMBER_OF_BYTES_ENG = " + NUMBER_OF_BYTES_ENG + ", _STATISTICS_WRITING_DATE_UTC_ENG = " + _STATISTICS_WRITING_DATE_UTC_ENG + ", _STATISTICS_TAGS_ENG = " + _STATISTICS_TAGS_ENG + ", DURATION_ENG = " + DURATION_ENG + ", _STATISTICS_WRITING_DATE_UTC = " + _STATISTICS_WRITING_DATE_UTC + ", DURATION = " + DURATION + ", _STATISTICS_WRITING_APP_ENG = " + _STATISTICS_WRITING_APP_ENG + "]";
    }
}
