/*
 * Holds the ordered child items of one containing DocumentItem (context) and keeps them in step
 * with that item's hierarchy records. load creates one DocumentItem per hierarchy record.
 * insertNode, removeNode, compact and getColumnCount then change the items vector and, through
 * context, the hierarchy; removeNode also renumbers and saves the records that follow. Slots of
 * record type "Z" act as gaps: insertNode can fill a "Z" or "V" slot in place, removeNode can
 * leave AppMain.doc14 in a slot, and compact pulls later items forward. Most lookups stop at count
 * rather than items.size(). The search, validation and status methods walk the same vector, and
 * setTableName renames the containing item.
 */
package unnamed;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.util.Vector;

public final class NodeList extends DatabaseStore implements Serializable
{
	/**
	 * Grows ten slots at a time. Indexes here are list positions; each item's hierarchy record
	 * carries its own seq, which insertNode and removeNode use when they change context.
	 */
	public Vector			items = new Vector(10, 10);				// DocumentItem(s) in this list
	/**
	 * Number of live entries. It starts at -1, so getNode and the find methods see nothing until
	 * load or insertNode changes it. load sets it to context.elementCount, and compact may cut it
	 * to the start of a trailing run of "Z" slots.
	 */
	public int				count = -1;
	public DocumentItem	context;					// DocumentItem containing this list
	public DbSession		handler;					// active database connection

	public NodeList(DocumentItem context, DbSession handler)
	{
		this.handler = handler;
		this.context = context;
	}

	/**
	 * Places what at list position seq and adds its hierarchy record to context. Returns 1 when an
	 * existing "Z" or "V" slot was filled, or when a path-key copy did not raise count. Returns 0
	 * when the list grew.
	 */
	public int insertNode(int seq, DocumentItem what)
	{
		Record insert;
		Integer s;

		DocumentItem item2 = null;
		Record hier = what.getCurrentHierarchy();

		// Items needing path keys are copied through UserSession.copyRecord instead; comparing
		// count before and after the copy tells whether it added to this list.
		if (context.needsPathKeys(what))
		{
			int before = count;
			UserSession.copyRecord(context, what, seq, handler, false);
			return count > before ? 0 : 1;
		}

		// Negative positions are clamped to the front.
		if (seq < 0)
			seq = 0;

		int position = seq;

		// a "Z" or "V" item at this slot is replaced; the new hierarchy position
		// follows the nearest preceding item of another record type

		if (seq < count && ((item2 = (DocumentItem) items.elementAt(seq)).getRecordType().equals("Z")
				|| item2.getRecordType().equals("V")))
		{
			// Walks back from seq - 1 to the nearest item whose record type is neither "Z" nor
			// "V". Example: types [A, Z, Z, V] with seq 3 stop at A (index 0), so the hierarchy
			// record goes at A's seq + 1 and what fills slot 1, the first gap after A, rather than
			// slot 3.
			int idx = seq;
			DocumentItem rnext = null;

			while (idx > 0)
			{
				idx--;
				if (!(rnext = (DocumentItem) items.elementAt(idx)).getRecordType().equals("Z")
						&& !rnext.getRecordType().equals("V"))
				{
					insert = rnext.getCurrentHierarchy();
					s = new Integer(insert.getSeq() + 1);
					context.insertHierarchyAt(hier, s.intValue());
					position = idx + 1;
					// Setting idx to -1 ends the loop and keeps the idx == 0 test below from also
					// firing when the match was found at index 0.
					idx = -1;
				}
			}

			// Reached only when no earlier non-gap item exists, including when seq is 0, so the
			// record goes first in the hierarchy and what fills slot 0.
			if (idx == 0)
			{
				context.insertHierarchyAt(hier, 0);
				position = 0;
			}

			// The gap slot is overwritten, so count stays the same; the refresh here starts at the
			// list position.
			items.setElementAt(what, position);

			context.refreshElementsFrom(position);

			return 1;
		}

		// seq must not exceed items.size(), or Vector throws ArrayIndexOutOfBoundsException.
		items.insertElementAt(what, seq);					// insert into the vector, then into the
																					// hierarchy
		if (item2 != null)
		{
			// item2 is only set when seq < count, so the new record takes the hierarchy seq of the
			// item it pushed down; past the end it is appended at context.elementCount.
			insert = item2.getCurrentHierarchy();
			s = insert.getSeq();
		}
		else
			s = new Integer(context.elementCount);

		context.insertHierarchyAt(hier, s.intValue());

		count++;
		// The refresh starts at the hierarchy index used for the insert.
		context.refreshElementsFrom(s.intValue());

		return 0;
	}

