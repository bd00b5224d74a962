/*
 * Bean of text fields that Jackson fills, ignoring unknown properties. Each field stays null when
 * the answer omits it. It is Serializable so it can travel inside a Series.
 */
package com.rallatra.ml.model.pojo.Media;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * What is shown of a series: rating (out of 10, as text), plot, cast, director, genre and cover url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SeriesInfo implements Serializable {
    /**
     * No parsing happens here, so a missing or non-numeric rating reaches the caller unchanged.
     */
    private String rating;
    private String plot;
    private String cast;
    private String director;
    private String genre;
    /**
     * Kept as the raw url string. Nothing here checks that it is a valid address.
     */
    private String cover;

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
