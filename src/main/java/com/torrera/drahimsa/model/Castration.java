/*
 * Carries a castration entry, made of an animal count and a procedure, between JSON (through Gson
 * keys) and Android Parcels. Code can only create it with both values, because only that
 * constructor and the Parcel one exist.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Castration implements Parcelable {
    /**
     * The animal count is a string, so callers must parse it before doing arithmetic.
     */
    @SerializedName("NoOfAnimals")
    String noOfAnimals;
    @SerializedName("Procedure")
    String procedure;

    public Castration(String noOfAnimals, String procedure) {
        this.noOfAnimals = noOfAnimals;
        this.procedure = procedure;
    }

    public String getNoOfAnimals() {
        return noOfAnimals;
    }

    public String getProcedure() {
        return procedure;
    }

    public void setNoOfAnimals(String noOfAnimals) {
        this.noOfAnimals = noOfAnimals;
    }

    public void setProcedure(String procedure) {
        this.procedure = procedure;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.noOfAnimals);
        dest.writeString(this.procedure);
    }

    protected Castration(Parcel in) {
        this.noOfAnimals = in.readString();
        this.procedure = in.readString();
    }

    public static final Parcelable.Creator<Castration> CREATOR = new Parcelable.Creator<Castration>() {
        @Override
        public Castration createFromParcel(Parcel source) {
            return new Castration(source);
        }

        @Override
        public Castration[] newArray(int size) {
            return new Castration[size];
        }
    };
}
