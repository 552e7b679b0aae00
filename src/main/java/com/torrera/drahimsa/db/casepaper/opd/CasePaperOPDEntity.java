/*
 * Holds one case-paper record as 21 text fields plus an offline flag, and carries it between three
 * forms. Gson maps its fields to JSON keys through @SerializedName. Android Parcel writes and
 * reads it for passing between components. The DAO reads each getter to bind SQL parameters and
 * fills a no-arg instance through the setters when loading rows. Parcel values are read by
 * position, so the write order in writeToParcel and the read order in the Parcel constructor must
 * stay identical. Every value, including dates, amounts, counts and ID lists, is kept as a String,
 * and nothing here parses or checks it.
 */
package com.torrera.drahimsa.db.casepaper.opd;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CasePaperOPDEntity implements Parcelable {
    /**
     * Android uses this field to rebuild instances from a Parcel. createFromParcel hands the work
     * to the protected constructor, and newArray returns an array of the requested size whose
     * slots are all null.
     */
    public static final Creator<CasePaperOPDEntity> CREATOR = new Creator<CasePaperOPDEntity>() {
        @Override
        public CasePaperOPDEntity createFromParcel(Parcel in) {
            return new CasePaperOPDEntity(in);
        }

        @Override
        public CasePaperOPDEntity[] newArray(int size) {
            return new CasePaperOPDEntity[size];
        }
    };
    /**
     * Unlike the other text fields, this one starts as an empty string rather than null, so a
     * fresh entity binds a string value for animalId, and the DAO delete can match it.
     */
    @SerializedName(value = "animalId")
    String animalId = "";
    @SerializedName(value = "animalName")
    String animalName = null;
    @SerializedName(value = "ownerName")
    String ownerName = null;
    @SerializedName(value = "ownerMobile")
    String ownerMobile = null;
    @SerializedName(value = "ownerAddress")
    String ownerAddress = null;
    @SerializedName(value = "symptoms")
    String symptoms = null;
    @SerializedName(value = "diagnosis")
    String diagnosis = null;
    @SerializedName(value = "treatment")
    String treatment = null;
    @SerializedName(value = "typeOfInoculation")
    String typeOfInoculation = null;
    @SerializedName(value = "noOfSample")
    String noOfSample = null;
    @SerializedName(value = "samples")
    String samples = null;
    @SerializedName(value = "visitDate")
    String visitDate = null;
    @SerializedName(value = "visitType")
    String visitType = null;
    @SerializedName(value = "presentCondition")
    String presentCondition = null;
    @SerializedName(value = "feesAmount")
    String feesAmount = null;
    @SerializedName(value = "typeOfPayment")
    String typeOfPayment = null;
    @SerializedName(value = "medicineIds")
    String medicineIds = null;
    @SerializedName(value = "dosages")
    String dosages = null;
    @SerializedName(value = "instructions")
    String instructions = null;
    @SerializedName(value = "days")
    String days = null;
    /**
     * The JSON key is the all-lowercase nextvisitdate, which is also the database column name,
     * while the Java field uses camel case.
     */
    @SerializedName(value = "nextvisitdate")
    String nextVisitDate = null;
    boolean isOffline = true;

    /**
     * Reads 21 strings and then one byte in the same order writeToParcel writes them. Adding,
     * removing or moving a field on one side only would shift every later value into the wrong
     * field.
     */
    protected CasePaperOPDEntity(Parcel in) {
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
        // The flag comes back from the byte written below, with any nonzero value meaning true.
        isOffline = in.readByte() != 0;
    }

    /**
     * Used by the DAO when loading rows. Fields keep the defaults above until the setters run.
     */
    public CasePaperOPDEntity(){}
    /**
     * Sets all 21 text fields but not isOffline, so an entity built here is always flagged
     * offline. Every parameter is a String, so passing two arguments in the wrong order still
     * compiles and silently stores values in the wrong fields.
     */
    public CasePaperOPDEntity(String animalId, String animalName, String ownerName, String ownerMobile, String ownerAddress, String symptoms, String diagnosis, String treatment, String typeOfInoculation, String noOfSample, String samples, String visitDate, String visitType, String presentCondition, String feesAmount, String typeOfPayment, String medicineIds, String dosages, String instructions, String days, String nextVisitDate) {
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

    public void setDosages(String dosages) {
        this.dosages = dosages;
    }

    public void setFeesAmount(String feesAmount) {
        this.feesAmount = feesAmount;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setMedicineIds(String medicineIds) {
        this.medicineIds = medicineIds;
    }

    public void setNextVisitDate(String nextVisitDate) {
        this.nextVisitDate = nextVisitDate;
    }

    public void setNoOfSample(String noOfSample) {
        this.noOfSample = noOfSample;
    }

    /**
     * The only way to clear the flag. Once an entity stored with false is saved again, it no
     * longer appears in getOfflineEntries.
     */
    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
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

    public void setTypeOfPayment(String typeOfPayment) {
        this.typeOfPayment = typeOfPayment;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getAnimalId() {
        return animalId;
    }

    public String getAnimalName() {
        return animalName;
    }

    public String getDays() {
        return days;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    /**
     * Returns 0 because the parcel holds only strings and a byte, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDosages() {
        return dosages;
    }

    public String getFeesAmount() {
        return feesAmount;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getMedicineIds() {
        return medicineIds;
    }

    public String getNextVisitDate() {
        return nextVisitDate;
    }

    public String getNoOfSample() {
        return noOfSample;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public String getOwnerName() {
        return ownerName;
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

    public String getTypeOfPayment() {
        return typeOfPayment;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getVisitType() {
        return visitType;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them. writeString accepts
     * null and readString returns it as null, so null fields survive the round trip.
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
        // Parcel has no direct boolean write here, so the flag goes out as the byte 1 or 0.
        dest.writeByte((byte) (isOffline ? 1 : 0));
    }

    public void setAnimalName(String animalName) {
        this.animalName = animalName;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }
}
