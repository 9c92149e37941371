// Stand-in for Minecraft's Attribute: a translated name, a default value and a sync flag.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public Attribute setSyncable(boolean syncable) {
        // The flag is stored but never read, unlike Minecraft's isClientSyncable.
        this.syncable = syncable;
        return this;
    }

    public String getDescriptionId() { return descriptionId; }
}
