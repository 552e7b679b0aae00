/*
 * Wraps a comments response, holding a list of comments, a numeric response code and a message,
 * read from JSON by Gson. It is parceled with the list nested through CommentsDatum's own
 * Parcelable form.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentData implements Parcelable {
    @SerializedName("CommentsData")
    @Expose
    public List<CommentsDatum> commentsData;
    /**
     * A primitive long, so it reads 0 when the JSON lacks "Responsecode" and can never be null.
     */
    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;

    public CommentData() {
    }

    public List<CommentsDatum> getCommentsData() {
        return commentsData;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setCommentsData(List<CommentsDatum> commentsData) {
        this.commentsData = commentsData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.commentsData);
        dest.writeLong(this.responsecode);
        dest.writeString(this.message);
    }

    protected CommentData(Parcel in) {
        this.commentsData = in.createTypedArrayList(CommentsDatum.CREATOR);
        this.responsecode = in.readLong();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<CommentData> CREATOR = new Parcelable.Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel source) {
            return new CommentData(source);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };
}
