/*
 * Orders strings holding dates in year-month-day form by parsing both with one shared formatter
 * and comparing the resulting Date values.
 */
package com.torrera.drahimsa;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class DateStringComparator implements Comparator<String> {

    SimpleDateFormat dateFormat;

    public DateStringComparator() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int compare(String o1, String o2) {
        try {
            // If either string fails to parse, the stack trace is printed and the pair counts as
            // equal: "2020-01-05" against "abc" returns 0.
            return dateFormat.parse(o1).compareTo(dateFormat.parse(o2));
        }
        catch (ParseException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

}
