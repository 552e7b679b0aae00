/*
 * Holds one vendor's details as strings that Gson maps from JSON: id, names, contact numbers,
 * email, address, pincode, tax card and an active marker. It adds two local fields, price and
 * isAddedToCart, that carry no Gson annotations. As a Parcelable it can move between Android
 * components. writeToParcel and the Parcel constructor handle the same twelve values in the same
 * order: eleven strings, then one byte for the cart flag.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vendor implements Parcelable {

    /**
     * Public static CREATOR required by Android. It rebuilds a Vendor through the protected
     * constructor and allocates arrays for bulk reads.
     */
    public static final Creator<Vendor> CREATOR = new Creator<Vendor>() {
        @Override
        public Vendor createFromParcel(Parcel in) {
            return new Vendor(in);
        }

        @Override
        public Vendor[] newArray(int size) {
            return new Vendor[size];
        }
    };

    @SerializedName("vendorId")
    @Expose
    public String vendorId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("tradeName")
    @Expose
    public String tradeName;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("landline")
    @Expose
    public String landline;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("pincode")
    @Expose
    public String pincode;
    @SerializedName("pancard")
    @Expose
    public String pancard;
    /**
     * Kept as a String, so callers compare text here rather than test a boolean.
     */
    @SerializedName("isActive")
    @Expose
    public String isActive;

    public String price;
    /**
     * Selection flag set through setAddedToCart. In the parcel it is written as byte 1 or 0 after
     * all the strings.
     */
    public boolean isAddedToCart;

    /**
     * Gson creates instances through this no-argument constructor, so every field starts null or
     * false until JSON or a setter fills it.
     */
    public Vendor() {
    }

    /**
     * Reads values in writeToParcel's order. Any mismatch shifts later strings into the wrong
     * fields and misreads the final byte.
     */
    protected Vendor(Parcel in) {
        vendorId = in.readString();
        name = in.readString();
        tradeName = in.readString();
        mobile = in.readString();
        landline = in.readString();
        email = in.readString();
        address = in.readString();
        pincode = in.readString();
        pancard = in.readString();
        isActive = in.readString();
        price = in.readString();
        // Any nonzero byte is taken as true.
        isAddedToCart = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and a byte are written, with no file descriptors.
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getLandline() {
        return landline;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPancard() {
        return pancard;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPrice() {
        return price;
    }

    public String getTradeName() {
        return tradeName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public boolean isAddedToCart() {
        return isAddedToCart;
    }

    public void setAddedToCart(boolean addedToCart) {
        isAddedToCart = addedToCart;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPancard(String pancard) {
        this.pancard = pancard;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Keep this order identical to the constructor's reads. price and the cart flag must stay
     * last, in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vendorId);
        dest.writeString(name);
        dest.writeString(tradeName);
        dest.writeString(mobile);
        dest.writeString(landline);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(pincode);
        dest.writeString(pancard);
        dest.writeString(isActive);
        dest.writeString(price);
        dest.writeByte((byte) (isAddedToCart ? 1 : 0));
    }
}
