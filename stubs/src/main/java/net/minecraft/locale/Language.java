// Stand-in for Minecraft's language table: assets/<namespace>/lang/en_us.json of every registered namespace on the class path, falling back to the key.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.registries.BuiltInRegistries;

public final class Language {
    private final Map<String, String> table = new HashMap<>();

    private Language() {
        Set<String> namespaces = new TreeSet<>();
        BuiltInRegistries.REGISTRY.entrySet().forEach(r -> r.getValue().entrySet().forEach(e -> namespaces.add(e.getKey().getNamespace())));
        try {
            for (String namespace : namespaces) {
                // This stub reads only the English file from the class path. Minecraft also loads
                // the selected language from resource packs.
                for (URL file : Collections.list(ClassLoader.getSystemResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (var reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
    }

    /** Read when first needed, after every mod has registered. */
    public static Language getInstance() {
        // Built once per JVM here; Minecraft replaces the instance whenever resources reload.
        return Holder.INSTANCE;
    }

    private static final class Holder {
        static final Language INSTANCE = new Language();
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }
}
