package com.beldera.kara.poker;

import android.app.Activity;
import android.util.Log;

/**
 * This class is used to show the title layout for the app.
 */
public class ScreenTitle {
    static String TAG;
    static Activity act;

    // The display density of the screen for this app
    static float SCREEN_DENSITY;

    /**
     * Reads density the same way as GC.initGC, then shows the title layout.
     */
    public static void initTitle(Activity activity) {
        act = activity;
        TAG = act.getLocalClassName();
        SCREEN_DENSITY = act.getResources().getDisplayMetrics().density;
        Log.d(TAG, "Density : " + SCREEN_DENSITY);
        act.setContentView(R.layout.content_title);
        runAnimation();
    }

    // Waits while the title is displayed.
    public static void runAnimation() {
        try {
            // The timeout is in milliseconds: 12 * 1000 = 12 seconds. wait needs the monitor.
            synchronized (act) {
                act.wait(12 * 1000);
            }
        } catch (InterruptedException e)  {
            System.err.println("Caught InterruptedException: " + e.getMessage());
        }

    }


}
