// Stand-in for the game's FireworkRocketItem.
package net.minecraft.world.item;

public class FireworkRocketItem extends Item {
    public FireworkRocketItem() {
        super(64, 0);
    }
}
