package com.beldera.kara.poker;

import java.util.Comparator;

/**
 * Compare two Poker Cards on their ranks in order to sort lists.
 * Highest ranks are lowest indexes.
 */
public class RankComparator implements Comparator<PokerCard> {
	/**
	 * Sorts in descending rank, and equal ranks compare as 0.
	 */
	public int compare(PokerCard card1, PokerCard card2) {
		return card1.rank > card2.rank ? -1 : (card1.rank < card2.rank ? 1 : 0);
	}
}// End class
