/*
 * Declares the package's C2D_MESSAGE permission name as a constant.
 */
package com.pribevan.LetsVegasSlots;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.pribevan.LetsVegasSlots.permission.C2D_MESSAGE";
    }
}
