package com.welravio.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one video template in a home group or a category grid.
 */
public class ItemDataModel {
    @SerializedName("id")
    private String id;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("video")
    private String video;

    public String getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideo() {
        return video;
    }
}
