// Stand-in for Google Maps, which no registry serves: the map's options, none of which the stand-in uses.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
