/*
 * Gson builds this reply wrapper from "Responsecode", "Message" and "Data", the last a list of
 * MedicineData. The fields are package-private without @Expose and are reached through the getters
 * and setters.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MedicineDataResponse {

    @SerializedName("Responsecode")
    long responsecode;
    @SerializedName("Message")
    String message;
    @SerializedName("Data")
    List<MedicineData> data = null;

    public List<MedicineData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setData(List<MedicineData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

}
