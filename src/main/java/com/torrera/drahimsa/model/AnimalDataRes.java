package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of the animal calls: Data is the owner's animal list, and NewAnimal is the animal
 * just added or updated.
 */
public class AnimalDataRes {

    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Data")
    @Expose
    public List<Animal> data = null;
    @SerializedName("NewAnimal")
    @Expose
    public Animal newAnimal;

    public List<Animal> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Animal getNewAnimal() {
        return newAnimal;
    }

    public long getResponsecode() {
        return responsecode;
    }

}