	/**
	 * Turns value into a unique name inside the containing item's location. When the resulting
	 * path differs from the current one, it renames the item and commits it.
	 */
	public void setTableName(String value)
	{
		// the new name is built inside the location of the containing item
		String path = context.getLocation();
		// Trimming happens first, so ' Report ' is checked and made unique as 'Report'.
		String temp = value.trim();
		String invalidChars = AppMain.illegalChars;
		String OLD = context.getFullPath();

		// replace illegal characters
		temp = AppMain.replaceChars(temp, invalidChars, "_".charAt(0));

		// make sure the name is unique
		temp = AppMain.uniqueFileName(path, temp);

		value = new StringBuffer().append(path).append(AppMain.fileSeparator).append(temp).toString();

		// only rename when the path actually changes
		if (!value.equals(OLD))
		{
			// these types are also renamed on disk (copy, then delete the old one)
			if (context.getType().equals("1") || context.getType().equals("9")
					|| context.getType().equals("8") && context.hasAccess() && AppMain.modeNone == AppMain.modeOne)
			{
				// && binds tighter than ||, so hasAccess and the mode check only gate type "8",
				// while types "1" and "9" always take this branch. The old directory is deleted
				// and the type set only if copyDirectory reports success, so a failed copy leaves
				// the item unchanged.
				boolean ok = AppMain.copyDirectory(OLD, value, false);
				if (ok)
				{
					AppMain.deleteDirectory(OLD, true);
					context.setType(temp);
				}
			}
			else
				context.setType(temp);

			try
			{
				if (context.isModified())
				{
					context.commit();

					this.handler.dbAccess.commitTransaction(context.getConnection(), "Telem");
				}
			}
			catch (DataException excp)
			{
				// The "Telem" transaction is committed even after a failed commit, and an
				// ErrorDialog then reports the item's key value.
				this.handler.dbAccess.commitTransaction(context.getConnection(), "Telem");

				path = new StringBuffer().append("Telem key  ").append(context.getKeyValue()).toString();
				new ErrorDialog(excp, "UPDATE", path);
			}
		}
	}

	/**
	 * Fills each "Z" slot from seq onward by pulling the next non-"Z" item into it, and returns
	 * where the item at newPos ended up. newPos must be a valid index, because its item is read
	 * before scanning.
	 */
	public int compact(int seq, int newPos)
	{
		DocumentItem item;

		if (seq < 0)
			seq = 0;

		DocumentItem target = (DocumentItem)items.elementAt(newPos);

		while (seq < count)									// scan forward for first slot of gap
		{
			if ((item = (DocumentItem)items.elementAt(seq)).getRecordType().equals("Z"))
			{
				int gap = 0;

				item = (DocumentItem)items.elementAt(seq + gap);

				// Looks ahead through consecutive "Z" slots, stopping at the last live index,
				// count - 1.
				while (seq + gap < count - 1 && item.getRecordType().equals("Z"))
				{
					gap++;
					item = (DocumentItem)items.elementAt(seq + gap);
				}

				// Example: with types [A, Z, B] and newPos 2, at seq 1 the look-ahead finds B at
				// gap 1. B moves to slot 1, AppMain.doc14 fills slot 2, and newPos becomes 1.
				if (item.getRecordType().equals("Z") == false)
				{
					items.setElementAt(item, seq);
					items.setElementAt(AppMain.doc14, seq + gap);

					if (item == target)
						newPos = seq;
				}
				else
				{
					// Everything from seq to the end is "Z", so the list is cut there; count = seq
					// also ends the outer loop after seq++.
					count = seq;
					items.setSize(seq);
				}
			}

			seq++;
		}

		return newPos;
	}

