/*
 * Holds only a festival's display name.
 */
package lib.calendar.view.model;

public final class Festival
{
  public final String name;

  public Festival(String name)
  {
    this.name = name;
  }
}
