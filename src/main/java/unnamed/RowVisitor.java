package unnamed;

public interface RowVisitor
{

	/**
	 * Single callback that receives a SelectionListener and returns nothing.
	 */
	public abstract void visit(SelectionListener selectionlistener);
}
