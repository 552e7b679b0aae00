/*
 * Holds a straw record tied to a branch by branchId, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor share one
 * field order, and CREATOR relies on that order to rebuild instances.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchStraw implements Parcelable {

    @SerializedName("strawId")
    @Expose
    public String strawId;
    @SerializedName("straw_number")
    @Expose
    public String straw_number;
    @SerializedName("branchId")
    @Expose
    public String branchId;

    private int id;

    public BranchStraw() {

    }

    public String getBranchId() {
        return branchId;
    }

    public int getId() {
        return id;
    }

    public String getStrawId() {
        return strawId;
    }

    public String getStraw_number() {
        return straw_number;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStrawId(String strawId) {
        this.strawId = strawId;
    }

    public void setStraw_number(String straw_number) {
        this.straw_number = straw_number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int id goes first and the constructor reads it first; reading in any other order
        // would make readInt consume string data and misalign every later field.
        dest.writeInt(this.id);
        dest.writeString(this.strawId);
        dest.writeString(this.straw_number);
        dest.writeString(this.branchId);
    }

    protected BranchStraw(Parcel in) {
        this.id = in.readInt();
        this.strawId = in.readString();
        this.straw_number = in.readString();
        this.branchId = in.readString();
    }

    public static final Parcelable.Creator<BranchStraw> CREATOR = new Parcelable.Creator<BranchStraw>() {
        @Override
        public BranchStraw createFromParcel(Parcel source) {
            return new BranchStraw(source);
        }

        @Override
        public BranchStraw[] newArray(int size) {
            return new BranchStraw[size];
        }
    };
}
