/*
 * Combines an appointment, the animal it is for and that animal's owner in one object, built by
 * Gson from JSON or rebuilt from a Parcel. The animal fields, such as species, breed, weight and
 * visit dates, and the owner fields, such as name, mobile and address, are all strings; only id is
 * an int. getFullName derives a display name from firstName and lastName unless fullName was set,
 * and equals and hashCode compare by ownerId alone. writeToParcel and the protected constructor
 * handle one int and then twenty-six strings in the same order.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Patient implements Parcelable {
    /**
     * This private int has no JSON annotation. It defaults to 0 and travels through the Parcel as
     * the first value.
     */
    private int id;
    @SerializedName("appointmentId")
    String appointmentId;
    @SerializedName("appointmentDate")
    String appointmentDate;
    @SerializedName("animalId")
    String animalId;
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
    @SerializedName("weight")
    String weight;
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
    /**
     * isActive is text, not a boolean, so checks against it are string comparisons.
     */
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
    String fullName;

    /**
     * Reads id with readInt, then the twenty-six strings in the exact order writeToParcel writes
     * them. Moving a line here without moving the matching line there shifts every later value
     * into the wrong field.
     */
    protected Patient(Parcel in) {
        id = in.readInt();
        appointmentId = in.readString();
        appointmentDate = in.readString();
        animalId = in.readString();
        ownerId = in.readString();
        animalName = in.readString();
        gender = in.readString();
        specie = in.readString();
        breed = in.readString();
        weight = in.readString();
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
        fullName = in.readString();
    }

    /**
     * No-argument constructor used by Gson and by code that fills the fields through the setters.
     */
    public Patient() {
    }

    /**
     * Android locates CREATOR by name to rebuild Patient objects from a Parcel, for example when
     * one is passed as an Intent extra.
     */
    public static final Creator<Patient> CREATOR = new Creator<Patient>() {
        @Override
        public Patient createFromParcel(Parcel in) {
            return new Patient(in);
        }

        @Override
        public Patient[] newArray(int size) {
            return new Patient[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getAnimalId() {
        return animalId;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getBreed() {
        return breed;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFirstVisitDate() {
        return firstVisitDate;
    }

    public String getGender() {
        return gender;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getLastVisitDate() {
        return lastVisitDate;
    }

    public String getNextVisitDate() {
        return nextVisitDate;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getAnimalName() {
        return animalName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSpecie() {
        return specie;
    }

    public String getWeight() {
        return weight;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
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

    public void setLastVisitDate(String lastVisitDate) {
        this.lastVisitDate = lastVisitDate;
    }

    public void setNextVisitDate(String nextVisitDate) {
        this.nextVisitDate = nextVisitDate;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setAnimalName(String animalName) {
        this.animalName = animalName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSpecie(String specie) {
        this.specie = specie;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProfession() {
        return profession;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAccCreationDate() {
        return accCreationDate;
    }

    public void setAccCreationDate(String accCreationDate) {
        this.accCreationDate = accCreationDate;
    }

    /**
     * Returns fullName when it is non-empty. Otherwise it builds a name in a local variable that
     * shadows the field, so the built value is not stored and each call builds it again. firstName
     * "A" and lastName "B" give "A B"; only firstName gives "A"; only lastName gives " B" with a
     * leading space; neither gives the empty string.
     */
    public String getFullName() {
        if (TextUtils.isEmpty(fullName)) {
            String fullName = "";
            if (!TextUtils.isEmpty(firstName)) {
                fullName += firstName;
            }
            if (!TextUtils.isEmpty(lastName)) {
                fullName += " " + lastName;
            }
            return fullName;
        }
        return fullName;
    }

    /**
     * Setting a non-empty value makes getFullName return it instead of joining firstName and
     * lastName; setting null or "" brings back the joined form.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument is never equal, and the instanceof check below rejects other types.
        if (obj == null) {
            return false;
        }
        if (obj instanceof Patient) {
            Patient p = (Patient) obj;
            // Equality rests on ownerId alone, and two null ownerIds count as equal. Two Patients
            // with different animals or appointments but the same owner therefore compare equal,
            // so a Set or a list lookup treats them as one.
            if (TextUtils.equals(p.ownerId, ownerId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares and gives 0 for a null ownerId, so
        // equal objects always share a hash code.
        return ownerId != null ? ownerId.hashCode() : 0;
    }

    /**
     * Writes id first as an int, then every string field including the unannotated fullName; the
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(appointmentId);
        parcel.writeString(appointmentDate);
        parcel.writeString(animalId);
        parcel.writeString(ownerId);
        parcel.writeString(animalName);
        parcel.writeString(gender);
        parcel.writeString(specie);
        parcel.writeString(breed);
        parcel.writeString(weight);
        parcel.writeString(dateOfBirth);
        parcel.writeString(remarks);
        parcel.writeString(firstVisitDate);
        parcel.writeString(lastVisitDate);
        parcel.writeString(nextVisitDate);
        parcel.writeString(isActive);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(profession);
        parcel.writeString(mobile);
        parcel.writeString(city);
        parcel.writeString(state);
        parcel.writeString(country);
        parcel.writeString(address);
        parcel.writeString(landmark);
        parcel.writeString(accCreationDate);
        parcel.writeString(fullName);
    }
}
