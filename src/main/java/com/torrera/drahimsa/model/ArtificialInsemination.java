/*
 * Carries one artificial insemination record as five strings, both for Gson and for passing
 * between components in a Parcel. There is no no-argument constructor, so code that builds one
 * must supply all five values up front.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Artificial insemination entry. The constructor and the parcel take the five values in the
 * order the fields are declared.
 */
public class ArtificialInsemination implements Parcelable {
    /**
     * These fields have SerializedName and no Expose annotation. A Gson instance set to serialize
     * only Expose-marked fields would leave them out.
     */
    @SerializedName("MajachiAwastha")
    String majachiAwastha;
    @SerializedName("JainendriyachiAwastha")
    String jainendriyachiAwastha;
    /**
     * The key AI-TYPE contains a hyphen and cannot be a Java name, so SerializedName maps it onto
     * aIType.
     */
    @SerializedName("AI-TYPE")
    String aIType;
    @SerializedName("Scheme")
    String scheme;
    @SerializedName("BullNo")
    String bullNo;

    /**
     * All five parameters are Strings, so passing two of them in swapped order still compiles.
     * Keep the declared order.
     */
    public ArtificialInsemination(String majachiAwastha, String jainendriyachiAwastha, String aIType, String scheme, String bullNo) {
        this.majachiAwastha = majachiAwastha;
        this.jainendriyachiAwastha = jainendriyachiAwastha;
        this.aIType = aIType;
        this.scheme = scheme;
        this.bullNo = bullNo;
    }

    /**
     * The fields are read in the order writeToParcel writes them.
     */
    protected ArtificialInsemination(Parcel in) {
        majachiAwastha = in.readString();
        jainendriyachiAwastha = in.readString();
        aIType = in.readString();
        scheme = in.readString();
        bullNo = in.readString();
    }

    public static final Creator<ArtificialInsemination> CREATOR = new Creator<ArtificialInsemination>() {
        @Override
        public ArtificialInsemination createFromParcel(Parcel in) {
            return new ArtificialInsemination(in);
        }

        @Override
        public ArtificialInsemination[] newArray(int size) {
            return new ArtificialInsemination[size];
        }
    };

    public String getMajachiAwastha() {
        return majachiAwastha;
    }

    public String getJainendriyachiAwastha() {
        return jainendriyachiAwastha;
    }

    public String getaIType() {
        return aIType;
    }

    public String getScheme() {
        return scheme;
    }

    public String getBullNo() {
        return bullNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags goes unused. Changing this order requires the same change in the Parcel
        // constructor.
        dest.writeString(majachiAwastha);
        dest.writeString(jainendriyachiAwastha);
        dest.writeString(aIType);
        dest.writeString(scheme);
        dest.writeString(bullNo);
    }
}
