/*
 * Holds the mod identifier used by the loader annotation, plus a common setup hook.
 */
package com.dorneza.nostructureoverlap;

public final class Main {
    public static final String MOD_ID = "nostructureoverlap";

    public static void init() {
    }
}
