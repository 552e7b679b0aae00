/*
 * Declares batch insertion of patient records and an observable list of all stored patients.
 */
package com.torrera.drahimsa.db.patient;

import androidx.lifecycle.LiveData;

import com.torrera.drahimsa.model.Patient;

import java.util.ArrayList;
import java.util.List;

public interface PatientDao {

    void insertAll(ArrayList<Patient> patients);

    LiveData<List<Patient>> getAll();

}
