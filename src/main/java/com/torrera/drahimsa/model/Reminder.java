/*
 * Holds one reminder row as Gson reads it from JSON: each public field is bound to the JSON key in
 * its SerializedName, and the getters only return those fields. The one value outside that mapping
 * is daysToGo, written through setDaysToGo and read by compareTo. It must be set on every reminder
 * before a list of them is sorted; left unset it stays 0, and those reminders sort as if due
 * today.
 */
package com.torrera.drahimsa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One follow-up reminder for an animal, with its owner's details. daysToGo is not sent by the
 * server; the screen sets it from visitDate, and reminders order by it.
 */
public class Reminder implements Comparable<Reminder> {

    @SerializedName("reminderType")
    @Expose
    public String reminderType;
    @SerializedName("visitDate")
    @Expose
    public String visitDate;
    @SerializedName("animalId")
    @Expose
    public String animalId;
    @SerializedName("animalName")
    @Expose
    public String animalName;
    @SerializedName("specie")
    @Expose
    public String specie;
    @SerializedName("breed")
    @Expose
    public String breed;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("address")
    @Expose
    public String address;

    /**
     * Package-private and, unlike every field above, without SerializedName or Expose.
     */
    long daysToGo;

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

    public long getDaysToGo() {
        return daysToGo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReminderType() {
        return reminderType;
    }

    public String getSpecie() {
        return specie;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setDaysToGo(long daysToGo) {
        this.daysToGo = daysToGo;
    }

    /**
     * Orders by daysToGo, fewer days first.
     */
    @Override
    public int compareTo(Reminder other) {
        // Long.compare is used instead of subtracting and casting to int, so large gaps cannot
        // wrap around; e.g. -2 against 5 gives a negative result, which sorts the reminder at -2
        // ahead of the one at 5.
        return Long.compare(daysToGo, other.daysToGo);
    }

}
