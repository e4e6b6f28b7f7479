/*
 * Drives the poker activity under Robolectric through the static GC fields it publishes. Each test
 * stores a starting cash in the KARA5Poker preferences, launches the activity and clicks the card
 * buttons and the single deal/change button. It then checks GC state, view texts, card drawables
 * and the saved cash. A round is two clicks of that button, deal then change; cards tapped in
 * between are replaced and the hand is scored by PokerPayout. Because GC is static, every test
 * launches through start before reading it.
 */
package com.beldera.kara.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The activity stores its cash under the "cash" key of this private preferences file.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("KARA5Poker", Context.MODE_PRIVATE);
    }

    static <T extends android.app.Activity> ActivityController<T> start(Class<T> type, int cash) {
        // commit writes synchronously, so the value is in place before setup runs create, start
        // and resume and the activity loads it.
        prefs().edit().putInt("cash", cash).commit();
        return Robolectric.buildActivity(type).setup();
    }

    static String text(int id) {
        return ((TextView) GC.act.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return GC.act.getString(id);
    }

    static boolean faceDown(int i) {
        // A face-down card shows a drawable made from the cardback resource, while a shown card is
        // a drawable wrapping the card's own bitmap.
        return shadowOf(GC.buttons[i].getDrawable()).getCreatedFromResId() == R.drawable.cardback;
    }

    static Bitmap shown(int i) {
        return ((BitmapDrawable) GC.buttons[i].getDrawable()).getBitmap();
    }

    @Test
    public void startsWithSavedCashAndCardsFaceDown() {
        assertStartScreen(MainActivity.class);
    }

    /**
     * Takes the class as a parameter and checks that the launched activity published itself as
     * GC.act.
     */
    static void assertStartScreen(Class<? extends android.app.Activity> type) {
        start(type, 1234);
        assertTrue(type.isInstance(GC.act));
        // The cash label is the resource prefix followed directly by the amount, so 1234 appears
        // as that prefix plus "1234".
        assertEquals(string(R.string.cash) + 1234, text(R.id.cash));
        assertEquals("", text(R.id.lasthand));
        for (int i = 0; i < GC.HAND_SIZE; i++) {
            assertTrue(faceDown(i));
        }
        assertEquals(string(R.string.deal), text(R.id.dealchange));
    }

    @Test
    public void dealChargesWagerReshufflesAndShowsFronts() {
        start(MainActivity.class, 100);
        GC.dealButton.performClick();
        GC.dealButton.performClick();
        // After one full round, deal then change, the cash includes that round's winnings, so only
        // the next deal's charge is measured.
        int afterRound = GC.cash;
        GC.dealButton.performClick();
        assertEquals(afterRound - GC.WAGER, GC.cash);
        assertEquals(GC.cash, prefs().getInt("cash", -1));
        // A reshuffle starts drawing from the top again.
        assertEquals(GC.HAND_SIZE, PokerDeck.counter);
        for (int i = 0; i < GC.HAND_SIZE; i++) {
            assertSame(GC.deck.deck[i], GC.hand[i]);
            assertSame(GC.hand[i].bitmap, shown(i));
        }
        assertEquals(string(R.string.change), text(R.id.dealchange));
        // A uniform shuffle leaves some card in place about 63% of the time.
        boolean kept = false;
        // If the shuffle is uniform, all 50 tries fail with a chance of about 0.37 to the 50th
        // power, so this check tells a uniform shuffle apart from one that never leaves a card in
        // place.
        for (int n = 0; n < 50 && !kept; n++) {
            PokerCard[] before = GC.deck.deck.clone();
            GC.deck.shuffleDeck();
            for (int i = 0; i < before.length; i++) {
                kept |= before[i] == GC.deck.deck[i];
            }
        }
        assertTrue(kept);
    }

    @Test
    public void cardTapsMarkOnlyInTheChangePhase() {
        start(MainActivity.class, 100);
        // Before the first deal, a tap still sets the flag, but the card stays face down.
        GC.buttons[0].performClick();
        assertTrue(GC.hand[0].getHold());
        assertTrue(faceDown(0));
        GC.dealButton.performClick();
        // In the change phase a marked card turns face down, and a second tap clears the mark and
        // shows its front again.
        GC.buttons[1].performClick();
        assertTrue(GC.hand[1].getHold());
        assertTrue(faceDown(1));
        GC.buttons[1].performClick();
        assertFalse(GC.hand[1].getHold());
        assertSame(GC.hand[1].bitmap, shown(1));
    }

    @Test
    public void changeReplacesMarkedCardsAndScores() {
        start(MainActivity.class, 100);
        GC.dealButton.performClick();
        PokerCard[] expected = GC.hand.clone();
        GC.buttons[1].performClick();
        GC.buttons[3].performClick();
        // The deal drew deck[0] to deck[4], so the replacements come next, filled in hand order.
        GC.dealButton.performClick();
        // The marked cards are replaced by the next two of the same shuffle.
        expected[1] = GC.deck.deck[5];
        expected[3] = GC.deck.deck[6];
        for (int i = 0; i < GC.HAND_SIZE; i++) {
            assertSame(expected[i].bitmap, shown(i));
        }
        int i = PokerPayout.evalHand(expected);
        assertEquals(i, GC.lastHand);
        // 95 is the starting 100 less one wager of 5; that wager size follows from the KARA 5
        // test, where 15000 times it prints as 75000.
        assertEquals(95 + PokerPayout.EARNING[i] * GC.WAGER, GC.cash);
        assertEquals(GC.cash, prefs().getInt("cash", -1));
        assertEquals("(+$" + PokerPayout.EARNING[i] * GC.WAGER + ") " + PokerPayout.PAYOUT_NAME[i],
                text(R.id.lasthand));
        assertEquals(string(R.string.deal), text(R.id.dealchange));
    }

    @Test
    public void onlyHandsUpToIndex13Animate() {
        // rank * 10 + suit: a straight over four suits scores 13, a KARA face pair 14.
        int[][] hands = {{13, 60, 51, 40, 32, 23}, {14, 90, 91, 32, 13, 4}};
        for (int[] hand : hands) {
            start(MainActivity.class, 100);
            GC.dealButton.performClick();
            for (int i = 0; i < GC.HAND_SIZE; i++) {
                // Each code splits into rank and suit, so 60 gives rank 6, suit 0 and 51 gives
                // rank 5, suit 1.
                GC.hand[i] = GC.deck.getCard(hand[i + 1] / 10, hand[i + 1] % 10);
                // Clearing every mark makes change keep all five injected cards, so the score
                // comes from this hand alone.
                GC.hand[i].setHold(false);
            }
            GC.dealButton.performClick();
            assertEquals(hand[0], GC.lastHand);
            // Both win animations run for index 13 or below and stay idle for index 14.
            assertEquals(hand[0] <= 13, GC.animWinHand1.isStarted() && GC.animWinHand2.isStarted());
        }
    }

    @Test
    public void testHandScoresKara5() {
        start(MainActivity.class, 100);
        GC.dealButton.performClick();
        // The hand is swapped in between deal and change, so the change click scores it.
        GC.testHand();
        GC.dealButton.performClick();
        assertEquals(0, GC.lastHand);
        // Index 0 pays 15000 wagers: 95 plus 15000 times 5 leaves 75095.
        assertEquals(95 + 15000 * GC.WAGER, GC.cash);
        assertEquals("(+$75000) KARA 5", text(R.id.lasthand));
    }

    @Test
    public void cashIsKeptAcrossLifecycleAndLaunches() {
        ActivityController<MainActivity> controller = start(MainActivity.class, 50);
        GC.dealButton.performClick();
        prefs().edit().putInt("cash", 0).commit();
        // The saved value is zeroed first, so the 45 read afterwards must have been written by
        // pause itself; the same holds for stop.
        controller.pause();
        assertEquals(45, prefs().getInt("cash", -1));
        prefs().edit().putInt("cash", 0).commit();
        controller.stop();
        assertEquals(45, prefs().getInt("cash", -1));
        // Zeroing the static cash makes the relaunch show the 45 from the preferences rather than
        // a leftover field.
        GC.cash = 0;
        start(MainActivity.class, 45);
        assertEquals(string(R.string.cash) + 45, text(R.id.cash));
        GC.act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        GC.act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back moves the task behind others instead of finishing the activity.
        assertTrue(shadowOf(GC.act).isTaskMovedToBack());
        assertFalse(GC.act.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardFrontsShowRankSymbolsAndFaces() {
        start(MainActivity.class, 100);
        Bitmap front = BitmapFactory.decodeResource(GC.act.getResources(), R.drawable.cardfront);
        for (PokerCard card : GC.deck.deck) {
            Bitmap b = card.bitmap;
            assertEquals(front.getWidth(), b.getWidth());
            assertEquals(front.getHeight(), b.getHeight());
            int color = PokerCard.color[card.suit];
            // The rank is written in the suit's colour, and more than 10 such pixels must fall in
            // the corner region.
            assertTrue(card.rank + "/" + card.suit, rankPixels(b, color) > 10);
            if (card.rank < PokerCard.FACE_RANK) {
                int[] offset = PokerCard.SYMBOL_OFFSET[card.rank];
                // SYMBOL_OFFSET holds x,y pairs ended by -1, and each symbol is sampled 15 pixels
                // right of and below its offset.
                for (int k = 0; offset[k] != -1; k += 2) {
                    assertEquals(color, b.getPixel(offset[k] + 15, offset[k + 1] + 15));
                }
            } else {
                // Face artwork starts at icon index 1 for the lowest face rank.
                Bitmap face = PokerCard.icon[card.suit][card.rank - PokerCard.FACE_RANK + 1];
                // Icon pixel (43,85) lands at (64,90), matching a face drawn 21 pixels right and 5
                // down.
                assertEquals(face.getPixel(43, 85), b.getPixel(64, 90));
            }
        }
    }

    // Pixels of the given colour where the rank is written, above the corner symbol.
    private static int rankPixels(Bitmap b, int color) {
        int n = 0;
        // The scanned corner is 30 pixels wide and 22 high from the top-left.
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 22; y++) {
                n += b.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }
}
