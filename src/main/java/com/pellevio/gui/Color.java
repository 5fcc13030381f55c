package com.pellevio.gui;

public class Color {
   public static final int BLACK         = 0x000000;
   public static final int WHITE         = 0xffffff;
   public static final int GRAY          = 0x5f5f5f;
   public static final int SILVER        = 0xc0c0c0;
   public static final int LIGHTER_GRAY  = 0xacacac;
   public static final int LIGHT_GRAY    = 0x909090;
   public static final int VERRY_LIGHT_GRAY = 0xb6b6b6;
   public static final int DARK_GRAY     = 0x505050;
   public static final int SKY_BLUE4     = 0x00b2ee;
   public static final int DARK_BLUE     = 0x294184;
   public static final int ORANGE        = 0xffc800;
   public static final int LINE          = 0x707070;
   public static final int SANGRIA       = 0x92000a;
   public static final int RED           = 0xff0000;
   public static final int YELLOW        = 0xffff00;
   public static final int GREEN         = 0x00ff00;
   public static final int BLUE          = 0x0000ff;
   public static final int DARK_GREEN    = 0x208020;
   public static final int SKY_BLUE      = 0x00bfff;
   public static final int SKY_BLUE1     = 0x1e90ff;
   public static final int PINK          = 0xffafaf;
   public static final int MAGENTA       = 0xff0090;
   public static final int VERY_DARK_BLUE = 0x000040;
   public static final int NAVY_BLUE     = 0x7483ac;
   public static final int LIGHT_BLUE    = 0xb0e2ff;
   public static final int KHAKI         = 0xf0e68c;

   /**
    * Returns a color resulting from alpha blending the two colors
    * given, weighted by the alpha of <code>bottom</code>. If that
    * alpha is 255 (100% opaque) then <code>bottom</code> is returned,
    * if it is 0 (100% transparent) then <code>overlay</code> is
    * returned, else a color with intermediate RGB components between
    * both colors is returned.
    *
    * @param bottom the color whose alpha weights the blend, in
    *        0xAARRGGBB format
    * @param overlay the other color, in 0x00RRGGBB format
    *        (alpha, if present, is ignored)
    * @return the alpha blended color, in 0xFFRRGGBB format
    */
   public static int alphaBlend(int bottom, int overlay)
   {
      // Bits 24..31 of bottom hold its alpha; masking after the arithmetic shift drops the sign
      // extension, so a is always in 0..255.
      final int a = bottom >> 24 & 0xff;

      if (a == 0x00) {
         // A fully transparent bottom gives overlay forced to opaque; any alpha bits already in
         // overlay are ORed in and change nothing.
         return 0xff << 24 | overlay;
      } else if (a == 0xff) {
         return bottom;
      } else {
         // The weights a and ai always sum to 255, so each blended channel stays in 0..255. For
         // example, a = 0x80 with channels 0xff over 0x00 gives (255*128 + 0*127) / 255 = 128.
         final int ai = 0xff - a;

         final int rb = bottom >> 16 & 0xff;
         final int gb = bottom >> 8 & 0xff;
         final int bb = bottom >> 0 & 0xff;

         final int ro = overlay >> 16 & 0xff;
         final int go = overlay >> 8 & 0xff;
         final int bo = overlay >> 0 & 0xff;

         // Integer division truncates, so a blend can come out one step below the exact weighted
         // mean.
         final int ra = (rb * a + ro * ai) / 0xff;
         final int ga = (gb * a + go * ai) / 0xff;
         final int ba = (bb * a + bo * ai) / 0xff;

         return 0xff << 24 | ra << 16 | ga << 8 | ba << 0;
      }
   }

   /**
    * Returns {@code color} with changed saturation. The amount is
    * clamped to -1.0 .. 1.0; an amount of 1.0 results in a totally
    * desaturated color (that's still in RGB colorspace), 0.0 leaves
    * the color unchanged and negative amounts increase saturation.
    *
    * <p>
    * Only the RGB channels are changed; the alpha channel is kept.
    */
   public static int desaturate(int color, float amount)
   {
      amount = Math.max(-1.0f, Math.min(amount, 1.0f));
      // The amount becomes a fixed-point factor in 1/256 steps: 1.0 gives 256, 0.5 gives 128 and
      // -1.0 gives -256.
      final int factor = (int) (amount * 256);

      final int r = color >> 16 & 0xff;
      final int g = color >> 8 & 0xff;
      final int b = color >> 0 & 0xff;

      // The luma weights 77 + 150 + 29 add up to 256, so the result is 0..255. For example, white
      // gives (255*256) >> 8 = 255.
      final int intensity = (r * 77 + g * 150 + b * 29) >> 8;

      // Each channel moves toward the intensity when the factor is positive and away from it when
      // it is negative. Moving away can pass 0 or 255, so every channel is clamped.
      return (color & 0xff000000)
       | Math.max(0, Math.min((r + ((intensity - r) * factor >> 8)), 255)) << 16
       | Math.max(0, Math.min((g + ((intensity - g) * factor >> 8)), 255)) << 8
       | Math.max(0, Math.min((b + ((intensity - b) * factor >> 8)), 255)) << 0;
   }

   /**
    * Returns {@code color} with changed brightness. Each RGB channel is
    * scaled by <code>(256 + relativeBrightness) / 256</code> and clamped
    * to 0..255; the alpha channel is kept.
    *
    * @param color the source color in 0xAARRGGBB format
    * @param relativeBrightness the brightness change in 1/256 units
    * @return the brightness-changed color.
    */
   public static int getRelativeColor(int color, int relativeBrightness)
   {
      // After this the value is a multiplier in 1/256 units. For example, 64 becomes 320, which
      // scales 200 to (200*320) >> 8 = 250. A value of -256 or below makes every channel 0.
      relativeBrightness += 256;

      int r = (color >> 16) & 0xff;
      int g = (color >> 8) & 0xff;
      int b = (color >> 0) & 0xff;

      r = Math.max(0, Math.min((r * relativeBrightness) >> 8, 255));
      g = Math.max(0, Math.min((g * relativeBrightness) >> 8, 255));
      b = Math.max(0, Math.min((b * relativeBrightness) >> 8, 255));

      return (((color >> 24) & 0xff) << 24) | (r << 16) | (g << 8) | (b << 0);
   }

   public static int invert(int color)
   {
      // Only the RGB bits are flipped and the alpha byte is kept. For example, 0x80123456 becomes
      // 0x80edcba9.
      return 0x00ffffff & ~color | 0xff000000 & color;
   }
}
