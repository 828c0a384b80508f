/*
 * Stand-in for Unity's UnityPlayerActivity: a plain activity that creates the stand-in
 * UnityPlayer in onCreate, so that UnityPlayer.currentActivity is this activity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
    }
}
