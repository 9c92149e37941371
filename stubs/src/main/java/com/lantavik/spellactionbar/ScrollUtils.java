// Stand-in for the action bar mod's ScrollUtils: whether a stack is one of Iron's scrolls.
package com.lantavik.spellactionbar;

import io.redspace.ironsspellbooks.item.Scroll;

import net.minecraft.world.item.ItemStack;

public final class ScrollUtils {
    private ScrollUtils() {}

    public static boolean isScroll(ItemStack stack) { return stack != null && stack.getItem() instanceof Scroll; }
}
