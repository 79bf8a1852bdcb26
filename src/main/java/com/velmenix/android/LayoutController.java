/*
 * Interface for an object that supplies a FrameLayout, reads and sets fullscreen state, and
 * handles touch events for a VelmenixPlayerLayout.
 */
package com.velmenix.android;

import android.view.MotionEvent;
import android.widget.FrameLayout;

public interface LayoutController {
  public FrameLayout getLayout();
  public boolean isFullscreen();
  public void setFullscreen(boolean makeFullscreen);
  public boolean onTouchEvent(MotionEvent event, VelmenixPlayerLayout parentLayout);
}
