/*
 * Adapts an Item2 to the FieldSetInterface getters: each getter returns one Item2 field, for
 * example title from authorName and target from itemNumber. wrapAll turns a vector of Item2 beans
 * into wrappers in place.
 */
package unnamed;

import java.util.Vector;

public final class AuthorWrapper extends FieldSet implements FieldSetInterface {
	private Item2 item;
public AuthorWrapper(Item2 item) {
	super();
	this.item = item;
}
public final String getTitle () {
	return(item.authorName);
}
public final String getDescription () {
	return(item.contentType);
}
public final String getSource () {
	return(item.itemName);
}
public final String getTarget () {
	return(item.itemNumber);
}
public final String getFormat () {
	return(item.itemState);
}
public final String getPattern () {
	return(item.itemType);
}
public final String getLabel () {
	return(item.reference1);
}
public final String getPrefix () {
	return(item.reference2);
}
public final String getSuffix () {
	return(item.reference3);
}
/**
 * Replaces each bean of the vector in place by its wrapper.
 *
 * @param beans The beans.
 */
public final static void wrapAll(Vector beans) {

	// The size is read once; the loop replaces elements without adding or removing any, so the
	// count stays valid. An empty vector is left unchanged.
	int k = beans.size();
	for (int i=0; i<k; i++)
	{
		// Every element must be an Item2, or the cast fails. Elements replaced before the failing
		// one stay wrapped.
		beans.setElementAt(new AuthorWrapper((Item2)beans.elementAt(i)), i);
	}
	return;
}
}
