/*
 * Holds the festivals in one static map keyed by calendar name plus a four-digit MMdd, such as
 * "solar1001". Each item must start with MMdd, then one separator character, then the name.
 */
package lib.calendar.view.data;

import lib.calendar.view.model.Festival;

import java.util.*;

public final class FestivalRepository
{
  private static final Map<String, Festival> festivals = new HashMap<>();

  public static void setSolarFestivals(String[] items)
  {
    put("solar", items);
  }

  public static void setLunarFestivals(String[] items)
  {
    put("lunar", items);
  }

  public static Festival getFestival(String calendar, int month, int day)
  {
    // Zero padding rebuilds the stored key, so month 10 day 1 looks up "solar1001"; a missing key
    // gives null.
    return festivals.get(String.format("%s%02d%02d", calendar, month, day));
  }

  private static void put(String calendar, String[] items)
  {
    for (String item : items)
    {
      festivals.put(calendar + item.substring(0, 4), new Festival(item.substring(5)));
    }
  }
}
