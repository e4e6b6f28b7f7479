package com.beldera.kara.poker;

import java.util.Arrays;

/**
 * This class is used to evaluate a PokerCard[] 5-card-hand against payout conditions.
 * The result is an index into PAYOUT_NAME and EARNING; lower indexes pay more.
 */
public class PokerPayout {
    static final String TAG = PokerPayout.class.getSimpleName();
    /**
     * The name of every combination possible.
     */
    final static String[] PAYOUT_NAME = {
            "KARA 5",
            "Mr. Honey",
            "KARA Quads",

            "Mr. Rider",
            "KARA Mr.",
            "KARA Umbrella",
            "Mr. Cupid",

            "Quads",
            "Honey",
            "Umbrella",
            "KARA Trips",
            "Cupid Two Ships",
            "KARA Two Ships",

            "Mr.",
            "KARA Pretty Girl Ship",
            "Rider",
            "KARA Ship",
            "KARA Jump",
            "Trips",
            "Cupid",
            "Two Ships",
            "Pretty Girl Ship",
            "Ship",
            "Jump"
    };

    /**
     * Matches PAYOUT_NAME by index, and both hold 24 entries. GC multiplies each value by WAGER.
     */
    final static int[] EARNING = { 15000, 4000,
        250, 200, 165, 120,
        100, 65, 45, 15,
        15, 15, 10,
        10, 5, 4,
        3, 3, 3,
        2, 2, 1, 0, 0
    };

    /**
     * Evaluate a hand and return the index of its payout in PAYOUT_NAME and EARNING.
     * The hand is sorted by rank, highest first.
     */
    public static int evalHand(PokerCard[] hand) {
        // Sort the hand by rank, highest at index[0].
        Arrays.sort(hand, PokerCard.rankComparator);
        // CHECK IF HAND IS A STRAIGHT (INCREMENTING RANK)
        boolean isStraight = ((hand[0].rank - hand[1].rank) == 1 && (hand[0].rank - hand[2].rank) == 2
                && (hand[0].rank - hand[3].rank) == 3 && (hand[0].rank - hand[4].rank) == 4);

        // COUNT THE CARDS OF EACH SUIT
        int result = -1;
        int[] suitCtr = new int[PokerCard.SUIT_SIZE];
        int i;
        int j;
        for (i = 0; i < hand.length; i++) {
            suitCtr[hand[i].suit]++;
        }
        // MOST SUIT LEADS THE PACK BEGINNING AT INDEX[0]
        Arrays.sort(suitCtr);
        for (i = 0, j = suitCtr.length - 1; i < (suitCtr.length / 2); i++, j--) {
            // swap the two values
            int k = suitCtr[i];
            suitCtr[i] = suitCtr[j];
            suitCtr[j] = k;
        }
        // ALL FIVE CARDS SHARE ONE SUIT.
        if (suitCtr[0] == 5) {
            // A one-suit straight gives 1, and one suit alone gives 8.
            result = isStraight ? 1 : 8;
        } else if (suitCtr[0] == 4) {
            // FOUR CARDS SHARE ONE SUIT.
            result = isStraight ? 3 : 15;
        } else {
            // CHECK FOR THREE OF ONE SUIT AND TWO OF ANOTHER
            boolean is32 = false;
            if (suitCtr[0] == 3 && suitCtr[1] == 2) {
                is32 = true;
            }


            // CHECK IF HAND IS KARA (ONE CARD OF EVERY SUIT)
            boolean kara = true;
            // Checks indexes 4..1. With 5 cards over 5 suits, all ones there forces index 0 to 1
            // as well.
            for (int k = suitCtr.length; --k > 0; ) {
                if (suitCtr[k] != 1) {
                    kara = false;
                    break;
                }
            }
            if (isStraight) {
                result = kara ? 4 :
                    is32 ? 6 : 13;
            } else {
                // COUNT THE CARDS OF EACH RANK
                int[] rankCtr = new int[PokerCard.RANK_SIZE];
                int[] ranksorted = new int[rankCtr.length];
                // ADD 1 TO INDEX CORRESPONDING TO CARD'S RANK ID
                for (i = 0; i < hand.length; i++) {
                    rankCtr[hand[i].rank]++;
                    ranksorted[hand[i].rank]++;
                }
                // MOST RANKS LEADS THE PACK - FROM INDEX[0]
                Arrays.sort(ranksorted);
                // Descending rank counts, e.g. a full house gives {3,2,0,...}.
                for (i = 0, j = ranksorted.length - 1; i < (ranksorted.length / 2); i++, j--) {
                    // swap the two values
                    int k = ranksorted[i];
                    ranksorted[i] = ranksorted[j];
                    ranksorted[j] = k;
                }
                // FIVE CARDS OF ONE RANK.
                if (ranksorted[0] == 5) {
                    result = 0;
                } else if (ranksorted[0] == 4) {
                    result = kara ? 2 : 7;
                } else if (ranksorted[0] == 3) {
                    // Full house gives 5 or 9, and three of a kind gives 10 or 18.
                    result = ranksorted[1] == 2 ?
                        kara ? 5 :
                                9 :
                                kara ? 10 : 18;
                } else if (ranksorted[0] == 2) {
                    if (ranksorted[1] == 2) {
                        // Two pair gives 12 for kara, 11 for a 3-2 suit split, otherwise 20.
                        result = kara ? 12 : is32 ? 11 : 20;
                    } else if (is32) {
                        result = 19;
                    } else {
                        // CHECK IF THE PAIR IS OF FACE RANK
                        boolean bFacePair = false;
                        // A pair counts as a face pair only within ranks 9..11.
                        for (i = PokerCard.FACE_RANK; i < PokerCard.RANK_SIZE; i++) {
                            if (rankCtr[i] == 2) {
                                bFacePair = true;
                                break;
                            }
                        }
                        result = bFacePair ? (kara ? 14 : 21) : (kara ? 16 : 22);
                    }
                } else {
                    // No repeated rank.
                    result = kara ? 17 :
                            is32 ? 19 : 23;
                }
            }
        }
        return result;
    }
}
