package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain result of an action: Responsecode and Message, plus the like count, liked flag and
 * bookmark flag that the like and bookmark calls send back.
 */
public class ResponseData {

    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Likes")
    @Expose
    public String likes;
    @SerializedName("isLiked")
    @Expose
    public boolean isLiked;
    @SerializedName("IsBookMarked")
    @Expose
    public boolean isBookMarked;

    public String getLikes() {
        return likes;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public boolean isBookMarked() {
        return isBookMarked;
    }

    public boolean isLiked() {
        return isLiked;
    }

}
