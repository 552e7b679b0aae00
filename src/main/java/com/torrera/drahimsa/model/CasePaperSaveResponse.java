package com.torrera.drahimsa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reads a reply with the usual "Responsecode", "Message" and "Data" keys, plus two string
 * ids, "NewCasePaperId" and "NewPaymentReceiptId". All of them land in package-private fields that
 * are reached through the getters and setters.
 */
public class CasePaperSaveResponse {

    @SerializedName("Responsecode")
    long responsecode;
    @SerializedName("Message")
    String message;
    @SerializedName("NewCasePaperId")
    String newCasePaperId;
    @SerializedName("NewPaymentReceiptId")
    String newPaymentReceiptId;
    @SerializedName("Data")
    List<CasePaper> data = null;

    public List<CasePaper> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getNewCasePaperId() {
        return newCasePaperId;
    }

    public String getNewPaymentReceiptId() {
        return newPaymentReceiptId;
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

    public void setNewCasePaperId(String newCasePaperId) {
        this.newCasePaperId = newCasePaperId;
    }

    public void setNewPaymentReceiptId(String newPaymentReceiptId) {
        this.newPaymentReceiptId = newPaymentReceiptId;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

}
