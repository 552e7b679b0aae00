package com.torrera.drahimsa.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: messages, dialogs, text and date display, keyboard,
 * calls and device details.
 */
public class AppUtils {

    public static final String DEFAULT_ERROR_MESSAGE = "Something went wrong. Please try again.";
    public static final String NO_NETWORK_MESSAGE = "Please connect to working Internet connection";

    // Dates come from the server and the pickers as yyyy-MM-dd, date-times as yyyy-MM-dd HH:mm:ss.
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DISPLAY_DATE = "dd-MM-yyyy";
    private static final String DISPLAY_DATE_TIME = "dd-MM-yyyy hh:mm a";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private AppUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells the user that an entry already stored on the server cannot be changed offline.
     */
    public static void showEditNotAllowed(Context context) {
        showToast(context, "An entry saved on the server cannot be edited without internet connection");
    }

    /**
     * The no-internet dialog. It needs an Activity context.
     */
    public static void showNoInternetMessage(Context context) {
        new MaterialDialog.Builder(context)
                .title("Internet Connection Error")
                .content(NO_NETWORK_MESSAGE)
                .positiveText("OK")
                .show();
    }

    /**
     * "Yes" runs onYes, "No" only closes the dialog.
     */
    public static void showConfirmDialog(Context context, String message, boolean cancelable, MaterialDialog.SingleButtonCallback onYes) {
        new MaterialDialog.Builder(context)
                .content(message)
                .cancelable(cancelable)
                .positiveText("Yes")
                .negativeText("No")
                .onPositive(onYes)
                .show();
    }

    /**
     * A message with a single "OK" button that runs onOk.
     */
    public static void showMessageDialog(Context context, String message, boolean cancelable, MaterialDialog.SingleButtonCallback onOk) {
        new MaterialDialog.Builder(context)
                .content(message)
                .cancelable(cancelable)
                .positiveText("OK")
                .onPositive(onOk)
                .show();
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Text for a display field: "-" when there is no value.
     */
    public static String textOrDash(String value) {
        return TextUtils.isEmpty(value) || value.trim().isEmpty() ? "-" : value;
    }

    /**
     * Upper-cases the first letter of every word, e.g. "new delhi" gives "New Delhi".
     */
    public static String capitalizeWords(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                wordStart = true;
                builder.append(c);
            } else if (wordStart) {
                builder.append(Character.toUpperCase(c));
                wordStart = false;
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * yyyy-MM-dd (anything after the date is ignored) shown as dd-MM-yyyy. A value that is not
     * such a date is returned as given.
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date parsed = parse(date, SERVER_DATE);
        return parsed == null ? date : new SimpleDateFormat(DISPLAY_DATE, Locale.ENGLISH).format(parsed);
    }

    /**
     * yyyy-MM-dd HH:mm:ss shown as dd-MM-yyyy hh:mm a; a bare date is shown as formatDate does.
     */
    public static String formatDateTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        Date parsed = parse(dateTime, SERVER_DATE_TIME);
        return parsed == null ? formatDate(dateTime) : new SimpleDateFormat(DISPLAY_DATE_TIME, Locale.ENGLISH).format(parsed);
    }

    /**
     * Age from a yyyy-MM-dd birth date in its largest whole unit: "N yrs", else "N mths", else
     * "N days" (singular for 1). Empty for no date, "0000-00-00" or an unreadable date.
     */
    public static String calculateAge(String dateOfBirth) {
        if (TextUtils.isEmpty(dateOfBirth) || dateOfBirth.equals("0000-00-00")) {
            return "";
        }
        Date parsed = parse(dateOfBirth, SERVER_DATE);
        if (parsed == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(parsed);
        Calendar today = startOfDay(Calendar.getInstance());

        int years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int months = today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        if (months < 0) {
            years--;
            months += 12;
        }
        if (years > 0) {
            return years + (years == 1 ? " yr" : " yrs");
        }
        if (months > 0) {
            return months + (months == 1 ? " mth" : " mths");
        }
        long days = Math.max(0, Math.round((today.getTimeInMillis() - birth.getTimeInMillis()) / (double) DAY_MILLIS));
        return days + (days == 1 ? " day" : " days");
    }

    /**
     * Whole days from today to a yyyy-MM-dd date: positive ahead, negative past, 0 for today or an
     * unreadable date.
     */
    public static long getDaysDifference(String date) {
        Date parsed = TextUtils.isEmpty(date) ? null : parse(date, SERVER_DATE);
        if (parsed == null) {
            return 0;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(parsed);
        Calendar today = startOfDay(Calendar.getInstance());
        return Math.round((target.getTimeInMillis() - today.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Starts the app again from the launcher screen as a new task, clearing the open screens.
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Calls the number straight away when CALL_PHONE is granted, otherwise opens the dialer with it.
     */
    public static void callNumber(String number, Context context) {
        Uri uri = Uri.parse("tel:" + number);
        Intent intent;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(Intent.ACTION_CALL, uri);
        } else {
            intent = new Intent(Intent.ACTION_DIAL, uri);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The device IMEI, or "" when READ_PHONE_STATE is not granted or the system withholds it.
     */
    public static String getImei(Context context) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyManager.getImei() : telephonyManager.getDeviceId();
                    if (imei != null) {
                        return imei;
                    }
                }
            }
        } catch (SecurityException e) {
            // From API 29 only privileged apps may read it.
        }
        return "";
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static Date parse(String value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
