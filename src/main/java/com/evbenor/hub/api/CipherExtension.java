/*
 * Extension contract: name, description and settings, plus string values read, written and saved
 * by key.
 */
package com.evbenor.hub.api;

import java.util.List;

public interface CipherExtension {
    String id();
    String name();
    String description();
    List<CipherSetting> settings();

    String get(String key);
    void set(String key, String value);
    void save();
}
