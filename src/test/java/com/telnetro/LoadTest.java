/*
 * Checks what loading the mod registers and what its server config holds. The first test reads the
 * loaded mod: one server config, the sort and deposit payloads registered as optional, three key
 * mappings in the mod's category in a set order, a configuration screen factory, and the two
 * buttons put on a chest screen. The second reads the written config file, overwrites it with bad
 * values, starts the world again on the same folder and checks what the config reads back.
 */
package com.telnetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {
    @Test
    void loaderConstructsAndRegistersTheMod() {
        ModContainer mod = ModLoader.MODS.get(0);
        assertEquals(List.of(new ModConfig(ModConfig.Type.SERVER, Config.SPEC, mod)), mod.configs);
        for (String payload : List.of("sort", "deposit")) {
            // Each payload must be registered under the telnetro namespace and marked optional.
            assertTrue(PayloadRegistrar.PAYLOADS.get(ResourceLocation.fromNamespaceAndPath("telnetro", payload)).optional());
        }
        assertEquals(List.of("key.telnetro.sort", "key.telnetro.deposit", "key.telnetro.deposit_nearby"),
                KeyMapping.ALL.stream().filter(key -> key.getCategory().equals("key.categories.telnetro"))
                        .map(KeyMapping::getName).toList());
        assertInstanceOf(ConfigurationScreen.class,
                mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
        // The screen handler, on the game bus, adds its two buttons to a chest screen.
        openChest(new SimpleContainer(27));
        assertEquals(2, MC.screen.children().size());
    }

    @Test
    void serverConfigIsWrittenAndCorrected() throws Exception {
        Path file = world.resolve("serverconfig/telnetro-server.toml");
        String written = Files.readString(file);
        // Three section headers and a comment line the config writes into the file.
        for (String expected : List.of("[sorting]", "[refill]", "[deposit]", "#Rayon (en blocs)")) {
            assertTrue(written.contains(expected), expected);
        }
        // Bad values: ids that do not parse ("Bad Id", "No Mod:*"), a wildcard in the extra
        // sortable list, and a radius of 40.
        Files.writeString(file, """
                [sorting]
                extraSortableMenus = ["Bad Id", "ironchest:*", "ironchest:iron_chest"]
                blacklistedMenus = ["othermod:*", "No Mod:*", "othermod:crate"]
                [deposit]
                nearbyRadius = 40
                """);
        // Starting a world again reloads the config from the same folder.
        MC.startWorld(world);
        // The wildcard and the unparsable id are dropped from the extra list, leaving only the
        // full id.
        assertEquals(List.of("ironchest:iron_chest"), Config.EXTRA_SORTABLE_MENUS.get());
        // The blacklist keeps its wildcard and its full id and drops only the unparsable entry.
        assertEquals(List.of("othermod:*", "othermod:crate"), Config.BLACKLISTED_MENUS.get());
        // The out-of-range 40 reads back as 16.
        assertEquals(16, Config.NEARBY_RADIUS.get());
        // A key absent from the rewritten file reads its default, true here.
        assertTrue(Config.ENABLE_SORT.get());
    }
}
