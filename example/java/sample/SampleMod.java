/*
 * Base for example extension pages whose values live as strings in one Properties table. The
 * constructor seeds the table from each setting's default and then overlays <id>.properties from
 * the working directory when that file exists, so stored values win and keys absent from the file
 * keep their defaults. get and set touch only the table; the file changes only when save writes
 * the whole table back. Zoom and Hud only supply their ids, texts and settings.
 */
package sample;

import com.evbenor.hub.api.CipherExtension;
import com.evbenor.hub.api.CipherSetting;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

/**
 * The example's sample extension mod, not the project's: two hub pages whose values are seeded from
 * the defaults and kept in {@code <id>.properties} in the working directory.
 */
public abstract class SampleMod implements CipherExtension {
    private final String id;
    private final String name;
    private final String description;
    private final List<CipherSetting> settings;
    private final Properties values = new Properties();
    private final Path file;

    protected SampleMod(String id, String name, String description, List<CipherSetting> settings) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.settings = settings;
        // Defaults go in before the load so that stored values replace them, not the other way
        // round.
        settings.forEach(setting -> this.values.setProperty(setting.key(), setting.defaultValue()));
        // A relative path, so zoom.properties is read from and written to whatever directory the
        // process runs in.
        this.file = Path.of(id + ".properties");
        if (Files.exists(this.file)) {
            try (Reader reader = Files.newBufferedReader(this.file)) {
                // Keys in the file that no setting declares are loaded too and are written back by
                // save.
                this.values.load(reader);
            } catch (IOException error) {
                // A failed read stops construction, so the extension object is never created.
                throw new UncheckedIOException(error);
            }
        }
    }

    @Override
    public String id() {
        return this.id;
    }

    @Override
    public String name() {
        return this.name;
    }

    @Override
    public String description() {
        return this.description;
    }

    @Override
    public List<CipherSetting> settings() {
        return this.settings;
    }

    @Override
    public String get(String key) {
        return this.values.getProperty(key);
    }

    @Override
    public void set(String key, String value) {
        // Any string is stored as given; nothing here checks it against the setting's type or
        // range.
        this.values.setProperty(key, value);
    }

    @Override
    public void save() {
        try (Writer writer = Files.newBufferedWriter(this.file)) {
            // Rewrites the file from scratch with the whole table; Properties.store also adds a
            // timestamp comment line under the header.
            this.values.store(writer, this.name + " settings");
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
    }

    public static final class Zoom extends SampleMod {
        public Zoom() {
            super("zoom", "zoom", "Zooms in while a key is held", List.of(
                    CipherSetting.bool("enabled", "Enabled", "Zoom at all", true),
                    CipherSetting.integer("level", "Level", "How far to zoom", 4, 2, 10, 2),
                    CipherSetting.choice("key", "Key", "The key to hold", "C", "C", "V", "Z")));
        }
    }

    public static final class Hud extends SampleMod {
        public Hud() {
            // Nine settings, one more than the eight rows the test hub shows on a page, so this
            // page spans two.
            super("hud", "Hud", "Facts shown on the screen", List.of(
                    CipherSetting.text("greeting", "Greeting", "A line at the top", "Hello"),
                    CipherSetting.bool("fps", "FPS", "Frames per second", true),
                    CipherSetting.bool("coordinates", "Coordinates", "Where you stand", true),
                    CipherSetting.bool("biome", "Biome", "The biome you are in", false),
                    CipherSetting.bool("ping", "Ping", "Latency to the server", false),
                    CipherSetting.bool("clock", "Clock", "The time of day", false),
                    CipherSetting.bool("armor", "Armor", "Armor durability", false),
                    CipherSetting.bool("effects", "Effects", "Active potion effects", false),
                    CipherSetting.bool("direction", "Direction", "The way you face", false)));
        }
    }
}
