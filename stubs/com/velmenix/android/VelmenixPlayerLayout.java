// Stand-in for the Velmenix player SDK, which no registry serves: the black area the player would draw in.
package com.velmenix.android;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class VelmenixPlayerLayout extends FrameLayout {
  VelmenixPlayer player = null;

  public VelmenixPlayerLayout(Context context) {
    super(context);
    setBackgroundColor(Color.BLACK);
  }

  public VelmenixPlayer getPlayer() {
    return player;
  }
}
