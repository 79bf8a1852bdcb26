// Stand-in for the Velmenix player SDK, which no registry serves: its result states.
package com.velmenix.android;

public class Constants {
  public enum ReturnState {
    STATE_MATCHED, STATE_UNMATCHED, STATE_FAIL
  }
}
