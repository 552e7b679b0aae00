/*
 * Holds seven strings about a calf and its AI date, type, scheme and straw number, read by Gson
 * and passed between Android components as a Parcelable. Gson maps the capitalized JSON keys
 * through @SerializedName. writeToParcel and the Parcel constructor must handle the seven strings
 * in the same order.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Delivery implements Parcelable {
    public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
        @Override
        public Delivery createFromParcel(Parcel in) {
            return new Delivery(in);
        }

        @Override
        public Delivery[] newArray(int size) {
            return new Delivery[size];
        }
    };
    @SerializedName("CalfDetails")
    String calfDetails;
    @SerializedName("CalfGender")
    String calfGender;
    @SerializedName("CalfBDate")
    String calfBDate;
    @SerializedName("AIDate")
    String aiDate;
    /**
     * The key "AI-TYPE" contains a hyphen, which a Java identifier cannot have, so only this
     * annotation ties the key to aiType.
     */
    @SerializedName("AI-TYPE")
    String aiType;
    @SerializedName("Scheme")
    String scheme;
    @SerializedName("StrawNo")
    String strawNo;

    /**
     * Reads the seven strings in the order writeToParcel writes them; changing the order on one
     * side alone puts values into the wrong fields.
     */
    protected Delivery(Parcel in) {
        calfDetails = in.readString();
        calfGender = in.readString();
        calfBDate = in.readString();
        aiDate = in.readString();
        aiType = in.readString();
        scheme = in.readString();
        strawNo = in.readString();
    }

    /**
     * Takes every field by position. All seven parameters are Strings, so swapped arguments still
     * compile; check the call against the parameter names.
     */
    public Delivery(String calfDetails, String calfGender, String calfBDate, String aiDate, String aiType, String scheme, String strawNo) {
        this.calfDetails = calfDetails;
        this.calfGender = calfGender;
        this.calfBDate = calfBDate;
        this.aiDate = aiDate;
        this.aiType = aiType;
        this.scheme = scheme;
        this.strawNo = strawNo;
    }

    public String getAiDate() {
        return aiDate;
    }

    public String getAiType() {
        return aiType;
    }

    public String getCalfBDate() {
        return calfBDate;
    }

    public String getCalfDetails() {
        return calfDetails;
    }

    public String getCalfGender() {
        return calfGender;
    }

    public String getScheme() {
        return scheme;
    }

    public String getStrawNo() {
        return strawNo;
    }

    public void setAiDate(String aiDate) {
        this.aiDate = aiDate;
    }

    public void setAiType(String aiType) {
        this.aiType = aiType;
    }

    public void setCalfBDate(String calfBDate) {
        this.calfBDate = calfBDate;
    }

    public void setCalfDetails(String calfDetails) {
        this.calfDetails = calfDetails;
    }

    public void setCalfGender(String calfGender) {
        this.calfGender = calfGender;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setStrawNo(String strawNo) {
        this.strawNo = strawNo;
    }

    /**
     * No field holds a file descriptor, so the result is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(calfDetails);
        dest.writeString(calfGender);
        dest.writeString(calfBDate);
        dest.writeString(aiDate);
        dest.writeString(aiType);
        dest.writeString(scheme);
        dest.writeString(strawNo);
    }
}
