// Stand-in for the game's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

public class BlockEntity {
    private final BlockPos pos;
    private final Block block;

    public BlockEntity(BlockPos pos, Block block) {
        this.pos = pos;
        this.block = block;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    /**
     * Returns the Block itself, where the game returns a BlockState.
     */
    public Block getBlockState() {
        return block;
    }
}
