/*
 * Gson fills this reply wrapper from JSON. Each field is tied to its key by @SerializedName: a
 * numeric status from "Responsecode", text from "Message" and Academic items from "Data".
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AcademicResponse {

    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Data")
    @Expose
    public List<Academic> data = null;

    public List<Academic> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public void setData(List<Academic> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

}
