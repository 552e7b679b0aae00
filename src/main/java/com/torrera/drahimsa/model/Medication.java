/*
 * Records one medical visit for an animal as strings: symptoms, diagnosis, treatment, inoculation
 * and sample details, visit date and type, and present condition. Gson binds each field to the
 * JSON key given by its @SerializedName, and the Parcelable part lets a Medication be put in an
 * Intent or Bundle. writeToParcel and the protected Parcel constructor both walk the eleven fields
 * in one fixed order. A new field must be inserted at the same position in both, or the later
 * fields read the wrong values.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Medication implements Parcelable {
    @SerializedName("medicationId")
    String medicationId;

    @SerializedName("animalId")
    String animalId;

    @SerializedName("symptoms")
    String symptoms;

    @SerializedName("diagnosis")
    String diagnosis;

    @SerializedName("treatment")
    String treatment;

    @SerializedName("typeOfInoculation")
    String typeOfInoculation;

    /**
     * noOfSample holds a count as text and samples holds separate text; nothing here checks that
     * the two agree.
     */
    @SerializedName("noOfSample")
    String noOfSample;

    @SerializedName("samples")
    String samples;

    @SerializedName("visitDate")
    String visitDate;

    @SerializedName("visitType")
    String visitType;

    @SerializedName("presentCondition")
    String presentCondition;

    /**
     * This constructor is called through CREATOR.createFromParcel. A null string written by
     * writeToParcel reads back as null, so unset fields stay unset after the round trip.
     */
    protected Medication(Parcel in) {
        medicationId = in.readString();
        animalId = in.readString();
        symptoms = in.readString();
        diagnosis = in.readString();
        treatment = in.readString();
        typeOfInoculation = in.readString();
        noOfSample = in.readString();
        samples = in.readString();
        visitDate = in.readString();
        visitType = in.readString();
        presentCondition = in.readString();
    }

    /**
     * No-argument constructor used when the object is filled by the setters or by Gson.
     */
    public Medication() {
    }

    /**
     * Android looks up the static CREATOR field by name to rebuild Medication objects and typed
     * arrays from a Parcel, so it must stay public static final.
     */
    public static final Creator<Medication> CREATOR = new Creator<Medication>() {
        @Override
        public Medication createFromParcel(Parcel in) {
            return new Medication(in);
        }

        @Override
        public Medication[] newArray(int size) {
            return new Medication[size];
        }
    };

    public String getAnimalId() {
        return animalId;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getMedicationId() {
        return medicationId;
    }

    public String getNoOfSample() {
        return noOfSample;
    }

    public String getPresentCondition() {
        return presentCondition;
    }

    public String getSamples() {
        return samples;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public String getTreatment() {
        return treatment;
    }

    public String getTypeOfInoculation() {
        return typeOfInoculation;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setMedicationId(String medicationId) {
        this.medicationId = medicationId;
    }

    public void setNoOfSample(String noOfSample) {
        this.noOfSample = noOfSample;
    }

    public void setPresentCondition(String presentCondition) {
        this.presentCondition = presentCondition;
    }

    public void setSamples(String samples) {
        this.samples = samples;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public void setTypeOfInoculation(String typeOfInoculation) {
        this.typeOfInoculation = typeOfInoculation;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used. Every field is written as a string, null ones included, in
     * the order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(medicationId);
        parcel.writeString(animalId);
        parcel.writeString(symptoms);
        parcel.writeString(diagnosis);
        parcel.writeString(treatment);
        parcel.writeString(typeOfInoculation);
        parcel.writeString(noOfSample);
        parcel.writeString(samples);
        parcel.writeString(visitDate);
        parcel.writeString(visitType);
        parcel.writeString(presentCondition);
    }
}
