/*
 * Defines the mod's settings as a NeoForge config spec with three sections, sorting, refill and
 * deposit, all built once in the static initializer. Each public field is a handle, and its get()
 * reads the currently loaded value. SPEC is assigned only after every value has been defined. List
 * entries are checked by two validators: the extra-sortable list takes only full ids, while the
 * blacklists also take a whole-mod "modid:*" form. matches() then compares such entries against a
 * concrete id.
 */
package com.telnetro;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    /**
     * The static block shares this builder; each push/pop pair opens and closes one section, so
     * every define between them lands in that section.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLE_SORT;
    public static final ModConfigSpec.BooleanValue AUTO_DETECT_MODDED_CONTAINERS;
    /**
     * Holds raw strings that are only interpreted when compared through matches().
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EXTRA_SORTABLE_MENUS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BLACKLISTED_MENUS;

    public static final ModConfigSpec.BooleanValue ENABLE_TOOL_REFILL;
    public static final ModConfigSpec.BooleanValue ENABLE_BLOCK_REFILL;
    public static final ModConfigSpec.BooleanValue ENABLE_FOOD_REFILL;
    public static final ModConfigSpec.BooleanValue ENABLE_ARROW_REFILL;
    public static final ModConfigSpec.BooleanValue ENABLE_FIREWORK_REFILL;
    public static final ModConfigSpec.BooleanValue ENABLE_ARMOR_REFILL;
    public static final ModConfigSpec.BooleanValue ARMOR_ANY_REPLACEMENT;
    public static final ModConfigSpec.BooleanValue ENABLE_TOTEM_REFILL;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> REFILL_BLACKLIST;

    public static final ModConfigSpec.BooleanValue ENABLE_QUICK_DEPOSIT;
    public static final ModConfigSpec.BooleanValue ENABLE_NEARBY_DEPOSIT;
    public static final ModConfigSpec.IntValue NEARBY_RADIUS;
    public static final ModConfigSpec.BooleanValue DEPOSIT_FROM_HOTBAR;

    public static final ModConfigSpec SPEC;

    private static boolean isResourceLocation(Object value) {
        // tryParse returns null for a malformed id, so non-string entries and invalid ids both
        // fail validation.
        return value instanceof String string && ResourceLocation.tryParse(string) != null;
    }

    private static boolean isResourceLocationOrWildcard(Object value) {
        if (!(value instanceof String string)) {
            return false;
        }
        // For a "modid:*" entry only the namespace before the two-character suffix is validated;
        // for example, "ironchest:*" checks "ironchest". Any other string must parse as a full id.
        return string.endsWith(":*")
                ? ResourceLocation.isValidNamespace(string.substring(0, string.length() - 2))
                : ResourceLocation.tryParse(string) != null;
    }

    /**
     * True if the id matches an entry: either a full "modid:path" or a whole-mod "modid:*".
     */
    public static boolean matches(List<? extends String> entries, ResourceLocation id) {
        // A null id never matches, whatever the list holds.
        if (id == null) {
            return false;
        }
        String full = id.toString();
        // Example: id "ironchest:iron_chest" gives full "ironchest:iron_chest" and wildcard
        // "ironchest:*", so either entry matches it; an empty list always returns false.
        String namespaceWildcard = id.getNamespace() + ":*";
        for (String entry : entries) {
            // Comparison is exact string equality, so no partial paths or other patterns are
            // recognized.
            if (entry.equals(full) || entry.equals(namespaceWildcard)) {
                return true;
            }
        }
        return false;
    }

    static {
        BUILDER.push("sorting");
        ENABLE_SORT = BUILDER
                .comment("Trier l'inventaire / le coffre avec la touche de tri (clic molette par défaut)")
                .define("enableSort", true);
        AUTO_DETECT_MODDED_CONTAINERS = BUILDER
                .comment("Détecter automatiquement les coffres des autres mods (menus composés uniquement",
                        "de cases de stockage simples, par rangées de 9).")
                .define("autoDetectModdedContainers", true);
        // Allows an empty list, defaults to empty, offers "modid:menu" as the template for new
        // entries and accepts only entries that pass isResourceLocation.
        EXTRA_SORTABLE_MENUS = BUILDER
                .comment("Menus d'autres mods à trier en plus, par identifiant de type de menu.",
                        "Exemple : [\"ironchest:iron_chest\", \"sophisticatedstorage:barrel\"]")
                .defineListAllowEmpty("extraSortableMenus",
                        List.of(), () -> "modid:menu", Config::isResourceLocation);
        BLACKLISTED_MENUS = BUILDER
                .comment("Menus à ne jamais trier (prioritaire sur tout le reste).",
                        "Accepte un identifiant (\"modid:menu\") ou un mod entier (\"modid:*\").")
                .defineListAllowEmpty("blacklistedMenus",
                        List.of(), () -> "modid:*", Config::isResourceLocationOrWildcard);
        BUILDER.pop();

        BUILDER.push("refill");
        ENABLE_TOOL_REFILL = BUILDER
                .comment("Remplacer automatiquement un outil cassé par un outil identique de l'inventaire")
                .define("enableToolRefill", true);
        ENABLE_BLOCK_REFILL = BUILDER
                .comment("Remplir automatiquement la main quand le dernier bloc d'une pile est posé")
                .define("enableBlockRefill", true);
        ENABLE_FOOD_REFILL = BUILDER
                .comment("Remplir automatiquement la main quand la dernière nourriture d'une pile est mangée")
                .define("enableFoodRefill", true);
        ENABLE_ARROW_REFILL = BUILDER
                .comment("Remplir la main avec des flèches identiques quand la pile tenue est épuisée par un arc ou une arbalète")
                .define("enableArrowRefill", true);
        ENABLE_FIREWORK_REFILL = BUILDER
                .comment("Remplir la main avec des fusées quand la dernière est utilisée (vol en élytre)")
                .define("enableFireworkRefill", true);
        ENABLE_ARMOR_REFILL = BUILDER
                .comment("Remplacer automatiquement une pièce d'armure cassée")
                .define("enableArmorRefill", true);
        ARMOR_ANY_REPLACEMENT = BUILDER
                .comment("Si aucune pièce identique n'est trouvée, équiper la meilleure armure de l'inventaire pour cet",
                        "emplacement (jamais une armure avec la malédiction du lien éternel)")
                .define("armorAnyReplacement", true);
        // This is the only refill toggle that defaults to false; every other refill switch here
        // defaults to true.
        ENABLE_TOTEM_REFILL = BUILDER
                .comment("Remettre un totem d'immortalité dans la main après en avoir utilisé un.",
                        "Désactivé par défaut : souvent considéré comme de la triche sur les serveurs PvP.")
                .define("enableTotemRefill", false);
        REFILL_BLACKLIST = BUILDER
                .comment("Objets jamais remplacés automatiquement.",
                        "Accepte un identifiant (\"minecraft:diamond_pickaxe\") ou un mod entier (\"modid:*\").")
                .defineListAllowEmpty("refillBlacklist",
                        List.of(), () -> "modid:*", Config::isResourceLocationOrWildcard);
        BUILDER.pop();

        BUILDER.push("deposit");
        ENABLE_QUICK_DEPOSIT = BUILDER
                .comment("Déposer dans le coffre ouvert les objets qu'il contient déjà (bouton ou touche)")
                .define("enableQuickDeposit", true);
        ENABLE_NEARBY_DEPOSIT = BUILDER
                .comment("Déposer dans les coffres proches les objets qu'ils contiennent déjà (touche, hors inventaire).",
                        "Les blocs ciblés sont ceux du tag de blocs « telnetro:deposit_targets ».")
                .define("enableNearbyDeposit", true);
        // Defaults to 8 blocks, and the spec's range check bounds the value to 1 through 16.
        NEARBY_RADIUS = BUILDER
                .comment("Rayon (en blocs) de recherche des coffres proches")
                .defineInRange("nearbyRadius", 8, 1, 16);
        DEPOSIT_FROM_HOTBAR = BUILDER
                .comment("Déposer aussi les objets de la barre d'action (sinon seulement l'inventaire principal)")
                .define("depositFromHotbar", false);
        BUILDER.pop();

        // Built after the last pop, so all three sections are closed and every value above is part
        // of the spec.
        SPEC = BUILDER.build();
    }
}
