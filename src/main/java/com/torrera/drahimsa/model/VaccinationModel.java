/*
 * Holds one treatment record: ids for treatment, animal, owner, doctor and branch, medicine ids
 * and names, dates, batch, per-species counts, fees and status strings. Gson fills the annotated
 * fields from JSON, and Parcelable lets Android pass the record between components. writeToParcel
 * and the Parcel constructor must handle the same fields with the same types in the same order,
 * because a Parcel stores values without names. Three fields carry no Gson annotations but still
 * travel through the parcel: medicineNames, medicineDataList and isOffline.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VaccinationModel implements Parcelable {

    /**
     * Android needs this public static CREATOR to rebuild instances. createFromParcel hands the
     * parcel to the protected constructor, and newArray sizes arrays for bulk reads such as typed
     * lists.
     */
    public static final Creator<com.torrera.drahimsa.model.VaccinationModel> CREATOR = new Creator<com.torrera.drahimsa.model.VaccinationModel>() {
        @Override
        public com.torrera.drahimsa.model.VaccinationModel createFromParcel(Parcel in) {
            return new com.torrera.drahimsa.model.VaccinationModel(in);
        }

        @Override
        public com.torrera.drahimsa.model.VaccinationModel[] newArray(int size) {
            return new com.torrera.drahimsa.model.VaccinationModel[size];
        }
    };

    @SerializedName("treatmentId")
    @Expose
    public int treatmentId;
    @SerializedName("animalid")
    @Expose
    public String animalid;
    @SerializedName("medicineIds")
    @Expose
    public String medicineIds;
    @SerializedName("visitDate")
    @Expose
    public String visitDate;
    @SerializedName("batch")
    @Expose
    public String batch;
    @SerializedName("vaccineExpiryDate")
    @Expose
    public String vaccineExpiryDate;
    /**
     * Starts as "" rather than null, and Gson keeps that default when the key is missing. A parcel
     * can still restore null if null was written.
     */
    @SerializedName("ownerId")
    @Expose
    public String ownerId = "";
    public String medicineNames = "";
    @SerializedName("totalAnimals")
    @Expose
    public String totalAnimals;
    /**
     * The JSON keys "totalAnimals" and "totalanimals" differ only in case. Gson matches keys
     * case-sensitively, so they fill two separate fields.
     */
    @SerializedName("totalanimals")
    @Expose
    public String totalAnimalsDeworming;

    @Expose
    @SerializedName("wastageQuantity")
    public String wastageQuantity;
    @Expose
    @SerializedName("fees")
    public String fees;
    @Expose
    @SerializedName("doctorId")
    public String doctorId;
    @Expose
    @SerializedName("branchId")
    public String branchId;
    @Expose
    @SerializedName("cow")
    public String cow;
    @Expose
    @SerializedName("bull")
    public String bull;
    @Expose
    @SerializedName("calf")
    public String calf;
    @Expose
    @SerializedName("buffalo")
    public String buffalo;
    @Expose
    @SerializedName("redka")
    public String redka;
    @Expose
    @SerializedName("goat")
    public String goat;
    @Expose
    @SerializedName("sheep")
    public String sheep;
    @Expose
    @SerializedName("poultry")
    public String poultry;
    @Expose
    @SerializedName("entryDateTime")
    public String entryDateTime;
    @Expose
    @SerializedName("isDeleted")
    public String isDeleted;
    @Expose
    @SerializedName("type")
    public String type;

    /**
     * Starts empty, but setMedicineDataList or the parcel constructor can replace it with null.
     * createTypedArrayList returns null when a null list was written.
     */
    List<MedicineData> medicineDataList = new ArrayList<>();
    boolean isOffline = false;

    /**
     * Gson builds the object through this no-argument constructor, so the field defaults above
     * apply: an empty ownerId and medicineNames, and an empty list.
     */
    public VaccinationModel() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later value into the wrong field. medicineNames is
     * read after type, matching the write side rather than the declaration order.
     */
    protected VaccinationModel(Parcel in) {
        treatmentId = in.readInt();
        animalid = in.readString();
        medicineIds = in.readString();
        visitDate = in.readString();
        batch = in.readString();
        vaccineExpiryDate = in.readString();
        ownerId = in.readString();
        totalAnimals = in.readString();
        totalAnimalsDeworming = in.readString();
        wastageQuantity = in.readString();
        fees = in.readString();
        doctorId = in.readString();
        branchId = in.readString();
        cow = in.readString();
        bull = in.readString();
        calf = in.readString();
        buffalo = in.readString();
        redka = in.readString();
        goat = in.readString();
        sheep = in.readString();
        poultry = in.readString();
        entryDateTime = in.readString();
        isDeleted = in.readString();
        type = in.readString();
        medicineNames = in.readString();
        // MedicineData.CREATOR must rebuild the same type that writeTypedList wrote. A list
        // written as null comes back as null here.
        medicineDataList = in.createTypedArrayList(MedicineData.CREATOR);
        // Any nonzero byte reads as true, pairing with the 1 or 0 written by writeToParcel.
        isOffline = in.readByte() != 0;
    }

    public String getAnimalid() {
        return animalid;
    }

    public String getBatch() {
        return batch;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBuffalo() {
        return buffalo;
    }

    public String getBull() {
        return bull;
    }

    public String getCalf() {
        return calf;
    }

    public String getCow() {
        return cow;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getEntryDateTime() {
        return entryDateTime;
    }

    public String getFees() {
        return fees;
    }

    public String getGoat() {
        return goat;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter this record.
     */
    public List<MedicineData> getMedicineDataList() {
        return medicineDataList;
    }

    public String getMedicineIds() {
        return medicineIds;
    }

    public String getMedicineNames() {
        return medicineNames;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getPoultry() {
        return poultry;
    }

    public String getRedka() {
        return redka;
    }

    public String getSheep() {
        return sheep;
    }

    public String getTotalAnimals() {
        return totalAnimals;
    }

    public String getTotalAnimalsDeworming() {
        return totalAnimalsDeworming;
    }

    public int getTreatmentId() {
        return treatmentId;
    }

    public String getType() {
        return type;
    }

    public String getVaccineExpiryDate() {
        return vaccineExpiryDate;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getWastageQuantity() {
        return wastageQuantity;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setAnimalid(String animalid) {
        this.animalid = animalid;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBuffalo(String buffalo) {
        this.buffalo = buffalo;
    }

    public void setBull(String bull) {
        this.bull = bull;
    }

    public void setCalf(String calf) {
        this.calf = calf;
    }

    public void setCow(String cow) {
        this.cow = cow;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEntryDateTime(String entryDateTime) {
        this.entryDateTime = entryDateTime;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setGoat(String goat) {
        this.goat = goat;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMedicineDataList(List<MedicineData> medicineDataList) {
        this.medicineDataList = medicineDataList;
    }

    public void setMedicineIds(String medicineIds) {
        this.medicineIds = medicineIds;
    }

    public void setMedicineNames(String medicineNames) {
        this.medicineNames = medicineNames;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPoultry(String poultry) {
        this.poultry = poultry;
    }

    public void setRedka(String redka) {
        this.redka = redka;
    }

    public void setSheep(String sheep) {
        this.sheep = sheep;
    }

    public void setTotalAnimals(String totalAnimals) {
        this.totalAnimals = totalAnimals;
    }

    public void setTotalAnimalsDeworming(String totalAnimalsDeworming) {
        this.totalAnimalsDeworming = totalAnimalsDeworming;
    }

    public void setTreatmentId(int treatmentId) {
        this.treatmentId = treatmentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVaccineExpiryDate(String vaccineExpiryDate) {
        this.vaccineExpiryDate = vaccineExpiryDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setWastageQuantity(String wastageQuantity) {
        this.wastageQuantity = wastageQuantity;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor, so keep both in step
        // when fields change.
        dest.writeInt(treatmentId);
        dest.writeString(animalid);
        dest.writeString(medicineIds);
        dest.writeString(visitDate);
        dest.writeString(batch);
        dest.writeString(vaccineExpiryDate);
        dest.writeString(ownerId);
        dest.writeString(totalAnimals);
        dest.writeString(totalAnimalsDeworming);
        dest.writeString(wastageQuantity);
        dest.writeString(fees);
        dest.writeString(doctorId);
        dest.writeString(branchId);
        dest.writeString(cow);
        dest.writeString(bull);
        dest.writeString(calf);
        dest.writeString(buffalo);
        dest.writeString(redka);
        dest.writeString(goat);
        dest.writeString(sheep);
        dest.writeString(poultry);
        dest.writeString(entryDateTime);
        dest.writeString(isDeleted);
        dest.writeString(type);
        dest.writeString(medicineNames);
        // writeTypedList writes a count and then each MedicineData through its own writeToParcel.
        // A null list is written as a marker that reads back as null.
        dest.writeTypedList(medicineDataList);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isOffline ? 1 : 0));
    }
}
