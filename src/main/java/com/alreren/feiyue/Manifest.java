/*
 * Holds the Android permission name string used across users as a constant.
 */
package com.alreren.feiyue;

public final class Manifest {

    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL="android.permission.INTERACT_ACROSS_USERS_FULL";
    }

}
