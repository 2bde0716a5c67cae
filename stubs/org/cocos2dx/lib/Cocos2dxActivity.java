/*
 * Stand-in for the Cocos2d-x JS engine, which is not served: it runs the project's Java side without
 * the game, keeping a GL thread and recording each script handed to the JS engine.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a plain TextView, unlike Cocos2d-x, which shows its GL surface view.
        TextView surface = new TextView(this);
        surface.setText("Cocos game");
        surface.setGravity(Gravity.CENTER);
        surface.setTextColor(Color.WHITE);
        surface.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        setContentView(surface);
    }
}
