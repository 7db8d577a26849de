package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e1.c0_2;

/** Stand-in for ExoPlayer 2.8.4's PlayerView (not served): holds its player, draws no video. */
public class b extends FrameLayout {
    public c0_2 player;

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(c0_2 player) {
        this.player = player;
    }
}
