package com.torrera.drahimsa.widget.multiselect;

/**
 * One entry of a MultiSelectDialog: an id reported back on selection and the shown name.
 */
public class SymptomItem {

    private final int id;
    private final String name;

    public SymptomItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
