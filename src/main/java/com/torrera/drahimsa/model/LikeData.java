/*
 * Holds a like count kept as text and a liked flag, read from the JSON keys "Likes" and "isLiked"
 * and passed between components as a Parcel.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeData implements Parcelable
{

    @SerializedName("Likes")
    @Expose
    public String likes;

    @SerializedName("isLiked")
    @Expose
    public boolean isLiked;
    public LikeData()
    {

    }

    protected LikeData(Parcel in)
    {
        likes = in.readString();
        // The flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isLiked = in.readByte() != 0;
    }

    public static final Creator<LikeData> CREATOR = new Creator<LikeData>()
    {
        @Override
        public LikeData createFromParcel(Parcel in)
        {
            return new LikeData(in);
        }

        @Override
        public LikeData[] newArray(int size)
        {
            return new LikeData[size];
        }
    };

    public String getLikes()
    {
        return likes;
    }

    public boolean isLiked()
    {
        return isLiked;
    }

    public void setLiked(boolean liked)
    {
        isLiked = liked;
    }

    public void setLikes(String likes)
    {
        this.likes = likes;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(likes);
        parcel.writeByte((byte) (isLiked ? 1 : 0));
    }
}
