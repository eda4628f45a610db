/*
 * Listens to Fabric's after-init screen event and, on screens of type class_442 or class_433,
 * appends a Cipher HUB button; clicking it rediscovers extensions and opens a new HubScreen.
 */
package com.evbenor.hub.gui;

import com.evbenor.hub.HubRegistry;
import com.evbenor.hub.compat.ScreenCompat;
import com.evbenor.hub.compat.ScreenOpener;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_442;

public final class MenuButtonInjector {
    private MenuButtonInjector() {
    }

    public static void register() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof class_442 || screen instanceof class_433) {
                // scaledWidth - 106 puts the 100-wide button 6 units from the right edge and 4
                // from the top.
                class_4185 button = class_4185.method_46430(
                        class_2561.method_43470("Cipher HUB"),
                        ignored -> ScreenOpener.open(client, new HubScreen(HubRegistry.discover()))
                ).method_46434(scaledWidth - 106, 4, 100, 20).method_46431();

                ScreenCompat.widgets(screen).add(button);
            }
        });
    }
}
