package com.zennotix.android.kioscofyb;

public final class Manifest {
    public static final class permission {
        /**
         * Custom permission string for this package's C2D messages.
         */
        public static final java.lang.String C2D_MESSAGE="com.zennotix.android.kioscofyb.permission.C2D_MESSAGE";
        /**
         * Permiso necesario para obtener datos de google maps protegidos
         */
        public static final java.lang.String MAPS_RECEIVE="com.zennotix.android.kioscolib.permission.MAPS_RECEIVE";
    }
}
