package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's screen (class_437): a title and its own widget list, rebuilt by each
 * init.
 */
public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    private final class_2561 title;
    private final List<class_339> widgets = new ArrayList<>();
    private class_310 client;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    protected void method_25426() {
    }

    public void method_25419() {
        this.client.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    protected <T extends class_339> T method_37063(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    public class_2561 getTitle() {
        return this.title;
    }

    /** The live list: what is added to it shows on this screen. */
    public List<class_339> widgets() {
        return this.widgets;
    }

    void init(class_310 client, class_327 textRenderer, int width, int height) {
        this.client = client;
        this.widgets.clear();
        this.field_22793 = textRenderer;
        this.field_22789 = width;
        this.field_22790 = height;
        this.method_25426();
    }
}
