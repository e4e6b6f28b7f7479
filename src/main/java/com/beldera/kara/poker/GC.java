package com.beldera.kara.poker;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * This class stores Game Constants and methods for initialized the main app.
 * It is preferred to share these methods and constants across all Activities.
 */
public class GC {
    /**
     * Charged once per deal and multiplied into every payout, e.g. EARNING[15] = 4 pays 4 * 5 =
     * 20.
     */
    static final int WAGER = 5;
    static final int HAND_SIZE = 5;
    /**
     * Payout indexes 0..13 animate, since lower indexes pay more. Index 13 is "Mr.", which earns
     * 10.
     */
    static final int ANIMATE_WIN_MAX_ID = 13;
    // Debug String tag
    static String TAG;
    // This application's activity. (The main activity)
    static Activity act;
    // The current deck of cards.
    static PokerDeck deck;
    // The current hand.
    static PokerCard[] hand;
    // Buttons to represent cards in hand.
    static ImageButton[] buttons;
    // The main button to continuously deal and change.
    static Button dealButton;
    // True if we are now allowed to change cards in hand.
    static boolean bChange = false;
    // The current cash amount
    static int cash = 0;
    // INTEGER ID of AN ACTUAL POKER HAND ONLY
    static int lastHand;
    // Text header for the cash amount.
    static String STRING_CASH;
    // TextView of the cash
    static TextView textCash;
    // Default scale of the last hand TextView.
    static float TEXT_LASTHAND_SCALE_X;
    /**
     * Captured before the animators are built, so that each animation returns to this scale.
     */
    static float TEXT_LASTHAND_SCALE_Y;
    // TextView of the last hand made.
    static TextView textLastHand;
    // The display density of the screen for this app
    static float SCREEN_DENSITY;
    // Animators
    static ObjectAnimator animWinHand1;
    static ObjectAnimator animWinHand2;

    /**
     * Must run before initCards, which reads act and SCREEN_DENSITY. The saved cash falls back to
     * the current value, so a first run keeps 0.
     */
    public static void initGC(Activity activity) {
        act = activity;
        TAG = act.getLocalClassName();
        // Get the density of the screen.
        SCREEN_DENSITY = act.getResources().getDisplayMetrics().density;
        Log.d(TAG, "Density : " + SCREEN_DENSITY);
        // The file name and the "cash" key must match those in saveCash.
        SharedPreferences settings = act.getSharedPreferences("KARA5Poker", Activity.MODE_PRIVATE);
        cash = settings.getInt("cash", cash);
    }

    /**
     * Each SUIT row gives a color, then bitmaps. A row of 5 ids yields 1 color and 4 icons: the
     * symbol at 0, then the faces. Every row is sized from SUIT[0], so all rows must have the same
     * length.
     */
    public static void initCards() {
        PokerCard.color = new int[PokerCard.SUIT_SIZE];
        PokerCard.icon = new Bitmap[PokerCard.SUIT_SIZE][PokerCard.SUIT[0].length - 1];
        for (int i = 0; i < PokerCard.SUIT_SIZE; i++) {
            PokerCard.color[i] = Color.parseColor(act.getResources().getString(PokerCard.SUIT[i][0]));
            for (int j = 1; j < PokerCard.SUIT[i].length; j++) {
                PokerCard.icon[i][j - 1] = BitmapFactory
                        .decodeResource(act.getResources(), PokerCard.SUIT[i][j]);
            }
        }
        // The deck must exist before createCardFronts, which draws onto its cards.
        deck = new PokerDeck();
        createCardFronts(act);
    }

