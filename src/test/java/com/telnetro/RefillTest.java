/*
 * Tests the refill of a hand or an armour slot when what it holds runs out or breaks. useUp puts a
 * stack in a hand and a spare in inventory slot 20, ticks once, performs a use, ticks again, and
 * returns what the hand holds as a "count item" string. The tests cover placed blocks, food,
 * arrows, fireworks, totems and broken tools, then the rules on which spare is taken and when none
 * is, then broken armour.
 */
package com.telnetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

class RefillTest extends GameTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    private static final InteractionHand OFF = InteractionHand.OFF_HAND;

    /** Holds held with spare in slot 20, ticks, uses the hand and ticks: what the hand holds then. */
    private String useUp(InteractionHand hand, ItemStack held, ItemStack spare, Runnable use) {
        player.setItemInHand(hand, held);
        player.getInventory().setItem(20, spare);
        // The tick before the use and the one after it bracket the change; results are only read
        // after the second.
        tick(1);
        use.run();
        tick(1);
        return player.getItemInHand(hand).toString();
    }

    private String placeLast(ItemStack held, ItemStack spare) {
        return useUp(MAIN, held, spare, () -> player.placeBlock(MAIN));
    }

    /**
     * Sets one data component on a new stack; the tests use it for custom names, damage, potions
     * and enchantments.
     */
    private static <T> ItemStack with(Item item, int count, DataComponentType<T> type, T value) {
        ItemStack stack = stack(item, count);
        stack.set(type, value);
        return stack;
    }

    @Test
    void lastBlockPlaced() {
        // The single held stone is placed, and the 30 from slot 20 then fill the main hand.
        assertEquals("30 stone", placeLast(stack(Items.STONE, 1), stack(Items.STONE, 30)));
    }

    @Test
    void lastFoodEaten() {
        // The offhand is refilled too, here after eating its last bread.
        assertEquals("5 bread", useUp(OFF, stack(Items.BREAD, 1), stack(Items.BREAD, 5), () -> player.completeUsingItem(OFF)));
    }

    @Test
    void lastArrowsShot() {
        player.setItemInHand(MAIN, stack(Items.BOW, 1));
        // Offhand arrows are refilled after the bow in the main hand shoots the last one.
        assertEquals("20 arrow", useUp(OFF, stack(Items.ARROW, 1), stack(Items.ARROW, 20), () -> player.releaseUsing(MAIN)));
    }

    @Test
    void lastFireworkUsed() {
        assertEquals("16 firework_rocket",
                useUp(MAIN, stack(Items.FIREWORK_ROCKET, 1), stack(Items.FIREWORK_ROCKET, 16), () -> player.useItem(MAIN)));
    }

    @Test
    void totemUsedOnlyWhenEnabled() {
        Runnable totem = player::checkTotemDeathProtection;
        // With the totem option at its default the offhand stays empty after the totem is used;
        // once it is set true the spare totem moves in.
        assertEquals("0 air", useUp(OFF, stack(Items.TOTEM_OF_UNDYING, 1), stack(Items.TOTEM_OF_UNDYING, 1), totem));
        Config.ENABLE_TOTEM_REFILL.set(true);
        assertEquals("1 totem_of_undying", useUp(OFF, stack(Items.TOTEM_OF_UNDYING, 1), stack(Items.TOTEM_OF_UNDYING, 1), totem));
    }

    @Test
    void toolBroken() {
        ItemStack tool = stack(Items.DIAMOND_PICKAXE, 1);
        ItemStack spare = with(Items.DIAMOND_PICKAXE, 1, DataComponents.DAMAGE, 7);
        // A new pickaxe takes 1561 damage and breaks; assertSame checks that the damaged spare
        // object itself, not a copy, now fills the hand.
        useUp(MAIN, tool, spare, () -> tool.hurtAndBreak(1561, player));
        assertSame(spare, player.getMainHandItem());
    }

    @Test
    void refillRules() {
        // An exact match wins over the same item with other components, wherever it lies.
        Component marble = Component.literal("Marble");
        // Plain stone sits in slot 9, ahead of slot 20, yet the named spare in slot 20 is the one
        // chosen.
        player.getInventory().setItem(9, stack(Items.STONE, 10));
        ItemStack spare = with(Items.STONE, 8, DataComponents.CUSTOM_NAME, marble);
        placeLast(with(Items.STONE, 1, DataComponents.CUSTOM_NAME, marble), spare);
        assertSame(spare, player.getMainHandItem());
        // A tipped arrow takes only the same potion.
        player.setItemInHand(MAIN, stack(Items.BOW, 1));
        // Poison tipped arrows are not refilled from healing ones, so the offhand ends empty.
        assertEquals("0 air", useUp(OFF, with(Items.TIPPED_ARROW, 1, DataComponents.POTION_CONTENTS, "poison"),
                with(Items.TIPPED_ARROW, 9, DataComponents.POTION_CONTENTS, "healing"), () -> player.releaseUsing(MAIN)));
        // Blacklisted by id or by mod.
        for (String entry : List.of("minecraft:stone", "minecraft:*")) {
            Config.REFILL_BLACKLIST.set(List.of(entry));
            assertEquals("0 air", placeLast(stack(Items.STONE, 1), stack(Items.STONE, 5)));
        }
        // Emptying the blacklist lets the checks below refill stone again.
        Config.REFILL_BLACKLIST.set(List.of());
        // A hand that only got smaller, and a changed hotbar selection.
        assertEquals("3 stone", placeLast(stack(Items.STONE, 4), stack(Items.STONE, 5)));
        // Placing one of 4 stone leaves 3 and slot 20 is not used; in this second case the hand
        // does empty, but the selection moves to slot 3 in the same step, and the main hand, now
        // slot 3, reads empty.
        assertEquals("0 air", useUp(MAIN, stack(Items.STONE, 1), stack(Items.STONE, 5), () -> {
            player.placeBlock(MAIN);
            player.getInventory().selected = 3;
        }));
    }

    /** Breaks a worn helmet of this item with these stacks from slot 9 on: what the head holds then. */
    private ItemStack breakHelmet(Item helmet, ItemStack... inventory) {
        ItemStack worn = with(helmet, 1, DataComponents.DAMAGE, 50);
        player.setItemSlot(EquipmentSlot.HEAD, worn);
        for (int i = 0; i < inventory.length; i++) {
            player.getInventory().setItem(9 + i, inventory[i]);
        }
        // The tick before the break and the one after it bracket the change, as in useUp; slots 9
        // on keep what earlier calls put there unless overwritten.
        tick(1);
        worn.hurtAndBreak(1000, player);
        tick(1);
        return player.getItemBySlot(EquipmentSlot.HEAD);
    }

    @Test
    void brokenArmourIsReplaced() {
        ItemStack identical = stack(Items.IRON_HELMET, 1);
        // The identical iron helmet is taken although a diamond helmet comes first, in slot 9.
        assertSame(identical, breakHelmet(Items.IRON_HELMET, stack(Items.DIAMOND_HELMET, 1), identical));
        // With no identical piece, the best helmet (defense, then toughness), never a cursed one.
        ItemStack cursed = with(Items.NETHERITE_HELMET, 1, DataComponents.ENCHANTMENTS, List.of(Enchantments.BINDING_CURSE));
        ItemStack netherite = stack(Items.NETHERITE_HELMET, 1);
        ItemStack[] choice = {stack(Items.IRON_CHESTPLATE, 1), cursed, stack(Items.DIAMOND_HELMET, 1), netherite};
        // From a chestplate, the cursed netherite helmet, a diamond helmet and a plain netherite
        // helmet, the plain netherite one is taken.
        assertSame(netherite, breakHelmet(Items.IRON_HELMET, choice));
        // Breaking a netherite helmet with the cursed one put in slot 9 leaves the head empty.
        assertEquals("0 air", breakHelmet(Items.NETHERITE_HELMET, cursed).toString());
        // With ARMOR_ANY_REPLACEMENT off, the same choice, which holds no iron helmet, gives the
        // head nothing.
        Config.ARMOR_ANY_REPLACEMENT.set(false);
        assertEquals("0 air", breakHelmet(Items.IRON_HELMET, choice).toString());
        // A helmet taken off by hand, with another in the inventory.
        player.setItemSlot(EquipmentSlot.HEAD, stack(Items.IRON_HELMET, 1));
        player.getInventory().setItem(9, stack(Items.IRON_HELMET, 1));
        tick(1);
        // Taking the helmet off by hand, rather than breaking it, leaves the head empty despite
        // the iron helmet in slot 9.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        tick(1);
        assertEquals("0 air", player.getItemBySlot(EquipmentSlot.HEAD).toString());
    }
}
