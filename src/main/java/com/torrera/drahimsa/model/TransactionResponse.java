/*
 * Holds the JSON reply of the payments list, binding "Message", "Responsecode" and "Data" by their
 * @SerializedName keys. Unlike the other reply classes it has no @Expose marks, which makes no
 * difference with the Gson that ApiClient builds.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionResponse {

    @SerializedName("Message")
    String message;
    @SerializedName("Responsecode")
    long responsecode;
    @SerializedName("Data")
    ArrayList<Transaction> data = null;


    public ArrayList<Transaction> getData() {
        return data;
    }

    public void setData(ArrayList<Transaction> data) {
        this.data = data;
    }


    public String getMessage() {
        return message;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public long getResponsecode() {
        return responsecode;
    }


    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }
}
