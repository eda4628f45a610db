/*
 * Immutable description of one extension setting. Values, including the default, travel as
 * strings. The factories fill the fields each type needs and put zeros in the rest, which
 * HubScreen does not read for that type.
 */
package com.evbenor.hub.api;

import java.util.List;

public record CipherSetting(
        String key,
        String label,
        String description,
        SettingType type,
        String defaultValue,
        int minimum,
        int maximum,
        int step,
        List<String> choices
) {
    /**
     * A null choices list becomes empty and any other is copied, so later changes to the caller's
     * list do not reach the setting.
     */
    public CipherSetting {
        choices = choices == null ? List.of() : List.copyOf(choices);
    }

    public static CipherSetting bool(
            String key,
            String label,
            String description,
            boolean defaultValue
    ) {
        return new CipherSetting(
                key,
                label,
                description,
                SettingType.BOOLEAN,
                Boolean.toString(defaultValue),
                0,
                1,
                1,
                List.of()
        );
    }

    /**
     * Step is raised to at least 1, so a step of 0 or -3 becomes 1 and cycling never adds zero.
     */
    public static CipherSetting integer(
            String key,
            String label,
            String description,
            int defaultValue,
            int minimum,
            int maximum,
            int step
    ) {
        return new CipherSetting(
                key,
                label,
                description,
                SettingType.INTEGER,
                Integer.toString(defaultValue),
                minimum,
                maximum,
                Math.max(1, step),
                List.of()
        );
    }

    /**
     * Choices keep their given order, which is the order HubScreen steps through; the default
     * value is not checked against them.
     */
    public static CipherSetting choice(
            String key,
            String label,
            String description,
            String defaultValue,
            String... choices
    ) {
        return new CipherSetting(
                key,
                label,
                description,
                SettingType.CHOICE,
                defaultValue,
                0,
                0,
                0,
                List.of(choices)
        );
    }

    public static CipherSetting text(
            String key,
            String label,
            String description,
            String defaultValue
    ) {
        return new CipherSetting(
                key,
                label,
                description,
                SettingType.STRING,
                defaultValue,
                0,
                0,
                0,
                List.of()
        );
    }
}
