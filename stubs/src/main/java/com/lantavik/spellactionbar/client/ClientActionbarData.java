// Stand-in for the action bar mod's ClientActionbarData: the client's action bar slot stacks.
package com.lantavik.spellactionbar.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public final class ClientActionbarData {
    private ClientActionbarData() {}

    private static final Map<Integer, ItemStack> SLOTS = new HashMap<>();

    public static ItemStack getSlot(int index) { return SLOTS.getOrDefault(index, ItemStack.EMPTY); }
    public static void setSlot(int index, ItemStack stack) { SLOTS.put(index, stack); }
}
