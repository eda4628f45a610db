/*
 * Gathers every extension declared under the cipher-hub entrypoint key via Fabric Loader, sorts
 * them by name ignoring case, and returns an unmodifiable copy; MenuButtonInjector calls discover
 * anew on each click.
 */
package com.evbenor.hub;

import com.evbenor.hub.api.CipherExtension;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class HubRegistry {
    private HubRegistry() { }

    public static List<CipherExtension> discover() {
        List<CipherExtension> result = new ArrayList<>();

        // If loading the entrypoints throws, the error is logged and the list stays empty, so the
        // hub opens in its empty state.
        try {
            result.addAll(
                    FabricLoader.getInstance()
                            .getEntrypoints(
                                    CipherHubClient.MOD_ID,
                                    CipherExtension.class
                            )
            );
        } catch (RuntimeException error) {
            CipherHubClient.LOGGER.error(
                    "Could not load a Cipher HUB extension",
                    error
            );
        }

        result.sort(
                Comparator.comparing(
                        CipherExtension::name,
                        String.CASE_INSENSITIVE_ORDER
                )
        );

        return List.copyOf(result);
    }
}
