// Stand-in for the game's Player, with what Entity and LivingEntity give it, and the item uses that fire the game's events.
package net.minecraft.world.entity.player;

import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingUseTotemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class Player {
    private final UUID uuid = UUID.randomUUID();
    private final ServerLevel level;
    private final Inventory inventory;
    private final Abilities abilities;
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public boolean spectator;
    public Component actionBar;
    private double x;
    private double y;
    private double z;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    protected Player(ServerLevel level) {
        this.level = level;
        inventory = new Inventory();
        abilities = new Abilities();
        inventoryMenu = new InventoryMenu(inventory);
        containerMenu = inventoryMenu;
    }

    /**
     * Inventory, abilities and menus are shared, not copied. The UUID stays a fresh random one,
     * but in the game both sides share a player's UUID.
     */
    protected Player(Player other) {
        level = other.level;
        inventory = other.inventory;
        abilities = other.abilities;
        inventoryMenu = other.inventoryMenu;
        containerMenu = other.containerMenu;
    }

    public UUID getUUID() {
        return uuid;
    }

    public ServerLevel level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public boolean mayInteract(ServerLevel level, BlockPos pos) {
        return Math.max(Math.abs(pos.getX()), Math.abs(pos.getZ())) < 29_999_984;
    }

    public void displayClientMessage(Component message, boolean onActionBar) {
        // Chat messages are dropped, and only action-bar text is kept.
        if (onActionBar) {
            actionBar = message;
        }
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        return stack.getItem() instanceof ArmorItem armor ? armor.getEquipmentSlot() : EquipmentSlot.MAINHAND;
    }

    private static EquipmentSlot slot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(slot(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(slot(hand), stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public InteractionHand getUsedItemHand() {
        return usedItemHand;
    }

    public void placeBlock(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.getItem() instanceof BlockItem) {
            // The event's cancellation is ignored, and the stack shrinks even in creative, unlike
            // the game's placement.
            NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(this));
            stack.shrink(1);
        }
    }

    public void completeUsingItem(InteractionHand hand) {
        usedItemHand = hand;
        ItemStack stack = getItemInHand(hand);
        if (stack.has(DataComponents.FOOD)) {
            // The Finish event's result stack is never put back in the hand, but the game puts it
            // there.
            ItemStack used = stack.copy();
            stack.shrink(1);
            NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, used));
        }
    }

    public void releaseUsing(InteractionHand hand) {
        usedItemHand = hand;
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, getItemInHand(hand)));
        // An arrow is taken whatever is held, even in creative and even if Stop is cancelled.
        Stream.concat(Stream.of(getOffhandItem(), getMainHandItem()), inventory.items.stream())
                .filter(stack -> stack.is(ItemTags.ARROWS)).findFirst().ifPresent(stack -> stack.shrink(1));
    }

    public void useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        // Cancellation is ignored, and a firework rocket is consumed even in creative.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand));
        if (stack.getItem() instanceof FireworkRocketItem) {
            stack.shrink(1);
        }
    }

    public boolean checkTotemDeathProtection() {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = getItemInHand(hand);
            if (stack.is(Items.TOTEM_OF_UNDYING)) {
                // Cancelling the event does not stop the totem being used here, as it does in the
                // game.
                NeoForge.EVENT_BUS.post(new LivingUseTotemEvent(this, hand));
                stack.shrink(1);
                return true;
            }
        }
        return false;
    }
}
