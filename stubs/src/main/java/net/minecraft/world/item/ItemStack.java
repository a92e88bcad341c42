// Stand-in for the game's ItemStack: an item, a count and the components that differ from the item's.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty() || count <= 0) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public int getMaxStackSize() {
        return getItem().maxStackSize;
    }

    private Map<DataComponentType<?>, Object> components() {
        Map<DataComponentType<?>, Object> all = new HashMap<>(getItem().components);
        all.putAll(patch);
        return all;
    }

    public boolean has(DataComponentType<?> type) {
        return patch.containsKey(type) || getItem().components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) patch.getOrDefault(type, getItem().components.get(type));
    }

    public <T> void set(DataComponentType<T> type, T value) {
        patch.put(type, value);
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public boolean is(TagKey<Item> tag) {
        return tag.contains(getItem());
    }

    /**
     * Skips the ITEM_NAME component that the game reads before falling back to the translated
     * name.
     */
    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : Component.translatable(getItem().getDescriptionId());
    }

    public boolean isDamageableItem() {
        return getItem().maxDamage > 0;
    }

    /**
     * Not clamped to the item's durability here, unlike the game.
     */
    public int getDamageValue() {
        Integer damage = get(DataComponents.DAMAGE);
        return damage == null ? 0 : damage;
    }

    /**
     * No Unbreaking roll and no creative-mode exemption here, unlike the game; the amount is added
     * exactly as given.
     */
    public void hurtAndBreak(int amount, ServerPlayer player) {
        if (!isDamageableItem()) {
            return;
        }
        int damage = getDamageValue() + amount;
        set(DataComponents.DAMAGE, damage);
        if (damage >= item.maxDamage) {
            shrink(1);
            player.awardStat(Stats.ITEM_BROKEN.get(item));
        }
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.is(b.getItem());
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && (a.isEmpty() && b.isEmpty() || a.components().equals(b.components()));
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()).getPath();
    }
}
