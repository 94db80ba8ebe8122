// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit;

/** The 1.8 materials that CosmicFFA, its shipped Config.yml, the README and the tests name. */
public enum Material {
  AIR(0), STONE(1), COBBLESTONE(4), SANDSTONE(24), STAINED_CLAY(159), STAINED_GLASS_PANE(160), REDSTONE_BLOCK(152),
  IRON_SWORD(267), DIAMOND_SWORD(276), IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_BOOTS(309),
  DIAMOND_BOOTS(313), GOLDEN_APPLE(322), COMPASS(345), FISHING_ROD(346), RAW_FISH(349), BED(355), POTION(373);

  private final int id;

  Material(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public static Material matchMaterial(String name) {
    // Unlike Bukkit's, numeric ids are not matched here.
    try {
      return valueOf(name.toUpperCase().replaceAll("[ -]", "_"));
    } catch (IllegalArgumentException ex) {
      return null;
    }
  }
}
