// Stand-in for NeoForge's PacketDistributor: encodes a payload with its registered codec, decodes it and runs the other side's handler.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    /**
     * The player argument is ignored: each payload goes to the local client player, not that
     * player's connection as in NeoForge.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
        deliver(payload, true, Minecraft.getInstance().player);
        for (CustomPacketPayload p : more) deliver(p, true, Minecraft.getInstance().player);
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... more) {
        deliver(payload, false, Minecraft.getInstance().getSingleplayerServer().player());
        for (CustomPacketPayload p : more) deliver(p, false, Minecraft.getInstance().getSingleplayerServer().player());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliver(CustomPacketPayload payload, boolean toClient, Player receiver) {
        PayloadRegistrar.Registration registration = PayloadRegistrar.REGISTERED.get(payload.type().id());
        if (registration == null || registration.toClient() != toClient) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to go to the " + (toClient ? "client" : "server"));
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        StreamCodec codec = registration.codec();
        codec.encode(buf, payload);
        Object decoded = codec.decode(buf);
        registration.handler().handle(decoded, new IPayloadContext() {
            public Player player() { return receiver; }

            // The task runs at once on the calling thread; NeoForge queues it for that side's main
            // thread.
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
