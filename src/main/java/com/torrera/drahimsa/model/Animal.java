/*
 * Holds one animal's record, as Gson fills it from JSON with every value kept as a String, and
 * lets it pass between Android components inside a Parcel. writeToParcel writes the fifteen fields
 * as strings in one fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Adding, removing or reordering a field means changing both lists
 * together. Otherwise every later value lands in the wrong field, with no error raised.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One animal of an owner. isbreedable is "1" or "0"; dates are yyyy-MM-dd text as sent.
 */
public class Animal implements Parcelable {

    /**
     * Android looks this field up by the name CREATOR when it rebuilds the object, so it must stay
     * public, static and keep that name.
     */
    public static final Creator<Animal> CREATOR = new Creator<Animal>() {
        @Override
        public Animal createFromParcel(Parcel in) {
            return new Animal(in);
        }

        @Override
        public Animal[] newArray(int size) {
            // Returns an array of nulls of the asked size, and the Parcel code fills the slots.
            return new Animal[size];
        }
    };

    /**
     * Each SerializedName gives the JSON key Gson reads and writes, so a Java field can be renamed
     * without changing the JSON, as long as the annotation stays.
     */
    @SerializedName("animalId")
    @Expose
    public String animalId;
    @SerializedName("ownerId")
    @Expose
    public String ownerId;
    @SerializedName("animalName")
    @Expose
    public String animalName;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("specie")
    @Expose
    public String specie;
    @SerializedName("breed")
    @Expose
    public String breed;
    /**
     * Weight and milk stay text as sent, so callers must parse them and handle null or non-numeric
     * values themselves.
     */
    @SerializedName("weight")
    @Expose
    public String weight;
    @SerializedName("dateOfBirth")
    @Expose
    public String dateOfBirth;
    @SerializedName("remarks")
    @Expose
    public String remarks;
    @SerializedName("isbreedable")
    @Expose
    public String isbreedable;
    @SerializedName("milk")
    @Expose
    public String milk;
    @SerializedName("firstVisitDate")
    @Expose
    public String firstVisitDate;
    @SerializedName("lastVisitDate")
    @Expose
    public String lastVisitDate;
    @SerializedName("nextVisitDate")
    @Expose
    public String nextVisitDate;
    @SerializedName("isActive")
    @Expose
    public String isActive;

    /**
     * Gson can build the object through this no-argument constructor. Every field starts null and
     * stays null for any key the JSON lacks.
     */
    public Animal() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Animal(Parcel in) {
        // A null written by writeString comes back as null, so missing values survive the round
        // trip.
        animalId = in.readString();
        ownerId = in.readString();
        animalName = in.readString();
        gender = in.readString();
        specie = in.readString();
        breed = in.readString();
        weight = in.readString();
        dateOfBirth = in.readString();
        remarks = in.readString();
        isbreedable = in.readString();
        milk = in.readString();
        firstVisitDate = in.readString();
        lastVisitDate = in.readString();
        nextVisitDate = in.readString();
        isActive = in.readString();
    }

    /**
     * The getters hand back the stored values. The fields are public too, so values can also
     * change without going through a setter.
     */
    public String getAnimalId() {
        return animalId;
    }

    public String getAnimalName() {
        return animalName;
    }

    public String getBreed() {
        return breed;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFirstVisitDate() {
        return firstVisitDate;
    }

    public String getGender() {
        return gender;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsbreedable() {
        return isbreedable;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    public String getMilk() {
        return milk;
    }

    public String getNextVisitDate() {
        return nextVisitDate;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSpecie() {
        return specie;
    }

    public String getWeight() {
        return weight;
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. The order here is the contract with the Parcel constructor above.
        dest.writeString(animalId);
        dest.writeString(ownerId);
        dest.writeString(animalName);
        dest.writeString(gender);
        dest.writeString(specie);
        dest.writeString(breed);
        dest.writeString(weight);
        dest.writeString(dateOfBirth);
        dest.writeString(remarks);
        dest.writeString(isbreedable);
        dest.writeString(milk);
        dest.writeString(firstVisitDate);
        dest.writeString(lastVisitDate);
        dest.writeString(nextVisitDate);
        dest.writeString(isActive);
    }
}
