/*
 * Holds one programme guide entry as bound from JSON, keeping every value as the received string.
 * Title and description are stored Base64-encoded and decoded on each read. The start and stop
 * timestamps are parsed to long on each read; FullEpgCollection multiplies them by 1000 to compare
 * with the current time in milliseconds.
 */
package com.rallatra.ml.model.pojo;

import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FullEpg implements Serializable {
    private String id;
    private String epg_id;
    private String title;
    private String lang;
    private String start;
    private String end;
    private String description;
    private String channel_id;
    private String start_timestamp;
    private String stop_timestamp;
    private String now_playing;
    private String has_archive;

    //getter and setter methods

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        // Decodes the stored text on every call with Base64.DEFAULT and builds the String with the
        // platform default charset. Text that is not valid Base64 makes Base64.decode throw
        // IllegalArgumentException.
        return new String(Base64.decode(title, Base64.DEFAULT));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEpg_id() {
        return epg_id;
    }

    public void setEpg_id(String epg_id) {
        this.epg_id = epg_id;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getDescription() {
        // Decoded the same way as getTitle, so the same input rules apply.
        return new String(Base64.decode(description, Base64.DEFAULT));
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNow_playing() {
        return now_playing;
    }

    public void setNow_playing(String now_playing) {
        this.now_playing = now_playing;
    }

    public long getStop_timestamp() {
        // Parses the stored string on each call, so a null or non-numeric value throws
        // NumberFormatException. The setter takes the raw string, so getter and setter types
        // differ.
        return Long.parseLong(stop_timestamp);
    }

    public void setStop_timestamp(String stop_timestamp) {
        this.stop_timestamp = stop_timestamp;
    }

    public long getStart_timestamp() {
        return Long.parseLong(start_timestamp);
    }

    public void setStart_timestamp(String start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getHas_archive() {
        return has_archive;
    }

    public void setHas_archive(String has_archive) {
        this.has_archive = has_archive;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
