package unnamed;

public interface RowVisitor
{

	/**
	 * Single callback that receives a AsyncResult and returns nothing.
	 */
	public abstract void visit(AsyncResult selectionlistener);
}