    /**
     * Must run after setContentView, because every view here comes from findViewById.
     */
    public static void initGame() {
        bChange = false;
        // Get a few resources.
        STRING_CASH = act.getResources().getString(R.string.cash);
        // Get TextView
        textCash = act.findViewById(R.id.cash);
        textLastHand = act.findViewById(R.id.lasthand);
        updateCash();
        // Set the initial buttons.
        hand = new PokerCard[HAND_SIZE];
        buttons = new ImageButton[HAND_SIZE];
        for (int i = 0; i < HAND_SIZE; i++) {
            // Start with a default card.
            hand[i] = new PokerCard();
            // Use a different method to get the resource id.
            buttons[i] = act.findViewById(act.getResources()
                    .getIdentifier("card" + i, "id", act.getPackageName()));
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Card taps only count during the change phase.
                    if (bChange) {
                        int id = 0;
                        switch (v.getId()) {
                            case R.id.card0:
                                id = 0;
                                break;
                            case R.id.card1:
                                id = 1;
                                break;
                            case R.id.card2:
                                id = 2;
                                break;
                            case R.id.card3:
                                id = 3;
                                break;
                            case R.id.card4:
                                id = 4;
                                break;
                        }
                        // A held card is the one to be replaced, and it is shown face down.
                        hand[id].switchHold();
                        updateButtons();
                    }
                }
            });
        }
        dealButton = act.findViewById(R.id.dealchange);
        dealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set from the old phase: leaving the deal phase shows "change".
                if (bChange) {
                    dealButton.setText(R.string.deal);
                } else {
                    dealButton.setText(R.string.change);
                }
                // The wager is charged and the deck reshuffled only on the first deal. The change
                // round draws from the same shuffle, so at most 10 of the 60 cards are used per
                // round.
                if (!bChange) {
                    cash -= WAGER;
                    updateCash();
                    deck.shuffleDeck();
                }
                // dealHand still sees the old bChange: a first deal replaces every slot, and a
                // change replaces only held slots.
                dealHand();
                updateButtons();
                // Toggled only after dealing, because dealHand reads it.
                bChange = !bChange;
                if (!bChange) {
                    // The hand is scored only after the change round. evalHand sorts hand in place
                    // after the buttons were drawn, so the buttons keep the dealt order.
                    lastHand = PokerPayout.evalHand(hand);
                    updateCash(lastHand);
                    updateLastHand(lastHand);
                    animateWin(lastHand);
                }
            }
        });
        TEXT_LASTHAND_SCALE_X = textLastHand.getScaleX();
        TEXT_LASTHAND_SCALE_Y = textLastHand.getScaleY();

        // Prepare the show win hand animation.
        final int animWinHandDuration = 2000;
        // Scale runs from start to +0.5 and back over 2000 ms, e.g. 1.0 -> 1.5 -> 1.0.
        animWinHand1 = ObjectAnimator.ofFloat(textLastHand, "scaleX",
                TEXT_LASTHAND_SCALE_X, (float) (TEXT_LASTHAND_SCALE_X + 0.5),
                TEXT_LASTHAND_SCALE_X);
        animWinHand1.setDuration(animWinHandDuration);
        animWinHand2 = ObjectAnimator.ofFloat(textLastHand, "scaleY",
                TEXT_LASTHAND_SCALE_Y, (float) (TEXT_LASTHAND_SCALE_Y + 0.5),
                TEXT_LASTHAND_SCALE_Y);
        animWinHand2.setDuration(animWinHandDuration);
    }

    /**
     * Every slot ends with hold false, so updateButtons shows all faces. The cards are the deck's
     * own objects, so the flag changes on the deck card.
     */
    public static void dealHand() {
        for (int i = 0; i < HAND_SIZE; i++) {
            if (!bChange || hand[i].getHold()) {
                hand[i] = deck.topCard();
            }
            hand[i].setHold(false);
        }
    }

    /**
     * Overwrites the hand with the highest rank of every suit for testing.
     */
    public static void testHand() {
        // RANK_SIZE - 1 is rank 11. Suits 0..4 cover all five suits.
        hand[0] = deck.getCard(PokerCard.RANK_SIZE - 1, 0);
        hand[0].setHold(false);
        hand[1] = deck.getCard(PokerCard.RANK_SIZE - 1, 1);
        hand[1].setHold(false);
        hand[2] = deck.getCard(PokerCard.RANK_SIZE - 1, 2);
        hand[2].setHold(false);
        hand[3] = deck.getCard(PokerCard.RANK_SIZE - 1, 3);
        hand[3].setHold(false);
        hand[4] = deck.getCard(PokerCard.RANK_SIZE - 1, 4);
        hand[4].setHold(false);
    }

    /**
     * Indexes 22 and 23 earn 0, which leaves cash unchanged. Cash is saved on every update.
     */
    public static void updateCash(int lastHand) {
        cash = cash + PokerPayout.EARNING[lastHand] * WAGER;
        saveCash();
        textCash.setText(STRING_CASH + cash);
    }

    /**
     * Shows the same amount that updateCash(int) adds.
     */
    public static void updateLastHand(int lastHand) {
        textLastHand
                .setText("(+$" + PokerPayout.EARNING[lastHand] * WAGER + ") " + PokerPayout.PAYOUT_NAME[lastHand]);
    }

    public static void updateCash() {
        saveCash();
        textCash.setText(STRING_CASH + cash);
    }

    /**
     * commit writes the value before returning.
     */
    public static void saveCash() {
        SharedPreferences settings = act.getSharedPreferences("KARA5Poker", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("cash", cash);
        editor.commit();
    }

    public static void updateButtons() {
        for (int i = 0; i < HAND_SIZE; i++) {
            if (hand[i].getHold()) {
                buttons[i].setImageResource(R.drawable.cardback);
            } else {
                buttons[i].setImageBitmap(hand[i].bitmap);
            }
            Log.d(TAG, "Card: " + hand[i].rank + " of " + hand[i].suit);
        }
    }

    // Precondition: PokerCard.icon must be loaded by now.
    private static void createCardFronts(Activity act) {
        // Create the card.
        Bitmap front = BitmapFactory.decodeResource(act.getResources(), R.drawable.cardfront);
        int cardWidth = front.getWidth();
        int cardHeight = front.getHeight();
        // Create Paint brush.
        Paint paint = new Paint();
        // Text size is in dp scaled to pixels, e.g. 20 * 2.0 = 40 px.
        paint.setTextSize(PokerCard.textSize * SCREEN_DENSITY);
        Matrix matrix = new Matrix();
        Path path = new Path();
        // The path runs right to left along a baseline textSize above the bottom. Text drawn on it
        // appears upside down in the opposite corner.
        path.moveTo(cardWidth - PokerCard.textOffsetX,
                cardHeight - PokerCard.textSize * SCREEN_DENSITY);
        path.lineTo(0, cardHeight - PokerCard.textSize * SCREEN_DENSITY);
        // Create the bitmap from the card.
        for (int n = 0; n < deck.deck.length; n++) {
            // One bitmap per deck card, sized like cardfront. Paint, matrix and path are shared,
            // and drawCard resets the matrix with setScale.
            deck.deck[n].bitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888);
            // Map onto a default image.
            Canvas canvas = new Canvas(deck.deck[n].bitmap);
            canvas.drawBitmap(front, 0, 0, null);
            // Draw the card artistically.
            deck.deck[n].drawCard(canvas, paint, matrix, path);
        }
    }

    public static void animateWin(int lastHand) {
        if (lastHand <= ANIMATE_WIN_MAX_ID) {
            Log.d(TAG, "Won Big Hand : " + lastHand);
            animWinHand1.start();
            animWinHand2.start();
        }
    }
}
