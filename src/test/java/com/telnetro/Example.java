/*
 * Runs the sort once and prints the result: the mod is loaded for the client, a world is started
 * in a temp folder, a chest gets five mixed stacks, a chest menu opens on it, and the screen's
 * second child, the Sort button, is clicked. The chest's first 15 slots are printed before and
 * after, with the button's tooltip between.
 */
package com.telnetro;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** The README's example: the game loads the mod, and a player sorts a chest with the mod's Sort button. */
public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        Minecraft minecraft = Minecraft.getInstance();
        ServerPlayer player = minecraft.startWorld(Files.createTempDirectory("world"));
        var chest = new RandomizableContainerBlockEntity(new BlockPos(1, 64, 0), Blocks.CHEST, 27);
        var mixed = new ItemStack[] {new ItemStack(Items.DIRT, 12), new ItemStack(Items.BREAD, 3),
            new ItemStack(Items.STONE, 40), new ItemStack(Items.DIRT, 7), new ItemStack(Items.STONE, 50)};
        for (int i = 0; i < mixed.length; i++) {
            // Every third slot gets a stack, so the five stacks sit in slots 0, 3, 6, 9 and 12,
            // all inside the 15 slots printed.
            chest.setItem(i * 3, mixed[i]);
        }
        player.openMenu(id -> new ChestMenu(id, player.getInventory(), chest, 3));
        System.out.println("Chest before: " + chest.getItems().subList(0, 15));
        // Child 1 is the Sort button; SortTest checks that its tooltip reads Sort and that child 0
        // is the deposit button.
        var sort = minecraft.screen.children().get(1);
        System.out.println("Clicking \"" + sort.getTooltip().message().getString() + "\"");
        // AbstractWidget.mouseClicked accepts only button 0, and its bounds include the top-left
        // corner clicked here.
        minecraft.screen.mouseClick(sort.getX(), sort.getY(), 0);
        System.out.println("Chest after:  " + chest.getItems().subList(0, 15));
    }
}
