/*
 * Carries the reply of the vaccine entry, edit and list endpoints: Gson writes the "Data" list,
 * "Message" and "Responsecode" straight into the fields, while the setters let code build one by
 * hand.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VaccinationResponse {
    @Expose
    @SerializedName("Data")
    public ArrayList<VaccinationModel> data = null;
    @Expose
    @SerializedName("Message")
    public String message;
    @Expose
    @SerializedName("Responsecode")
    public long responsecode;

    public ArrayList<VaccinationModel> getData() {
        return data;
    }

    public void setData(ArrayList<VaccinationModel> mData) {
        data = mData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String mMessage) {
        message = mMessage;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setResponsecode(long mResponsecode) {
        responsecode = mResponsecode;
    }
}
