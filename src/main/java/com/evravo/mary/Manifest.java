/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.evravo.mary;

public final class Manifest {
    public static final class permission {
        /**
         * As a constant expression, its value is inlined into referencing classes.
         */
        public final static String C2D_MESSAGE="com.evravo.mary.permission.C2D_MESSAGE";
    }
}
