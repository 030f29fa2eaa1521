/*
 * Gives each binding variable or property name a fixed int id, so code can refer to it by number.
 * The ids run from 0 to 41 with no gaps or repeats, so no two names share an id.
 */
package kr.co.garmelix.pooqV2;

public class BR {
  /**
   * Holds 0, the lowest id, ahead of every named entry.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int adapter = 2;

  public static final int backgroundImage = 3;

  public static final int bannerBg = 4;

  public static final int bannerImage = 5;

  public static final int callback = 6;

  public static final int categoryName = 7;

  public static final int cellListDto = 8;

  public static final int cellPosition = 9;

  public static final int cellWidth = 10;

  public static final int changeKeyword = 11;

  public static final int clickListener = 12;

  public static final int content = 13;

  public static final int contents = 14;

  public static final int count = 15;

  public static final int data = 16;

  public static final int expended = 17;

  public static final int fragment = 18;

  public static final int imgUrl = 19;

  public static final int isExpanded = 20;

  public static final int isSearchResult = 21;

  public static final int isShowEmptyView = 22;

  public static final int item = 23;

  public static final int itemWebUrl = 24;

  public static final int model = 25;

  public static final int multiSection = 26;

  public static final int multiSectionListDto = 27;

  public static final int multiSectionPosition = 28;

  public static final int multiSectionViewModel = 29;

  public static final int needToHandleLogout = 30;

  public static final int position = 31;

  public static final int searchKeyword = 32;

  public static final int searchViewModel = 33;

  public static final int splashAdHeightPercent = 34;

  public static final int textImage = 35;

  public static final int thumbnail = 36;

  public static final int viewMode = 37;

  public static final int viewModel = 38;

  /**
   * The values up to 38 follow the names in alphabetical order, but cell, listener and navigation
   * are added after that at 39 to 41, so an id's value does not show where its name falls
   * alphabetically.
   */
  public static final int cell = 39;

  public static final int listener = 40;

  public static final int navigation = 41;
}
