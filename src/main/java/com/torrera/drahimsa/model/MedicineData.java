/*
 * Describes one prescribed medicine for an animal's visit: medicine id, dosage, instruction,
 * number of days, trade name, type and unit, plus a local integer id. Gson maps the annotated
 * string fields to JSON keys, while id has no annotation and is matched by its field name.
 * Parceling writes id first as an int and then nine strings, and the protected constructor reads
 * them back in the same sequence.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MedicineData implements Parcelable {
    /**
     * As an int, id defaults to 0 when it is never set or is absent from the JSON. It is the only
     * field written with writeInt rather than writeString.
     */
    private int id;
    @SerializedName("animalId")
    String animalId;
    @SerializedName("medicineId")
    String medicineId;
    @SerializedName("dosage")
    String dosage;
    @SerializedName("instruction")
    String instruction;
    /**
     * The number of days is kept as text, so a value such as "5" must be parsed before use.
     */
    @SerializedName("days")
    String days;
    @SerializedName("visitDate")
    String visitDate;
    @SerializedName("type")
    String type;
    @SerializedName("tradeName")
    String tradeName;
    @SerializedName("unit")
    String unit;

    protected MedicineData(Parcel in) {
        // id must be read first because writeToParcel writes it first; reading it after a string
        // would misalign the whole record.
        id = in.readInt();
        animalId = in.readString();
        medicineId = in.readString();
        dosage = in.readString();
        instruction = in.readString();
        days = in.readString();
        visitDate = in.readString();
        type = in.readString();
        tradeName = in.readString();
        unit = in.readString();
    }

    public MedicineData() {
    }

    public static final Creator<MedicineData> CREATOR = new Creator<MedicineData>() {
        @Override
        public MedicineData createFromParcel(Parcel in) {
            return new MedicineData(in);
        }

        // Gives Android a MedicineData[] of the requested size with null entries, used when an
        // array of these objects is unparceled.
        @Override
        public MedicineData[] newArray(int size) {
            return new MedicineData[size];
        }
    };

    public String getAnimalId() {
        return animalId;
    }

    public String getDays() {
        return days;
    }

    public String getDosage() {
        return dosage;
    }

    public int getId() {
        return id;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getMedicineId() {
        return medicineId;
    }

    public String getTradeName() {
        return tradeName;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setMedicineId(String medicineId) {
        this.medicineId = medicineId;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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
        parcel.writeInt(id);
        parcel.writeString(animalId);
        parcel.writeString(medicineId);
        parcel.writeString(dosage);
        parcel.writeString(instruction);
        parcel.writeString(days);
        parcel.writeString(visitDate);
        parcel.writeString(type);
        parcel.writeString(tradeName);
        parcel.writeString(unit);
    }
}
