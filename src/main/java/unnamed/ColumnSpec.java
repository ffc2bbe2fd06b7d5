/*
 * Plain holder for one column's label, type name and length.
 */
package unnamed;

public final class ColumnSpec {
  public String label;
  public String type;
  public int length;
}
