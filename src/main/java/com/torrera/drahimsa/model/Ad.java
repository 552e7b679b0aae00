package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One advertisement, also kept in the Ad table. id is the local row key; typeOfAd "0" is a
 * banner, "1" and "2" are the two scrolling text lines.
 */
@Entity
public class Ad {

    @PrimaryKey(autoGenerate = true)
    private int id;
    @SerializedName("adId")
    @Expose
    public String adId;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("photoUrl")
    @Expose
    public String photoUrl;
    @SerializedName("websitelink")
    @Expose
    public String websitelink;
    @SerializedName("typeOfAd")
    @Expose
    public String typeOfAd;

    public int getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeOfAd() {
        return typeOfAd;
    }

    public String getWebsitelink() {
        return websitelink;
    }

    public void setId(int id) {
        this.id = id;
    }

}
