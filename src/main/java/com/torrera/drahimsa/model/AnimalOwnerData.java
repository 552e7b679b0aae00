/*
 * Pairs one owner with that owner's animals and sends both through a Parcel. writeToParcel writes
 * the owner as a nested Parcelable and then the animal list, and the Parcel constructor reads them
 * back in the same order through each type's CREATOR.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One owner with the owner's animals, as listed by allowners. Passed to the animal screens as a
 * Parcelable.
 */
public class AnimalOwnerData implements Parcelable {

    public static final Creator<AnimalOwnerData> CREATOR = new Creator<AnimalOwnerData>() {
        @Override
        public AnimalOwnerData createFromParcel(Parcel in) {
            return new AnimalOwnerData(in);
        }

        @Override
        public AnimalOwnerData[] newArray(int size) {
            return new AnimalOwnerData[size];
        }
    };

    @SerializedName("AnimalOwner")
    @Expose
    public AnimalOwner animalOwner;
    @SerializedName("Animals")
    @Expose
    public List<Animal> animals;

    public AnimalOwnerData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AnimalOwnerData(Parcel in) {
        // The AnimalOwner class loader lets the Parcel find the owner's class by the name
        // writeParcelable stored. A null owner comes back as null.
        animalOwner = in.readParcelable(AnimalOwner.class.getClassLoader());
        // This yields a new ArrayList, or null if a null list was written.
        animals = in.createTypedArrayList(Animal.CREATOR);
    }

    public AnimalOwner getAnimalOwner() {
        return animalOwner;
    }

    public List<Animal> getAnimals() {
        return animals;
    }

    /**
     * Only the reference is replaced, and the previous list object is left as it was.
     */
    public void setAnimals(List<Animal> animals) {
        this.animals = animals;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the owner's class name before its fields, which is what
        // readParcelable needs to rebuild it.
        dest.writeParcelable(animalOwner, flags);
        dest.writeTypedList(animals);
    }
}
