/*
 * Common base for the mod's screens, passing the title straight to class_437.
 */
package com.evbenor.hub.compat;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public abstract class CompatScreen extends class_437 {
    protected CompatScreen(class_2561 title) {
        super(title);
    }
}
