// Stand-in for the game's Block, with its block state folded in.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;

public class Block {
    public boolean is(TagKey<Block> tag) {
        return tag.contains(this);
    }
}
