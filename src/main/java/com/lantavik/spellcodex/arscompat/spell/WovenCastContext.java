/*
 * Keeps per-thread item stacks that tell spell code which woven scroll or item it is working on:
 * one stack set for a cast and one set for HUD drawing, the latter with a stack for nesting.
 * current gives the cast stack priority over the HUD stack, so code can ask for the active stack
 * without knowing which path it is on. Callers must clear or pop what they set on that same
 * thread, because values stay in the thread until removed.
 */
package com.lantavik.spellcodex.arscompat.spell;

import java.util.ArrayDeque;

import net.minecraft.world.item.ItemStack;

public final class WovenCastContext {
    private static final ThreadLocal<ItemStack> CAST_STACK = new ThreadLocal<>();
    private static final ThreadLocal<ItemStack> HUD_STACK = new ThreadLocal<>();
    /**
     * Holds the HUD stacks that pushHudStack saved, so popHudStack can restore them in last-in,
     * first-out order.
     */
    private static final ThreadLocal<ArrayDeque<ItemStack>> HUD_PREVIOUS = new ThreadLocal<>();

    private WovenCastContext() {
    }

    public static void setCastStack(ItemStack stack) {
        // A null or empty stack clears the value instead of storing it, so current never returns a
        // stored empty cast stack.
        if (stack == null || stack.isEmpty()) {
            CAST_STACK.remove();
        } else {
            CAST_STACK.set(stack);
        }
    }

    public static void clearCastStack() {
        CAST_STACK.remove();
    }

    public static void setHudStack(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            HUD_STACK.remove();
        } else {
            HUD_STACK.set(stack);
        }
    }

    public static void clearHudStack() {
        HUD_STACK.remove();
    }

    public static void pushHudStack(ItemStack stack) {
        ArrayDeque<ItemStack> previous = HUD_PREVIOUS.get();
        if (previous == null) {
            previous = new ArrayDeque<>();
            HUD_PREVIOUS.set(previous);
        }
        ItemStack current = HUD_STACK.get();
        // ArrayDeque rejects null, so an unset HUD stack is saved as ItemStack.EMPTY; on pop,
        // setHudStack turns that back into an unset value.
        previous.push(current == null ? ItemStack.EMPTY : current);
        setHudStack(stack);
    }

    public static void popHudStack() {
        ArrayDeque<ItemStack> previous = HUD_PREVIOUS.get();
        // An unmatched pop clears both the HUD stack and the saved stack instead of failing.
        if (previous == null || previous.isEmpty()) {
            HUD_STACK.remove();
            HUD_PREVIOUS.remove();
            return;
        }
        setHudStack(previous.pop());
        // Dropping the empty deque frees the thread-local once the outermost push has been undone.
        if (previous.isEmpty()) {
            HUD_PREVIOUS.remove();
        }
    }

    public static ItemStack current() {
        ItemStack cast = CAST_STACK.get();
        // For example, while a cast stack is set, a HUD stack that was pushed at the same time is
        // ignored until clearCastStack runs.
        if (cast != null && !cast.isEmpty()) {
            return cast;
        }
        ItemStack hud = HUD_STACK.get();
        return hud == null ? ItemStack.EMPTY : hud;
    }
}
