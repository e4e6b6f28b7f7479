package com.beldera.kara.poker;

/**
 * Represents a deck made of every rank of every suit.
 */
public class PokerDeck {
    static final String TAG = PokerDeck.class.getSimpleName();
    /**
     * Built suit by suit, so before a shuffle index = suit * 12 + rank.
     */
    PokerCard[] deck;
    /**
     * Shared by every deck, and reset only by shuffleDeck.
     */
    static int counter;
    PokerDeck(){
        buildDeck();
    }

    public void buildDeck(){
        deck = new PokerCard[PokerCard.DECK_SIZE];
        int n = 0;
        for ( int s = 0; s < PokerCard.SUIT_SIZE; s++ ) {
            for ( int r = 0; r < PokerCard.RANK_SIZE; r++ ) {
                deck[n] = new PokerCard(r, s);	
                n++;
            }	
        }
    }

    /**
     * Shuffles the deck in place and resets the top card.
     */
    public void shuffleDeck(){
        // For j from 59 down to 1, deck[j] is swapped with a random k in 0..j.
        int j = PokerCard.DECK_SIZE;
        while ( --j > 0 ) {
            int k = (int)Math.floor( (j + 1) * Math.random() );
            PokerCard temp = deck[j];
            deck[j] = deck[k];
            deck[k] = temp;
        }
        counter = 0;
    }

    /**
     * Returns the top card of the deck
     */
    public PokerCard topCard(){
        // No bounds check. Callers draw at most 10 cards between shuffles.
        return deck[counter++];
    }

    /**
     * Returns the first card found with rank and suit
     */
    public PokerCard getCard( int rank, int suit ){
        for (int n = 0; n < deck.length; n++) {
            if (deck[n].rank == rank && deck[n].suit == suit ){
    return deck[n];	
            }
        }
        // null when no card matches.
        return null;
    }
}
