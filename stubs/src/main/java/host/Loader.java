// Stand-in for NeoForge's mod loader: sets up the host's mods, finds the mod by its neoforge.mods.toml, constructs its @Mod classes and fires its events.
package host;

import com.hollingsworth.arsnouveau.ArsNouveau;
import com.specs.irons_spellbooks.SpellCodex;

import io.redspace.ironsspellbooks.IronsSpellbooks;

import java.io.IOException;
import java.io.InputStream;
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
import net.neoforged.fml.ModContainer;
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

    /** One scanned class: its name, and the mod id and sides of its @Mod or @EventBusSubscriber annotation. */
    private record Found(String className, boolean mod, String modId, List<String> sides) {
        boolean onClient() { return sides.isEmpty() || sides.contains("CLIENT"); }
    }

    /** Loads the mod as a client with an integrated server; later calls do nothing. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace("player"), PLAYER);
        IronsSpellbooks.setup();
        ArsNouveau.setup();
        SpellCodex.setup();

        List<Found> found = scan();
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = null;
        // Common entry classes first, then the client-only ones.
        found.sort((a, b) -> Boolean.compare(!a.sides().isEmpty(), !b.sides().isEmpty()));
        for (Found f : found) {
            if (!f.mod() || !f.onClient()) continue;
            if (container == null) container = new ModContainer(f.modId(), modBus);
            Class.forName(f.className()).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        }
        // Blocks before items, then every other registry.
        List<Registry<?>> order = new ArrayList<>(List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM));
        BuiltInRegistries.REGISTRY.entrySet().forEach(e -> { if (!order.contains(e.getValue())) order.add(e.getValue()); });
        for (Registry<?> registry : order) modBus.post(new RegisterEvent(registry.key(), registry));
        List<EntityType<? extends LivingEntity>> living = List.of(PLAYER);
        for (Event event : List.of(new EntityAttributeModificationEvent(living), new FMLCommonSetupEvent(), new RegisterPayloadHandlersEvent(),
                new RegisterMenuScreensEvent(), new RegisterClientTooltipComponentFactoriesEvent(), new EntityRenderersEvent.RegisterRenderers())) {
            modBus.post(event);
        }
        for (Found f : found) {
            if (!f.mod() && f.onClient()) NeoForge.EVENT_BUS.register(Class.forName(f.className()));
        }
    }

    /** Reads the annotations of every class beside a neoforge.mods.toml, without loading any class. */
    private static List<Found> scan() throws Exception {
        List<Found> found = new ArrayList<>();
        for (URL toml : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            Path root;
            if ("jar".equals(toml.getProtocol())) {
                root = FileSystems.newFileSystem(Path.of(toml.getPath().substring(5, toml.getPath().indexOf('!')))).getPath("/");
            } else {
                root = Path.of(toml.toURI()).getParent().getParent();
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                    try (InputStream in = Files.newInputStream(file)) {
                        Found f = annotations(in);
                        if (f != null) found.add(f);
                    }
                }
            }
        }
        return found;
    }

    private static Found annotations(InputStream in) throws IOException {
        Found[] result = new Found[1];
        new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
            private String name;

            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                this.name = name.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                boolean mod = descriptor.equals("Lnet/neoforged/fml/common/Mod;");
                if (!mod && !descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) return null;
                Found f = new Found(name, mod, null, new ArrayList<>());
                return new AnnotationVisitor(Opcodes.ASM9) {
                    private String modId;

                    @Override
                    public void visit(String key, Object value) {
                        if (key.equals("value") || key.equals("modid")) modId = (String) value;
                    }

                    @Override
                    public AnnotationVisitor visitArray(String key) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String k, String desc, String value) {
                                f.sides().add(value);
                            }
                        };
                    }

                    @Override
                    public void visitEnum(String key, String desc, String value) {
                        f.sides().add(value);
                    }

                    @Override
                    public void visitEnd() {
                        result[0] = new Found(f.className(), mod, modId, f.sides());
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
        return result[0];
    }
}
