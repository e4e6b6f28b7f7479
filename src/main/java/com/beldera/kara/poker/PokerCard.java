package com.beldera.kara.poker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * Represents a Poker Card with a suit and rank.
 * Includes graphic data.
 * Ranks start with index 0 and end before index RANK.length
 * Suits start with index 0 and end before index SUIT.length
 */
public class PokerCard {
    /**
     * Ranks 0..11 index RANK. The deck holds 12 * 5 = 60 cards.
     */
    static final String TAG = PokerCard.class.getSimpleName();
    /**
     * String representation of the ranks of Poker Cards.
     */
    final static String[] RANK = { "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "P", "Q", "G" };
    /**
     * First rank that is drawn with a face image instead of symbols.
     */
    final static int FACE_RANK = 9;
    /**
     * Int IDs of the resources for each suit.
     * First entry is the color to draw the rank, then the suit symbol,
     * then the face images in rank order.
     */
     final static int[][] SUIT = {
            {   R.color.goldenrod,
                R.drawable.kara_poker_icon_mirror,
                R.drawable.kara_wanna_gyuri_close,
                R.drawable.kara_blacklimited_gyuri,
                R.drawable.kara_dazed_gyuri_crown},
            {   R.color.blue,
                R.drawable.kara_poker_icon_hedgehog,
                R.drawable.kara_wanna_seungyeon_close,
                R.drawable.kara_blacklimited_seungyeon,
                R.drawable.kara_dazed_seungyeon_back_open},
            {   R.color.black,
                R.drawable.kara_poker_icon_drumstick,
                R.drawable.kara_wanna_nicole_close,
                R.drawable.kara_blacklimited_nicole,
                R.drawable.kara_dazed_nicole_big_ass},
            {   R.color.red,
                R.drawable.kara_poker_icon_heart,
                R.drawable.kara_wanna_hara_close,
                R.drawable.kara_blacklimited_hara,
                R.drawable.kara_dazed_hara_lacey },
            {   R.color.limegreen,
                R.drawable.kara_poker_icon_qtip,
                R.drawable.kara_wanna_jiyoung_close,
                R.drawable.kara_blacklimited_jiyoung,
                R.drawable.kara_dazed_jiyoung_angel},
    };
    /**
     * The number of ranks
     */
    final static int RANK_SIZE = RANK.length;
    /**
     * The number of suits
     */
    final static int SUIT_SIZE = SUIT.length;
    /**
     * The total size of a deck made of every card
     */
    final static int DECK_SIZE = RANK_SIZE * SUIT_SIZE;
    /**
     * The card's rank(Number or title), and suit(Heart, Diamond, Club, Spade, etc)
     */
    public int rank;
    /**
     * Indexes SUIT, color and icon.
     */
    public int suit;
    /**
     * Whether this card is flagged to be replaced (shown face down)
     */
    public boolean hold;
    /**
     * The card's actual artistic Bitmap visual.
     */
    public Bitmap bitmap;

    /**
     * Comparator for ranks of the Poker Cards.
     */
    static RankComparator rankComparator = new RankComparator();

    /**
     * Setup the visual display chrarcteristics.
     */
    final static int faceLeft = 21;
    /**
     * Layout values are in dp and multiplied by SCREEN_DENSITY when drawing.
     */
    final static int faceRight = 107;
    final static int faceTop = 5;
    final static int faceBottom = 175;
    final static int cardWidth = 128;
    final static int cardHeight = 180;
    final static int textSize = 20;
    final static int textOffsetX = 5;
    final static int textOffsetY = 20;
    final static int symbolOffsetX = 15;
    final static int symbolOffsetY = 15;
    final static int symbolWidth = textSize;
    final static int symbolHeight = textSize;
    final static int symbolWidthLarge = symbolWidth * 3 / 2; // 30
    final static int symbolHeightLarge = symbolWidthLarge; // 30
    final static int symbolWidthSmall = symbolWidth * 3 / 4; // 15
    final static int symbolHeightSmall = symbolWidthSmall; // 15
    final static int iconOffsetX = 3;
    /**
     * 20 + 6 = 26 dp, which places the corner symbol below the rank text.
     */
    final static int iconOffsetY = textOffsetY + 6;
    /**
     * Symbol positions for each non-face rank as x, y pairs ending with -1.
     */
    final static int[][] SYMBOL_OFFSET = {
            /* 1 */ {49, 75, -1},
            /* 2 */ {49, 21, 49, 129, -1},
            /* 3 */ {49, 21, 21, 129, 76, 129, -1},
            /* 4 */ {21, 21, 76, 51, 21, 75, 21, 129, -1},
            /* 5 */ {21, 21, 76, 21, 49, 75, 21, 129, 76, 129, -1},
            /* 6 */ {49, 21, 21, 75, 49, 75, 76, 75, 21, 129, 76, 129, -1},
            /* 7 */ {21, 21, 76, 21, 49, 51, 21, 75, 76, 75, 21, 129, 76, 129, -1},
            /* 8 */ {21, 21, 76, 21, 49, 51, 21, 57, 21, 93, 49, 105, 21, 129, 76, 129, -1},
            /* 9 */ {21, 21, 49, 21, 76, 21, 21, 75, 49, 75, 76, 75, 21, 129, 49, 129, 76, 129, -1},
    };

    PokerCard() {
        hold = true;
        rank = 0;
        suit = 0;
    }

    /**
     * Create a card with the given rank and suit index.
     */
    PokerCard(int rank, int suit) {
        this.rank = rank;
        this.suit = suit;
        hold = true;
    }

    /**
     * Reverses the hold status and returns the status
     */
    public boolean switchHold(){
        return hold = !hold;
    }

    /**
     * Returns hold status for bool setter
     */
    public boolean setHold(boolean b){
        return hold = b;
    }

    /**
     * Returns hold status
     */
    public boolean getHold(){
        return hold;
    }
    /*
     * Colors and icons for each suit.
     * Must be static because each instance of a card represents the same
     * color and icon.
     */
    static int[] color;
    /**
     * icon[suit][0] is the symbol, and icon[suit][1..] are the faces in rank order.
     */
    static Bitmap[][] icon;

    /**
     * Draw this card to a bitmap that can be saved.
     */
    public void drawCard(Canvas c, Paint p,
                         Matrix m, Path path) {
        // Determine the symbol to draw.
        Bitmap symbol = icon[suit][0];
        // color and icon must be loaded by initCards before any card is drawn.
        p.setColor(color[suit]);
        // Draw the text and rank
        c.drawText(RANK[rank], textOffsetX * GC.SCREEN_DENSITY,
                textOffsetY * GC.SCREEN_DENSITY, p);
        c.drawTextOnPath(RANK[rank], path,
                0, 0, p);
        // Prepare matrices.
        m.setScale(.75f, .75f);
        m.postTranslate(iconOffsetX * GC.SCREEN_DENSITY, iconOffsetY
                * GC.SCREEN_DENSITY);
        // Draw the symbol
        c.drawBitmap(symbol, m, null);
        // Rotate the symbol for the other end.
        m.postRotate(180, c.getWidth() / 2, c.getHeight() / 2);
        c.drawBitmap(symbol, m, null);
        if (rank < FACE_RANK) {
            // Offsets are read as x, y pairs.
            for (int i = 0; SYMBOL_OFFSET[rank][i] != -1; i++) {
                int x = SYMBOL_OFFSET[rank][i++];
                int y = SYMBOL_OFFSET[rank][i];
                // Takes a symbolWidth square from the symbol's top-left corner and stretches it to
                // the 30 dp target. At density 2 that is 40x40 px into 60x60 px.
                Rect src = new Rect(0, 0,
                        (int) (symbolWidth * GC.SCREEN_DENSITY),
                        (int) (symbolHeight * GC.SCREEN_DENSITY));
                Rect dst = new Rect(
                        (int) (x * GC.SCREEN_DENSITY),
                        (int) (y * GC.SCREEN_DENSITY),
                        (int) ((x + symbolWidthLarge)
                                * GC.SCREEN_DENSITY),
                        (int) ((y + symbolHeightLarge)
                                * GC.SCREEN_DENSITY));
                c.drawBitmap(symbol, src, dst, null);
            }
        } else {
            // Rank 9 uses icon index 1, and rank 11 uses icon index 3.
            Bitmap face = icon[suit][rank - FACE_RANK + 1];
            Rect src = new Rect(0, 0, face.getWidth(), face.getHeight());
            // The face box is 86 x 170 dp.
            Rect dst = new Rect(
                    (int) (faceLeft * GC.SCREEN_DENSITY),
                    (int) (faceTop * GC.SCREEN_DENSITY),
                    (int) (faceRight * GC.SCREEN_DENSITY),
                    (int) (faceBottom * GC.SCREEN_DENSITY));
            c.drawBitmap(face, src, dst, null);
        }
    }
}
