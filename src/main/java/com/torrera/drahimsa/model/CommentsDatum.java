/*
 * Holds one comment on a post, linked to the post by postId and to its author by userId. Gson
 * fills it from JSON, and it passes between Android components as a Parcelable. CommentData
 * parcels lists of it through CREATOR, so the field order in writeToParcel and in the Parcel
 * constructor must match.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsDatum implements Parcelable {
    @SerializedName("commentId")
    @Expose
    public String commentId;
    @SerializedName("postId")
    @Expose
    public String postId;
    @SerializedName("userId")
    @Expose
    public String userId;
    @SerializedName("comment")
    @Expose
    public String comment;
    @SerializedName("commentDateTime")
    @Expose
    public String commentDateTime;
    public String userName;

    public CommentsDatum() {
    }

    public String getComment() {
        return comment;
    }

    public String getCommentDateTime() {
        return commentDateTime;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getPostId() {
        return postId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentDateTime(String commentDateTime) {
        this.commentDateTime = commentDateTime;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentId);
        dest.writeString(this.postId);
        dest.writeString(this.userId);
        dest.writeString(this.comment);
        dest.writeString(this.commentDateTime);
        dest.writeString(this.userName);
    }

    protected CommentsDatum(Parcel in) {
        this.commentId = in.readString();
        this.postId = in.readString();
        this.userId = in.readString();
        this.comment = in.readString();
        this.commentDateTime = in.readString();
        this.userName = in.readString();
    }

    public static final Parcelable.Creator<CommentsDatum> CREATOR = new Parcelable.Creator<CommentsDatum>() {
        @Override
        public CommentsDatum createFromParcel(Parcel source) {
            return new CommentsDatum(source);
        }

        @Override
        public CommentsDatum[] newArray(int size) {
            return new CommentsDatum[size];
        }
    };
}
