package net.minecraft;

/**
 * Stand-in for Minecraft's button (class_4185): built through its builder; a press runs the action
 * unless the button is inactive.
 */
public class class_4185 extends class_339 {
    private final PressAction action;

    private class_4185(int x, int y, int width, int height, class_2561 message, PressAction action) {
        super(x, y, width, height, message);
        this.action = action;
    }

    public static Builder method_46430(class_2561 message, PressAction action) {
        return new Builder(message, action);
    }

    public void press() {
        // An inactive button ignores press here; Minecraft leaves that check to click and key
        // handling.
        if (this.field_22763) {
            this.action.onPress(this);
        }
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static final class Builder {
        private final class_2561 message;
        private final PressAction action;
        private int x;
        private int y;
        /**
         * Size defaults to 0 here, not Minecraft's 150 by 20.
         */
        private int width;
        private int height;

        private Builder(class_2561 message, PressAction action) {
            this.message = message;
            this.action = action;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this.x, this.y, this.width, this.height, this.message, this.action);
        }
    }
}
