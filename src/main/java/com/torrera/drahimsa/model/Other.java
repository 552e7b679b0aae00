/*
 * Wraps a single free-text treatment note, keyed Treatment in JSON, that can also be passed inside
 * a Parcel.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Other implements Parcelable {
    /**
     * SerializedName maps the capitalized JSON key onto this field, and no Expose annotation is
     * present.
     */
    @SerializedName("Treatment")
    String treatment;

    public Other(String treatment) {
        this.treatment = treatment;
    }

    protected Other(Parcel in) {
        // The only value written is the only value read, so the order cannot go wrong here.
        treatment = in.readString();
    }

    public static final Creator<Other> CREATOR = new Creator<Other>() {
        @Override
        public Other createFromParcel(Parcel in) {
            return new Other(in);
        }

        @Override
        public Other[] newArray(int size) {
            return new Other[size];
        }
    };

    public String getTreatment() {
        return treatment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(treatment);
    }
}
