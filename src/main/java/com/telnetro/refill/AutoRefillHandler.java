package com.telnetro.refill;

import com.telnetro.Config;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiPredicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingUseTotemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The auto-refill behaviours: events mark a hand as consumed, and the player tick refills an
 * emptied hand or a broken armour piece with a matching stack from the inventory.
 */
@EventBusSubscriber(modid = "telnetro")
public final class AutoRefillHandler {

    /**
     * Per-player snapshot from the previous tick, removed on logout.
     */
    private static final Map<UUID, HandState> STATES = new HashMap<>();

    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * Exact match: same item and same data components.
     */
    private static final BiPredicate<ItemStack, ItemStack> SAME_ITEM_AND_DATA =
            ItemStack::isSameItemSameComponents;
    /**
     * Loose match: same item, any components.
     */
    private static final BiPredicate<ItemStack, ItemStack> SAME_ITEM = ItemStack::isSameItem;

    private AutoRefillHandler() {
    }

    /** What a player's hands and armour held at the end of the previous tick. */
    private static final class HandState {
        ItemStack mainHand = ItemStack.EMPTY;
        ItemStack offHand = ItemStack.EMPTY;
        /**
         * ITEM_BROKEN stat value for the held item at the last snapshot. A later rise means it
         * broke.
         */
        int mainHandBroken;
        int offHandBroken;
        final ItemStack[] armor = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                ItemStack.EMPTY};
        final int[] armorBroken = new int[ARMOR_SLOTS.length];
        /** Hotbar slot at the end of the previous tick; hand refills only run while it is
         *  unchanged. */
        int selected = -1;

        /** Hands marked as consumed this tick; refilled if found empty. */
        final EnumSet<InteractionHand> consumed = EnumSet.noneOf(InteractionHand.class);

