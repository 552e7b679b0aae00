/*
 * Carries one application's details as Gson reads them from JSON, for reading only. It has getters
 * and no setters, although the fields are public.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One benefit application: the benefit's English name and the applying owner's details.
 */
public class ApplicationModel {

    /**
     * Every value, including the id and the mobile number, is kept as text exactly as sent.
     * Callers that need numbers or formatting must convert the values themselves.
     */
    @SerializedName("applicationId")
    @Expose
    public String applicationId;
    @SerializedName("englishName")
    @Expose
    public String englishName;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("address")
    @Expose
    public String address;

    public String getAddress() {
        return address;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

}
