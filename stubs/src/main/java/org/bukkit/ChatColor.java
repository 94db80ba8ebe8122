// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit;

public enum ChatColor {
  BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
  DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
  MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

  public static final char COLOR_CHAR = '\u00a7';
  private static final String CODES = "0123456789abcdefklmnor";
  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return new String(new char[] { COLOR_CHAR, code });
  }

  public static String translateAlternateColorCodes(char altColorChar, String text) {
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length - 1; i++) {
      if (chars[i] == altColorChar && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
        chars[i] = COLOR_CHAR;
        chars[i + 1] = Character.toLowerCase(chars[i + 1]);
      }
    }
    return new String(chars);
  }

  /** The colour and the formats after it that are in force at the end of the text. */
  public static String getLastColors(String text) {
    String result = "";
    for (int i = text.length() - 2; i >= 0; i--) {
      // Upper-case codes are recognised here. Bukkit's lookup by character knows only the
      // lower-case ones.
      char c = Character.toLowerCase(text.charAt(i + 1));
      if (text.charAt(i) == COLOR_CHAR && CODES.indexOf(c) >= 0) {
        result = text.substring(i, i + 2) + result;
        if (c < 'k' || c == 'r')
          break;
      }
    }
    return result;
  }

  public static String stripColor(String text) {
    return text == null ? null : text.replaceAll("(?i)" + COLOR_CHAR + "[0-9a-fk-or]", "");
  }
}
