// Stands in for Forge's mod loading: the @Mod class beside each mods.toml, and its mod's subscribers.
package host;

import com.tacz.guns.client.event.*;
import com.tacz.guns.util.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraftforge.common.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.*;

public final class ModLoader {
    private static boolean loaded;

    public static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        // TACZ's own subscribers, as its loading registers them.
        MinecraftForge.EVENT_BUS.register(CycleTaskHelper.class);
        MinecraftForge.EVENT_BUS.register(InventoryEvent.class);
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            // Annotations are read from the class bytes: a mixin class must never be loaded.
            List<ClassNode> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(Path.of(url.toURI()).getParent().getParent())) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    classes.add(node);
                }
            }
            for (ClassNode mod : classes) {
                String modId = annotationValue(mod, "Lnet/minecraftforge/fml/common/Mod;", "value");
                if (modId == null) continue;
                load(mod).getDeclaredConstructor().newInstance();
                for (ClassNode subscriber : classes) {
                    if (modId.equals(annotationValue(subscriber, "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;", "modid"))) {
                        MinecraftForge.EVENT_BUS.register(load(subscriber));
                    }
                }
            }
        }
        // Loads every mixin target now, so each mixin applies, or stops the run, at start.
        MixinEnvironment.getCurrentEnvironment().audit();
    }

    private static Class<?> load(ClassNode node) throws ClassNotFoundException { return Class.forName(node.name.replace('/', '.')); }

    private static String annotationValue(ClassNode node, String descriptor, String key) {
        for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
            if (annotation.desc.equals(descriptor)) return (String) annotation.values.get(annotation.values.indexOf(key) + 1);
        }
        return null;
    }
}
