package net.minecraft;

/**
 * Stand-in for Minecraft's widget (class_339): a label, a position and size, and whether it is
 * active.
 */
public abstract class class_339 {
    public boolean field_22763 = true;

    /**
     * Fixed after construction here, while Minecraft's widget can be moved and resized.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return this.message;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
