/*
 * Jackson fills this plain bean through its setters. The booleans default to false and the strings
 * to null when the answer leaves them out.
 */
package com.rallatra.ml.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * JSON properties without a matching setter are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApkUpdateResult {
    /**
     * Jackson reads the JSON name updateExist from the isUpdateExist/setUpdateExist pair, so
     * renaming the accessors changes the expected key.
     */
    private boolean updateExist;
    private String apkUrl;
    private boolean forceUpdate;
    private String whatsNew;

    public boolean isUpdateExist() {
        return updateExist;
    }

    public void setUpdateExist(boolean updateExist) {
        this.updateExist = updateExist;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public void setWhatsNew(String whatsNew) {
        this.whatsNew = whatsNew;
    }
}
