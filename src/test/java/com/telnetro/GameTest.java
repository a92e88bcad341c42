/*
 * Base for the mod's tests: before each test it loads the mod for the client side and starts a
 * world in a new JUnit temp folder, so the server config file and the player are made anew each
 * time. Helpers build stacks and container block entities, fill and read slots as "count item"
 * strings, open a chest menu, find and click the current screen's widgets by index, and run client
 * ticks.
 */
package com.telnetro;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The game's part: the mod loaded by the loader, and a new world with its player for each test. */
abstract class GameTest {
    static final Minecraft MC = Minecraft.getInstance();

    /**
     * JUnit gives each test a new directory; startWorld loads the server configs from its
     * serverconfig folder.
     */
    @TempDir
    Path world;
    ServerPlayer player;

    @BeforeEach
    void startWorld() throws Exception {
        ModLoader.load(Dist.CLIENT);
        player = MC.startWorld(world);
    }

    static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    /**
     * Puts stacks[i] into slot i and leaves the slots after the last stack as they are.
     */
    static <C extends Container> C fill(C container, ItemStack... stacks) {
        for (int i = 0; i < stacks.length; i++) {
            container.setItem(i, stacks[i]);
        }
        return container;
    }

    /**
     * from is inclusive and to exclusive, as in subList; an empty slot reads "0 air".
     */
    static List<String> items(Container container, int from, int to) {
        return container.getItems().subList(from, to).stream().map(ItemStack::toString).toList();
    }

    /** A container block entity at (x, 0, z). */
    RandomizableContainerBlockEntity container(Block block, int x, int z, int size, ItemStack... stacks) {
        var container = new RandomizableContainerBlockEntity(new BlockPos(x, 0, z), block, size);
        // Adds the block entity to the player's level, so code that looks through the level can
        // find it, not only a menu opened on it.
        player.level().setBlockEntity(container);
        return fill(container, stacks);
    }

    AbstractContainerScreen<?> openChest(Container chest) {
        player.openMenu(id -> new ChestMenu(id, player.getInventory(), chest, 3));
        // The cast holds only if opening the menu left a container screen as the client's current
        // screen.
        return (AbstractContainerScreen<?>) MC.screen;
    }

    static AbstractWidget button(int index) {
        // Index order is the order the screen's children were added; on a chest screen 0 is
        // Deposit and 1 is Sort.
        return MC.screen.children().get(index);
    }

    static void click(AbstractWidget widget) {
        // Clicks the widget's top-left corner with the left button, number 0.
        MC.screen.mouseClick(widget.getX(), widget.getY(), 0);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MC.tick();
        }
    }
}
