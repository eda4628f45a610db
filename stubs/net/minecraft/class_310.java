package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

/**
 * Stand-in for Minecraft's game client (class_310): holds the current screen and (re)initialises
 * it at the scaled window size; no screen means back in the game.
 */
public final class class_310 {
    private static final class_310 INSTANCE = new class_310();

    private final class_327 textRenderer = new class_327();
    private int scaledWidth = 854;
    private int scaledHeight = 480;
    private class_437 screen;

    private class_310() {
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        // A null screen stays null here; Minecraft without a world opens the title screen instead.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, this.textRenderer, this.scaledWidth, this.scaledHeight);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, this.scaledWidth, this.scaledHeight);
        }
    }

    /** A window resize initialises the current screen again at the new size. */
    public void resize(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        this.method_1507(this.screen);
    }

    public class_437 screen() {
        return this.screen;
    }
}
