/*
 * Holds one fee record for an animal's visit as five strings. Gson fills each field from the JSON
 * key named by its @SerializedName, and the Parcelable methods let the object pass between Android
 * components. The protected Parcel constructor, reached through CREATOR, reads the fields in
 * exactly the order writeToParcel writes them, so the two lists must change together.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeesData implements Parcelable {
    @SerializedName("feesId")
    String feesId;
    @SerializedName("animalId")
    String animalId;
    @SerializedName("visitDate")
    String visitDate;
    /**
     * Kept as text, as it arrives in JSON, so callers must parse it before doing arithmetic, and
     * the parse can fail on non-numeric input.
     */
    @SerializedName("feesAmount")
    String feesAmount;
    @SerializedName("typeOfPayment")
    String typeOfPayment;

    /**
     * Reads feesId, animalId, visitDate, feesAmount and typeOfPayment in that order; any mismatch
     * with writeToParcel would shift each later value into the wrong field.
     */
    protected FeesData(Parcel in) {
        feesId = in.readString();
        animalId = in.readString();
        visitDate = in.readString();
        feesAmount = in.readString();
        typeOfPayment = in.readString();
    }

    public FeesData() {
    }

    public static final Creator<FeesData> CREATOR = new Creator<FeesData>() {
        @Override
        public FeesData createFromParcel(Parcel in) {
            return new FeesData(in);
        }

        @Override
        public FeesData[] newArray(int size) {
            return new FeesData[size];
        }
    };

    public String getAnimalId() {
        return animalId;
    }

    public String getFeesAmount() {
        return feesAmount;
    }

    public String getFeesId() {
        return feesId;
    }

    public String getTypeOfPayment() {
        return typeOfPayment;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    public void setFeesAmount(String feesAmount) {
        this.feesAmount = feesAmount;
    }

    public void setFeesId(String feesId) {
        this.feesId = feesId;
    }

    public void setTypeOfPayment(String typeOfPayment) {
        this.typeOfPayment = typeOfPayment;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(feesId);
        parcel.writeString(animalId);
        parcel.writeString(visitDate);
        parcel.writeString(feesAmount);
        parcel.writeString(typeOfPayment);
    }
}
