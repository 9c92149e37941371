// Stand-in for Minecraft's TooltipComponent: data for an image row in an item tooltip.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
