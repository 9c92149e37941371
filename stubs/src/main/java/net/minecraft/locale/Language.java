// Stand-in for Minecraft's language table: every assets/*/lang/en_us.json on the class path, falling back to the key.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    private Language() {
        try {
            for (URL root : java.util.Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                Path assets;
                if ("jar".equals(root.getProtocol())) {
                    FileSystem fs;
                    try {
                        fs = FileSystems.newFileSystem(root.toURI(), Map.of());
                    } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                        fs = FileSystems.getFileSystem(root.toURI());
                    }
                    assets = fs.getPath("/assets");
                } else {
                    assets = Path.of(root.toURI());
                }
                try (Stream<Path> mods = Files.list(assets)) {
                    for (Path lang : mods.map(m -> m.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        try (var reader = new InputStreamReader(Files.newInputStream(lang), StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }
}
