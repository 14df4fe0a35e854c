/*
 * Holds sixty int constants, wallpaper_0 through wallpaper_59, each naming one wallpaper drawable
 * by its resource ID. The class only carries static fields, so callers read the values directly
 * and never create an instance.
 */
package com.jallenia.junk;

/**
 * Resource IDs of the wallpaper drawables.
 */
public final class R$drawable {
  /**
   * The ID values run in one unbroken ascending sequence from 0x7f07055f here to 0x7f07059a on the
   * last field, but the name suffixes follow no order. So a wallpaper_N ID cannot be computed from
   * N with an offset. Because these are static final int constants, Java inlines them into any
   * class that reads them, so changing a value means recompiling those callers.
   */
  public static final int wallpaper_40 = 0x7f07055f;
  public static final int wallpaper_54 = 0x7f070560;
  public static final int wallpaper_39 = 0x7f070561;
  public static final int wallpaper_53 = 0x7f070562;
  public static final int wallpaper_32 = 0x7f070563;
  public static final int wallpaper_38 = 0x7f070564;
  public static final int wallpaper_2 = 0x7f070565;
  public static final int wallpaper_46 = 0x7f070566;
  public static final int wallpaper_30 = 0x7f070567;
  public static final int wallpaper_45 = 0x7f070568;
  public static final int wallpaper_33 = 0x7f070569;
  public static final int wallpaper_52 = 0x7f07056a;
  public static final int wallpaper_15 = 0x7f07056b;
  public static final int wallpaper_8 = 0x7f07056c;
  public static final int wallpaper_6 = 0x7f07056d;
  public static final int wallpaper_28 = 0x7f07056e;
  public static final int wallpaper_12 = 0x7f07056f;
  public static final int wallpaper_31 = 0x7f070570;
  public static final int wallpaper_11 = 0x7f070571;
  public static final int wallpaper_14 = 0x7f070572;
  public static final int wallpaper_59 = 0x7f070573;
  public static final int wallpaper_27 = 0x7f070574;
  public static final int wallpaper_20 = 0x7f070575;
  public static final int wallpaper_50 = 0x7f070576;
  public static final int wallpaper_26 = 0x7f070577;
  /**
   * The IDs do not follow the suffix numbers: wallpaper_0 is 0x7f070578 while wallpaper_1 is
   * 0x7f07057a. Looping over IDs therefore visits wallpapers out of numeric order, and mapping an
   * index to an ID needs an explicit table.
   */
  public static final int wallpaper_0 = 0x7f070578;
  public static final int wallpaper_51 = 0x7f070579;
  public static final int wallpaper_1 = 0x7f07057a;
  public static final int wallpaper_35 = 0x7f07057b;
  public static final int wallpaper_16 = 0x7f07057c;
  public static final int wallpaper_17 = 0x7f07057d;
  public static final int wallpaper_24 = 0x7f07057e;
  public static final int wallpaper_3 = 0x7f07057f;
  public static final int wallpaper_56 = 0x7f070580;
  public static final int wallpaper_47 = 0x7f070581;
  public static final int wallpaper_36 = 0x7f070582;
  public static final int wallpaper_55 = 0x7f070583;
  public static final int wallpaper_58 = 0x7f070584;
  public static final int wallpaper_41 = 0x7f070585;
  public static final int wallpaper_22 = 0x7f070586;
  public static final int wallpaper_18 = 0x7f070587;
  public static final int wallpaper_4 = 0x7f070588;
  public static final int wallpaper_44 = 0x7f070589;
  public static final int wallpaper_37 = 0x7f07058a;
  public static final int wallpaper_10 = 0x7f07058b;
  public static final int wallpaper_43 = 0x7f07058c;
  public static final int wallpaper_5 = 0x7f07058d;
  public static final int wallpaper_34 = 0x7f07058e;
  public static final int wallpaper_49 = 0x7f07058f;
  public static final int wallpaper_25 = 0x7f070590;
  public static final int wallpaper_13 = 0x7f070591;
  public static final int wallpaper_21 = 0x7f070592;
  public static final int wallpaper_48 = 0x7f070593;
  public static final int wallpaper_57 = 0x7f070594;
  public static final int wallpaper_29 = 0x7f070595;
  public static final int wallpaper_9 = 0x7f070596;
  public static final int wallpaper_42 = 0x7f070597;
  public static final int wallpaper_19 = 0x7f070598;
  public static final int wallpaper_7 = 0x7f070599;
  /**
   * This is the highest ID in the run, 0x7f07055f plus 59, which gives sixty distinct values.
   */
  public static final int wallpaper_23 = 0x7f07059a;

  /**
   * The private constructor stops the class from being instantiated.
   */
  private R$drawable() {
  }
}
