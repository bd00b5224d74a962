/*
 * Jackson sets name through setName, and getName returns it unchanged, ignoring its Context
 * argument.
 */
package com.rallatra.ml.model.pojo.Media;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Bouquet extends GeneralBouquet {
    private String name;

    @Override
    public String getName(Context context) {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
