/*
 * Holds the reply for a medicine item: response code, message, like count, liked and bookmarked
 * flags, and the item's MedicineData. Gson fills the fields from the JSON keys in the annotations.
 * The object can also be passed in a Parcel, with writeToParcel and the Parcel constructor using
 * one fixed field order.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMedicineData implements Parcelable {
    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * The like count is kept as the string sent under "Likes", not as a number.
     */
    @SerializedName("Likes")
    @Expose
    public String Likes;
    @SerializedName("isLiked")
    @Expose
    public boolean isLiked;

    public boolean isBookMarked() {
        return IsBookMarked;
    }

    public void setBookMarked(boolean bookMarked) {
        IsBookMarked = bookMarked;
    }

    /**
     * Read from the JSON key "IsBookMarked" and reached through isBookMarked and setBookMarked.
     */
    @SerializedName("IsBookMarked")
    @Expose
    public boolean IsBookMarked;
    @SerializedName("Data")
    @Expose
    public MedicineData data;

    /**
     * Order is code, message, likes, liked byte, bookmark byte, then data, matching writeToParcel
     * exactly.
     */
    protected AddMedicineData(Parcel in) {
        responsecode = in.readLong();
        message = in.readString();
        Likes = in.readString();
        // Booleans travel as single bytes: 1 for true, 0 for false, and any nonzero byte reads as
        // true.
        isLiked = in.readByte() != 0;
        IsBookMarked = in.readByte() != 0;
        data = in.readParcelable(MedicineData.class.getClassLoader());
    }

    public static final Creator<AddMedicineData> CREATOR = new Creator<AddMedicineData>() {
        @Override
        public AddMedicineData createFromParcel(Parcel in) {
            return new AddMedicineData(in);
        }

        @Override
        public AddMedicineData[] newArray(int size) {
            return new AddMedicineData[size];
        }
    };

    public AddMedicineData() {

    }
    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLikes() {
        return Likes;
    }

    public void setLikes(String likes) {
        Likes = likes;
    }

    public MedicineData getData() {
        return data;
    }

    public void setData(MedicineData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor; swapping the two flag bytes would
        // silently exchange liked and bookmarked.
        dest.writeLong(responsecode);
        dest.writeString(message);
        dest.writeString(Likes);
        dest.writeByte((byte) (isLiked ? 1 : 0));
        dest.writeByte((byte) (IsBookMarked ? 1 : 0));
        dest.writeParcelable(data, flags);
    }
}
