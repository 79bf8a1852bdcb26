// Stand-in for the Velmenix player SDK, which no registry serves: an item whose embed codes need authorising.
package com.velmenix.android;

public interface AuthorizableItem {
}
