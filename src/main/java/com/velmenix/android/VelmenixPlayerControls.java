/*
 * Interface for playback controls that are bound to a parent layout and a player, can be shown or
 * hidden, and report a bottom-bar offset.
 */
package com.velmenix.android;

public interface VelmenixPlayerControls {
  void setParentLayout(VelmenixPlayerLayout parent);
  void setVelmenixPlayer(VelmenixPlayer player);
  void show();
  void hide();
  boolean isShowing();
  int bottomBarOffset();
}
