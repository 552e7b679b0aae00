/*
 * Gson maps a server reply into this holder: "Responsecode" becomes a long status, "Message"
 * becomes text and "Data" becomes an ArrayList of ApplicationModel.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApplicationResponse {

    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Data")
    @Expose
    public ArrayList<ApplicationModel> data = null;

    public ArrayList<ApplicationModel> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setData(ArrayList<ApplicationModel> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

}
