/*
 * Client entry point that registers the screen hook from MenuButtonInjector at startup and logs
 * one line through the mod-wide logger.
 */
package com.evbenor.hub;

import com.evbenor.hub.gui.MenuButtonInjector;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CipherHubClient implements ClientModInitializer {
    public static final String MOD_ID = "cipher-hub";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        MenuButtonInjector.register();
        LOGGER.info("Cipher HUB by Cipher Client is active.");
    }
}
