/*
 * Runs TVActivity through the MainActivityTest helpers to show it plays the same game by media
 * keys instead of taps: STOP deals and changes, and each other media key toggles the mark on one
 * card.
 */
package com.beldera.kara.poker;

import static com.beldera.kara.poker.MainActivityTest.faceDown;
import static com.beldera.kara.poker.MainActivityTest.start;
import static com.beldera.kara.poker.MainActivityTest.string;
import static com.beldera.kara.poker.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TVActivityTest {
    /**
     * Sends only the key-down and returns whether the activity reports the key as handled.
     */
    private static boolean key(int keyCode) {
        return GC.act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void startsTheSameGame() {
        MainActivityTest.assertStartScreen(TVActivity.class);
    }

    @Test
    public void mediaKeysPlayTheGame() {
        start(TVActivity.class, 100);
        assertTrue(key(KeyEvent.KEYCODE_MEDIA_STOP));
        assertEquals(95, GC.cash);
        assertEquals(string(R.string.change), text(R.id.dealchange));
        // Each pair gives a card slot and its key; slot 2 answers to three keys, and every press
        // must flip that card's mark and face.
        int[][] cardKeys = {
                {2, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE}, {2, KeyEvent.KEYCODE_MEDIA_PLAY},
                {2, KeyEvent.KEYCODE_MEDIA_PAUSE}, {0, KeyEvent.KEYCODE_MEDIA_PREVIOUS},
                {1, KeyEvent.KEYCODE_MEDIA_REWIND}, {3, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD},
                {4, KeyEvent.KEYCODE_MEDIA_NEXT}};
        for (int[] cardKey : cardKeys) {
            boolean held = GC.hand[cardKey[0]].getHold();
            assertTrue(key(cardKey[1]));
            assertEquals(!held, GC.hand[cardKey[0]].getHold());
            assertEquals(!held, faceDown(cardKey[0]));
        }
        // An unrelated key must go unhandled.
        assertFalse(key(KeyEvent.KEYCODE_A));
        assertTrue(key(KeyEvent.KEYCODE_MEDIA_STOP));
        assertEquals(string(R.string.deal), text(R.id.dealchange));
        // Back must be handled on key-down, and after the key-up the task has moved to the back.
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        GC.act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(GC.act).isTaskMovedToBack());
    }
}
