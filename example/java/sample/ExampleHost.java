/*
 * Runs the sample mods in a terminal session. main puts example/mod on a child context class
 * loader so the entrypoint lookup finds the mods there, starts each client entrypoint and opens
 * the title screen. It then turns each input line into a press of a numbered widget, a text entry,
 * a screen switch or the end. After each handled line, print shows the current screen again and
 * returns a fresh number-to-widget list, so a number always refers to the list printed last.
 */
package sample;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_442;

/**
 * The example host: plays the game's part in a terminal. It loads the mods as the loader does,
 * opens the title screen, prints the current screen after every step and reads commands from
 * standard input.
 */
public final class ExampleHost {
    private ExampleHost() {
    }

    public static void main(String[] args) throws IOException {
        // The sample mod's folder stands beside the class path, as a mods folder would.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(
                new URL[] {Path.of("example/mod").toUri().toURL()},
                ExampleHost.class.getClassLoader()));
        for (ClientModInitializer mod
                : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }

        class_310 client = class_310.method_1551();
        // Setting a screen initialises it and then runs the after-init listeners, which is where
        // the started mods add their widgets, so the entrypoints must run before this.
        client.method_1507(new class_442());
        List<class_339> numbered = print(client);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null && !line.strip().equals("quit"); ) {
            String command = line.strip();
            class_342 field = textField(client);
            // Accepts 1 to 9999 without a leading zero, so parseInt cannot overflow; with three
            // numbered widgets, 3 picks index 2, while 0 or 4 falls through to the help line.
            if (command.matches("[1-9][0-9]{0,3}") && Integer.parseInt(command) <= numbered.size()) {
                // A numbered text field is not a button, so choosing its number only reprints the
                // screen.
                if (numbered.get(Integer.parseInt(command) - 1) instanceof class_4185 button) {
                    button.press();
                }
            } else if (line.startsWith("type ") && field != null) {
                field.method_1852(line.substring(5));
            } else if (command.equals("title") || command.equals("pause")) {
                client.method_1507(command.equals("title") ? new class_442() : new class_433());
            } else {
                System.out.println("Enter a number shown in [ ], type TEXT, title, pause or quit.");
                // Skips the reprint, so the numbers printed last stay valid.
                continue;
            }
            numbered = print(client);
        }
    }

    /** Prints the screen and returns the widgets that the numbers shown stand for. */
    private static List<class_339> print(class_310 client) {
        List<class_339> numbered = new ArrayList<>();
        class_437 screen = client.screen();
        if (screen == null) {
            System.out.println("(in game)");
            return numbered;
        }
        System.out.println("== " + plain(screen.getTitle()));
        // Text fields always get a number, other widgets only while field_22763 is true; the rest
        // are shown indented and cannot be chosen.
        for (class_339 widget : Screens.getButtons(screen)) {
            if (widget instanceof class_342 field) {
                numbered.add(field);
                System.out.println("[" + numbered.size() + "] text: \"" + field.method_1882() + "\"");
            } else if (widget.field_22763) {
                numbered.add(widget);
                System.out.println("[" + numbered.size() + "] " + plain(widget.getMessage()));
            } else {
                System.out.println("    " + plain(widget.getMessage()));
            }
        }
        return numbered;
    }

    private static class_342 textField(class_310 client) {
        if (client.screen() != null) {
            for (class_339 widget : Screens.getButtons(client.screen())) {
                if (widget instanceof class_342 field) {
                    return field;
                }
            }
        }
        return null;
    }

    private static String plain(class_2561 text) {
        // Drops each '§' and the one character after it, so '§dCipher HUB §8| §fCipher' prints as
        // 'Cipher HUB | Cipher'.
        return text.getString().replaceAll("§.", "");
    }
}
