/*
 * Holds the audio stream properties of the audio part of Info, as read from JSON, plus nested Tags
 * and Disposition objects. Every scalar is kept as a String, so numeric entries such as
 * sample_rate or channels must be parsed by the caller. The underscore accessor names keep the
 * JSON keys, and unknown keys are skipped during reading.
 */
package com.rallatra.ml.model.pojo.VodInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Audio implements Serializable{
    /**
     * A nested tag block; it stays null when the key is absent from the JSON.
     */
    private Tags tags;
    private String index;
    private String sample_rate;
    private String codec_long_name;
    private String time_base;
    private String channels;
    private String codec_name;
    private String avg_frame_rate;
    private String codec_type;
    private String sample_fmt;
    private String codec_tag;
    /**
     * start_pts and start_time are separate text fields. Nothing here derives one from the other.
     */
    private String start_pts;
    private String channel_layout;
    private String start_time;
    private String codec_time_base;
    private String r_frame_rate;
    private String codec_tag_string;
    /**
     * A nested flags object; its toString output is embedded in this class's toString.
     */
    private Disposition disposition;
    private String bits_per_sample;
    private String profile;

    public Tags getTags() {
        return tags;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Jackson reads getSample_rate as the property "sample_rate", because it lowercases only the
     * leading capital. Renaming this pair would change the key it binds, and since unknown keys
     * are ignored, the value would silently stay null.
     */
    public String getSample_rate() {
        return sample_rate;
    }

    public void setSample_rate(String sample_rate) {
        this.sample_rate = sample_rate;
    }

    public String getCodec_long_name() {
        return codec_long_name;
    }

    public void setCodec_long_name(String codec_long_name) {
        this.codec_long_name = codec_long_name;
    }

    public String getTime_base() {
        return time_base;
    }

    public void setTime_base(String time_base) {
        this.time_base = time_base;
    }

    /**
     * Channel count kept as text, so a comparison like "2" versus "6" must parse it first.
     */
    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public String getCodec_name() {
        return codec_name;
    }

    public void setCodec_name(String codec_name) {
        this.codec_name = codec_name;
    }

    public String getAvg_frame_rate() {
        return avg_frame_rate;
    }

    public void setAvg_frame_rate(String avg_frame_rate) {
        this.avg_frame_rate = avg_frame_rate;
    }

    public String getCodec_type() {
        return codec_type;
    }

    public void setCodec_type(String codec_type) {
        this.codec_type = codec_type;
    }

    public String getSample_fmt() {
        return sample_fmt;
    }

    public void setSample_fmt(String sample_fmt) {
        this.sample_fmt = sample_fmt;
    }

    public String getCodec_tag() {
        return codec_tag;
    }

    public void setCodec_tag(String codec_tag) {
        this.codec_tag = codec_tag;
    }

    public String getStart_pts() {
        return start_pts;
    }

    public void setStart_pts(String start_pts) {
        this.start_pts = start_pts;
    }

    public String getChannel_layout() {
        return channel_layout;
    }

    public void setChannel_layout(String channel_layout) {
        this.channel_layout = channel_layout;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getCodec_time_base() {
        return codec_time_base;
    }

    public void setCodec_time_base(String codec_time_base) {
        this.codec_time_base = codec_time_base;
    }

    public String getR_frame_rate() {
        return r_frame_rate;
    }

    public void setR_frame_rate(String r_frame_rate) {
        this.r_frame_rate = r_frame_rate;
    }

    public String getCodec_tag_string() {
        return codec_tag_string;
    }

    public void setCodec_tag_string(String codec_tag_string) {
        this.codec_tag_string = codec_tag_string;
    }

    public Disposition getDisposition() {
        return disposition;
    }

    public void setDisposition(Disposition disposition) {
        this.disposition = disposition;
    }

    public String getBits_per_sample() {
        return bits_per_sample;
    }

    public void setBits_per_sample(String bits_per_sample) {
        this.bits_per_sample = bits_per_sample;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * Builds a one-line dump labeled "ClassPojo" that lists all 20 fields in declaration order.
     * The nested tags and disposition objects print through their own toString, and null fields
     * print as "null". Example: with only codec_name set to "aac", the output begins "ClassPojo
     * [tags = null, index = null".
     */
    @Override
    public String toString() {
        return "ClassPojo [tags = " + tags + ", index = " + index + ", sample_rate = " + sample_rate + ", codec_long_name = " + codec_long_name + ", time_base = " + time_base + ", channels = " + channels + ", codec_name = " + codec_name + ", avg_frame_rate = " + avg_frame_rate + ", codec_type = " + codec_type + ", sample_fmt = " + sample_fmt + ", codec_tag = " + codec_tag + ", start_pts = " + start_pts + ", channel_layout = " + channel_layout + ", start_time = " + start_time + ", codec_time_base = " + codec_time_base + ", r_frame_rate = " + r_frame_rate + ", codec_tag_string = " + codec_tag_string + ", disposition = " + disposition + ", bits_per_sample = " + bits_per_sample + ", profile = " + profile + "]";
    }
}
