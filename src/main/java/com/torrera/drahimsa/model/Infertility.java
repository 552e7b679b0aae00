/*
 * Carries three free-text results of a reproductive examination, bound to JSON keys that contain
 * spaces, and makes them Parcelable. Values come from the three-argument constructor, from the
 * setters or from Gson, and the Parcel constructor restores them in the same order writeToParcel
 * emits them.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Infertility implements Parcelable {
    @SerializedName("Findings of Reproductive Organ")
    String testReportSexOrgans;
    /**
     * The field name differs from its JSON key: this field holds the value sent as "Probable
     * Cause", and getEffect and setEffect are its accessors.
     */
    @SerializedName("Probable Cause")
    String effect;
    @SerializedName("Treatment Suggested")
    String treatmentSuggested;

    protected Infertility(Parcel in) {
        testReportSexOrgans = in.readString();
        effect = in.readString();
        treatmentSuggested = in.readString();
    }
    /**
     * This is the only public constructor, and there is no no-argument one, so callers must supply
     * all three values, any of which may be null.
     */
    public Infertility(String testReportSexOrgans,String effect,String treatmentSuggested) {
        this.testReportSexOrgans = testReportSexOrgans;;
        this.effect = effect;
        this.treatmentSuggested = treatmentSuggested;
    }

    public static final Creator<Infertility> CREATOR = new Creator<Infertility>() {
        @Override
        public Infertility createFromParcel(Parcel in) {
            return new Infertility(in);
        }

        @Override
        public Infertility[] newArray(int size) {
            return new Infertility[size];
        }
    };

    public String getEffect() {
        return effect;
    }

    public String getTestReportSexOrgans() {
        return testReportSexOrgans;
    }

    public String getTreatmentSuggested() {
        return treatmentSuggested;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setTestReportSexOrgans(String testReportSexOrgans) {
        this.testReportSexOrgans = testReportSexOrgans;
    }

    public void setTreatmentSuggested(String treatmentSuggested) {
        this.treatmentSuggested = treatmentSuggested;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(testReportSexOrgans);
        parcel.writeString(effect);
        parcel.writeString(treatmentSuggested);

    }
}
