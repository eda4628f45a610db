package net.minecraft;

/**
 * Stand-in for Minecraft's pause menu (class_433): an empty screen of that type.
 */
public class class_433 extends class_437 {
    public class_433() {
        super(class_2561.method_43470("Game Menu"));
    }
}
