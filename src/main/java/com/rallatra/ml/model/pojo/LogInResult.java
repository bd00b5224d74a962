/*
 * Extends StringResult, so one JSON object fills ok and value as well as key, u, p and
 * syncEnabled. Properties the class lacks are ignored.
 */
package com.rallatra.ml.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of android_login: ok and the server's message, the stream key and the EPG credentials.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogInResult extends StringResult {
    private String key;
    private String u;
    private String p;
    /**
     * Jackson maps this from isSyncEnabled/setSyncEnabled under the name syncEnabled. It stays
     * false when the answer omits it.
     */
    private boolean syncEnabled;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }
}
