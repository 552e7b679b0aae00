/*
 * Wraps one surgery type string, which Gson reads from the SurgeryTypes key or which is passed to
 * the constructor. It travels between components as a Parcelable: writeToParcel writes that single
 * string, and the Parcel constructor reads it back.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Surgery implements Parcelable {
    @SerializedName("SurgeryTypes")
    String surgeryTypes;

    public Surgery(String surgeryTypes) {
        this.surgeryTypes = surgeryTypes;
    }

    protected Surgery(Parcel in) {
        surgeryTypes = in.readString();
    }

    public static final Creator<Surgery> CREATOR = new Creator<Surgery>() {
        @Override
        public Surgery createFromParcel(Parcel in) {
            return new Surgery(in);
        }

        @Override
        public Surgery[] newArray(int size) {
            return new Surgery[size];
        }
    };

    public String getSurgeryTypes() {
        return surgeryTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(surgeryTypes);
    }
}
