// Stand-in for Minecraft's ItemStack: an item, a count and typed data components; saved as JSON.
package net.minecraft.world.item;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Gives null for EMPTY and the stored item for a stack counted down to zero, while Minecraft
     * gives air for any empty stack.
     */
    public Item getItem() { return item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    /**
     * Reads the item's default, not a max-stack-size component as Minecraft does.
     */
    public int getMaxStackSize() { return isEmpty() ? 64 : item.getDefaultMaxStackSize(); }
    /**
     * Ignores any custom name component, and throws on EMPTY's null item, unlike Minecraft.
     */
    public Component getHoverName() { return item.getName(this); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T set(DataComponentType<? super T> type, T value) {
        @SuppressWarnings("unchecked") T old = (T) (value == null ? components.remove(type) : components.put(type, value));
        return old;
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copyWithCount(int n) {
        ItemStack copy = copy();
        if (!copy.isEmpty()) copy.setCount(n);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    /** Saves the item id, count and every persistent component; an empty stack saves as an empty tag. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Tag saveOptional(HolderLookup.Provider registries) {
        JsonObject json = new JsonObject();
        if (isEmpty()) return new CompoundTag(json);
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(item).toString());
        json.addProperty("count", count);
        JsonObject data = new JsonObject();
        components.forEach((type, value) -> {
            if (type.codec() != null) data.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((DataComponentType) type).codec().encode(value));
        });
        json.add("components", data);
        return new CompoundTag(json);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        // A tag that fails to decode throws here, while Minecraft's parseOptional logs it and
        // returns EMPTY.
        if (tag.isEmpty()) return EMPTY;
        JsonObject json = tag.json;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("id").getAsString())), json.get("count").getAsInt());
        json.getAsJsonObject("components").entrySet().forEach(e -> {
            DataComponentType type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(e.getKey()));
            stack.set(type, type.codec().decode(e.getValue()));
        });
        return stack;
    }

    @Override
    public String toString() { return isEmpty() ? "0 air" : count + " " + item; }
}
