package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One government benefit a farmer can apply for; its image is named by benefitId.
 */
public class Benefit {

    @SerializedName("benefitId")
    @Expose
    public String benefitId;
    @SerializedName("marathiName")
    @Expose
    public String marathiName;

    public String getBenefitId() {
        return benefitId;
    }

    public String getMarathiName() {
        return marathiName;
    }

}
