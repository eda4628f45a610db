/*
 * Setting kinds; each decides how the hub edits a value.
 */
package com.evbenor.hub.api;

public enum SettingType {
    BOOLEAN,
    INTEGER,
    CHOICE,
    STRING
}
