/*
 * Holds one academic post: case data, like data, comments and a bookmark flag read from the JSON
 * keys in the annotations, plus poster name, city and a media list set through plain setters. It
 * can travel between screens as a Parcelable. CommentListActivity reads the post and its comments
 * from such a parcel and edits the returned comment list in place.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Academic implements Parcelable {
    @SerializedName("CaseData")
    @Expose
    public CaseData caseData;
    @SerializedName("LikeData")
    @Expose
    public LikeData likeData;
    @SerializedName("CommentsData")
    @Expose
    public List<CommentsDatum> commentsData = null;
    @SerializedName("IsBookMarked")
    @Expose
    public boolean isBookMarked;
    String postByName;

    public String getPostByCity() {
        return postByCity;
    }

    public void setPostByCity(String postByCity) {
        this.postByCity = postByCity;
    }

    String postByCity;

    ArrayList<Media> mediaList = new ArrayList<>();

    public Academic() {

    }

    /**
     * Reads must follow the exact order used in writeToParcel: case data, like data, comments,
     * bookmark byte, name, city, media. A new field needs the same position in both methods.
     */
    protected Academic(Parcel in) {
        caseData = in.readParcelable(CaseData.class.getClassLoader());
        likeData = in.readParcelable(LikeData.class.getClassLoader());
        // A list written as null is read back as null, not as an empty list.
        commentsData = in.createTypedArrayList(CommentsDatum.CREATOR);
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        isBookMarked = in.readByte() != 0;
       postByName = in.readString();
       postByCity = in.readString();
       mediaList = in.createTypedArrayList(Media.CREATOR);
    }

    public static final Creator<Academic> CREATOR = new Creator<Academic>() {
        @Override
        public Academic createFromParcel(Parcel in) {
            return new Academic(in);
        }

        @Override
        public Academic[] newArray(int size) {
            return new Academic[size];
        }
    };

    public ArrayList<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public String getPostByName() {
        return postByName;
    }

    public void setPostByName(String postByName) {
        this.postByName = postByName;
    }

    public CaseData getCaseData() {
        return caseData;
    }

    public void setCaseData(CaseData caseData) {
        this.caseData = caseData;
    }

    public LikeData getLikeData() {
        return likeData;
    }

    public void setLikeData(LikeData likeData) {
        this.likeData = likeData;
    }

    public List<CommentsDatum> getCommentsData() {
        return commentsData;
    }

    public void setCommentsData(List<CommentsDatum> commentsData) {
        this.commentsData = commentsData;
    }

    public boolean isBookMarked() {
        return isBookMarked;
    }

    public void setBookMarked(boolean bookMarked) {
        isBookMarked = bookMarked;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(caseData, flags);
        dest.writeParcelable(likeData, flags);
        // Each comment and media item is written through its own writeToParcel, matching the
        // CREATORs used when reading.
        dest.writeTypedList(commentsData);
        dest.writeByte((byte) (isBookMarked ? 1 : 0));
        dest.writeString(postByName);
        dest.writeString(postByCity);
        dest.writeTypedList(mediaList);
    }
}
