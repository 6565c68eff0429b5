// Stand-in for the Baidu Location SDK (com.baidu.location): a fake device. After start() it posts one fix to each listener on the main
// thread, at the Java system properties "wuhua.latitude" / "wuhua.longitude" (default 22.5431 / 114.0579, Shenzhen).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignored here; the SDK applies these options to its fixes.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        final BDLocation location = new BDLocation(Double.parseDouble(System.getProperty("wuhua.latitude", "22.5431")),
                Double.parseDouble(System.getProperty("wuhua.longitude", "114.0579")));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }
}
