/*
 * Lets callers test or mark a cell's selection by row and column.
 */
package unnamed;

public abstract interface SelectionModel
{
	
	public abstract String getCount();
	
	public abstract boolean isSelected(int row, int column);
	
	public abstract void setSelected(int row, int column);
	
	
	
}
