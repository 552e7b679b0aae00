/*
 * Holds one post record whose string fields Gson fills from JSON keys, and passes it between
 * Android components as a Parcelable. writeToParcel writes the seven fields in a fixed order, the
 * protected Parcel constructor reads them in the same order, and CREATOR builds single instances
 * and arrays from that constructor.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaseData implements Parcelable {
    @SerializedName("postId")
    @Expose
    public String postId;
    @SerializedName("postBy")
    @Expose
    public String postBy;
    /**
     * Stored as the raw string from JSON; nothing here parses it or checks its format.
     */
    @SerializedName("postDateTime")
    @Expose
    public String postDateTime;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("postType")
    @Expose
    public String postType;
    /**
     * The JSON key "conclusion" and the field name differ; the annotation links them, so Java code
     * uses the field's name and its getter and setter while the JSON keeps "conclusion".
     */
    @SerializedName("conclusion")
    @Expose
    public String conslusion;

    public CaseData() {
    }

    public String getConslusion() {
        return conslusion;
    }

    public String getDescription() {
        return description;
    }

    public String getPostBy() {
        return postBy;
    }

    public String getPostDateTime() {
        return postDateTime;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostType() {
        return postType;
    }

    public String getTitle() {
        return title;
    }

    public void setConslusion(String conslusion) {
        this.conslusion = conslusion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPostBy(String postBy) {
        this.postBy = postBy;
    }

    public void setPostDateTime(String postDateTime) {
        this.postDateTime = postDateTime;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor mirrors this order; because all values are strings a mismatch is
     * silent and shifts values between fields, for example title would come back holding
     * postDateTime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.postId);
        dest.writeString(this.postBy);
        dest.writeString(this.postDateTime);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.postType);
        dest.writeString(this.conslusion);
    }

    /**
     * Rebuilds the post from the Parcel alone, so Gson's key mapping plays no part in this path.
     */
    protected CaseData(Parcel in) {
        this.postId = in.readString();
        this.postBy = in.readString();
        this.postDateTime = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.postType = in.readString();
        this.conslusion = in.readString();
    }

    public static final Parcelable.Creator<CaseData> CREATOR = new Parcelable.Creator<CaseData>() {
        @Override
        public CaseData createFromParcel(Parcel source) {
            return new CaseData(source);
        }

        @Override
        public CaseData[] newArray(int size) {
            return new CaseData[size];
        }
    };
}
