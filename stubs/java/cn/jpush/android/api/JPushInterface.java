// Stand-in for the JPush SDK (cn.jpush): this install's registration id, a random UUID made on first use and kept
// in SharedPreferences "jpush" under "registration_id".
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", "");
        // Never empty, unlike JPush before registration.
        if (id.length() == 0) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
