package net.minecraft;

/**
 * Stand-in for Minecraft's text field (class_342): holds text no longer than its maximum length.
 */
public class class_342 extends class_339 {
    private int maxLength = 32;
    private String text = "";

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        this.method_1852(this.text);
    }

    public void method_1852(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
    }

    public String method_1882() {
        return this.text;
    }
}
