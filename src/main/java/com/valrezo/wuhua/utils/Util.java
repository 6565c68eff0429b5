/*
 * Helpers shared by several screens: a great-circle distance from the saved location to a point,
 * the display width, showing and hiding the soft keyboard, and a drop-down popup that is shortened
 * to fit below its anchor.
 */
package com.valrezo.wuhua.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

public class Util {

    // 当前位置(SP "latitude"/"longitude")到目标的距离
    public static String getDistance(Context context, double longitude, double latitude) {
        // Both coordinates are read as strings from the preferences; if either is empty no
        // location is known, and an empty string is returned instead of a distance.
        String lat = SPUtils.getString(context, "latitude");
        String log = SPUtils.getString(context, "longitude");
        if (lat.length() == 0 || log.length() == 0) {
            return "";
        }
        // The haversine formula needs latitudes in radians, and the longitude difference is taken
        // in degrees before it is converted.
        double lat1 = Math.toRadians(Double.parseDouble(lat));
        double lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1;
        double dLog = Math.toRadians(longitude - Double.parseDouble(log));
        // `a` is the squared half-chord between the two points; 2·asin(√a) is the central angle in
        // radians.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLog / 2) * Math.sin(dLog / 2);
        // Scaling the angle by the radius constant gives metres.
        double meter = 6378137 * 2 * Math.asin(Math.sqrt(a));
        // Under a kilometre the metres are truncated to a whole number, so 523.8 becomes "523m".
        // From a kilometre up, one decimal is kept, so 1234.5 becomes "1.2km".
        if (meter < 1000) {
            return (int) meter + "m";
        }
        return String.format("%.1fkm", meter / 1000);
    }

    public static int getScreenWidch(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        // Only a focused view has a window token to close the keyboard with; with no focus there
        // is nothing to hide.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The edit text is made focusable and given focus first, because the input method only
        // shows for the view that has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    // 7.0以上全屏高度的PopupWindow会盖住anchor，高度改为anchor以下的部分
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        // From API 24 the height is reduced to the space under the anchor's visible bottom edge.
        // For example, a 1920 px screen and an anchor ending at 400 give a popup 1520 px tall.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            pw.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        pw.showAsDropDown(anchor, xoff, yoff);
    }
}
