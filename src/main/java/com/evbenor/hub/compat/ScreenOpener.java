/*
 * Single place where the mod switches the client's screen, through method_1507.
 */
package com.evbenor.hub.compat;

import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ScreenOpener {
    private ScreenOpener() {
    }

    public static void open(class_310 client, class_437 screen) {
        client.method_1507(screen);
    }
}
