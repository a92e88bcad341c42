// Stand-in for the game's container block entities (chest, barrel...), with a loot table still to roll or none.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class RandomizableContainerBlockEntity extends BlockEntity implements Container {
    private final List<ItemStack> items;
    /**
     * Only stored; the game rolls this table into the items on first access, which never happens
     * here.
     */
    private ResourceLocation lootTable;

    public RandomizableContainerBlockEntity(BlockPos pos, Block block, int size) {
        super(pos, block);
        items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    @Override
    public List<ItemStack> getItems() {
        return items;
    }

    public ResourceLocation getLootTable() {
        return lootTable;
    }

    public void setLootTable(ResourceLocation lootTable) {
        this.lootTable = lootTable;
    }
}
