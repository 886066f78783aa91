/*
 * Defines three distinct int constants, 0, 1 and 2, as named style codes.
 */
package Dorvero.NewsWire;

public class WallpaperStyleConstants
{
  public static final int Center = 0;

  public static final int Tile = 1;

  public static final int Stretch = 2;
}
