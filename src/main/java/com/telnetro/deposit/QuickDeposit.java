/*
 * Moves player inventory items into containers that already hold an identical stack, meaning the
 * same item with the same components. The open-menu path takes target slots from
 * InventorySorter.targetSlots and walks the menu's player-storage slots, merging each matching
 * stack into partial stacks first and then into empty slots. The nearby path is rate-limited per
 * player through LAST_NEARBY. It gathers tagged block entities within the configured radius,
 * sorted nearest first, and inserts through each one's item-handler capability. Both paths sync
 * and play a sound only when something moved, and logout clears the player's cooldown entry.
 */
package com.telnetro.deposit;

import com.telnetro.Config;
import com.telnetro.sort.InventorySorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

/**
 * The deposit behaviours: the "to container" quick-move and the auto-deposit into nearby
 * containers. Both only ever move items a container already holds a matching stack of.
 */
@EventBusSubscriber(modid = "telnetro")
public final class QuickDeposit {

    /** Blocks whose containers the nearby deposit may fill. */
    public static final TagKey<Block> DEPOSIT_TARGETS = TagKey.create(Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath("telnetro", "deposit_targets"));

    /** Ticks between nearby-deposit sweeps per player. */
    private static final int NEARBY_COOLDOWN_TICKS = 10;

    /**
     * Game time of each player's last nearby sweep, keyed by UUID. It is written before the sweep
     * runs, so a sweep that moves nothing still starts the cooldown.
     */
    private static final Map<UUID, Long> LAST_NEARBY = new HashMap<>();

    private QuickDeposit() {
    }

    /**
     * The "to container" quick-move: each inventory item whose exact definition already sits in
     * the open container moves there, filling partial stacks first and then any free slots.
     * Everything else is left untouched.
     */
    public static void depositIntoOpenContainer(ServerPlayer player, AbstractContainerMenu menu) {
        // With no target slots there is nothing to merge into, so the method returns before
        // touching the inventory.
        List<Slot> targets = InventorySorter.targetSlots(player, menu, false);
        if (targets.isEmpty()) {
            return;
        }
        int moved = 0;
        for (Slot slot : menu.slots) {
            if (!isSourceSlot(player, slot) || !slot.hasItem() || !slot.mayPickup(player)) {
                continue;
            }
            ItemStack held = slot.getItem();
            // Items with no identical stack among the targets stay put, because this path never
            // starts a new stack type in the container.
            if (!containsSameItem(targets, held)) {
                continue;
            }
            int before = held.getCount();
            // moveIntoSlots shrinks held in place, so the count difference afterwards is exactly
            // what moved.
            moveIntoSlots(held, targets);
            if (held.getCount() != before) {
                moved += before - held.getCount();
                // held is the slot's own stack, already reduced; setting it back notifies the
                // slot, and a fully moved stack becomes ItemStack.EMPTY.
                slot.set(held.isEmpty() ? ItemStack.EMPTY : held);
            }
        }
        if (moved > 0) {
            menu.broadcastChanges();
            playDepositSound(player);
        }
    }

    /** Is {@code slot} part of the player's main/hotbar storage (not armour/offhand/crafting)? */
    private static boolean isSourceSlot(ServerPlayer player, Slot slot) {
        if (slot.container != player.getInventory()) {
            return false;
        }
        int index = slot.getContainerSlot();
        // With vanilla sizes (hotbar 9, INVENTORY_SIZE 36), the range is 0..35 when the hotbar is
        // allowed and 9..35 when it is not.
        int firstIndex = Config.DEPOSIT_FROM_HOTBAR.get() ? 0 : Inventory.getSelectionSize();
        return index >= firstIndex && index < Inventory.INVENTORY_SIZE;
    }

    private static boolean containsSameItem(List<Slot> slots, ItemStack stack) {
        for (Slot slot : slots) {
            if (ItemStack.isSameItemSameComponents(slot.getItem(), stack)) {
                return true;
            }
        }
        return false;
    }

