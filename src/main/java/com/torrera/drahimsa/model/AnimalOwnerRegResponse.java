/*
 * Holds the code and message returned after an owner is saved.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of adding or updating an animal owner.
 */
public class AnimalOwnerRegResponse {

    /**
     * Stays 0 when the JSON has no Responsecode, because a long field defaults to 0.
     */
    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

}
