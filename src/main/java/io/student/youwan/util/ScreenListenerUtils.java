/*
 * begin keeps the listener and registers a receiver on the given context for screen-on, screen-off
 * and unlock broadcasts. The receiver forwards each broadcast to the listener's matching method.
 * All receivers read the listener field at delivery time, so each begin call adds another receiver
 * and every one reports to the latest listener.
 */
package io.student.youwan.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports the screen going on or off and the user unlocking the device.
 */
public class ScreenListenerUtils {
    private final Context context;
    private ScreenStateListener listener;

    public ScreenListenerUtils(Context context) {
        this.context = context;
    }

    public void begin(ScreenStateListener listener) {
        // The listener is stored before registering so the first broadcast already finds it.
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered in code because Android delivers screen on/off broadcasts only to receivers
        // registered at runtime.
        context.registerReceiver(new ScreenBroadcastReceiver(), filter);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions other than the three registered ones are ignored.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
