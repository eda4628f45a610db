/*
 * Hub window with up to 12 extensions in a sidebar and the selected one's settings beside it,
 * eight per page. Selection and page are fixed per instance, so picking another extension or page
 * opens a new HubScreen over the same list. A click on a setting either cycles its value, saves it
 * and relabels it in place, or, for STRING settings, opens TextEditScreen with this screen as
 * parent.
 */
package com.evbenor.hub.gui;

import com.evbenor.hub.api.CipherExtension;
import com.evbenor.hub.api.CipherSetting;
import com.evbenor.hub.api.SettingType;
import com.evbenor.hub.compat.CompatScreen;
import com.evbenor.hub.compat.ScreenOpener;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;

public final class HubScreen extends CompatScreen {
    private static final int PAGE_SIZE = 8;

    private final List<CipherExtension> extensions;
    private final int selectedIndex;
    private final int page;

    public HubScreen(List<CipherExtension> extensions) {
        this(extensions, 0, 0);
    }

    /**
     * selectedIndex is clamped to the last extension, or to 0 when there are none, and page is
     * raised to at least 0. The page's upper bound is applied in method_25426.
     */
    private HubScreen(List<CipherExtension> extensions, int selectedIndex, int page) {
        super(class_2561.method_43470("Cipher HUB"));
        this.extensions = extensions;
        this.selectedIndex = extensions.isEmpty()
                ? 0
                : Math.min(selectedIndex, extensions.size() - 1);
        this.page = Math.max(0, page);
    }

