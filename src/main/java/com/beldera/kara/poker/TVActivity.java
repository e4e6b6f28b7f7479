/*
 * Starts the poker game on the TV layout and lets media keys play it. onCreate has to call
 * GC.initGC, then GC.initCards, then setContentView, then GC.initGame, because initGame looks up
 * views in the layout that has just been set. Each lifecycle callback writes the cash total
 * through GC.saveCash. onKeyDown forwards media keys to the card and deal buttons that GC keeps.
 */
package com.beldera.kara.poker;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class TVActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start the game and initialize
        GC.initGC(this);
        // initCards draws card fronts scaled by GC.SCREEN_DENSITY, which initGC sets, so it has to
        // run after initGC.
        GC.initCards();
        // Set to a view when ready.
        setContentView(R.layout.tv_layout);
        // Can only initialize game after the view.
        GC.initGame();
    }

    @Override
    public void onStop(){
        super.onStop();
        GC.saveCash();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        GC.saveCash();
    }

    @Override
    public void onBackPressed(){
        GC.saveCash();
        // Back moves the task to the background instead of finishing the activity, and super is
        // not called.
        moveTaskToBack(true);
    }

    @Override
    public void onPause(){
        super.onPause();
        GC.saveCash();
    }

    @Override
    public void onResume(){
        super.onResume();
        GC.saveCash();
    }

    // Media keys toggle the cards and deal.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled keys return true and are consumed. Other keys go to Activity, which tracks Back.
        boolean retValue = true;
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // From left to right, the previous, rewind, play, fast-forward and next keys press
                // cards 0 to 4. A press only flips a card's hold while GC.bChange is true.
                GC.buttons[2].callOnClick();
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                // Stop presses the deal button, so each press alternates between a paid deal and a
                // change that scores the hand.
                GC.dealButton.callOnClick();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                GC.buttons[4].callOnClick();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                GC.buttons[0].callOnClick();
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                GC.buttons[1].callOnClick();
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                GC.buttons[3].callOnClick();
                break;
            default:
                retValue = super.onKeyDown(keyCode, event);
        }
        return retValue;
    }
}
