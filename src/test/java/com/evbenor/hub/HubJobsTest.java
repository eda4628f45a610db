/*
 * End-to-end checks of the hub mod through the loader and game classes. The mod is started once
 * through its own fabric.mod.json with stderr captured. Each test then points the context class
 * loader at a test resource folder, mods or broken, so discovery sees different extensions. Tests
 * act only on the current screen's live widget list, matching labels exactly or by prefix, and
 * reopening the current screen with method_1507 rebuilds its rows from the extension's values.
 */
package com.evbenor.hub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evbenor.hub.api.CipherExtension;
import com.evbenor.hub.api.CipherSetting;
import com.evbenor.hub.gui.HubScreen;
import com.evbenor.hub.gui.TextEditScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HubJobsTest {
    /**
     * One client is shared by all tests, so each test opens its own screen before reading widgets.
     */
    private static final class_310 CLIENT = class_310.method_1551();
    private static String startLog;

    /** The mod starts once, as the loader starts it, through its own fabric.mod.json. */
    @BeforeAll
    static void startTheMod() {
        // Runs once, before any useMods call, with stderr captured so the first test can check the
        // start-up message.
        startLog = stderrOf(() -> FabricLoader.getInstance()
                .getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient));
    }

    @AfterEach
    void dropTestMods() {
        // Undoes useMods so later discovery no longer sees test extensions; the resize also
        // re-initialises whatever screen is open at the default size that the start-hook test
        // changed.
        Thread.currentThread().setContextClassLoader(HubJobsTest.class.getClassLoader());
        CLIENT.resize(854, 480);
    }

    @Test
    void startHooksTheButtonIntoTitleAndPauseMenusOnly() {
        assertTrue(startLog.contains("Cipher HUB by Cipher Client is active."), startLog);

        CLIENT.method_1507(new class_442());
        CLIENT.resize(640, 360);
        List<class_339> buttons = widgets("Cipher HUB");
        assertEquals(1, buttons.size());
        // At width 640 the button sits at x 534, that is 640 minus its width 100 minus 6, and 4
        // from the top; the resize reran the listeners yet one button remains because init clears
        // the list first.
        assertEquals(List.of(534, 4, 100, 20), List.of(buttons.get(0).getX(), buttons.get(0).getY(),
                buttons.get(0).getWidth(), buttons.get(0).getHeight()));

        CLIENT.method_1507(new class_437(class_2561.method_43470("Other")) { });
        assertEquals(List.of(), widgets("Cipher HUB"));

        CLIENT.method_1507(new class_433());
        press("Cipher HUB");
        assertInstanceOf(HubScreen.class, CLIENT.screen());
        // The hub answers false where the base screen returns true.
        assertFalse(CLIENT.screen().method_25421());
    }

    @Test
    void discoverySortsWithoutCaseAndFailureShowsTheEmptyHub() {
        useMods("mods");
        List<CipherExtension> found = HubRegistry.discover();
        // Plain string order would put 'Beta' first, since 'B' sorts before 'a'; the case-blind
        // sort gives alpha, then Beta.
        assertEquals(List.of("alpha", "Beta"), found.stream().map(CipherExtension::name).toList());
        assertThrows(UnsupportedOperationException.class, () -> found.add(new Alpha()));

        useMods("broken");
        CLIENT.method_1507(new class_442());
        String log = stderrOf(() -> press("Cipher HUB"));
        // A failed load is logged to stderr and the hub still opens, showing only its header, the
        // empty notice and Close.
        assertTrue(log.contains("Could not load a Cipher HUB extension"), log);
        assertEquals(List.of("§dCipher HUB §8| §fCipher Client", "No Cipher extensions detected", "Close"),
                labels());
        press("Close");
        assertNull(CLIENT.screen());
    }

    @Test
    void hubPagesAndSelects() {
        useMods("mods");
        CLIENT.method_1507(new class_442());
        press("Cipher HUB");
        // The chosen extension is marked '§d> §f' and the others grey '§7'; its name and
        // description share one header label.
        assertTrue(labels().containsAll(List.of("§d> §falpha", "§7Beta", "§falpha §8— §7first",
                "Page 1/2", "Next >", "Close")), labels().toString());
        assertFalse(labels().contains("< Previous"));
        // Alpha's nine rows split as eight on page 1 and one, Extra 4, on page 2; the first page
        // has no Previous and the last has no Next.
        assertEquals(8, labels().stream().filter(label -> label.contains(": ")).count());

        // The page counter and header are shown but inactive, so they cannot be pressed.
        assertFalse(widgets("Page 1/2").get(0).field_22763 || widgets("§falpha §8— §7first").get(0).field_22763);

        press("Next >");
        assertTrue(labels().containsAll(List.of("< Previous", "Page 2/2", "Extra 4: §cOFF")));
        assertFalse(labels().contains("Next >"));
        press("< Previous");
        assertTrue(labels().contains("Page 1/2"));

        press("§7Beta");
        assertTrue(labels().containsAll(List.of("§7alpha", "§d> §fBeta", "Page 1/1")), labels().toString());
        press("Close");
        assertNull(CLIENT.screen());
    }

    @Test
    void rowsChangeInPlaceAndSave() {
        Alpha alpha = openAlpha();
        press("Flag: ");
        press("Count: ");
        press("Mode: ");
        // Prefixes ignore the value part: Flag false becomes ON, Count 5 plus step 3 becomes 8,
        // Mode a becomes b, and each change saves at once, three saves in all.
        assertTrue(labels().containsAll(List.of("Flag: §aON", "Count: 8", "Mode: b")), labels().toString());
        assertEquals(List.of("true", "8", "b"), List.of(alpha.get("flag"), alpha.get("count"), alpha.get("mode")));
        assertEquals(3, alpha.saves);
    }

    @Test
    void textEditorSavesTrimmedAndCancelKeeps() {
        Alpha alpha = openAlpha();
        class_437 hub = CLIENT.screen();
        press("Text: §8(empty)");
        assertInstanceOf(TextEditScreen.class, CLIENT.screen());
        // A null text default shows as '§8(empty)' and opens the editor with an empty field.
        assertEquals("", textField().method_1882());
        textField().method_1852("x".repeat(600));
        // The editor caps its field at 512 characters.
        assertEquals(512, textField().method_1882().length());

        textField().method_1852("  hello  ");
        press("Save");
        // Save trims '  hello  ' to 'hello', saves once and returns to the very same hub object.
        assertSame(hub, CLIENT.screen());
        assertTrue(labels().contains("Text: hello"));
        assertEquals(1, alpha.saves);

        press("Text: ");
        assertEquals("hello", textField().method_1882());
        textField().method_1852("other");
        press("Cancel");
        assertSame(hub, CLIENT.screen());
        assertEquals("hello", alpha.get("text"));
        // Cancel leaves both the value and the save count as they were.
        assertEquals(1, alpha.saves);
    }

    @Test
    void rulesForIntegersChoicesTextAndFactories() {
        Alpha alpha = openAlpha();
        alpha.set("count", "9");
        alpha.set("mode", "gone");
        alpha.set("text", "   ");
        // Values are changed behind the hub's back; passing the open screen to method_1507
        // re-initialises it so its rows read them again.
        CLIENT.method_1507(CLIENT.screen());
        assertTrue(labels().contains("Text: §8(empty)"));
        press("Count: ");
        press("Mode: ");
        // Count 9 plus 3 passes the maximum 10 and wraps to 0; 'gone' is no choice, so the next
        // press gives the first, a; whitespace-only text counts as empty.
        assertTrue(labels().containsAll(List.of("Count: 0", "Mode: a")), labels().toString());

        alpha.set("count", "many");
        alpha.set("text", "y".repeat(36));
        CLIENT.method_1507(CLIENT.screen());
        assertTrue(labels().contains("Text: " + "y".repeat(36)));
        press("Count: ");
        // A count that is not a number behaves like the default 5, so one press gives 8.
        assertEquals("8", alpha.get("count"));
        alpha.set("text", "z".repeat(37));
        CLIENT.method_1507(CLIENT.screen());
        // Labels show up to 36 text characters; at 37 they keep 33 and add '...', so the shown
        // part stays 36 long.
        assertTrue(labels().contains("Text: " + "z".repeat(33) + "..."));

        String[] choices = {"a", "b"};
        CipherSetting choice = CipherSetting.choice("k", "K", "", "a", choices);
        choices[0] = "changed";
        // The choice factory copies its array, so later changes to the caller's array do not reach
        // the setting.
        assertEquals(List.of("a", "b"), choice.choices());
        assertEquals(1, CipherSetting.integer("k", "K", "", 0, 0, 5, 0).step());
    }

    private static Alpha openAlpha() {
        useMods("mods");
        List<CipherExtension> found = HubRegistry.discover();
        CLIENT.method_1507(new HubScreen(found));
        // Alpha comes first after the case-blind sort, so index 0 is the instance the hub works
        // on.
        return (Alpha) found.get(0);
    }

    private static void useMods(String folder) {
        URL mods = HubJobsTest.class.getResource("/" + folder + "/");
        Thread.currentThread().setContextClassLoader(
                new URLClassLoader(new URL[] {mods}, HubJobsTest.class.getClassLoader()));
    }

    private static List<class_339> widgets(String label) {
        return Screens.getButtons(CLIENT.screen()).stream()
                .filter(widget -> widget.getMessage().getString().equals(label)).toList();
    }

    private static class_342 textField() {
        return Screens.getButtons(CLIENT.screen()).stream()
                .filter(class_342.class::isInstance).map(class_342.class::cast).findFirst().orElseThrow();
    }

    private static List<String> labels() {
        return Screens.getButtons(CLIENT.screen()).stream().map(w -> w.getMessage().getString()).toList();
    }

    /**
     * Takes the first widget whose label starts with the prefix and casts it to a button, so a
     * match on a text field throws; pressing an inactive button does nothing.
     */
    private static void press(String labelStart) {
        Screens.getButtons(CLIENT.screen()).stream()
                .filter(widget -> widget.getMessage().getString().startsWith(labelStart))
                .map(class_4185.class::cast).findFirst().orElseThrow().press();
    }

    private static String stderrOf(Runnable action) {
        PrintStream old = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(old);
        }
        return out.toString();
    }

    /** A test extension: nine rows of all four types, two pages. */
    public static class Alpha implements CipherExtension {
        private final Map<String, String> values = new HashMap<>();
        private final List<CipherSetting> settings = new ArrayList<>(List.of(
                CipherSetting.bool("flag", "Flag", "", false),
                CipherSetting.integer("count", "Count", "", 5, 0, 10, 3),
                CipherSetting.choice("mode", "Mode", "", "a", "a", "b", "c"),
                CipherSetting.text("text", "Text", "", null)));
        int saves;

        public Alpha() {
            for (int i = 0; i < 5; i++) {
                settings.add(CipherSetting.bool("extra" + i, "Extra " + i, "", false));
            }
            settings.forEach(setting -> values.put(setting.key(), setting.defaultValue()));
        }

        @Override
        public String id() {
            return "alpha";
        }

        @Override
        public String name() {
            return "alpha";
        }

        @Override
        public String description() {
            return "first";
        }

        @Override
        public List<CipherSetting> settings() {
            return settings;
        }

        @Override
        public String get(String key) {
            return values.get(key);
        }

        @Override
        public void set(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void save() {
            saves++;
        }
    }

    /**
     * Inherits Alpha's values but offers no rows; its capitalised name drives the sort check.
     */
    public static final class Beta extends Alpha {
        @Override
        public String name() {
            return "Beta";
        }

        @Override
        public List<CipherSetting> settings() {
            return List.of();
        }
    }
}
