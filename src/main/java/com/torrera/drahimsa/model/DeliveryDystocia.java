/*
 * Wraps a single string, read from the JSON key DystociaRelievedBy, so it can be passed between
 * Android components as a Parcelable. writeToParcel writes that one string and the Parcel
 * constructor reads it back.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryDystocia implements Parcelable {
    /**
     * Android finds this CREATOR by its name to rebuild instances from a Parcel.
     */
    public static final Creator<DeliveryDystocia> CREATOR = new Creator<DeliveryDystocia>() {
        @Override
        public DeliveryDystocia createFromParcel(Parcel in) {
            return new DeliveryDystocia(in);
        }

        @Override
        public DeliveryDystocia[] newArray(int size) {
            return new DeliveryDystocia[size];
        }
    };
    @SerializedName("DystociaRelievedBy")
    String dystociaRelievedBy;

    /**
     * Reads the single string; a null that was written comes back as null.
     */
    protected DeliveryDystocia(Parcel in) {
        dystociaRelievedBy = in.readString();
    }

    public DeliveryDystocia(String dystociaRelievedBy) {
        this.dystociaRelievedBy = dystociaRelievedBy;
    }

    public String getDystociaRelievedBy() {
        return dystociaRelievedBy;
    }

    public void setDystociaRelievedBy(String dystociaRelievedBy) {
        this.dystociaRelievedBy = dystociaRelievedBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dystociaRelievedBy);
    }
}
