// Stand-in for the game's ArmorItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final EquipmentSlot slot;
    private final int defense;
    private final float toughness;

    public ArmorItem(EquipmentSlot slot, int defense, float toughness, int durability) {
        super(1, durability);
        this.slot = slot;
        this.defense = defense;
        this.toughness = toughness;
    }

    public EquipmentSlot getEquipmentSlot() {
        return slot;
    }

    public int getDefense() {
        return defense;
    }

    public float getToughness() {
        return toughness;
    }
}
