// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit;

public final class FireworkEffect {
  public enum Type {
    BALL, BALL_LARGE, STAR, BURST, CREEPER
  }

  private final boolean flicker, trail;
  private final Type type;
  private final Color color, fade;

  private FireworkEffect(Builder b) {
    flicker = b.flicker;
    trail = b.trail;
    type = b.type;
    color = b.color;
    fade = b.fade;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String toString() {
    return type + (flicker ? " flicker" : "") + (trail ? " trail" : "") + " #" + Integer.toHexString(color.asRGB())
        + " fading to #" + Integer.toHexString(fade.asRGB());
  }

  public static final class Builder {
    private boolean flicker, trail;
    private Type type = Type.BALL;
    /**
     * Colour and fade start as white, so build always succeeds here. The real builder starts with
     * no colours and throws IllegalStateException when built without one.
     */
    private Color color = Color.WHITE, fade = Color.WHITE;

    public Builder flicker(boolean flicker) {
      this.flicker = flicker;
      return this;
    }

    public Builder trail(boolean trail) {
      this.trail = trail;
      return this;
    }

    public Builder with(Type type) {
      this.type = type;
      return this;
    }

    public Builder withColor(Color color) {
      this.color = color;
      return this;
    }

    public Builder withFade(Color fade) {
      this.fade = fade;
      return this;
    }

    public FireworkEffect build() {
      return new FireworkEffect(this);
    }
  }
}
