/*
 * Permission name strings, one for cloud-to-device messaging and one for receiving maps.
 */
package com.zennotix.android.kioscolib;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "com.zennotix.android.kioscofyb.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.zennotix.android.kioscolib.permission.MAPS_RECEIVE";
    }
}
