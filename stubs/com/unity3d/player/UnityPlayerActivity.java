package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the host game's activity (a Unity game is not part of this project): a plain view
 * with a word saying that it stands for the game.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView game = new TextView(this);
        game.setText("The host game runs here");
        game.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        game.setPadding(0, 0, 0, 96);
        game.setTextSize(24);
        game.setTextColor(Color.WHITE);
        game.setBackgroundColor(Color.rgb(38, 50, 56));
        setContentView(game);
    }
}
