// Stand-in for NeoForge's mod loader: loads every mod whose META-INF/neoforge.mods.toml is on the class path.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class ModLoader {
    public static final List<ModContainer> MODS = new ArrayList<>();

    public static synchronized List<ModContainer> load(Dist dist) throws Exception {
        if (!MODS.isEmpty()) {
            return MODS;
        }
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            List<Class<?>> classes = scan(url, loader);
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                ModContainer container = new ModContainer(modId);
                IEventBus modBus = new EventBus();
                for (Class<?> type : classes) {
                    Mod entry = type.getAnnotation(Mod.class);
                    if (entry != null && entry.value().equals(modId) && List.of(entry.dist()).contains(dist)) {
                        // Needs exactly an (IEventBus, ModContainer) constructor; NeoForge accepts
                        // other combinations of such parameters, Dist included.
                        type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                    }
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && subscriber.modid().equals(modId)
                            && List.of(subscriber.value()).contains(dist)) {
                        NeoForge.EVENT_BUS.register(type);
                    }
                }
                // Only these registration events are posted; none of the game's setup or lifecycle
                // events, such as FMLCommonSetupEvent, are fired here.
                modBus.post(new RegisterPayloadHandlersEvent());
                if (dist == Dist.CLIENT) {
                    modBus.post(new RegisterKeyMappingsEvent());
                }
                Language.load(modId);
                MODS.add(container);
            }
        }
        return MODS;
    }

    private static List<Class<?>> scan(URL modsFile, ClassLoader loader) throws Exception {
        URI uri = modsFile.toURI();
        if ("jar".equals(uri.getScheme())) {
            FileSystems.newFileSystem(uri, Map.of());
        }
        Path root = Path.of(uri).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        return classes;
    }
}
