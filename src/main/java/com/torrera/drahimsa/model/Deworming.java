/*
 * Holds a treatment record: a visit date, owner, doctor and branch identifiers, a fee, and
 * per-animal counts kept as strings. It moves between Android components as a Parcelable. Gson
 * fills the @Expose fields by their JSON keys. medicineNames, medicineDataList and isOffline carry
 * no annotations and hold local state, yet they are still written into the Parcel after the JSON
 * fields. writeToParcel and the Parcel constructor must keep the same field order, including the
 * typed list of MedicineData and the trailing flag byte.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Deworming implements Parcelable {
    public static final Creator<Deworming> CREATOR = new Creator<Deworming>() {
        @Override
        public Deworming createFromParcel(Parcel in) {
            return new Deworming(in);
        }

        @Override
        public Deworming[] newArray(int size) {
            return new Deworming[size];
        }
    };
    /**
     * treatmentId is the only int among the JSON fields, so it is 0 rather than null when absent.
     * It is the first value written, with writeInt.
     */
    @Expose
    @SerializedName("treatmentId")
    public int treatmentId;
    @Expose
    @SerializedName("medicineIds")
    public String medicineIds;
    @Expose
    @SerializedName("visitDate")
    public String visitDate;
    /**
     * Starts as "" rather than null on objects made with the no-arg constructor. Gson creating the
     * object through that constructor keeps "" when the key is missing.
     */
    @Expose
    @SerializedName("ownerId")
    public String ownerId = "";
    @Expose
    @SerializedName("animalid")
    public String animalid;
    @Expose
    @SerializedName("totalanimals")
    public String totalanimals;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("fees")
    public String fees;
    @Expose
    @SerializedName("doctorId")
    public String doctorId;
    @Expose
    @SerializedName("branchId")
    public String branchId;
    /**
     * The counts for each animal kind are kept as strings, so any arithmetic on them needs parsing
     * first.
     */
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
    public String medicineNames = "";
    List<MedicineData> medicineDataList = new ArrayList<>();
    /**
     * Read through isOffline() and set through setOffline(). In a Parcel it is the last value,
     * written as one byte.
     */
    boolean isOffline = false;

    public Deworming() {
    }

    /**
     * Field initializers run before this body, and then each field is replaced by the Parcel value
     * in writeToParcel's order. So the "" and empty-list defaults do not survive when null was
     * written for those fields.
     */
    protected Deworming(Parcel in) {
        treatmentId = in.readInt();
        medicineIds = in.readString();
        visitDate = in.readString();
        ownerId = in.readString();
        animalid = in.readString();
        totalanimals = in.readString();
        type = in.readString();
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
        medicineNames = in.readString();
        // Rebuilds the list with MedicineData.CREATOR. If writeTypedList was given null, it wrote
        // a length of -1, and this returns null instead of an empty list.
        medicineDataList = in.createTypedArrayList(MedicineData.CREATOR);
        // A nonzero byte means true, matching the 1 or 0 written last.
        isOffline = in.readByte() != 0;
    }

    public String getAnimalid() {
        return animalid;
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
     * Returns the stored list itself, so a caller that adds or removes items changes this object's
     * list.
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

    public String getTotalanimals() {
        return totalanimals;
    }

    public int getTreatmentId() {
        return treatmentId;
    }

    public String getType() {
        return type;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setAnimalid(String animalid) {
        this.animalid = animalid;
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

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here; null is accepted.
     */
    public void setMedicineDataList(List<MedicineData> medicineDataList) {
        this.medicineDataList = medicineDataList;
    }

    public void setMedicineIds(String medicineIds) {
        this.medicineIds = medicineIds;
    }

    public void setMedicineNames(String medicineNames) {
        this.medicineNames = medicineNames;
    }

    /**
     * The setter is named setOffline while the field is isOffline; the getter is isOffline().
     */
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

    public void setTotalanimals(String totalanimals) {
        this.totalanimals = totalanimals;
    }

    public void setTreatmentId(int treatmentId) {
        this.treatmentId = treatmentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    /**
     * No field holds a file descriptor, so the result is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including the three non-JSON ones, in the constructor's read order;
     * flags is not used. The list goes through writeTypedList, so each MedicineData writes its own
     * fields, and the offline flag is encoded as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(treatmentId);
        dest.writeString(medicineIds);
        dest.writeString(visitDate);
        dest.writeString(ownerId);
        dest.writeString(animalid);
        dest.writeString(totalanimals);
        dest.writeString(type);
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
        dest.writeString(medicineNames);
        dest.writeTypedList(medicineDataList);
        dest.writeByte((byte) (isOffline ? 1 : 0));
    }
}
