/*
 * Links a vendor to a product at a price with an active flag, all four as strings taken from JSON
 * and carried through a Parcel. The fields are public and also have getters and setters, so both
 * paths change the same state. The Parcel constructor reads vendorId, productId, price and
 * isActive in the order writeToParcel writes them.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mapping implements Parcelable
{
    @SerializedName("vendorId")
    @Expose
    public String vendorId;

    @SerializedName("productId")
    @Expose
    public String productId;

    /**
     * The price arrives and stays as a string, so any numeric use needs a parse by the caller,
     * which can fail on non-numeric text.
     */
    @SerializedName("price")
    @Expose
    public String price;

    /**
     * isActive is a string, not a boolean, so its values are whatever the JSON sends, and checks
     * against it must be text comparisons.
     */
    @SerializedName("isActive")
    @Expose
    public String isActive;

    public Mapping()
    {
    }

    protected Mapping(Parcel in)
    {
        vendorId = in.readString();
        productId = in.readString();
        price = in.readString();
        isActive = in.readString();
    }

    public static final Creator<Mapping> CREATOR = new Creator<Mapping>()
    {
        @Override
        public Mapping createFromParcel(Parcel in)
        {
            return new Mapping(in);
        }

        @Override
        public Mapping[] newArray(int size)
        {
            return new Mapping[size];
        }
    };

    public String getIsActive()
    {
        return isActive;
    }

    public String getPrice()
    {
        return price;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getVendorId()
    {
        return vendorId;
    }

    public void setIsActive(String isActive)
    {
        this.isActive = isActive;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setVendorId(String vendorId)
    {
        this.vendorId = vendorId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(vendorId);
        parcel.writeString(productId);
        parcel.writeString(price);
        parcel.writeString(isActive);
    }
}