        ItemStack previous(InteractionHand hand) {
            return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
        }
    }

    private static HandState state(ServerPlayer player) {
        return STATES.computeIfAbsent(player.getUUID(), id -> new HandState());
    }

    /**
     * How often the stack's item has broken for this player, via the {@code ITEM_BROKEN} stat;
     * 0 for items without durability.
     */
    private static int brokenCount(ServerPlayer player, ItemStack stack) {
        // EMPTY and undamageable stacks count as 0, so they never look broken.
        return stack.isDamageableItem()
                ? player.getStats().getValue(Stats.ITEM_BROKEN.get(stack.getItem()))
                : 0;
    }

    // ------------------------------------------------------------------ block placing refill

    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !Config.ENABLE_BLOCK_REFILL.get()) {
            return;
        }
        // every hand that held a block item last tick is marked
        HandState state = state(player);
        for (InteractionHand hand : InteractionHand.values()) {
            // The previous tick's item is checked because by now the placed block may have emptied
            // the hand.
            if (state.previous(hand).getItem() instanceof BlockItem) {
                state.consumed.add(hand);
            }
        }
    }

    // ------------------------------------------------------------------------ food & drinks

    /** Marks the using hand once an item with the {@code FOOD} component is finished. */
    @SubscribeEvent
    public static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !event.getItem().has(DataComponents.FOOD)
                || !Config.ENABLE_FOOD_REFILL.get()) {
            return;
        }
        state(player).consumed.add(player.getUsedItemHand());
    }

    // --------------------------------------------------------------------------------- arrows

    /**
     * When a projectile weapon is released, every hand that held arrows (the
     * {@code #minecraft:arrows} tag) last tick is marked.
     */
    @SubscribeEvent
    public static void onBowReleased(LivingEntityUseItemEvent.Stop event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getItem().getItem() instanceof ProjectileWeaponItem)
                || !Config.ENABLE_ARROW_REFILL.get()) {
            return;
        }
        HandState state = state(player);
        for (InteractionHand hand : InteractionHand.values()) {
            // Any hand that held arrows is marked, whichever hand held the weapon.
            if (state.previous(hand).is(ItemTags.ARROWS)) {
                state.consumed.add(hand);
            }
        }
    }

    // ----------------------------------------------------------------- fireworks & totems

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        onFireworkUsed(event);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        onFireworkUsed(event);
    }

    private static void onFireworkUsed(PlayerInteractEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getItemStack().getItem() instanceof FireworkRocketItem)
                || !Config.ENABLE_FIREWORK_REFILL.get()) {
            return;
        }
        // Marking is harmless if the rocket isn't spent, because only a hand found empty is
        // refilled.
        state(player).consumed.add(event.getHand());
    }

    /** Marks the hand that held the used totem. */
    @SubscribeEvent
    public static void onTotemUsed(LivingUseTotemEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !Config.ENABLE_TOTEM_REFILL.get()) {
            return;
        }
        state(player).consumed.add(event.getHandHolding());
    }

    // ------------------------------------------------------- tools & armour breakage + moves

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        HandState state = state(player);
        Inventory inventory = player.getInventory();

        if (Config.ENABLE_TOOL_REFILL.get()) {
            // a risen broken counter for the held item means it broke since the last tick
            if (brokenCount(player, state.mainHand) > state.mainHandBroken) {
                state.consumed.add(InteractionHand.MAIN_HAND);
            }
            if (brokenCount(player, state.offHand) > state.offHandBroken) {
                state.consumed.add(InteractionHand.OFF_HAND);
            }
        }

        // hand refills only run while the hotbar selection is unchanged
        if (!state.consumed.isEmpty() && inventory.selected == state.selected) {
            for (InteractionHand hand : state.consumed) {
                ItemStack previous = state.previous(hand);
                // A hand that merely got smaller is not refilled. For example, placing one of five
                // blocks leaves four.
                if (!previous.isEmpty() && player.getItemInHand(hand).isEmpty()) {
                    refillHand(player, hand, previous);
                }
            }
        }

        if (Config.ENABLE_ARMOR_REFILL.get()) {
            for (int i = 0; i < ARMOR_SLOTS.length; i++) {
                ItemStack previous = state.armor[i];
                // Armour refills only when its break counter rose and the slot is now empty.
                // Taking a piece off by hand does not trigger a refill.
                if (previous.isEmpty() || brokenCount(player, previous) <= state.armorBroken[i]
                        || !player.getItemBySlot(ARMOR_SLOTS[i]).isEmpty()) {
                    continue;
                }
                refillArmor(player, ARMOR_SLOTS[i], previous);
            }
        }

        // snapshot the state after the refills for the next tick
        state.consumed.clear();
        // Copies keep later changes to the live stacks out of the snapshot.
        state.mainHand = player.getMainHandItem().copy();
        state.offHand = player.getOffhandItem().copy();
        // Read after the refills, so a replacement's own counter becomes the new baseline.
        state.mainHandBroken = brokenCount(player, state.mainHand);
        state.offHandBroken = brokenCount(player, state.offHand);
        for (int i = 0; i < ARMOR_SLOTS.length; i++) {
            state.armor[i] = player.getItemBySlot(ARMOR_SLOTS[i]).copy();
            state.armorBroken[i] = brokenCount(player, state.armor[i]);
        }
        state.selected = inventory.selected;
    }

    /** Drop the player's state when they leave. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        STATES.remove(event.getEntity().getUUID());
    }

    // ------------------------------------------------------------------------------- refills

    private static boolean isBlacklisted(ItemStack stack) {
        return Config.matches(Config.REFILL_BLACKLIST.get(),
                BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    /**
     * The replacement search: an exact match including data components is preferred, then the
     * plain item. Potions only take exact matches, since the plain item matches any potion.
     */
    private static int findReplacement(Inventory inventory, ItemStack previous, int skip) {
        int found = findSlot(inventory, previous, skip, SAME_ITEM_AND_DATA);
        // Potions never fall back to the loose match.
        if (found < 0 && !previous.has(DataComponents.POTION_CONTENTS)) {
            found = findSlot(inventory, previous, skip, SAME_ITEM);
        }
        return found;
    }

    private static void refillHand(ServerPlayer player, InteractionHand hand, ItemStack previous) {
        if (isBlacklisted(previous)) {
            return;
        }
        Inventory inventory = player.getInventory();
        // the main hand's own slot is never taken as its replacement
        int found = findReplacement(inventory, previous,
                hand == InteractionHand.MAIN_HAND ? inventory.selected : -1);
        if (found < 0) {
            return;
        }
        // The whole stack is moved, not copied.
        ItemStack replacement = inventory.getItem(found);
        inventory.setItem(found, ItemStack.EMPTY);
        player.setItemInHand(hand, replacement);
        player.inventoryMenu.broadcastChanges();
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.2F, 1.4F);
    }

    private static void refillArmor(ServerPlayer player, EquipmentSlot slot, ItemStack previous) {
        if (isBlacklisted(previous)) {
            return;
        }
        Inventory inventory = player.getInventory();
        int found = findReplacement(inventory, previous, -1);
        // Any suitable armour is used only when no exact or same-item piece exists.
        if (found < 0 && Config.ARMOR_ANY_REPLACEMENT.get()) {
            found = findBestArmor(player, slot);
        }
        // never equip a piece that prevents armour changes
        if (found < 0 || hasBindingCurse(inventory.getItem(found))) {
            return;
        }
        ItemStack replacement = inventory.getItem(found);
        inventory.setItem(found, ItemStack.EMPTY);
        player.setItemSlot(slot, replacement);
        player.inventoryMenu.broadcastChanges();
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ARMOR_EQUIP_GENERIC, SoundSource.PLAYERS, 0.8F, 1.0F);
    }

    /** The best armour in the inventory for {@code slot}: highest defense, then toughness. */
    private static int findBestArmor(ServerPlayer player, EquipmentSlot slot) {
        Inventory inventory = player.getInventory();
        int best = -1;
        // Any real armour scores at least 0, so the first candidate always wins over -1.
        float bestScore = -1F;
        for (int i = 0; i < inventory.items.size(); i++) {
            ItemStack candidate = inventory.items.get(i);
            if (!(candidate.getItem() instanceof ArmorItem armor)
                    || player.getEquipmentSlotForItem(candidate) != slot
                    || hasBindingCurse(candidate) || isBlacklisted(candidate)) {
                continue;
            }
            // Defense dominates toughness while toughness stays below 100. For example, defense 3
            // and toughness 2 scores 302, beating defense 2 and toughness 3 at 203. Ties keep the
            // earlier slot.
            float score = armor.getDefense() * 100 + armor.getToughness();
            if (score > bestScore) {
                bestScore = score;
                best = i;
            }
        }
        return best;
    }

    /** Does the stack prevent armour changes (like Curse of Binding)? */
    private static boolean hasBindingCurse(ItemStack stack) {
        return EnchantmentHelper.has(stack, EnchantmentEffectComponents.PREVENT_ARMOR_CHANGE);
    }

    /**
     * Inventory search for a matching stack: the storage rows first, then the hotbar, skipping
     * {@code skip}. Only the main inventory is searched, never the armour or offhand slots.
     */
    private static int findSlot(Inventory inventory, ItemStack wanted, int skip,
            BiPredicate<ItemStack, ItemStack> matcher) {
        int hotbar = Inventory.getSelectionSize();
        int size = inventory.items.size();
        for (int n = 0; n < size; n++) {
            // Rotates the start past the hotbar. With a hotbar of 9 and 36 items, n = 0..26 visits
            // slots 9..35, then n = 27..35 visits slots 0..8.
            int slot = (n + hotbar) % size;
            if (slot == skip) {
                continue;
            }
            ItemStack candidate = inventory.items.get(slot);
            if (!candidate.isEmpty() && matcher.test(candidate, wanted)) {
                return slot;
            }
        }
        return -1;
    }
}
