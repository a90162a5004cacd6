/*
 * Declares the app's custom C2D_MESSAGE permission name as a string constant built from the
 * package name.
 */
package com.lorvemex.wallpaper.pigeon;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lorvemex.wallpaper.pigeon.permission.C2D_MESSAGE";
    }
}
