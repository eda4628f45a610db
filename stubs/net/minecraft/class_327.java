package net.minecraft;

/**
 * Stand-in for Minecraft's text renderer (class_327): nothing is drawn here, screens only hand it
 * on.
 */
public final class class_327 {
}
