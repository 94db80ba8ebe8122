// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit;

/** CosmicFFA names no sound of its own; its PlaySound helper takes whatever a caller passes. */
public enum Sound {
}
