// Stand-in for the Velmenix player SDK, which no registry serves: it decodes nothing; it takes the embed code and keeps whether it plays.
package com.velmenix.android;

public class VelmenixPlayer {
  private final VelmenixPlayerLayout layout;
  private String embedCode = null;
  private boolean playing = false;

  public VelmenixPlayer(VelmenixPlayerLayout layout) {
    this.layout = layout;
    layout.player = this;
  }

  /** False for an empty code, as there is nothing to play. */
  public boolean setEmbedCode(String embedCode) {
    if (embedCode == null || embedCode.isEmpty()) {
      return false;
    }
    this.embedCode = embedCode;
    return true;
  }

  public String getEmbedCode() {
    return embedCode;
  }

  public void play() {
    playing = embedCode != null;
  }

  public void pause() {
    playing = false;
  }

  public boolean isPlaying() {
    return playing;
  }
}
