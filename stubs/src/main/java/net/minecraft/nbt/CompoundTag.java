// Stand-in for Minecraft's CompoundTag: named values, kept as a Gson JSON object.
package net.minecraft.nbt;

import com.google.gson.JsonObject;

public class CompoundTag implements Tag {
    public final JsonObject json;

    public CompoundTag() {
        this(new JsonObject());
    }

    public CompoundTag(JsonObject json) {
        this.json = json;
    }

    /**
     * Only compound values are accepted here; any other tag throws ClassCastException, unlike
     * Minecraft.
     */
    public void put(String key, Tag tag) { json.add(key, ((CompoundTag) tag).json); }
    public boolean contains(String key) { return json.has(key); }
    public boolean isEmpty() { return json.size() == 0; }
    public CompoundTag getCompound(String key) { return json.has(key) ? new CompoundTag(json.getAsJsonObject(key)) : new CompoundTag(); }
}
