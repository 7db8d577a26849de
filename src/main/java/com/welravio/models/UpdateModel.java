/*
 * Carries a single string that Gson maps to and from the JSON key "update".
 */
package com.welravio.models;

import com.google.gson.annotations.SerializedName;

public class UpdateModel {
    @SerializedName("update")
    public String update;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
