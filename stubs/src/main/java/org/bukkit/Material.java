// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit;

/** The 1.8 materials that CosmicFFA, its shipped Config.yml, the README and the tests name. */
public enum Material {
  AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SANDSTONE(24), WOOL(35), GOLD_BLOCK(41), TNT(46),
  WORKBENCH(58), STAINED_CLAY(159), STAINED_GLASS_PANE(160), REDSTONE_BLOCK(152), FLINT_AND_STEEL(259), BOW(261),
  ARROW(262), DIAMOND(264), IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272), DIAMOND_SWORD(276), MUSHROOM_SOUP(282),
  CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305), IRON_HELMET(306),
  IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311),
  DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), GOLDEN_APPLE(322), WATER_BUCKET(326), LAVA_BUCKET(327), COMPASS(345),
  FISHING_ROD(346), RAW_FISH(349), BED(355), COOKED_BEEF(364), POTION(373), NETHER_STAR(399);

  private final int id;

  Material(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public static Material matchMaterial(String name) {
    try {
      return valueOf(name.toUpperCase().replaceAll("[ -]", "_"));
    } catch (IllegalArgumentException ex) {
      return null;
    }
  }
}
