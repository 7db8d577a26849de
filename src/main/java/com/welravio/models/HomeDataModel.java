/*
 * Gson-mapped holder for one category record: its id, image, name and a list of item records under
 * the "data" key, each field bound to its JSON key by @SerializedName. The getters and setters
 * pass values straight through with no checks or copying.
 */
package com.welravio.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeDataModel {

    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_image")
    private String categoryImage;
    /**
     * Starts as null and stays null when the JSON has no "data" key, so callers of getData must
     * handle null, not just an empty list.
     */
    @SerializedName("data")
    private List<ItemDataModel> data = null;
    @SerializedName("name")
    private String name;

    /**
     * 
     * @return
     *     The category_id
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * 
     * @param cCategoryId
     *     The category_id
     */
    public void setCategoryId(String cCategoryId) {
        this.categoryId = cCategoryId;
    }

    /**
     * 
     * @return
     *     The category_image
     */
    public String getCategoryImage() {
        return categoryImage;
    }

    /**
     * 
     * @param cCategoryImage
     *     The category_image
     */
    public void setCategoryImage(String cCategoryImage) {
        this.categoryImage = cCategoryImage;
    }

    /**
     * 
     * @return
     *     The data
     */
    public List<ItemDataModel> getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(List<ItemDataModel> data) {
        this.data = data;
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

}
