// Stand-in for Minecraft's Entity: a level, a position and NeoForge data attachments (saved through their codecs).
package net.minecraft.world.entity;

import com.google.gson.JsonObject;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Entity {
    private Level level;
    /**
     * The position is in public fields here; Minecraft keeps it private behind getX, getY and
     * getZ.
     */
    public double x, y, z;
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> t.createDefault());
    }

    public <T> T setData(AttachmentType<T> type, T value) {
        @SuppressWarnings("unchecked") T old = (T) attachments.put(type, value);
        return old;
    }

    /** Saves every attachment that has a codec, keyed by its registry id. */
    public JsonObject saveAttachments() {
        JsonObject json = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.codec() != null) json.add(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), type.encode(value));
        });
        return json;
    }

    public void loadAttachments(JsonObject json) {
        NeoForgeRegistries.ATTACHMENT_TYPES.entrySet().forEach(e -> {
            if (json.has(e.getKey().toString())) attachments.put(e.getValue(), e.getValue().decode(json.get(e.getKey().toString())));
        });
    }

    /** Copies the attachments marked copyOnDeath, as NeoForge does on respawn. */
    public void copyAttachmentsOnDeath(Entity from) {
        from.attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) attachments.put(type, type.decode(type.encode(value)));
        });
    }
}
