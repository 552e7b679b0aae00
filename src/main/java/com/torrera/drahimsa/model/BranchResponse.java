/*
 * Holder for a server reply parsed by Gson, with "Responsecode" as a long status, "Message" as
 * text and "Data" as a list of Branch entries.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchResponse {

    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Data")
    @Expose
    public List<Branch> data = null;

    public List<Branch> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setData(List<Branch> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

}