    /** Stack-merge {@code stack} into {@code targets}, taking from it as slots fill up. */
    private static void moveIntoSlots(ItemStack stack, List<Slot> targets) {
        // The first pass tops up existing identical stacks, and the second pass only then uses
        // empty slots. This keeps the container from gaining new stacks while partial ones still
        // have room.
        for (Slot slot : targets) {
            if (stack.isEmpty()) {
                return;
            }
            ItemStack existing = slot.getItem();
            if (existing.isEmpty() || !ItemStack.isSameItemSameComponents(existing, stack)) {
                continue;
            }
            // For example, with a max of 64 and 50 existing, room is 14. A held count of 20 moves
            // 14 and leaves 6.
            int room = slot.getMaxStackSize(stack) - existing.getCount();
            if (room > 0) {
                int move = Math.min(room, stack.getCount());
                slot.set(existing.copyWithCount(existing.getCount() + move));
                stack.shrink(move);
            }
        }
        for (Slot slot : targets) {
            if (stack.isEmpty()) {
                return;
            }
            // mayPlace honours slot restrictions. The split is capped at the slot's max, so a
            // large held count can spread over several empty slots.
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.set(stack.split(Math.min(slot.getMaxStackSize(stack), stack.getCount())));
            }
        }
    }

    /**
     * The auto-deposit: fills every nearby container that already holds a matching stack with
     * the player's matching items.
     */
    public static void depositIntoNearby(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        long now = level.getGameTime();
        Long last = LAST_NEARBY.get(player.getUUID());
        // With a 10-tick cooldown, a request at tick 105 after one at 100 is ignored, and one at
        // 110 proceeds.
        if (last != null && now - last < NEARBY_COOLDOWN_TICKS) {
            return;
        }
        LAST_NEARBY.put(player.getUUID(), now);

        int movedTotal = 0;
        int containersHit = 0;
        for (BlockPos pos : findNearbyTargets(player, level)) {
            // Containers without a block item-handler capability are skipped.
            IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
            if (handler == null) {
                continue;
            }
            int moved = depositIntoHandler(player, handler);
            if (moved > 0) {
                movedTotal += moved;
                containersHit++;
                // Particles mark each container that received items, just above its block centre.
                level.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5,
                        pos.getY() + 1.0, pos.getZ() + 0.5, 6, 0.3, 0.2, 0.3, 0.0);
            }
        }

        if (movedTotal > 0) {
            // The inventory was changed directly rather than through the open menu, so the
            // player's inventory menu is synced.
            player.inventoryMenu.broadcastChanges();
            playDepositSound(player);
            // Shows the totals as an overlay message, for example 40 items into 2 containers.
            player.displayClientMessage(Component.translatable("message.telnetro.deposited",
                    movedTotal, containersHit), true);
        } else {
            player.displayClientMessage(
                    Component.translatable("message.telnetro.nothing_deposited"), true);
        }
    }

    /** Drop the player's cooldown when they leave. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Without this, the map would keep an entry for every player who ever used the nearby
        // deposit.
        LAST_NEARBY.remove(event.getEntity().getUUID());
    }

    /**
     * Nearby deposit targets, nearest first, limited to chunks that are already loaded.
     */
    private static List<BlockPos> findNearbyTargets(ServerPlayer player, ServerLevel level) {
        int radius = Config.NEARBY_RADIUS.get();
        BlockPos center = player.blockPosition();
        List<BlockPos> found = new ArrayList<>();
        // Shifting right by 4 floors to a chunk coordinate, which also works for negatives. For
        // example, x = -3 with radius 8 gives -11 >> 4 = -1.
        int minChunkX = (center.getX() - radius) >> 4;
        int maxChunkX = (center.getX() + radius) >> 4;
        int minChunkZ = (center.getZ() - radius) >> 4;
        int maxChunkZ = (center.getZ() + radius) >> 4;
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                // getChunkNow returns null instead of loading the chunk.
                LevelChunk chunk = level.getChunkSource().getChunkNow(chunkX, chunkZ);
                if (chunk == null) {
                    continue;
                }
                for (BlockEntity be : chunk.getBlockEntities().values()) {
                    BlockPos pos = be.getBlockPos();
                    // The chunk loop covers a square, so this trims it to a sphere. The cast keeps
                    // radius squared from overflowing int. With radius 8, an offset of (5,5,5) is
                    // 75 > 64 and is skipped.
                    if (pos.distSqr(center) > (double) radius * radius) {
                        continue;
                    }
                    if (!be.getBlockState().is(DEPOSIT_TARGETS) || hasUnopenedLoot(be)) {
                        continue;
                    }
                    // Excludes positions the player may not interact with.
                    if (!player.mayInteract(level, pos)) {
                        continue;
                    }
                    found.add(pos);
                }
            }
        }
        // Sorting nearest first means closer containers receive items before farther ones when
        // stock runs out.
        found.sort(Comparator.comparingDouble(pos -> pos.distSqr(center)));
        return found;
    }

    /** Containers that still have a loot table to roll are skipped. */
    private static boolean hasUnopenedLoot(BlockEntity be) {
        return be instanceof RandomizableContainerBlockEntity container
                && container.getLootTable() != null;
    }

    /** Insert the player's matching storage stacks into one handler; returns how many moved. */
    private static int depositIntoHandler(ServerPlayer player, IItemHandler handler) {
        Inventory inventory = player.getInventory();
        int firstIndex = Config.DEPOSIT_FROM_HOTBAR.get() ? 0 : Inventory.getSelectionSize();
        int moved = 0;
        for (int index = firstIndex; index < Inventory.INVENTORY_SIZE; index++) {
            ItemStack stack = inventory.getItem(index);
            if (stack.isEmpty() || !handlerContains(handler, stack)) {
                continue;
            }
            // A copy is inserted so the inventory stack is changed only through setItem.
            // insertItemStacked fills matching handler stacks before empty ones and returns what
            // did not fit.
            ItemStack remainder = ItemHandlerHelper.insertItemStacked(handler, stack.copy(), false);
            if (remainder.getCount() != stack.getCount()) {
                moved += stack.getCount() - remainder.getCount();
                // The slot keeps only the leftover remainder.
                inventory.setItem(index, remainder);
            }
        }
        return moved;
    }

    /**
     * Scans every handler slot; an empty slot never counts as a match for a non-empty stack.
     */
    private static boolean handlerContains(IItemHandler handler, ItemStack stack) {
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            if (ItemStack.isSameItemSameComponents(handler.getStackInSlot(slot), stack)) {
                return true;
            }
        }
        return false;
    }

    private static void playDepositSound(ServerPlayer player) {
        // A null player in playSound means every nearby client hears it, including the depositing
        // player.
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.3F, 0.8F);
    }
}
