/*
 * Text editor for one STRING setting, opened from HubScreen. Save writes the trimmed text through
 * the extension, saves, and reopens the parent HubScreen instance, while Cancel reopens it without
 * writing. Reusing the parent keeps its page and selection.
 */
package com.evbenor.hub.gui;

import com.evbenor.hub.api.CipherExtension;
import com.evbenor.hub.api.CipherSetting;
import com.evbenor.hub.compat.CompatScreen;
import com.evbenor.hub.compat.ScreenOpener;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_4185;

public final class TextEditScreen extends CompatScreen {
    private final HubScreen parent;
    private final CipherExtension extension;
    private final CipherSetting setting;
    private final String current;

    /**
     * Assigned in method_25426 and read by the Save handler, so Save uses the editor from the
     * latest layout.
     */
    private class_342 editor;

    public TextEditScreen(
            HubScreen parent,
            CipherExtension extension,
            CipherSetting setting,
            String current
    ) {
        super(class_2561.method_43470("Edit " + setting.label()));
        this.parent = parent;
        this.extension = extension;
        this.setting = setting;
        // A null current value becomes empty, so the editor is always handed a string.
        this.current = current == null ? "" : current;
    }

    @Override
    protected void method_25426() {
        int w = Math.min(600, this.field_22789 - 30);
        int x = (this.field_22789 - w) / 2;
        // y sits 55 above mid-height; the field goes 34 below it and the buttons 70 below, which
        // roughly centres the block.
        int y = this.field_22790 / 2 - 55;

        class_4185 title = class_4185.method_46430(
                class_2561.method_43470("Edit " + setting.label() + " — " + setting.description()),
                ignored -> { }
        ).method_46434(x, y, w, 22).method_46431();
        title.field_22763 = false;
        this.method_37063(title);

        this.editor = new class_342(
                this.field_22793,
                x,
                y + 34,
                w,
                24,
                class_2561.method_43470(setting.label())
        );
        this.editor.method_1880(512);
        this.editor.method_1852(current);
        this.method_37063(this.editor);

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Save"),
                ignored -> {
                    // Trimming drops leading and trailing spaces, so a blank entry is stored as an
                    // empty string, which HubScreen labels (empty).
                    this.extension.set(setting.key(), this.editor.method_1882().trim());
                    this.extension.save();
                    ScreenOpener.open(class_310.method_1551(), this.parent);
                }
        ).method_46434(x + w - 206, y + 70, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Cancel"),
                ignored -> ScreenOpener.open(class_310.method_1551(), this.parent)
        ).method_46434(x + w - 100, y + 70, 100, 20).method_46431());
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
