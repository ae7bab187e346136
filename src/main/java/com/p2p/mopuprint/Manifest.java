/*
 * Holds the fully qualified name of the app's custom push-message permission as a constant.
 */
package com.p2p.mopuprint;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.p2p.mopuprint.permission.JPUSH_MESSAGE";
    }
}
