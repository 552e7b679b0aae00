/*
 * Reply wrapper filled by Gson from "Responsecode", "Message" and "Data", the last an ArrayList of
 * Patient. The fields are package-private and unannotated by @Expose, and getData returns null
 * when "Data" is missing.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PatientResponse {

    @SerializedName("Responsecode")
    long responsecode;
    @SerializedName("Message")
    String message;
    @SerializedName("Data")
    ArrayList<Patient> data = null;

    public ArrayList<Patient> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setData(ArrayList<Patient> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

}
