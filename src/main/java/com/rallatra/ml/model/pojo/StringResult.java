package com.rallatra.ml.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A server answer made of a flag and a text, e.g. the subscriber id or the refusal message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StringResult {
    /**
     * False when missing from the answer. LogInResult inherits both fields, so renaming one
     * changes the JSON both classes read.
     */
    private boolean ok;
    private String value;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
