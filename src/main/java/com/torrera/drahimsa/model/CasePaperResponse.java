/*
 * Gson reads a reply with the keys "Responsecode", "Message" and "Data" (a list of CasePaper) into
 * package-private fields. These fields carry no @Expose and are reached from other packages only
 * through the getters and setters.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CasePaperResponse {

    @SerializedName("Responsecode")
    long responsecode;
    @SerializedName("Message")
    String message;
    @SerializedName("Data")
    List<CasePaper> data = null;

    public List<CasePaper> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setData(List<CasePaper> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

}
