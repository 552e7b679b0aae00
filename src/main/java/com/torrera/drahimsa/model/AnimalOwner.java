/*
 * Carries an owner's identity and contact details, as Gson fills them from JSON, and moves them
 * between components inside a Parcel. writeToParcel and the Parcel constructor handle the six
 * strings in the same fixed order, so both must change together.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Owner details of an AnimalOwnerData entry.
 */
public class AnimalOwner implements Parcelable {

    /**
     * Android finds this field by the name CREATOR when unparcelling, and AnimalOwnerData relies
     * on it when reading its nested owner.
     */
    public static final Creator<AnimalOwner> CREATOR = new Creator<AnimalOwner>() {
        @Override
        public AnimalOwner createFromParcel(Parcel in) {
            return new AnimalOwner(in);
        }

        @Override
        public AnimalOwner[] newArray(int size) {
            return new AnimalOwner[size];
        }
    };

    @SerializedName("ownerId")
    @Expose
    public String ownerId;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("category")
    @Expose
    public String category;

    /**
     * Used for Gson construction. All six fields start null.
     */
    public AnimalOwner() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AnimalOwner(Parcel in) {
        // A field written as null is read back as null.
        ownerId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        mobile = in.readString();
        address = in.readString();
        category = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOwnerId() {
        return ownerId;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags goes unused, since only plain strings are written.
        dest.writeString(ownerId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(category);
    }
}
