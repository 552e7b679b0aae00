/*
 * Wraps a server reply read by Gson: "Responsecode" becomes a long status, "Message" a string and
 * "Data" a list of Ad items. The getters and setters only read or replace those public fields.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse {

    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Data")
    @Expose
    public List<Ad> data = null;

    public List<Ad> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setData(List<Ad> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

}
