package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Stand-in for the Fabric API's screen events: AFTER_INIT calls every registered listener after a
 * screen is initialised.
 */
public final class ScreenEvents {
    public static final AfterInitEvent AFTER_INIT = new AfterInitEvent();

    private ScreenEvents() {
    }

    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    public static final class AfterInitEvent {
        private final List<AfterInit> listeners = new CopyOnWriteArrayList<>();

        /**
         * Only plain registration: Fabric's Event also takes listeners by phase and orders the
         * phases, which this stub lacks.
         */
        public void register(AfterInit listener) {
            this.listeners.add(listener);
        }

        public AfterInit invoker() {
            return (client, screen, width, height) -> {
                for (AfterInit listener : this.listeners) {
                    listener.afterInit(client, screen, width, height);
                }
            };
        }
    }
}
