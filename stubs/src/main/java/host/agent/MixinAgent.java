// Stand-in for the game's Mixin bootstrap: a -javaagent that starts Mixin, adds the mods' configs and mixes every class as it loads.
package host.agent;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static final String[] SKIP = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.", "host.agent."};
    /** The process's own stderr: a test runner may swap System.err for a buffered channel that halt() never flushes. */
    static final PrintStream ERR = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
    private static final Pattern CONFIG = Pattern.compile("^\\s*config\\s*=\\s*\"([^\"]+)\"");

    public static void premain(String args, Instrumentation inst) {
        // The bus logs through log4j-api, which has no backend here: its own simple logger (stderr), without the warning.
        System.getProperties().putIfAbsent("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        try {
            MixinBootstrap.init();
            Enumeration<URL> tomls = ClassLoader.getSystemResources("META-INF/neoforge.mods.toml");
            while (tomls.hasMoreElements()) addConfigs(tomls.nextElement());
            AgentService.phases.accept(MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer transformer = AgentService.factory.createTransformer();
            inst.addTransformer(new ClassFileTransformer() {
                @Override
                public byte[] transform(ClassLoader loader, String internal, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                    if (internal == null) return null;
                    String name = internal.replace('/', '.');
                    for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                    try {
                        return transformer.transformClassBytes(name, name, bytes);
                    } catch (Throwable t) {
                        return fail(t);
                    }
                }
            });
        } catch (Throwable t) {
            fail(t);
        }
    }

    /** Adds the config of each [[mixins]] block of one mods.toml. */
    private static void addConfigs(URL toml) throws Exception {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
            boolean mixins = false;
            for (String line; (line = in.readLine()) != null; ) {
                String t = line.trim();
                if (t.startsWith("[")) mixins = t.replace(" ", "").equals("[[mixins]]");
                // Only a config = "..." on one line inside a [[mixins]] block counts. The game
                // reads the file with a full TOML parser, so other valid layouts are missed here.
                Matcher m = CONFIG.matcher(line);
                if (mixins && m.find()) Mixins.addConfiguration(m.group(1));
            }
        }
    }

    /** The JVM would load the class unmixed and carry on: a mixin that can't apply fails the run instead. */
    private static byte[] fail(Throwable t) {
        t.printStackTrace(ERR);
        Runtime.getRuntime().halt(1);
        return null;
    }
}
