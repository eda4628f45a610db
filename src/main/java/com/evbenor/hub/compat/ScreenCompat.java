/*
 * Returns a screen's button list from Fabric's Screens helper, letting callers add controls to
 * screens they did not build.
 */
package com.evbenor.hub.compat;

import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_339;
import net.minecraft.class_437;

public final class ScreenCompat {
    private ScreenCompat() {
    }

    public static List<class_339> widgets(class_437 screen) {
        return Screens.getButtons(screen);
    }
}
