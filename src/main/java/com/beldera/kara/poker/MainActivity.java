package com.beldera.kara.poker;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start the game and initialize
        GC.initGC(this);
        GC.initCards();
        // Set to a view when ready.
        setContentView(R.layout.main_layout);
        // Can only initialize game after the view.
        GC.initGame();
    }

    @Override
    public void onStop(){
        super.onStop();
        // Cash is saved at every lifecycle step.
        GC.saveCash();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        GC.saveCash();
    }

    @Override
    public void onBackPressed(){
        // Back sends the task to the background without finishing the activity.
        GC.saveCash();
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
}
