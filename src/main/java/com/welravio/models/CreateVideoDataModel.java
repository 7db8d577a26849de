package com.welravio.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one video template. Gson matches fields by their SerializedName keys, so Java
 * fields can be renamed freely but the key strings must match the JSON. A key missing from the
 * JSON leaves its field null.
 */
public class CreateVideoDataModel {

    /**
     * The size fields are boxed Integer, so a missing key gives null rather than 0. Unboxing such
     * a value into an int throws NullPointerException, so check for null first.
     */
    @SerializedName("final_height")
    private Integer finalHeight;

    @SerializedName("final_width")
    private Integer finalWidth;

    @SerializedName("id")
    private String id;

    @SerializedName("image_height")
    private Integer imageHeight;

    @SerializedName("image_width")
    private Integer imageWidth;

    @SerializedName("name")
    private String name;

    /**
     * query1 to query8 are eight separate string fields, not a list. Each one maps only to its own
     * numbered key, so adding a ninth needs a new field, getter and setter.
     */
    @SerializedName("query1")
    private String query1;

    @SerializedName("query2")
    private String query2;

    @SerializedName("query3")
    private String query3;

    @SerializedName("query4")
    private String query4;

    @SerializedName("query5")
    private String query5;

    @SerializedName("query6")
    private String query6;

    @SerializedName("query7")
    private String query7;

    @SerializedName("query8")
    private String query8;

    /**
     * static_input and static_text are kept as raw strings. This class applies no parsing or
     * checks to them.
     */
    @SerializedName("static_input")
    private String staticInput;

    @SerializedName("static_text")
    private String staticText;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    /**
     * time_duration is a String, not a number. Any arithmetic on it needs the caller to parse it,
     * and the caller must handle null and non-numeric text.
     */
    @SerializedName("time_duration")
    private String timeDuration;

    @SerializedName("video_id")
    private String videoId;

    /**
     * video_url, thumbnail_url and zip are stored exactly as the JSON gives them. Nothing here
     * checks that they are well-formed.
     */
    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("zip")
    private String zip;

    /**
     * 
     * @return
     *     The finalHeight
     */
    public Integer getFinalHeight() {
        return finalHeight;
    }

    /**
     * 
     * @param finalHeight
     *     The final_height
     */
    public void setFinalHeight(Integer finalHeight) {
        this.finalHeight = finalHeight;
    }

    /**
     * 
     * @return
     *     The finalWidth
     */
    public Integer getFinalWidth() {
        return finalWidth;
    }

    /**
     * 
     * @param finalWidth
     *     The final_width
     */
    public void setFinalWidth(Integer finalWidth) {
        this.finalWidth = finalWidth;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The imageHeight
     */
    public Integer getImageHeight() {
        return imageHeight;
    }

    /**
     * 
     * @param imageHeight
     *     The image_height
     */
    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * 
     * @return
     *     The imageWidth
     */
    public Integer getImageWidth() {
        return imageWidth;
    }

    /**
     * 
     * @param imageWidth
     *     The image_width
     */
    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The query1
     */
    public String getQuery1() {
        return query1;
    }

    /**
     * 
     * @param query1
     *     The query1
     */
    public void setQuery1(String query1) {
        this.query1 = query1;
    }

    /**
     * 
     * @return
     *     The query2
     */
    public String getQuery2() {
        return query2;
    }

    /**
     * 
     * @param query2
     *     The query2
     */
    public void setQuery2(String query2) {
        this.query2 = query2;
    }

    /**
     * 
     * @return
     *     The query3
     */
    public String getQuery3() {
        return query3;
    }

    /**
     * 
     * @param query3
     *     The query3
     */
    public void setQuery3(String query3) {
        this.query3 = query3;
    }

    /**
     * 
     * @return
     *     The query4
     */
    public String getQuery4() {
        return query4;
    }

    /**
     * 
     * @param query4
     *     The query4
     */
    public void setQuery4(String query4) {
        this.query4 = query4;
    }

    /**
     * 
     * @return
     *     The query5
     */
    public String getQuery5() {
        return query5;
    }

    /**
     * 
     * @param query5
     *     The query5
     */
    public void setQuery5(String query5) {
        this.query5 = query5;
    }

    /**
     * 
     * @return
     *     The query6
     */
    public String getQuery6() {
        return query6;
    }

    /**
     * 
     * @param query6
     *     The query6
     */
    public void setQuery6(String query6) {
        this.query6 = query6;
    }

    /**
     * 
     * @return
     *     The query7
     */
    public String getQuery7() {
        return query7;
    }

    /**
     * 
     * @param query7
     *     The query7
     */
    public void setQuery7(String query7) {
        this.query7 = query7;
    }

    /**
     * 
     * @return
     *     The query8
     */
    public String getQuery8() {
        return query8;
    }

    /**
     * 
     * @param query8
     *     The query8
     */
    public void setQuery8(String query8) {
        this.query8 = query8;
    }

    /**
     * 
     * @return
     *     The staticInput
     */
    public String getStaticInput() {
        return staticInput;
    }

    /**
     * 
     * @param staticInput
     *     The static_input
     */
    public void setStaticInput(String staticInput) {
        this.staticInput = staticInput;
    }

    /**
     * 
     * @return
     *     The staticText
     */
    public String getStaticText() {
        return staticText;
    }

    /**
     * 
     * @param staticText
     *     The static_text
     */
    public void setStaticText(String staticText) {
        this.staticText = staticText;
    }

    /**
     * 
     * @return
     *     The thumbnailUrl
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * 
     * @param thumbnailUrl
     *     The thumbnail_url
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * 
     * @return
     *     The timeDuration
     */
    public String getTimeDuration() {
        return timeDuration;
    }

    /**
     * 
     * @param timeDuration
     *     The time_duration
     */
    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    /**
     * 
     * @return
     *     The videoId
     */
    public String getVideoId() {
        return videoId;
    }

    /**
     * 
     * @param videoId
     *     The video_id
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * 
     * @return
     *     The videoUrl
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 
     * @param videoUrl
     *     The video_url
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 
     * @return
     *     The zip
     */
    public String getZip() {
        return zip;
    }

    /**
     * 
     * @param zip
     *     The zip
     */
    public void setZip(String zip) {
        this.zip = zip;
    }

}
