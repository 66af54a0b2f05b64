/*
 * Gson model for a demand entry: text content, a mark string, and two lists of ImageUrl read from
 * big_images and images. Each list is null when its key is missing.
 */
package com.jalmetor.brushcustomer.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DemandInfo {

    @SerializedName("content")
    private String content;
	@SerializedName("big_images")
	private ArrayList<ImageUrl> bigImages;
	@SerializedName("images")
	private ArrayList<ImageUrl> images;

	@SerializedName("mark")
	private String mark;

    public String getContent() {
        return content;
    }

    public ArrayList<ImageUrl> getBigImages() {
        return bigImages;
    }

    public ArrayList<ImageUrl> getImages() {
        return images;
    }

    public String getMark() {
        return mark;
    }
}
