/*
 * Holds one record that combines a visit (its visit date, fees and payment type) with the animal
 * seen and its owner. Every value is a string, and Gson fills each one from the JSON key named in
 * its annotation. Instances cross Android component boundaries as Parcelables: writeToParcel
 * flattens the twenty-five strings in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Comparable orders records by visit date alone,
 * parsed with the year-month-day formatter, so sorting a list puts earlier visits first.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Transaction implements Parcelable, Comparable<Transaction> {
    /**
     * Dates, the fee amount and the active flag are all kept as raw text, so nothing checks on
     * load that they are numbers, dates or booleans. Each annotation key matches its field name.
     */
    @SerializedName("animalId")
    String animalId;
    @SerializedName("visitDate")
    String visitDate;
    @SerializedName("feesAmount")
    String feesAmount;
    @SerializedName("typeOfPayment")
    String typeOfPayment;
    @SerializedName("ownerId")
    String ownerId;
    @SerializedName("animalName")
    String animalName;
    @SerializedName("gender")
    String gender;
    @SerializedName("specie")
    String specie;
    @SerializedName("breed")
    String breed;
    @SerializedName("dateOfBirth")
    String dateOfBirth;
    @SerializedName("remarks")
    String remarks;
    @SerializedName("firstVisitDate")
    String firstVisitDate;
    @SerializedName("lastVisitDate")
    String lastVisitDate;
    @SerializedName("nextVisitDate")
    String nextVisitDate;
    @SerializedName("isActive")
    String isActive;
    @SerializedName("firstName")
    String firstName;
    @SerializedName("lastName")
    String lastName;
    @SerializedName("profession")
    String profession;
    @SerializedName("mobile")
    String mobile;
    @SerializedName("city")
    String city;
    @SerializedName("state")
    String state;
    @SerializedName("country")
    String country;
    @SerializedName("address")
    String address;
    @SerializedName("landmark")
    String landmark;
    @SerializedName("accCreationDate")
    String accCreationDate;
    /**
     * Used only by compareTo. It is not written to the Parcel, so every instance gets a fresh one
     * from this initializer, whichever constructor builds it. Pattern letters are case-sensitive:
     * MM is the month, while lowercase yyyy and dd are the calendar year and the day of month.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Leaves every field null until setters fill them.
     */
    public Transaction() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel strings carry no
     * names, so adding, removing or reordering a field on one side only shifts every later value
     * into the wrong field.
     */
    protected Transaction(Parcel in) {
        animalId = in.readString();
        visitDate = in.readString();
        feesAmount = in.readString();
        typeOfPayment = in.readString();
        ownerId = in.readString();
        animalName = in.readString();
        gender = in.readString();
        specie = in.readString();
        breed = in.readString();
        dateOfBirth = in.readString();
        remarks = in.readString();
        firstVisitDate = in.readString();
        lastVisitDate = in.readString();
        nextVisitDate = in.readString();
        isActive = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        profession = in.readString();
        mobile = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        address = in.readString();
        landmark = in.readString();
        accCreationDate = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild Transaction objects from a Parcel, for
     * example when a record is passed inside an Intent or Bundle.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        // Returns an array of nulls of the requested size for the framework to fill.
        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    /**
     * The accessors below simply return or replace the stored string, with no parsing or
     * validation.
     */
    public String getAccCreationDate() {
        return accCreationDate;
    }

    public String getAddress() {
        return address;
    }

    public String getAnimalId() {
        return animalId;
    }

    public String getAnimalName() {
        return animalName;
    }

    public String getBreed() {
        return breed;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFeesAmount() {
        return feesAmount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstVisitDate() {
        return firstVisitDate;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Returns the raw string as stored, not a parsed boolean.
     */
    public String getIsActive() {
        return isActive;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNextVisitDate() {
        return nextVisitDate;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getProfession() {
        return profession;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSpecie() {
        return specie;
    }

    public String getState() {
        return state;
    }

    public String getTypeOfPayment() {
        return typeOfPayment;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setAccCreationDate(String accCreationDate) {
        this.accCreationDate = accCreationDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    public void setAnimalName(String animalName) {
        this.animalName = animalName;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setFeesAmount(String feesAmount) {
        this.feesAmount = feesAmount;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstVisitDate(String firstVisitDate) {
        this.firstVisitDate = firstVisitDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastVisitDate(String lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNextVisitDate(String nextVisitDate) {
        this.nextVisitDate = nextVisitDate;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSpecie(String specie) {
        this.specie = specie;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTypeOfPayment(String typeOfPayment) {
        this.typeOfPayment = typeOfPayment;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored because only strings are written. A null field is written as null and
     * reads back as null. This sequence is the layout the Parcel constructor mirrors.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(animalId);
        dest.writeString(visitDate);
        dest.writeString(feesAmount);
        dest.writeString(typeOfPayment);
        dest.writeString(ownerId);
        dest.writeString(animalName);
        dest.writeString(gender);
        dest.writeString(specie);
        dest.writeString(breed);
        dest.writeString(dateOfBirth);
        dest.writeString(remarks);
        dest.writeString(firstVisitDate);
        dest.writeString(lastVisitDate);
        dest.writeString(nextVisitDate);
        dest.writeString(isActive);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(profession);
        dest.writeString(mobile);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(address);
        dest.writeString(landmark);
        dest.writeString(accCreationDate);
    }

    /**
     * Compares by visitDate only, so two records for the same day rank as equal even when every
     * other field differs. Parsing starts at the beginning of the string and may stop before its
     * end, so any trailing time text is ignored. Two visits on one day therefore keep whatever
     * relative order the sort gives them.
     */
    @Override
    public int compareTo(Transaction o) {
        try {
            Date d1 = dateFormat.parse(this.visitDate);
            Date d2 = dateFormat.parse(o.visitDate);
            return d1.compareTo(d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure in either record; returning 0 ranks the pair as
        // equal.
        return 0;
    }
}
