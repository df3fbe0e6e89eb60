package lib.calendar.view.data;

import lib.calendar.view.model.Festival;

import java.util.HashMap;
import java.util.Map;

public final class FestivalRepository
{
  private static final Map<String, Festival> solarFestivals = new HashMap<>();
  private static final Map<String, Festival> lunarFestivals = new HashMap<>();

  public static void setSolarFestivals(String[] items)
  {
    fill(solarFestivals, items);
  }

  public static void setLunarFestivals(String[] items)
  {
    fill(lunarFestivals, items);
  }

  public static Festival getSolarFestival(int month, int day)
  {
    return solarFestivals.get(String.format("%02d%02d", month, day));
  }

  public static Festival getLunarFestival(int month, int day)
  {
    return lunarFestivals.get(String.format("%02d%02d", month, day));
  }

  private static void fill(Map<String, Festival> festivals, String[] items)
  {
    festivals.clear();
    for (String item : items)
    {
      festivals.put(item.substring(0, 4), new Festival(item.substring(5)));
    }
  }
}
