/*
 * Gson reads a server reply into these public fields: a long status from "Responsecode", a message
 * from "Message" and an ArrayList of Benefit from "Data".
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BenefitResponse {

    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Data")
    @Expose
    public ArrayList<Benefit> data = null;

    public ArrayList<Benefit> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setData(ArrayList<Benefit> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

}
