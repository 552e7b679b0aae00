/*
 * Records one vaccination: the vaccine name, quantity, batch number, the date it was given and its
 * expiry. All five are strings that Gson maps from capitalized JSON keys. Instances move between
 * Android components as Parcelables, with writeToParcel and the Parcel constructor handling the
 * five fields in the same order.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Vaccination implements Parcelable {

    /**
     * The quantity and both dates stay as text, so nothing checks that they are numbers or valid
     * dates when they are loaded or set.
     */
    @SerializedName("VaccineName")
    String      vaccineName;
    @SerializedName("VaccineQuantity")
    String      vaccineQuantity;
    @SerializedName("BatchNumber")
    String      batchNumber;
    @SerializedName("VaccinationDate")
    String      vaccinationDate;
    @SerializedName("VaccineExpiry")
    String      vaccineExpiry;

    /**
     * Takes the fields in the order they are parceled. All five parameters are Strings, so passing
     * them in the wrong order still compiles.
     */
    public Vaccination(String vaccineName, String vaccineQuantity, String batchNumber, String vaccinationDate, String vaccineExpiry) {
        this.vaccineName = vaccineName;
        this.vaccineQuantity = vaccineQuantity;
        this.batchNumber = batchNumber;
        this.vaccinationDate = vaccinationDate;
        this.vaccineExpiry = vaccineExpiry;
    }

    /**
     * The order must mirror writeToParcel: name, quantity, batch, vaccination date, expiry. An
     * unlabelled Parcel offers no other way to tell the values apart.
     */
    protected Vaccination(Parcel in) {
        vaccineName = in.readString();
        vaccineQuantity = in.readString();
        batchNumber = in.readString();
        vaccinationDate = in.readString();
        vaccineExpiry = in.readString();
    }

    /**
     * Android reads this static field by name to rebuild Vaccination objects and arrays from a
     * Parcel.
     */
    public static final Creator<Vaccination> CREATOR = new Creator<Vaccination>() {
        @Override
        public Vaccination createFromParcel(Parcel in) {
            return new Vaccination(in);
        }

        @Override
        public Vaccination[] newArray(int size) {
            return new Vaccination[size];
        }
    };

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getVaccinationDate() {
        return vaccinationDate;
    }

    public String getVaccineExpiry() {
        return vaccineExpiry;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public String getVaccineQuantity() {
        return vaccineQuantity;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setVaccinationDate(String vaccinationDate) {
        this.vaccinationDate = vaccinationDate;
    }

    public void setVaccineExpiry(String vaccineExpiry) {
        this.vaccineExpiry = vaccineExpiry;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }

    public void setVaccineQuantity(String vaccineQuantity) {
        this.vaccineQuantity = vaccineQuantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vaccineName);
        dest.writeString(vaccineQuantity);
        dest.writeString(batchNumber);
        dest.writeString(vaccinationDate);
        dest.writeString(vaccineExpiry);
    }
}
