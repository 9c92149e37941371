// Stand-in for NeoForge's mod loader: sets up the host's mods, finds the mod by its neoforge.mods.toml, constructs its @Mod classes and fires its events.
package host;

import com.hollingsworth.arsnouveau.ArsNouveau;
import com.specs.irons_spellbooks.SpellCodex;

import io.redspace.ironsspellbooks.IronsSpellbooks;

import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Loader {
    public static final EntityType<LivingEntity> PLAYER = new EntityType<>();
    private static boolean loaded;

    private Loader() {}

    /** Loads the mod as a client with an integrated server; later calls do nothing. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        // Registers this bare PLAYER type under the vanilla player id, and it is the only living
        // type handed to the attribute event further down.
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace("player"), PLAYER);
        IronsSpellbooks.setup();
        ArsNouveau.setup();
        SpellCodex.setup();

        List<Class<?>> found = scan();
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = null;
        // Common entry classes first, then those of one side (the client's only).
        found.sort((a, b) -> Boolean.compare(sides(a).length < 2, sides(b).length < 2));
        for (Class<?> c : found) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !List.of(mod.dist()).contains(Dist.CLIENT)) continue;
            // One container is shared by every @Mod class found, under the first class's mod id;
            // NeoForge gives each mod id its own container.
            if (container == null) container = new ModContainer(mod.value(), modBus);
            c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        }
        // Blocks before items, then every other registry.
        List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM));
        BuiltInRegistries.REGISTRY.entrySet().forEach(e -> { if (!order.contains(e.getValue())) order.add(e.getValue()); });
        for (Registry<?> registry : order) modBus.post(new RegisterEvent(registry.key(), registry));
        List<EntityType<? extends LivingEntity>> living = List.of(PLAYER);
        // Each event is posted only once, and only these six: unlike NeoForge on a client, no
        // FMLClientSetupEvent or FMLLoadCompleteEvent follows.
        for (Event event : List.of(new EntityAttributeModificationEvent(living), new FMLCommonSetupEvent(), new RegisterPayloadHandlersEvent(),
                new RegisterMenuScreensEvent(), new RegisterClientTooltipComponentFactoriesEvent(), new EntityRenderersEvent.RegisterRenderers())) {
            modBus.post(event);
        }
        for (Class<?> c : found) {
            // Subscriber classes always go on the game bus, and only after all the mod-bus events
            // above; NeoForge registers them while it builds the mod, before its events fire.
            if (c.isAnnotationPresent(EventBusSubscriber.class) && List.of(sides(c)).contains(Dist.CLIENT)) NeoForge.EVENT_BUS.register(c);
        }
    }

    private static Dist[] sides(Class<?> c) {
        return c.isAnnotationPresent(Mod.class) ? c.getAnnotation(Mod.class).dist() : c.getAnnotation(EventBusSubscriber.class).value();
    }

    /**
     * The classes beside each neoforge.mods.toml that carry @Mod or @EventBusSubscriber: ASM reads each class file's
     * annotations first, so no other class (no mixin above all) is loaded.
     */
    private static List<Class<?>> scan() throws Exception {
        List<Class<?>> found = new ArrayList<>();
        for (URL toml : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            Path root = "jar".equals(toml.getProtocol())
                    ? FileSystems.newFileSystem(Path.of(toml.getPath().substring(5, toml.getPath().indexOf('!')))).getPath("/")
                    : Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    ClassReader reader = new ClassReader(Files.readAllBytes(file));
                    boolean[] marked = {false};
                    reader.accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            marked[0] |= descriptor.equals("Lnet/neoforged/fml/common/Mod;") || descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;");
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                    if (marked[0]) found.add(Class.forName(reader.getClassName().replace('/', '.')));
                }
            }
        }
        return found;
    }
}
