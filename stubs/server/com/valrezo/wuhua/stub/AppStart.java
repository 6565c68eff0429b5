// The start command (README): runs the app from its launcher in Robolectric, its host here, against StubServer,
// and prints what each of the four tabs shows.
package com.valrezo.wuhua.stub;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valrezo.wuhua.R;
import com.valrezo.wuhua.ui.activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.server();
        MainActivity main = AppHost.launch();
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            tab.setChecked(true);
            final long until = System.currentTimeMillis() + 2000;
            AppHost.waitFor(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return System.currentTimeMillis() > until;
                }
            });
            Fragment page = main.getSupportFragmentManager().getFragments().get(i);
            System.out.println("[" + tab.getText() + "]" + AppHost.texts(page.getView()));
        }
    }
}
