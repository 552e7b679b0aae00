/*
 * Carries one scheme's text fields, filled by Gson from the JSON keys named in SerializedName and
 * passed between Android components as a Parcelable. writeToParcel writes the eight strings in a
 * fixed order, and the Parcel constructor, which CREATOR calls when the system rebuilds the
 * object, reads them back in that same order. Adding, removing or reordering a field means
 * changing both methods together, or values land in the wrong fields.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One government scheme. jurisdiction is "ZP" or "State".
 */
public class Scheme implements Parcelable {

    /**
     * The Parcelable contract requires a public static field named exactly CREATOR; the system
     * looks it up to rebuild single Scheme objects and arrays of them.
     */
    public static final Creator<Scheme> CREATOR = new Creator<Scheme>() {
        @Override
        public Scheme createFromParcel(Parcel in) {
            return new Scheme(in);
        }

        @Override
        public Scheme[] newArray(int size) {
            return new Scheme[size];
        }
    };

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("details")
    @Expose
    public String details;
    @SerializedName("cost")
    @Expose
    public String cost;
    @SerializedName("schemeGrant")
    @Expose
    public String schemeGrant;
    @SerializedName("officer")
    @Expose
    public String officer;
    @SerializedName("selection")
    @Expose
    public String selection;
    @SerializedName("selectionCriteria")
    @Expose
    public String selectionCriteria;
    @SerializedName("jurisdiction")
    @Expose
    public String jurisdiction;

    /**
     * No-argument constructor for direct creation; when one exists, Gson uses it before filling
     * the fields.
     */
    public Scheme() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Scheme(Parcel in) {
        name = in.readString();
        details = in.readString();
        cost = in.readString();
        schemeGrant = in.readString();
        officer = in.readString();
        selection = in.readString();
        selectionCriteria = in.readString();
        jurisdiction = in.readString();
    }

    public String getCost() {
        return cost;
    }

    public String getDetails() {
        return details;
    }

    public String getJurisdiction() {
        return jurisdiction;
    }

    public String getName() {
        return name;
    }

    public String getOfficer() {
        return officer;
    }

    public String getSchemeGrant() {
        return schemeGrant;
    }

    public String getSelection() {
        return selection;
    }

    public String getSelectionCriteria() {
        return selectionCriteria;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(details);
        dest.writeString(cost);
        dest.writeString(schemeGrant);
        dest.writeString(officer);
        dest.writeString(selection);
        dest.writeString(selectionCriteria);
        dest.writeString(jurisdiction);
    }
}
