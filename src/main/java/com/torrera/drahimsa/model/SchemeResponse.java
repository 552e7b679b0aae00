/*
 * Holds the JSON reply of the government scheme list: Gson fills the three fields from the "Data",
 * "Message" and "Responsecode" keys by reflection, and the getters and setters read or replace
 * them.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SchemeResponse {
    @Expose
    @SerializedName("Data")
    public ArrayList<Scheme> data = null;
    @Expose
    @SerializedName("Message")
    public String message;
    @Expose
    @SerializedName("Responsecode")
    public long responsecode;

    public ArrayList<Scheme> getData() {
        return data;
    }

    public void setData(ArrayList<Scheme> mData) {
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