    @Override
    protected void method_25426() {
        // Width is capped at 720 and leaves 10 units each side on narrow screens. y centres a
        // 360-tall layout but stays at least 10. Example: width 500 gives panelW 480 and x 10.
        int panelW = Math.min(720, this.field_22789 - 20);
        int x = (this.field_22789 - panelW) / 2;
        int y = Math.max(10, (this.field_22790 - 360) / 2);
        int sidebarW = 170;

        class_4185 title = class_4185.method_46430(
                class_2561.method_43470("§dCipher HUB §8| §fCipher Client"),
                ignored -> { }
        ).method_46434(x, y, panelW, 22).method_46431();
        // Header, empty notice, extension title and page label get field_22763 = false and a no-op
        // handler; they carry text only.
        title.field_22763 = false;
        this.method_37063(title);

        // With no extensions, only the notice and Close are built before the method returns, so
        // the extensions.get call further down never meets an empty list.
        if (this.extensions.isEmpty()) {
            class_4185 empty = class_4185.method_46430(
                    class_2561.method_43470("No Cipher extensions detected"),
                    ignored -> { }
            ).method_46434(x + 20, y + 45, panelW - 40, 22).method_46431();
            empty.field_22763 = false;
            this.method_37063(empty);

            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("Close"),
                    ignored -> this.method_25419()
            ).method_46434(x + panelW / 2 - 50, y + 85, 100, 20).method_46431());
            return;
        }

        // The sidebar stops at 12 entries spaced 24 apart, so later extensions cannot be picked
        // here. index copies i for the lambda, and a click reopens the hub on that extension at
        // page 0.
        for (int i = 0; i < this.extensions.size() && i < 12; i++) {
            int index = i;
            String prefix = i == this.selectedIndex ? "§d> §f" : "§7";
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470(prefix + this.extensions.get(i).name()),
                    ignored -> ScreenOpener.open(
                            class_310.method_1551(),
                            new HubScreen(this.extensions, index, 0))
            ).method_46434(x, y + 34 + i * 24, sidebarW, 20).method_46431());
        }

        CipherExtension extension = this.extensions.get(this.selectedIndex);
        List<CipherSetting> settings = extension.settings();

        int contentX = x + sidebarW + 12;
        int contentW = panelW - sidebarW - 12;

        class_4185 extensionTitle = class_4185.method_46430(
                class_2561.method_43470("§f" + extension.name() + " §8— §7" + extension.description()),
                ignored -> { }
        ).method_46434(contentX, y + 34, contentW, 22).method_46431();
        extensionTitle.field_22763 = false;
        this.method_37063(extensionTitle);

        // maxPage is the last zero-based page. 17 settings give (17 - 1) / 8 = 2, and 0 settings
        // give -1 / 8 = 0 under truncating division. safePage pulls a page that is too high back
        // to maxPage.
        int maxPage = Math.max(0, (settings.size() - 1) / PAGE_SIZE);
        int safePage = Math.min(this.page, maxPage);
        int start = safePage * PAGE_SIZE;

        for (int slot = 0; slot < PAGE_SIZE && start + slot < settings.size(); slot++) {
            CipherSetting setting = settings.get(start + slot);
            String text = setting.label()
                    + ": "
                    + displayValue(setting, extension.get(setting.key()));

            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470(text),
                    button -> {
                        if (setting.type() == SettingType.STRING) {
                            ScreenOpener.open(
                                    class_310.method_1551(),
                                    new TextEditScreen(
                                            this,
                                            extension,
                                            setting,
                                            extension.get(setting.key())
                                    )
                            );
                        } else {
                            // Other types are changed and saved at once. The label is then rebuilt
                            // from the re-read value, so it shows what the extension stored.
                            cycle(extension, setting);
                            extension.save();
                            button.method_25355(class_2561.method_43470(
                                    setting.label()
                                            + ": "
                                            + displayValue(setting, extension.get(setting.key()))
                            ));
                        }
                    }
            ).method_46434(contentX, y + 64 + slot * 30, contentW, 24).method_46431());
        }

        // Previous and Next appear only when a neighbouring page exists; each opens a new
        // HubScreen one page away with the same selection.
        if (safePage > 0) {
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("< Previous"),
                    ignored -> ScreenOpener.open(
                            class_310.method_1551(),
                            new HubScreen(this.extensions, this.selectedIndex, safePage - 1))
            ).method_46434(contentX, y + 314, 100, 20).method_46431());
        }

        class_4185 pageLabel = class_4185.method_46430(
                class_2561.method_43470("Page " + (safePage + 1) + "/" + (maxPage + 1)),
                ignored -> { }
        ).method_46434(contentX + contentW / 2 - 45, y + 314, 90, 20).method_46431();
        pageLabel.field_22763 = false;
        this.method_37063(pageLabel);

        if (safePage < maxPage) {
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("Next >"),
                    ignored -> ScreenOpener.open(
                            class_310.method_1551(),
                            new HubScreen(this.extensions, this.selectedIndex, safePage + 1))
            ).method_46434(contentX + contentW - 100, y + 314, 100, 20).method_46431());
        }

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Close"),
                ignored -> this.method_25419()
        ).method_46434(x + panelW - 100, y + 340, 100, 20).method_46431());
    }

    /**
     * Writes the next value based on what the extension holds now; STRING hits the empty default
     * branch.
     */
    private static void cycle(CipherExtension extension, CipherSetting setting) {
        String current = extension.get(setting.key());

        switch (setting.type()) {
            // Any stored value other than true, ignoring case, counts as false, so null or other
            // text becomes true.
            case BOOLEAN -> extension.set(
                    setting.key(),
                    Boolean.toString(!Boolean.parseBoolean(current))
            );
            // An unparsable stored value falls back to the default before stepping.
            case INTEGER -> {
                int value;
                try {
                    value = Integer.parseInt(current);
                } catch (NumberFormatException ignored) {
                    value = Integer.parseInt(setting.defaultValue());
                }

                // Passing maximum wraps to minimum: with minimum 0, maximum 10 and step 4, the
                // value 8 becomes 12 and then wraps to 0.
                value += setting.step();
                if (value > setting.maximum()) {
                    value = setting.minimum();
                }

                extension.set(setting.key(), Integer.toString(value));
            }
            case CHOICE -> {
                // A value missing from choices gives indexOf -1, so floorMod(0, size) picks the
                // first choice; the last choice wraps to the first the same way.
                int index = setting.choices().indexOf(current);
                extension.set(
                        setting.key(),
                        setting.choices().get(
                                Math.floorMod(index + 1, setting.choices().size())
                        )
                );
            }
            default -> { }
        }
    }

    /**
     * BOOLEAN shows ON or OFF with § formatting. STRING shows (empty) when null or blank, and text
     * over 36 characters is cut to 33 plus ..., 36 in all. INTEGER and CHOICE show as stored.
     */
    private static String displayValue(CipherSetting setting, String value) {
        if (setting.type() == SettingType.BOOLEAN) {
            return Boolean.parseBoolean(value) ? "§aON" : "§cOFF";
        }

        if (setting.type() == SettingType.STRING) {
            if (value == null || value.isBlank()) {
                return "§8(empty)";
            }
            return value.length() > 36 ? value.substring(0, 33) + "..." : value;
        }

        return value;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
