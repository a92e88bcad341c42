/*
 * Checks depositing items from the player's inventory into containers, in a fresh world for each
 * test. It covers the deposit button on an open chest, the G key with no screen open that fills
 * containers nearby, the wait between nearby deposits, and the payload the server acts on. Each
 * test places containers with container(), puts stacks in chosen player slots, triggers the
 * action, and compares slots as "count item" strings.
 */
package com.telnetro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telnetro.network.DepositPayload;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class DepositTest extends GameTest {
    /** The deposit-nearby key, outside any screen, then a tick to send it. */
    private void pressDepositNearby() {
        // Minecraft.keyPress passes G to KeyMapping.click only when no screen is open; the press
        // takes effect during the tick, so results are read after it.
        MC.keyPress(GLFW.GLFW_KEY_G, 0);
        tick(1);
    }

    @Test
    void depositButtonMovesWhatTheChestHoldsToppingUpFirst() {
        var chest = container(Blocks.CHEST, 1, 0, 27, stack(Items.STONE, 60), stack(Items.DIRT, 1));
        Inventory inventory = player.getInventory();
        inventory.setItem(0, stack(Items.STONE, 7));
        inventory.setItem(9, stack(Items.STONE, 10));
        inventory.setItem(10, stack(Items.BREAD, 5));
        inventory.setItem(11, stack(Items.DIRT, 30));
        openChest(chest);
        click(button(0));
        // Only the main rows give: 4 of the 10 stone top up slot 0 to 64, the 30 dirt join slot 1,
        // and the other 6 stone take the first empty slot; the bread matches nothing and the
        // hotbar stone stays.
        assertEquals(List.of("64 stone", "31 dirt", "6 stone", "0 air"), items(chest, 0, 4));
        assertEquals(List.of("7 stone"), items(inventory, 0, 1));
        assertEquals(List.of("0 air", "5 bread", "0 air"), items(inventory, 9, 12));

        // Once hotbar deposit is on, the 7 hotbar stone skip the full slot 0 and join slot 2: 6 +
        // 7 = 13, leaving hotbar slot 0 empty.
        Config.DEPOSIT_FROM_HOTBAR.set(true);
        click(button(0));
        assertEquals(List.of("13 stone", "0 air"), List.of(chest.getItem(2).toString(), inventory.getItem(0).toString()));
    }

    @Test
    void depositNearbyFillsTaggedChestsInRangeNearestFirst() {
        var near = container(Blocks.CHEST, 3, 0, 1, stack(Items.STONE, 60));
        var barrel = container(Blocks.BARREL, -5, 0, 2, stack(Items.STONE, 1));
        var others = List.of(container(Blocks.FURNACE, 1, 1, 1, stack(Items.STONE, 1)),
                container(Blocks.CHEST, 9, 0, 1, stack(Items.STONE, 1)),
                container(Blocks.TRAPPED_CHEST, 2, 0, 1, stack(Items.STONE, 1)));
        // The trapped chest is given a loot table, and the assertion below expects it left
        // untouched like the furnace and the chest at x 9.
        others.get(2).setLootTable(ResourceLocation.withDefaultNamespace("chests/simple_dungeon"));
        player.getInventory().setItem(9, stack(Items.STONE, 64));
        player.getInventory().setItem(10, stack(Items.STONE, 10));
        pressDepositNearby();
        assertEquals(List.of("64 stone"), items(near, 0, 1));
        // 74 stone in all: 4 top up the nearer chest to 64, then 63 top up the barrel's first slot
        // and the last 7 go to its second.
        assertEquals(List.of("64 stone", "7 stone"), items(barrel, 0, 2));
        others.forEach(untouched -> assertEquals("1 stone", untouched.getItem(0).toString()));
        assertEquals("Deposited 74 items into 2 containers", player.actionBar.getString());
    }

    @Test
    void depositNearbyWaitsTenTicksAndSaysWhenNothingMoved() {
        var chest = container(Blocks.CHEST, 3, 0, 27, stack(Items.STONE, 1));
        // The inventory is empty, so this press moves nothing and only reports that.
        pressDepositNearby();
        assertEquals("Nothing to deposit nearby", player.actionBar.getString());
        player.getInventory().setItem(9, stack(Items.STONE, 5));
        tick(7);
        // Handled eight ticks after the first press (its own tick, seven more, then this one's),
        // so the five stone stay in the inventory.
        pressDepositNearby();
        assertEquals("1 stone", chest.getItem(0).toString());
        tick(1);
        // Handled ten ticks after the first press, so the five stone go in: 1 + 5 = 6.
        pressDepositNearby();
        assertEquals("6 stone", chest.getItem(0).toString());
    }

    @Test
    void depositPayloadActsOnlyOnTheOpenMenuOfAPlayingPlayer() {
        var chest = container(Blocks.CHEST, 1, 0, 27, stack(Items.STONE, 1));
        player.getInventory().setItem(9, stack(Items.STONE, 5));
        int open = openChest(chest).getMenu().containerId;
        // A container id one past the open menu's, and then a spectator sender, each leave the
        // chest at one stone.
        PacketDistributor.sendToServer(new DepositPayload(open + 1));
        player.spectator = true;
        PacketDistributor.sendToServer(new DepositPayload(open));
        assertEquals("1 stone", chest.getItem(0).toString());
        player.spectator = false;
        // Only the open menu's id, sent by a player who is not a spectator, moves the five stone.
        PacketDistributor.sendToServer(new DepositPayload(open));
        assertEquals("6 stone", chest.getItem(0).toString());
    }
}
