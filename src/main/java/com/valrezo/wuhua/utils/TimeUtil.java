/*
 * Runs a 60-second countdown on a verification-code button, and wraps the system clock.
 */
package com.valrezo.wuhua.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeUtil {

    // 验证码按钮倒计时
    public static void CountDownTime(Activity activity, final TextView view) {
        view.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: 42,300 ms shows "42s后重新获取".
                view.setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // The button is disabled for the whole countdown and re-enabled only here.
                view.setEnabled(true);
                view.setText("获取验证码");
            }
        }.start();
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
