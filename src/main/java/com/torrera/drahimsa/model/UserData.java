package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of Responsecode, Message and Data shared by the login, profile, device, list-values
 * and order calls. Data carries the user profile or the list values; createOrder also sends
 * transactionId.
 */
public class UserData {

    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Data")
    @Expose
    public Data data;
    @SerializedName("transactionId")
    @Expose
    public String transactionId;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public String getTransactionId() {
        return transactionId;
    }

}
