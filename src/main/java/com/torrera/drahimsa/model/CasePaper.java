/*
 * Groups a case paper's medication, fee and medicine-list data under Gson JSON keys and passes the
 * whole group as one Parcelable. Each part is nested through its own Parcelable form.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CasePaper implements Parcelable {
    @SerializedName("MedicineData")
    List<MedicineData> medicineDate = null;
    @SerializedName("MedicationData")
    Medication medicationData;
    @SerializedName("FeesData")
    FeesData feesData;

    public CasePaper() {
    }

    public FeesData getFeesData() {
        return feesData;
    }

    public Medication getMedicationData() {
        return medicationData;
    }

    public List<MedicineData> getMedicineDate() {
        return medicineDate;
    }

    public void setFeesData(FeesData feesData) {
        this.feesData = feesData;
    }

    public void setMedicationData(Medication medicationData) {
        this.medicationData = medicationData;
    }

    public void setMedicineDate(List<MedicineData> medicineDate) {
        this.medicineDate = medicineDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes medication, then fees, then the list, and the constructor reads in that order.
     * writeParcelable also records each object's class name, so a null part comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.medicationData, flags);
        dest.writeParcelable(this.feesData, flags);
        dest.writeTypedList(this.medicineDate);
    }

    protected CasePaper(Parcel in) {
        this.medicationData = in.readParcelable(Medication.class.getClassLoader());
        this.feesData = in.readParcelable(FeesData.class.getClassLoader());
        // Rebuilds each entry with MedicineData.CREATOR; a list that writeTypedList wrote as null
        // comes back as null, not as an empty list.
        this.medicineDate = in.createTypedArrayList(MedicineData.CREATOR);
    }

    public static final Parcelable.Creator<CasePaper> CREATOR = new Parcelable.Creator<CasePaper>() {
        @Override
        public CasePaper createFromParcel(Parcel source) {
            return new CasePaper(source);
        }

        @Override
        public CasePaper[] newArray(int size) {
            return new CasePaper[size];
        }
    };
}