	/**
	 * Removes every item, last to first, from both items and context, calling
	 * deleteChildren(false) on each. Walking backwards keeps the lower indexes valid as entries
	 * go. count drops by one per item, and newPos is returned unchanged.
	 */
	public int getColumnCount(int newPos) throws DataException
	{
		DocumentItem item;

		for (int seq = count - 1; seq >= 0; seq--)
		{
			item = (DocumentItem)items.elementAt(seq);

			items.removeElementAt(seq);
			count--;

			context.removeElementAt(seq);

			item.deleteChildren(false);
		}

		return newPos;
	}

	public boolean isReadOnly()
	{
		return true;
	}

	/**
	 * Returns null for seq at or past count; a negative seq with a non-negative count throws from
	 * Vector.elementAt.
	 */
	public DocumentItem getNode(int seq)
	{
		DocumentItem item = null;

		if (seq < count)
			item = (DocumentItem)items.elementAt(seq);

		return item;
	}

	/**
	 * Returns null when the context type is "7", "5" or "2". Only record types sorting after "f",
	 * and photo albums ("T"), are compared, by exact file name, and the first match wins.
	 */
	public DocumentItem findByName(String text)
	{
		DocumentItem item;
		DocumentItem result = null;

		String sub_typ = context.getType();

		if (sub_typ.equals("7") || sub_typ.equals("5") || sub_typ.equals("2"))
			return null;

		for (int seq = 0; result == null && seq < count; seq++)
		{
			if ((item = (DocumentItem)items.elementAt(seq)) != null)
			{
				sub_typ = item.getType();

				String record_typ = item.getRecordType();
				String sub = item.getFileName();

				if (sub_typ != null && record_typ != null && sub != null)
				{
					if (sub_typ.equals("2"))
						continue;

					// The comparison uses string order: "g" and "h" sort after "f", while "T"
					// sorts before it because upper-case letters come first, hence its separate
					// test.
					if (record_typ.compareTo("f") > 0 || record_typ.equals("T"))
					{
						if (sub.equals(text))
							result = item;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Depth-first search for the first item whose key value equals text. It descends into the
	 * NodeList content of items whose record type sorts at or after "g" and whose type is not "2".
	 * Children whose content is null are not searched, and a null text throws NullPointerException
	 * once the list is non-empty.
	 */
	public DocumentItem findInTree(String text)
	{
		DocumentItem item;
		DocumentItem result = null;

		for (int seq = 0; result == null && seq < count; seq++)
		{
			item = (DocumentItem)items.elementAt(seq);

			if (text.equals(item.getKeyValue()))
				result = item;
			else if (item.getRecordType().compareTo("g") >= 0 && !item.getType().equals("2"))
			{
				// content is cast to NodeList, so any other kind of content here throws
				// ClassCastException.
				NodeList list = (NodeList)item.content;

				if (list != null)
					result = list.findInTree(text);
			}
		}

		return result;
	}

	/**
	 * Loads the content of each type "f" record, and of each photo ("e"), to compare its document or
	 * file name. An item whose load throws is skipped silently.
	 */
	public DocumentItem findFetchedByName(String text)
	{
		DocumentItem item;
		DocumentItem result = null;

		String sub_typ = context.getType();

		if (sub_typ.equals("7") || sub_typ.equals("5") || sub_typ.equals("2"))
			return null;

		for (int seq = 0; result == null && seq < count; seq++)
		{
			item = (DocumentItem)items.elementAt(seq);

			// Only items of record type "f" or "e" whose type is not "2" go on, and each of them
			// is loaded before its name can be compared.
			if (item.getType().equals("2") || !item.getRecordType().equals("f") && !item.getRecordType().equals("e"))
				continue;

			try
			{
				String sub = null;

				item.loadContent(false);

				sub_typ = item.getType();

				// The type is read again after loadContent. Types "1" and "6" compare the
				// document's first name; "7", "9" and, with access in the matching mode, "8"
				// compare the file record's name.
				if (sub_typ.equals("1") || sub_typ.equals("6"))
				{
					DocumentRecord doc = (DocumentRecord)item.content;

					doc.loadDocument(true);
					sub = doc.docFile.getFirstname();

					if (sub.equals(text))
						result = item;
				}
				else if (sub_typ.equals("7") || item.getType().equals("9") || item.getType().equals("8")
								 && item.hasAccess() && AppMain.modeNone == AppMain.modeOne)
				{
					FileRecord2 file = (FileRecord2)item.content;

					file.ensureOpen(true);
					sub = file.filedb.getFileName();

					if (sub.equals(text))
						result = item;
				}
			}
			catch (Exception excp)
			{
			}
		}

		return result;
	}

	/**
	 * Finds the item whose key equals that of hierarchy record seq, scanning forward from list
	 * position seq, so the item must not sit before that position. Example: if record 2 has key K
	 * and items 2 and 3 have keys J and K, the scan returns item 3. A null record or no match
	 * returns null.
	 */
	public DocumentItem findByIndex(int seq)
	{
		DocumentItem item = null;
		String key = null;
		DbRecord record;

		if ((record = context.getHierarchyAt(seq)) != null)
			key = record.getElemkey();

		if (seq < count)
		{
			item = (DocumentItem)items.elementAt(seq);

			// The update step reads the next item only while seq is in range, so leaving the loop
			// with seq == count means no match.
			for (; !item.getKeyValue().equals(key) && seq < count; item = seq < count ? (DocumentItem)items.elementAt(seq) : item)
				seq++;

			if (seq >= count)
				return null;
		}
		else
			return null;

		return item;
	}

	/**
	 * Builds one DocumentItem per hierarchy record of context, loading those records first if
	 * elementCount is still negative, and sets count to the record count. New items are appended
	 * to whatever items already holds.
	 */
	public void load(boolean deeply, Date rfromdate, Time rfromtime, boolean validate)
			throws DataException
	{
		int seq = 0;

		if (context.elementCount < 0)
			context.loadElements();

		// load hierarchy positions

		for (; seq < context.elementCount; seq++)
		{
			Record record = context.getHierarchyAt(seq);

			DocumentItem item = new DocumentItem(record, false, context.getFullPath(), handler);

			item.setAccessCache(context.hasAccess());

			// deeply only triggers getStatusCode on each new item; its result is not kept here.
			if (deeply)
				item.getStatusCode();

			if (validate)
			{
				item.pending = true;
				item.fromDate = rfromdate;
				item.fromTime = rfromtime;

				try
				{
					// The first failure turns validation off for all later items in this load and
					// clears pending on the failing item; its from date and time stay set.
					item.matched = item.countInRange(rfromdate, rfromtime);
				}
				catch (Exception excp)
				{
					validate = false;
					item.pending = false;
				}
			}

			items.addElement(item);
		}

		count = seq;
	}

	/**
	 * Calls updateRange on every element of items except "Z" ones. context.matched becomes true if
	 * at least one call returned true, and all items are still updated after a match. Any
	 * exception sets context.matched to false and is rethrown.
	 */
	public void validateAll(Date rfromdate, Time rfromtime) throws Exception
	{
		int seq = 0;
		boolean matched = false;

		int n = items.size();

		try
		{
			while (seq < n)
			{
				DocumentItem item = (DocumentItem)items.elementAt(seq);

				if (!item.getRecordType().equals("Z"))
				{
					if (item.updateRange(rfromdate, rfromtime))
						matched = true;
				}

				seq++;
			}
		}
		catch (Exception excp)
		{
			this.context.matched = false;
			throw excp;
		}

		this.context.matched = matched;
	}

	/**
	 * Any non-"0" status, from context or from a non-"Z" item, sets context.displayMode to "4",
	 * whatever the code itself was; otherwise it is "0". Example: context "0" with items "0" and
	 * "2" gives "4".
	 */
	public void updateStatus()
	{
		int seq = 0;
		DocumentItem item;
		String code, worstcode = "0";
		int n = this.items.size();

		// start with the containing item's status
		code = this.context.getStatusCode();
		if (!code.equals("0"))
			worstcode = "4";

		while (seq < n)
		{
			item = (DocumentItem)items.elementAt(seq);

			if (!item.getRecordType().equals("Z"))
			{
				code = item.getStatusCode();

				if (!code.equals("0"))
					worstcode = "4";
			}

			seq++;
		}

		context.displayMode = worstcode;
	}

	public void refreshAll()
	{
		updateStatus();

		AppMain.appContext.listView.setSource(this, 0);
	}

	/**
	 * With no date given, marks context pending. If context has record type "r" and an access view
	 * exists, it validates with that view's date and time; it falls back to context's stored
	 * fromDate and fromTime when that date is null. A failure clears pending, and the list view is
	 * reset either way.
	 */
	public void refresh(Date rfromdate, Time rfromtime)
	{
		try
		{
			if (rfromdate == null)
			{
				Date date = null;
				Time time = null;

				this.context.pending = true;

				AccessView2 accessView;

				if (this.context.getRecordType().equals("r") && (accessView = AppMain.appContext.accessView) != null)
				{
					date = accessView.getDate();
					time = accessView.getTime();
				}

				if (date != null)
					validateAll(date, time);
				else
					validateAll(this.context.fromDate, this.context.fromTime);
			}
			else
				validateAll(rfromdate, rfromtime);
		}
		catch (Exception excp)
		{
			context.pending = false;
		}

		AppMain.appContext.listView.setSource(this, 0);
	}

	/**
	 * Clears and saves the hierarchy record of the item at list position seq, takes the item out
	 * of the list and out of context, and renumbers the records after it. With compact the slot
	 * keeps AppMain.doc14 and count is unchanged; otherwise the slot is removed and count drops by
	 * one. Returns the removed item.
	 */
	public DocumentItem removeNode(int seq, boolean compact)
	{
		DocumentItem item = (DocumentItem)items.elementAt(seq);
		DbRecord hier = item.getCurrentHierarchy();

		String type = item.getRecordType();

		// clear the hierarchy fields according to the record type
		if (type.equals("q"))
			hier.setTitle(null);
		else if (type.equals("p"))
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
		}
		else if (type.equals("o"))
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
			hier.setFirstname((String)null);
		}
		else if (type.equals("n"))
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
			hier.setFirstname((String)null);
			hier.setName((String)null);
		}
		else if (type.equals("m"))
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
			hier.setFirstname((String)null);
			hier.setName((String)null);
			hier.setDisplay(null);
		}
		else if (type.equals("l"))
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
			hier.setFirstname((String)null);
			hier.setName((String)null);
			hier.setDisplay(null);
			hier.setQuerystring1(null);
		}
		else if (type.equals("k"))
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
			hier.setFirstname((String)null);
			hier.setName((String)null);
			hier.setDisplay(null);
			hier.setQuerystring1(null);
			hier.setQuerystring2(null);
		}
		else if (type.equals("j"))
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
			hier.setFirstname((String)null);
			hier.setName((String)null);
			hier.setDisplay(null);
			hier.setQuerystring1(null);
			hier.setQuerystring2(null);
			hier.setQuerystring3(null);
		}
		else if (type.equals("i"))
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
			hier.setFirstname((String)null);
			hier.setName((String)null);
			hier.setDisplay(null);
			hier.setQuerystring1(null);
			hier.setQuerystring2(null);
			hier.setQuerystring3(null);
			hier.setQuerystring4(null);
		}
		else if (type.equals("h"))
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
			hier.setFirstname((String)null);
			hier.setName((String)null);
			hier.setDisplay(null);
			hier.setQuerystring1(null);
			hier.setQuerystring2(null);
			hier.setQuerystring3(null);
			hier.setQuerystring4(null);
			hier.setUsercod(null);
		}

		// This test is separate from the chain above, so the else branch also runs for "q" through
		// "h" and for every other type. In the end only a "g" record keeps its code, and every
		// other listed field is nulled for every type.
		if (type.equals("g"))
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
			hier.setFirstname((String)null);
			hier.setName((String)null);
			hier.setDisplay(null);
			hier.setQuerystring1(null);
			hier.setQuerystring2(null);
			hier.setQuerystring3(null);
			hier.setQuerystring4(null);
			hier.setUsercod(null);
			hier.setRemark(null);
		}
		else
		{
			hier.setTitle(null);
			hier.setQueryName((String)null);
			hier.setFirstname((String)null);
			hier.setName((String)null);
			hier.setDisplay(null);
			hier.setQuerystring1(null);
			hier.setQuerystring2(null);
			hier.setQuerystring3(null);
			hier.setQuerystring4(null);
			hier.setUsercod(null);
			hier.setRemark(null);
			hier.setCode(null);
		}

		try
		{
			hier.save();

			// The "hierar" transaction is committed on both paths; a failed save also shows an
			// ErrorDialog with the record's key.
			handler.dbAccess.commitTransaction(hier.getDataObject(), "hierar");
		}
		catch (DataException excp)
		{
			this.handler.dbAccess.commitTransaction(hier.getDataObject(), "hierar");

			String loc = new StringBuffer().append("Hierar key ").append(hier.getElemkey()).toString();
			new ErrorDialog(excp, "UPDATE", loc);
		}

		Integer s = hier.getSeq();
		item = (DocumentItem)items.elementAt(seq);

		if (compact)
			items.setElementAt(AppMain.doc14, seq);
		else
		{
			items.removeElementAt(seq);
			count--;
		}

		// context is indexed by hierarchy seq, not by list position.
		context.removeElementAt(s.intValue());

		int idx = s.intValue();

		// renumber the following hierarchy positions
		for (; idx < context.elementCount; idx++)
		{
			// Each following record takes its new index as seq. Example: removing record 2 of 5
			// moves the old records 3 and 4 to indexes 2 and 3 and sets their seq to match. Only
			// modified records are saved.
			hier = context.getHierarchyAt(idx);
			hier.setSeq(new Integer(idx));

			try
			{
				if (hier.isModified())
				{
					hier.save();

					this.handler.dbAccess.commitTransaction(hier.getDataObject(), "hierar");
				}
			}
			catch (DataException excp)
			{
				this.handler.dbAccess.commitTransaction(hier.getDataObject(), "hierar");

				String loc = new StringBuffer().append("Hierar key ").append(hier.getElemkey()).toString();
				new ErrorDialog(excp, "UPDATE", loc);
			}
		}

		return item;
	}

	/**
	 * Positions outside 0 to count - 1 are ignored.
	 */
	public void setNodeAt(DocumentItem data, int pos)
	{
		if (pos < 0)
			return;

		if (pos < count)
			items.setElementAt(data, pos);
	}

	public boolean exists2(String value)
	{
		return true;
	}

	public boolean isEmpty()
	{
		return false;
	}

	/**
	 * Shows an ImportProgressDialog for column over the containing item and returns true whatever
	 * the dialog does.
	 */
	public boolean hasColumn(String column)
	{
		ImportProgressDialog dlg = new ImportProgressDialog(AppMain.mainFrame, handler);

		dlg.showDialog(column, context.getType(), context.getKeyName(), 0, context, true);

		return true;
	}

	public String queryColumn(String value, String column, String use, String buf, boolean update,
														DocumentItem context) throws DataException
	{
		return null;
	}

	public void setSchema(String value)
	{
	}

	public void setIndexName(String value)
	{
	}

	public void setKeyName(String value)
	{
	}

	public String formatColumn(String value, String column, boolean inc, DocumentItem context)
	{
		return null;
	}

	public boolean isOpen()
	{
		return true;
	}

	public ApplicationSummary getRowAt(int seq)
	{
		return null;
	}
}
