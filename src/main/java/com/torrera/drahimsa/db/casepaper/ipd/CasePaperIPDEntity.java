/*
 * Holds one case paper record as 21 string fields and an isOffline flag, and serves three
 * mappings. The DAO binds and reads it through the getters and setters, Gson maps the fields by
 * their @SerializedName keys, and Parcelable copies it through writeToParcel and the Parcel
 * constructor. The two Parcel methods share one fixed field order, so a field added to one must be
 * added to the other at the same position. New objects start with animalId empty, the other
 * strings null and isOffline true.
 */
package com.torrera.drahimsa.db.casepaper.ipd;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Mutable through plain setters with no validation, so any field may be null, including animalId
 * and visitDate, which the DAO's delete matches on.
 */
public class CasePaperIPDEntity implements Parcelable {

    /**
     * Android locates this static field named CREATOR to rebuild entities from a Parcel.
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<CasePaperIPDEntity> CREATOR = new Creator<CasePaperIPDEntity>() {
        @Override
        public CasePaperIPDEntity createFromParcel(Parcel in) {
            return new CasePaperIPDEntity(in);
        }

        @Override
        public CasePaperIPDEntity[] newArray(int size) {
            return new CasePaperIPDEntity[size];
        }
    };
    /**
     * The only string field with a non-null default. An entity built with the no-arg constructor
     * and never given setAnimalId() is bound to the database as an empty string rather than NULL.
     */
    @SerializedName("animalId")
    String animalId = "";
    @SerializedName("animalName")
    String animalName = null;
    @SerializedName("ownerName")
    String ownerName = null;
    @SerializedName("ownerMobile")
    String ownerMobile = null;
    @SerializedName("ownerAddress")
    String ownerAddress = null;
    @SerializedName("symptoms")
    String symptoms = null;
    @SerializedName("diagnosis")
    String diagnosis = null;
    @SerializedName("treatment")
    String treatment = null;
    @SerializedName("typeOfInoculation")
    String typeOfInoculation = null;
    @SerializedName("noOfSample")
    String noOfSample = null;
    @SerializedName("samples")
    String samples = null;
    @SerializedName("visitDate")
    String visitDate = null;
    @SerializedName("visitType")
    String visitType = null;
    @SerializedName("presentCondition")
    String presentCondition = null;
    @SerializedName("feesAmount")
    String feesAmount = null;
    @SerializedName("typeOfPayment")
    String typeOfPayment = null;
    @SerializedName("medicineIds")
    String medicineIds = null;
    @SerializedName("dosages")
    String dosages = null;
    @SerializedName("instructions")
    String instructions = null;
    @SerializedName("days")
    String days = null;
    /**
     * The JSON key and the DAO's column are both the lowercase nextvisitdate, unlike the field
     * name.
     */
    @SerializedName("nextvisitdate")
    String nextVisitDate = null;
    boolean isOffline = true;

    /**
     * Creates an entry that is marked as offline.
     */
    public CasePaperIPDEntity(String animalId, String animalName, String ownerName,
                              String ownerMobile, String ownerAddress, String symptoms,
                              String diagnosis, String treatment, String typeOfInoculation,
                              String noOfSample, String samples, String visitDate,
                              String visitType, String presentCondition, String feesAmount,
                              String typeOfPayment, String medicineIds, String dosages,
                              String instructions, String days, String nextVisitDate) {
        // Stores each argument as given with no checks, so passing null for animalId replaces the
        // empty-string default with null.
        this.animalId = animalId;
        this.animalName = animalName;
        this.ownerName = ownerName;
        this.ownerMobile = ownerMobile;
        this.ownerAddress = ownerAddress;
        this.symptoms = symptoms;
        this.diagnosis = diagnosis;
        this.treatment = treatment;
        this.typeOfInoculation = typeOfInoculation;
        this.noOfSample = noOfSample;
        this.samples = samples;
        this.visitDate = visitDate;
        this.visitType = visitType;
        this.presentCondition = presentCondition;
        this.feesAmount = feesAmount;
        this.typeOfPayment = typeOfPayment;
        this.medicineIds = medicineIds;
        this.dosages = dosages;
        this.instructions = instructions;
        this.days = days;
        this.nextVisitDate = nextVisitDate;
    }

