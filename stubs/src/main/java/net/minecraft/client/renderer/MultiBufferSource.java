// Stand-in for Minecraft's vertex buffer source (nothing is drawn).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
