/*
 * Holds one branch record read from JSON by Gson, where each @SerializedName key fills its field,
 * and passes it between Android components as a Parcelable. All seven fields are strings.
 * writeToParcel writes them in one fixed order, the protected Parcel constructor reads them back
 * in that order, and CREATOR uses that constructor to rebuild single instances and arrays.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Branch implements Parcelable {
    @SerializedName("branchId")
    @Expose
    public String branchId;
    @SerializedName("districtName")
    @Expose
    public String districtName;
    @SerializedName("blockName")
    @Expose
    public String blockName;
    @SerializedName("branchName")
    @Expose
    public String branchName;
    /**
     * The JSON key "centre_type" uses an underscore while the field is camel case; the annotation
     * holds the mapping, so renaming the field does not change which key it reads.
     */
    @SerializedName("centre_type")
    @Expose
    public String centreType;
    @SerializedName("address")
    @Expose
    public String address;
    /**
     * The active flag is kept as text rather than a boolean, so callers compare string values.
     */
    @SerializedName("isActive")
    @Expose
    public String isActive;

    /**
     * Leaves every field null; Gson and callers fill them afterwards through the fields or the
     * setters.
     */
    public Branch() {
    }

    public String getAddress() {
        return address;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCentreType() {
        return centreType;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCentreType(String centreType) {
        this.centreType = centreType;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.branchId);
        dest.writeString(this.districtName);
        dest.writeString(this.blockName);
        dest.writeString(this.branchName);
        dest.writeString(this.centreType);
        dest.writeString(this.address);
        dest.writeString(this.isActive);
    }

    /**
     * Must read in writeToParcel's order; null strings survive the round trip because writeString
     * and readString both handle null.
     */
    protected Branch(Parcel in) {
        this.branchId = in.readString();
        this.districtName = in.readString();
        this.blockName = in.readString();
        this.branchName = in.readString();
        this.centreType = in.readString();
        this.address = in.readString();
        this.isActive = in.readString();
    }

    public static final Parcelable.Creator<Branch> CREATOR = new Parcelable.Creator<Branch>() {
        @Override
        public Branch createFromParcel(Parcel source) {
            return new Branch(source);
        }

        @Override
        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };
}
