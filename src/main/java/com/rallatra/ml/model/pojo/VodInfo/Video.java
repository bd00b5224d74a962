/*
 * Holds one video stream's properties as Jackson parses them from JSON. The annotation drops
 * unknown keys, the implicit no-argument constructor creates the object, and the setters fill the
 * fields whose names match JSON keys. Almost every value is kept as raw text, so width, height,
 * frame rates and the like must be parsed by whoever reads them. The disposition and tags keys map
 * to nested objects instead. Getters return the stored values and objects, and toString prints
 * them all for logging.
 */
package com.rallatra.ml.model.pojo.VodInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Without ignoreUnknown, a JSON key with no matching property would make Jackson throw during
 * mapping; with it, such keys are skipped and the matching fields are still filled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Video implements Serializable {
    /**
     * Every field starts as null and stays null when its key is missing from the JSON, so readers
     * must check for null before parsing.
     */
    private String field_order;
    private String pix_fmt;
    private String chroma_location;
    private String bits_per_raw_sample;
    private String codec_type;
    private String start_pts;
    /**
     * Height and width are text: Jackson turns a JSON number such as 1080 into the string "1080",
     * and Integer.parseInt is needed before computing with it.
     */
    private String height;
    private String level;
    private String codec_time_base;
    /**
     * Nested object that Jackson builds from the disposition JSON object; null when that key is
     * absent.
     */
    private Disposition disposition;
    private String profile;
    /**
     * Nested object mapped from the tags JSON object by the same rules as disposition.
     */
    private Tags tags;
    private String index;
    private String codec_long_name;
    private String width;
    private String time_base;
    private String coded_width;
    private String codec_name;
    private String sample_aspect_ratio;
    private String avg_frame_rate;
    private String is_avc;
    private String codec_tag;
    private String refs;
    private String nal_length_size;
    private String start_time;
    private String display_aspect_ratio;
    private String has_b_frames;
    private String r_frame_rate;
    private String codec_tag_string;
    private String coded_height;

    /**
     * Jackson derives the property name from the getter or setter by dropping get or set and
     * lowercasing the leading capital, so getField_order maps to the key field_order; renaming an
     * accessor to camel case would break that match.
     */
    public String getField_order() {
        return field_order;
    }

    /**
     * Jackson calls these setters to store parsed values in the private fields.
     */
    public void setField_order(String field_order) {
        this.field_order = field_order;
    }

    public String getPix_fmt() {
        return pix_fmt;
    }

    public void setPix_fmt(String pix_fmt) {
        this.pix_fmt = pix_fmt;
    }

    public String getChroma_location() {
        return chroma_location;
    }

    public void setChroma_location(String chroma_location) {
        this.chroma_location = chroma_location;
    }

    public String getBits_per_raw_sample() {
        return bits_per_raw_sample;
    }

    public void setBits_per_raw_sample(String bits_per_raw_sample) {
        this.bits_per_raw_sample = bits_per_raw_sample;
    }

    public String getCodec_type() {
        return codec_type;
    }

    public void setCodec_type(String codec_type) {
        this.codec_type = codec_type;
    }

    public String getStart_pts() {
        return start_pts;
    }

    public void setStart_pts(String start_pts) {
        this.start_pts = start_pts;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCodec_time_base() {
        return codec_time_base;
    }

    public void setCodec_time_base(String codec_time_base) {
        this.codec_time_base = codec_time_base;
    }

    public Disposition getDisposition() {
        return disposition;
    }

    public void setDisposition(Disposition disposition) {
        this.disposition = disposition;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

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

    public String getCodec_long_name() {
        return codec_long_name;
    }

    public void setCodec_long_name(String codec_long_name) {
        this.codec_long_name = codec_long_name;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getTime_base() {
        return time_base;
    }

    public void setTime_base(String time_base) {
        this.time_base = time_base;
    }

    public String getCoded_width() {
        return coded_width;
    }

    public void setCoded_width(String coded_width) {
        this.coded_width = coded_width;
    }

    public String getCodec_name() {
        return codec_name;
    }

    public void setCodec_name(String codec_name) {
        this.codec_name = codec_name;
    }

    public String getSample_aspect_ratio() {
        return sample_aspect_ratio;
    }

    public void setSample_aspect_ratio(String sample_aspect_ratio) {
        this.sample_aspect_ratio = sample_aspect_ratio;
    }

    public String getAvg_frame_rate() {
        return avg_frame_rate;
    }

    public void setAvg_frame_rate(String avg_frame_rate) {
        this.avg_frame_rate = avg_frame_rate;
    }

    public String getIs_avc() {
        return is_avc;
    }

    public void setIs_avc(String is_avc) {
        this.is_avc = is_avc;
    }

    public String getCodec_tag() {
        return codec_tag;
    }

    public void setCodec_tag(String codec_tag) {
        this.codec_tag = codec_tag;
    }

    public String getRefs() {
        return refs;
    }

    public void setRefs(String refs) {
        this.refs = refs;
    }

    public String getNal_length_size() {
        return nal_length_size;
    }

    public void setNal_length_size(String nal_length_size) {
        this.nal_length_size = nal_length_size;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getDisplay_aspect_ratio() {
        return display_aspect_ratio;
    }

    public void setDisplay_aspect_ratio(String display_aspect_ratio) {
        this.display_aspect_ratio = display_aspect_ratio;
    }

    public String getHas_b_frames() {
        return has_b_frames;
    }

    public void setHas_b_frames(String has_b_frames) {
        this.has_b_frames = has_b_frames;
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

    public String getCoded_height() {
        return coded_height;
    }

    public void setCoded_height(String coded_height) {
        this.coded_height = coded_height;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order under the label ClassPojo; absent values
        // print as null, and disposition and tags print through their own toString.
        return "ClassPojo [field_order = " + field_order + ", pix_fmt = " + pix_fmt + ", chroma_location = " + chroma_location + ", bits_per_raw_sample = " + bits_per_raw_sample + ", codec_type = " + codec_type + ", start_pts = " + start_pts + ", height = " + height + ", level = " + level + ", codec_time_base = " + codec_time_base + ", disposition = " + disposition + ", profile = " + profile + ", tags = " + tags + ", index = " + index + ", codec_long_name = " + codec_long_name + ", width = " + width + ", time_base = " + time_base + ", coded_width = " + coded_width + ", codec_name = " + codec_name + ", sample_aspect_ratio = " + sample_aspect_ratio + ", avg_frame_rate = " + avg_frame_rate + ", is_avc = " + is_avc + ", codec_tag = " + codec_tag + ", refs = " + refs + ", nal_length_size = " + nal_length_size + ", start_time = " + start_time + ", display_aspect_ratio = " + display_aspect_ratio + ", has_b_frames = " + has_b_frames + ", r_frame_rate = " + r_frame_rate + ", codec_tag_string = " + codec_tag_string + ", coded_height = " + coded_height + "]";
    }
}
