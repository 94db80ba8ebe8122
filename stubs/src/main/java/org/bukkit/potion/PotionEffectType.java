// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.potion;

public final class PotionEffectType {
  public static final PotionEffectType SPEED = new PotionEffectType("SPEED"),
      REGENERATION = new PotionEffectType("REGENERATION"), ABSORPTION = new PotionEffectType("ABSORPTION");
  private final String name;

  private PotionEffectType(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
