package com.beldera.kara.poker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PokerPayoutTest {
    /**
     * One row a branch of evalHand: the expected index, then five cards as rank * 10 + suit.
     */
    private static final int[][] HANDS = {
            {1, 40, 30, 20, 10, 0},     // five of a suit, straight
            {8, 110, 70, 20, 10, 0},    // five of a suit
            {3, 40, 30, 20, 10, 1},     // four of a suit, straight
            {15, 110, 70, 20, 10, 1},   // four of a suit
            {4, 40, 31, 22, 13, 4},     // straight, KARA
            {6, 40, 30, 20, 11, 1},     // straight, 3-2 suits
            {13, 40, 30, 21, 12, 3},    // straight
            {0, 50, 51, 52, 53, 54},    // five of a rank
            {2, 50, 51, 52, 53, 4},     // four of a rank, KARA
            {7, 50, 51, 52, 53, 0},     // four of a rank
            {5, 50, 51, 52, 3, 4},      // full house, KARA
            {9, 50, 51, 52, 0, 1},      // full house
            {10, 50, 51, 52, 73, 4},    // trips, KARA
            {18, 50, 51, 52, 70, 1},    // trips
            {12, 50, 51, 72, 73, 4},    // two pair, KARA
            {11, 50, 51, 70, 71, 100},  // two pair, 3-2 suits
            {20, 50, 51, 70, 72, 103},  // two pair
            {19, 50, 51, 70, 100, 21},  // pair, 3-2 suits
            {14, 90, 91, 72, 23, 4},    // face pair, KARA
            {21, 90, 91, 72, 20, 3},    // face pair
            {16, 80, 81, 72, 23, 4},    // low pair, KARA
            {22, 80, 81, 72, 20, 3},    // low pair
            {17, 110, 81, 72, 23, 4},   // no pair, KARA
            {19, 110, 80, 70, 21, 1},   // no pair, 3-2 suits
            {23, 110, 80, 72, 20, 3},   // no pair
    };

    @Test
    public void evalHandScoresEveryBranch() {
        for (int[] row : HANDS) {
            PokerCard[] hand = new PokerCard[5];
            for (int i = 0; i < 5; i++) {
                hand[i] = new PokerCard(row[i + 1] / 10, row[i + 1] % 10);
            }
            assertEquals("hand " + row[1] + "," + row[2] + "," + row[3] + "," + row[4] + "," + row[5],
                    row[0], PokerPayout.evalHand(hand));
        }
    }
}
