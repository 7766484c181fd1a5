/*
 * Lazily created shared formatter that rewrites a date string from one fixed input pattern to a
 * longer display pattern with the month spelled out.
 */
package app.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static DateFormatter instance;

    public static DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    public String formatDate(String dateString) {
        try {
            SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
            Date dt = input.parse(dateString);
            SimpleDateFormat output = new SimpleDateFormat("d MMMM y, HH:mm");
            return output.format(dt);
        } catch (ParseException e) {
            // Input that does not match the pattern is returned unchanged, so a bad date is shown
            // as received.
            return dateString;
        }
    }
}
