/*
 * Holds one treatment entry and the system it belongs to. Gson maps the two strings from the
 * capitalized JSON keys Treatment and System, and both cross Android components in a Parcel,
 * written and read in the same order.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Treatment implements Parcelable {
    @SerializedName("Treatment")
    String      treatment;
    @SerializedName("System")
    String      system;

    public Treatment(String treatment, String system) {
        this.treatment = treatment;
        this.system = system;
    }

    /**
     * Must read treatment before system, matching writeToParcel; swapping either side swaps the
     * two values.
     */
    protected Treatment(Parcel in) {
        treatment = in.readString();
        system = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<Treatment> CREATOR = new Creator<Treatment>() {
        @Override
        public Treatment createFromParcel(Parcel in) {
            return new Treatment(in);
        }

        @Override
        public Treatment[] newArray(int size) {
            return new Treatment[size];
        }
    };

    public String getSystem() {
        return system;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(treatment);
        dest.writeString(system);
    }
}