    /**
     * Used by the DAO's compute(), which fills every field through setters right after
     * construction.
     */
    public CasePaperIPDEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch would put values into the
     * wrong fields.
     */
    protected CasePaperIPDEntity(Parcel in) {
        animalId = in.readString();
        animalName = in.readString();
        ownerName = in.readString();
        ownerMobile = in.readString();
        ownerAddress = in.readString();
        symptoms = in.readString();
        diagnosis = in.readString();
        treatment = in.readString();
        typeOfInoculation = in.readString();
        noOfSample = in.readString();
        samples = in.readString();
        visitDate = in.readString();
        visitType = in.readString();
        presentCondition = in.readString();
        feesAmount = in.readString();
        typeOfPayment = in.readString();
        medicineIds = in.readString();
        dosages = in.readString();
        instructions = in.readString();
        days = in.readString();
        nextVisitDate = in.readString();
        // The flag travels as one byte, and any nonzero byte reads as true.
        isOffline = in.readByte() != 0;
    }

    public String getAnimalId() {
        return animalId;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    public String getAnimalName() {
        return animalName;
    }

    public void setAnimalName(String animalName) {
        this.animalName = animalName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public String getTypeOfInoculation() {
        return typeOfInoculation;
    }

    public void setTypeOfInoculation(String typeOfInoculation) {
        this.typeOfInoculation = typeOfInoculation;
    }

    public String getNoOfSample() {
        return noOfSample;
    }

    public void setNoOfSample(String noOfSample) {
        this.noOfSample = noOfSample;
    }

    public String getSamples() {
        return samples;
    }

    public void setSamples(String samples) {
        this.samples = samples;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getPresentCondition() {
        return presentCondition;
    }

    public void setPresentCondition(String presentCondition) {
        this.presentCondition = presentCondition;
    }

    public String getFeesAmount() {
        return feesAmount;
    }

    public void setFeesAmount(String feesAmount) {
        this.feesAmount = feesAmount;
    }

    public String getTypeOfPayment() {
        return typeOfPayment;
    }

    public void setTypeOfPayment(String typeOfPayment) {
        this.typeOfPayment = typeOfPayment;
    }

    public String getMedicineIds() {
        return medicineIds;
    }

    public void setMedicineIds(String medicineIds) {
        this.medicineIds = medicineIds;
    }

    public String getDosages() {
        return dosages;
    }

    public void setDosages(String dosages) {
        this.dosages = dosages;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getNextVisitDate() {
        return nextVisitDate;
    }

    public void setNextVisitDate(String nextVisitDate) {
        this.nextVisitDate = nextVisitDate;
    }

    /**
     * Paired with setOffline(); the DAO uses both to store the flag as 1 or 0 and to read it back.
     */
    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    /**
     * Returns 0 because the entity carries only strings and a byte, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so null fields survive the round trip as null; the flags argument
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(animalId);
        dest.writeString(animalName);
        dest.writeString(ownerName);
        dest.writeString(ownerMobile);
        dest.writeString(ownerAddress);
        dest.writeString(symptoms);
        dest.writeString(diagnosis);
        dest.writeString(treatment);
        dest.writeString(typeOfInoculation);
        dest.writeString(noOfSample);
        dest.writeString(samples);
        dest.writeString(visitDate);
        dest.writeString(visitType);
        dest.writeString(presentCondition);
        dest.writeString(feesAmount);
        dest.writeString(typeOfPayment);
        dest.writeString(medicineIds);
        dest.writeString(dosages);
        dest.writeString(instructions);
        dest.writeString(days);
        dest.writeString(nextVisitDate);
        // true is written as 1 and false as 0, the same encoding the DAO uses for the database
        // column.
        dest.writeByte((byte) (isOffline ? 1 : 0));
    }
}
