/*
 * Holds the response to a shop catalogue request: a code, a message and three lists. Gson fills it
 * from JSON, and a Parcel carries it on to other screens. writeToParcel writes the code, the
 * message and then the product, vendor and mapping lists. The Parcel constructor reads them back
 * in that order through each element type's CREATOR.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop catalogue: products, vendors and the mappings that give each vendor's price for a
 * product. Passed on to the product screens as a Parcelable.
 */
public class ProductData implements Parcelable {

    public static final Creator<ProductData> CREATOR = new Creator<ProductData>() {
        @Override
        public ProductData createFromParcel(Parcel in) {
            return new ProductData(in);
        }

        @Override
        public ProductData[] newArray(int size) {
            return new ProductData[size];
        }
    };

    /**
     * This is 0 when the JSON has no Responsecode, since a long field defaults to 0.
     */
    @SerializedName("Responsecode")
    @Expose
    public long responsecode;
    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * The three lists start empty, so when Gson builds through the no-argument constructor and the
     * JSON lacks a key, the getter returns an empty list rather than null. An explicit JSON null
     * still replaces the list with null.
     */
    @SerializedName("Products")
    @Expose
    public List<Product> products = new ArrayList<>();
    @SerializedName("Vendors")
    @Expose
    public List<Vendor> vendors = new ArrayList<>();
    @SerializedName("Mappings")
    @Expose
    public List<Mapping> mappings = new ArrayList<>();

    public ProductData() {
    }

    /**
     * Each list is rebuilt as a new ArrayList, or comes back null if a null list was written.
     */
    protected ProductData(Parcel in) {
        responsecode = in.readLong();
        message = in.readString();
        products = in.createTypedArrayList(Product.CREATOR);
        vendors = in.createTypedArrayList(Vendor.CREATOR);
        mappings = in.createTypedArrayList(Mapping.CREATOR);
    }

    public List<Mapping> getMappings() {
        return mappings;
    }

    public String getMessage() {
        return message;
    }

    public List<Product> getProducts() {
        return products;
    }

    public long getResponsecode() {
        return responsecode;
    }

    public List<Vendor> getVendors() {
        return vendors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags goes unused. The long comes first, then the string, then the lists in the order
        // the Parcel constructor reads them.
        dest.writeLong(responsecode);
        dest.writeString(message);
        dest.writeTypedList(products);
        dest.writeTypedList(vendors);
        dest.writeTypedList(mappings);
    }
}
