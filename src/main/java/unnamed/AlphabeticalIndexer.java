/*
 * Copies person records into the phonebook one initial letter at a time, A through Z, using source
 * to query and page through rows, settings for the page size and writer to insert each record. One
 * Vector is reused for every batch, and the method returns how many records it inserted in all.
 */
package unnamed;

import java.util.Vector;

public final class AlphabeticalIndexer
{

	public DbAccess settings;
	public DbDriver source;
	public RecordCopier writer;

	public AlphabeticalIndexer(DbSession dbsession, DbSession dbsession1, RecordCopier recordcopier, DbAccess dbaccess, DbDriver dbdriver, DbDriver dbdriver1)
	{
	    writer = recordcopier;
	    settings = dbaccess;
	    source = dbdriver;
	}

	public final int processAll()
	{
	    String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	    int i = 0;
	    int k = s.length();
	    int i1 = 0;
	    // Each letter's batch is cleared, queried, then drained page by page; e.g. with a page
	    // size of 50, a first batch of 50 and a follow-up of 12 insert 62 rows for that letter.
	    for(Vector vector = new Vector(); i < k; i++)
	    {
	        vector.removeAllElements();
	        String s1 = s.substring(i, i + 1);
	        // getPageSize() must be positive, because a batch size is never negative and the
	        // follow-up loop would then never end.
	        int j1 = source.queryPersonsByInitial(vector, s1);
	        for(int j = 0; j < j1; j++)
	        {
	            ProductBase productbase;
	            productbase = (ProductBase)vector.elementAt(j);
	            writer.insertPhonebook(productbase, false);
	            i1++;
	        }

	        // a full batch means more rows may follow: keep fetching
	        while(j1 >= settings.getPageSize())
	        {
	            vector.removeAllElements();
	            j1 = source.fetchMorePersons(vector);
	            for(int j = 0; j < j1; j++)
	            {
	                ProductBase productbase1;
	                productbase1 = (ProductBase)vector.elementAt(j);
	                writer.insertPhonebook(productbase1, false);
	                i1++;
	            }

	        }

	    }

	    return i1;
	}
}
