/*
 * Checks that initTitle on a bare activity puts the title view on screen, interrupting the thread
 * first so the wait does not stall the run.
 */
package com.beldera.kara.poker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenTitleTest {
    @Test
    public void showsTheTitleAndWaits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An interrupt ends the 12 second wait at once.
        Thread.currentThread().interrupt();
        ScreenTitle.initTitle(activity);
        assertNotNull(activity.findViewById(R.id.title));
        // initTitle must leave the interrupt flag cleared.
        assertFalse(Thread.interrupted());
    }
}
