package unnamed;

import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.util.Properties;
import java.util.Vector;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * A node of the document tree: room, cabinet, binder, folder, document, album, photo or mail.
 * It joins the item's TELEM row (record), its own HIERAR row (hierarchy: ELEMKEY is the item,
 * its status the parent key, its seq the position) and the HIERAR rows of its children
 * (elements), and holds the loaded content: a NodeList for a container, a DocumentRecord for a
 * document kept in a directory (type "1"), a KeyAccessHandle for a link (type "2") and a
 * FileRecord2 for a file kept in the database.
 * TELEM columns: TYPE record type, COD storage type, NAME title, DIRNAME file or directory name,
 * OBJET subject, POSTIT note, MODEST key name, NICON status icon, NBCONT child count, REF1-3
 * properties. The own HIERAR row holds the parent (PAREKEY), the position, the state (ETAT) and
 * the dates.
 */
public class DocumentItem implements Serializable
{
	public DbSession		session;						// session reads and writes go through
	public DbSession		transaction;					// edit session while a dialog holds the item
	public String			folder;							// schema of a one-off edit
	public AbstractRecord2	record;							// TELEM row
	public DbRecord			hierarchy;						// own HIERAR row
	public DatabaseStore	content;						// loaded content, see above
	public Vector			elements = new Vector(10, 10);	// HIERAR rows of the children
	public int				elementCount = -1;				// -1 until loadElements runs
	public int				childCount = 0;
	public String			accessMode = "0";
	public boolean			matched = false;				// changed since fromDate/fromTime
	public boolean			pending = false;				// a date range is being validated
	public Date				fromDate;
	public Time				fromTime;
	public int				level = 0;
	public String			displayMode = "0";
	public int				iconWidth = 1;
	public String			location;						// directory holding the item
	public boolean			access = true;
	public boolean			cached = false;
	public transient ImageIcon icon;

	/** An empty item standing for an empty slot. */
	public DocumentItem(DbSession session)
	{
		this.session = session;
		record = AbstractRecord2.forSession(session);
		record.setRemark("Z");
		record.setLabel("0");
	}

	/** Reads the item of the given key. */
	public DocumentItem(String key, boolean deeply, String path, DbSession session) throws DataException
	{
		this.session = session;
		this.location = path;
		record = AbstractRecord2.forSession(session);
		record.setSuffix(key);
		record.retrieve();
		readHierarchy();
		if (deeply)
			loadContent(false);
	}

	/** Wraps a TELEM row: where is the path of its directory, or the parent it was written under. */
	public DocumentItem(AbstractRecord2 row, boolean deeply, Object where, DbSession session) throws DataException
	{
		this.session = session;
		DocumentItem parent = where instanceof DocumentItem ? (DocumentItem)where : null;
		this.location = parent != null ? parent.getFullPath() : (String)where;
		record = row;
		readHierarchy();
		if (hierarchy == null && parent != null)
			createHierarchy(null, -1);
		if (deeply)
			loadContent(false);
	}

	/** The item of a hierarchy row. */
	public DocumentItem(Record row, boolean deeply, String path, DbSession session) throws DataException
	{
		this(row.getElemkey(), deeply, path, session);
	}

	/**
	 * Creates a new item: its TELEM row under a new key and its own hierarchy row. The parent
	 * only gives the location; insertChild puts the item into it.
	 */
	public DocumentItem(String recordType, String type, String keyName, String fileName, DocumentItem parent,
			int seq, String title, boolean createDir, int icon, boolean hasAccess, java.util.Date created,
			java.util.Date modified, DbSession session) throws DataException
	{
		this.session = session;
		record = AbstractRecord2.forSession(session);
		String key = session.dataOps.readFieldAlt(AppMain.tempName);
		if (key == null)
			throw new DataException("KEYINVOVF", "Telem");
		record.setSuffix(key);
		record.setRemark(recordType);
		record.setLabel(type);
		record.setCategory(keyName);
		record.setOwner(title);
		// The subject starts as the title: ProfileDialog makes a template stub from the slot's
		// subject and then names its temporary files by the stub's subject.
		record.setAlias(title);
		record.setCode((short)(icon < 0 ? 0 : icon));
		if (parent != null)
		{
			location = parent.getFullPath();
			access = parent.hasAccess();
			if (createDir && fileName != null && title != null && !recordType.equals("f") && !recordType.equals("e"))
				// the new directory is made in the one given: a directory other than the parent's is named in full
				fileName = (fileName.equals(location) ? "" : fileName + AppMain.fileSeparator)
						+ AppMain.uniqueFileName(fileName, AppMain.replaceChars(title.trim(), AppMain.illegalChars, '_'));
		}
		record.setDescription(fileName);
		if (hasAccess)
			access = true;
		try
		{
			record.insert();
			session.dbAccess.commitTransaction(session, "Telem");
		}
		catch (DataException e)
		{
			session.dbAccess.rollbackTransaction(session, "Telem");
			throw e;
		}
		createHierarchy(null, seq);
		java.util.Date stamp = modified != null ? modified : (created != null ? created : new java.util.Date());
		touchDates(stamp);
		saveHierarchy();
		if (createDir && getFullPath() != null && isContainer())
			new File(getFullPath()).mkdirs();
	}

	/**
	 * A mail item under parent: the body text (or the part stream when it has no text), the
	 * attachment or named part as its file, and the mail attributes as AUTHOR rows.
	 */
	public DocumentItem(String recordType, String title, AttributeList attributes, String fileName, InputStream body,
			String text, InputStream attachment, DocumentItem parent, DbSession session) throws DataException
	{
		this(recordType, parent.getType(), parent.getKeyName(), fileName, parent, 0, title, false, -1,
				parent.hasAccess(), null, null, session);
		InputStream data = attachment != null ? attachment : (fileName != null ? body : null);
		if (data != null)
		{
			String temp = AppMain.clipboardName + AppMain.fileSeparator
					+ AppMain.uniqueFileName(AppMain.clipboardName, fileName != null ? fileName : "message.txt");
			boolean copied;
			try
			{
				copied = AppUtil.copyStreamToFile(data, temp);
			}
			catch (Exception e)
			{
				Messages.reportException(e, "WRITE", temp);
				copied = false;
			}
			if (copied)
				storeFile(temp);
		}
		if (text != null)
			saveText(text);
		if (attributes != null)
			applyAttributes(attributes, true);
		parent.insertChild(this, 0);
		commit();
	}

	// --- rows -------------------------------------------------------------------------------

	private void readHierarchy()
	{
		hierarchy = findHierarchy(getKeyValue());
	}

	/** Reads the hierarchy row whose element key is key, null if there is none. */
	private DbRecord findHierarchy(String key)
	{
		DbRecord row = DbRecord.create(session);
		row.setElemkey(key);
		try
		{
			row.fetch();
			return row;
		}
		catch (DataException e)
		{
			return null;
		}
	}

	private void createHierarchy(String parentKey, int seq) throws DataException
	{
		hierarchy = DbRecord.create(session);
		hierarchy.setElemkey(getKeyValue());
		hierarchy.setStatus(parentKey);
		hierarchy.setSeq(new Integer(seq < 0 ? 0 : seq));
		long now = System.currentTimeMillis() / 1000 * 1000;
		hierarchy.setStartDate(new Date(now));
		hierarchy.setCreatedDate(new Date(now));
		hierarchy.setEndTime(new Time(now));
		hierarchy.setDepcod("0");
		touchDates(new java.util.Date(now));
		try
		{
			hierarchy.insert();
			session.dbAccess.commitTransaction(hierarchy.getDataObject(), "hierar");
		}
		catch (DataException e)
		{
			session.dbAccess.rollbackTransaction(hierarchy.getDataObject(), "hierar");
			throw e;
		}
	}

	private void saveHierarchy() throws DataException
	{
		if (hierarchy != null && hierarchy.isModified())
		{
			hierarchy.save();
			session.dbAccess.commitTransaction(hierarchy.getDataObject(), "hierar");
		}
	}

	public final DbRecord getCurrentHierarchy()
	{
		return hierarchy;
	}

	/** Reads the hierarchy rows of the children, in position order; a failed read leaves none. */
	public final void loadElements()
	{
		Vector rows = new Vector();
		if (session.dataOps.renumberChildren(rows, getKeyValue()) < 0)
			rows.removeAllElements();
		elements = rows;
		elementCount = rows.size();
		childCount = elementCount;
	}

	public final DbRecord getHierarchyAt(int seq)
	{
		if (seq < 0 || seq >= elements.size())
			return null;
		return (DbRecord)elements.elementAt(seq);
	}

	/** Hangs hier under this item at position seq and saves it. */
	public final void insertHierarchyAt(Record hier, int seq)
	{
		if (seq > elements.size())
			seq = elements.size();
		hier.setStatus(getKeyValue());
		hier.setSeq(new Integer(seq));
		elements.insertElementAt(hier, seq);
		elementCount = elements.size();
		childCount = elementCount;
		try
		{
			hier.save();
			session.dbAccess.commitTransaction(hier.getDataObject(), "hierar");
		}
		catch (DataException e)
		{
			session.dbAccess.rollbackTransaction(hier.getDataObject(), "hierar");
			new ErrorDialog(e, "UPDATE", "Hierar key " + hier.getElemkey());
		}
	}

	public final void removeElementAt(int seq)
	{
		if (seq >= 0 && seq < elements.size())
			elements.removeElementAt(seq);
		elementCount = elements.size();
		childCount = elementCount;
	}

	/** Renumbers the child rows from position seq on and saves those that moved. */
	public final void refreshElementsFrom(int seq)
	{
		for (int idx = seq < 0 ? 0 : seq; idx < elements.size(); idx++)
		{
			DbRecord hier = (DbRecord)elements.elementAt(idx);
			if (hier.getSeq() == null || hier.getSeq().intValue() != idx)
			{
				hier.setSeq(new Integer(idx));
				try
				{
					hier.save();
					session.dbAccess.commitTransaction(hier.getDataObject(), "hierar");
				}
				catch (DataException e)
				{
					session.dbAccess.rollbackTransaction(hier.getDataObject(), "hierar");
					new ErrorDialog(e, "UPDATE", "Hierar key " + hier.getElemkey());
				}
			}
		}
		record.setLength(elements.size());
	}

	// --- content ----------------------------------------------------------------------------

	/** False for documents ("f"), photos ("e"), programs ("d"), links ("b", "a") and empty slots ("Y", "V", "Z"). */
	public final boolean isContainer()
	{
		return "fedbaYVZ".indexOf(getRecordType()) < 0;
	}

	/** Builds the content for the item's kind, once. */
	public final void loadContent(boolean lock) throws DataException
	{
		if (content != null)
			return;
		String type = getType();
		if (type.equals("2"))
		{
			KeyAccessHandle link = new KeyAccessHandle(getKeyValue(), null, null, session);
			link.fill();
			content = link;
		}
		else if (isContainer())
		{
			NodeList list = new NodeList(this, session);
			list.load(false, fromDate, fromTime, pending);
			content = list;
		}
		else if (type.equals("5") && (getRecordType().equals("b") || getRecordType().equals("d")))
		{
			// a link or a program names its URL or path in its DOCURL row (addReference)
			DocUrlKey2 url = new DocUrlKey2(getKeyValue(), null, session);
			url.fill();
			content = url;
		}
		else if (type.equals("1") || type.equals("5") || type.equals("6"))
		{
			DocumentRecord doc = new DocumentRecord(getKeyValue(), null, type.equals("5") ? null : getLocation(), session);
			doc.loadDocument(!lock);
			content = doc;
		}
		else
		{
			FileRecord2 file = new FileRecord2(getKeyValue(), getKeyName(), this, session);
			file.ensureOpen(true);
			content = file;
		}
	}

	/**
	 * Makes the item's stored content from the file at path: for type "1" a DOCFILE row and a copy
	 * in the item's directory, otherwise a FILEDB row holding the file. The key name is the copy
	 * mode ("1" plain, "2" and "3" packed).
	 */
	public final boolean storeFile(String path)
	{
		if (getType().equals("1") || getType().equals("5") || getType().equals("6"))
		{
			// A link ("5") names the file where it lies: attachFile adopts a file of its own folder.
			boolean link = getType().equals("5");
			DocumentRecord doc = new DocumentRecord(getKeyValue(), getKeyName(),
					link ? new File(path).getParent() : getLocation(), session);
			if (!doc.attachFile(path) || !doc.save())
				return false;
			if (!link)
				setFileName(doc.docFile.getFirstname());
			content = doc;
		}
		else
		{
			FileRecord2 file = new FileRecord2(getKeyValue(), getKeyName(), this, session);
			if (!file.attachFile(path) || !file.createDatabase())
				return false;
			setFileName(file.filedb.getFileName());
			content = file;
		}
		return true;
	}

	/** Loads the content; a container also reads its children again. */
	public final void load(boolean deeply) throws DataException
	{
		if (isContainer())
		{
			content = null;
			loadElements();
		}
		loadContent(false);
		if (deeply && content instanceof NodeList)
			((NodeList)content).updateStatus();
	}

	public final void ensureLoaded()
	{
		try
		{
			if (content == null)
				load(false);
		}
		catch (DataException e)
		{
			new ErrorDialog(e, "READ", "Telem key " + getKeyValue());
		}
	}

	/** The loaded content, null when it cannot be read. */
	public final DatabaseStore getHandle()
	{
		return getContentHandler();
	}

	public final DatabaseStore getContentHandler()
	{
		try
		{
			loadContent(false);
		}
		catch (DataException e)
		{
		}
		return content;
	}

	/** Reads the TELEM row again; false when the item no longer exists. */
	public final boolean reload() throws DataException
	{
		try
		{
			record.retrieve();
		}
		catch (DataException e)
		{
			return false;
		}
		hierarchy = findHierarchy(getKeyValue());
		// an item whose editor runs (level 2) keeps the content record that the editor's end reports to
		if (level != 2)
			content = null;
		elementCount = -1;
		if (cached)
			load(false);
		return true;
	}

	// --- links ------------------------------------------------------------------------------

	public final boolean isLinked()
	{
		return getType().equals("2");
	}

	/** The item a link points at, or the item itself. */
	public final DocumentItem getLinkedItem() throws DataException
	{
		if (!isLinked())
			return this;
		loadContent(false);
		return ((KeyAccessHandle)content).getRecord();
	}

	/** A new link item (type "2") naming this item through a TACCES row; not yet put anywhere. */
	public final DocumentItem createLink() throws DataException
	{
		DocumentItem link = new DocumentItem(getRecordType(), "2", getKeyName(), getFileName(), null, -1,
				getDescription(), false, getStatus(), hasAccess(), null, null, session);
		link.location = location;
		link.setBody(getBody());
		link.commit();
		KeyAccessHandle access = new KeyAccessHandle(link.getKeyValue(), getLinkedItem(), null, session);
		if (!access.tryAdd())
			throw new DataException("ADD", "Tacces key " + link.getKeyValue());
		link.content = access;
		return link;
	}

	public final DocumentItem resolveRecord() throws DataException
	{
		return getLinkedItem();
	}

	public final DocumentItem getOriginal() throws DataException
	{
		return getLinkedItem();
	}

	/** Loads what an editor needs: the content of the item or of the item a link names. */
	public final void prepare() throws DataException
	{
		getLinkedItem().loadContent(false);
	}

	// --- children ---------------------------------------------------------------------------

	/** Puts child at position seq: its hierarchy row and, when loaded, the child list. */
	/**
	 * True for a new child that has no room yet while this item can give it one: it is then put in
	 * place by UserSession.copyRecord, which sets the room and path keys as on a move and inserts
	 * it here again.
	 */
	public final boolean needsPathKeys(DocumentItem child)
	{
		DbRecord row = child.getCurrentHierarchy();
		String kind = getRecordType();
		return row != null && row.getTitle() == null && kind.length() == 1
				&& ("rvyxuzw".indexOf(kind) >= 0 || "qponmlkjihg".indexOf(kind) >= 0 && hierarchy != null
						&& hierarchy.getTitle() != null);
	}

	public final void insertChild(DocumentItem child, int seq)
	{
		if (needsPathKeys(child))
		{
			UserSession.copyRecord(this, child, seq, session, false);
			return;
		}
		if (elementCount < 0)
			loadElements();
		String path = getFullPath();
		String from = child.location == null ? null : child.getFullPath();
		// a document that changes folder takes its file along: one in a folder ("1", "6") under a new name where the
		// folder holds one of its name; one stored in the database ("8", "9") keeps a copy in its folder
		// (FileRecord2.versioned), and the copy and the folder its content writes to go with it, so the folder it
		// leaves reads in no duplicate at Synchronise
		if (path != null && child.location != null && !path.equals(child.location) && "fe".indexOf(child.getRecordType()) >= 0)
		{
			if ((child.getType().equals("8") || child.getType().equals("9")) && child.getContentHandler() instanceof FileRecord2)
			{
				FileRecord2 stored = (FileRecord2)child.content;
				if (new File(stored.folder, stored.filedb.getFileName()).isFile())
					stored.formatColumn(child.getType(), path, child.canAccess(), null);
				stored.folder = path;
			}
			else if ((child.getType().equals("1") || child.getType().equals("6")) && child.getContentHandler() instanceof DocumentRecord)
			{
				DocumentRecord moved = (DocumentRecord)child.content;
				moved.formatColumn("1", path, false, null);
				// its next open (loadDocument) keeps the row in the new folder
				moved.owner = path;
			}
		}
		child.location = path;
		if (content instanceof NodeList)
		{
			((NodeList)content).insertNode(seq, child);
		}
		else
		{
			if (seq < 0)
				seq = 0;
			insertHierarchyAt(child.getCurrentHierarchy(), seq);
			refreshElementsFrom(seq);
		}
		childCount = elementCount;
		try
		{
			commit();
			// the child's ITEM row (search) names the ancestors it has now
			child.commit();
			// a moved folder takes its directory along and reads its children again from there; a link to one moves none
			if (from != null && child.getFullPath() != null && !from.equals(child.getFullPath()) && child.isContainer())
			{
				if (!child.isLinked())
					new File(from).renameTo(new File(child.getFullPath()));
				child.content = null;
			}
		}
		catch (DataException e)
		{
			new ErrorDialog(e, "UPDATE", "Telem key " + getKeyValue());
		}
	}

	/** A new child made from a file: the file is copied into the item's storage. */
	public final DocumentItem importFile(String path, int seq, String type, String keyName, String title,
			String subject, String linkName, String recordType, String folder, int icon, java.util.Date stamp)
	{
		File file = new File(path);
		if (type == null)
			type = getType();
		if (keyName == null)
			keyName = getKeyName();
		try
		{
			if (title == null || title.length() == 0)
				title = file.getName();
			DocumentItem item = new DocumentItem(recordType, type, keyName, type.equals("5") ? path : file.getName(),
					this, seq, title, false, icon, hasAccess(), stamp, stamp, session);
			item.setSubject(subject);
			if (linkName != null && linkName.length() > 0)
				item.setFileName(linkName);
			item.location = getFullPath();
			insertChild(item, seq);
			if (!item.storeFile(path))
				return null;
			item.commit();
			return item;
		}
		catch (DataException e)
		{
			new ErrorDialog(e, "ADD", "Telem " + path);
			return null;
		}
	}

	public final DocumentItem addFileRecord(String path, int seq, String type, String keyName, String title,
			String subject, String linkName, String recordType, String note, int icon, java.util.Date stamp)
	{
		return importFile(path, seq, type, keyName, title, subject, linkName, recordType, note, icon, stamp);
	}

	public final DocumentItem createChild(String path, int seq, String type, String keyName, String title,
			String subject, String linkName, String recordType, String note, int icon, java.util.Date stamp)
	{
		return importFile(path, seq, type, keyName, title, subject, linkName, recordType, note, icon, stamp);
	}

	/** Reads the item and its list again from the database (DocumentDesktop.refreshCurrentItem). */
	public final void reread(int count, String type, String keyName) throws DataException
	{
		load(false);
		if (content instanceof NodeList)
			((NodeList)content).refreshAll();
	}

	/** Puts this copy under root at seq, taking over the storage of the source row. */
	public final void propagateUpdate(DocumentItem root, DbRecord source, int seq, String recordType, String type,
			DbSession session, String path, boolean hasAccess)
	{
		// a folder put into a panel keeps its directory where it is, named in full: its documents
		// keep their folder under the panel, which has none
		if (isContainer() && getFileName() != null)
			setFileName(getFullPath());
		location = path;
		access = hasAccess;
		record.setRecordInfo(session);
		root.insertChild(this, seq);
	}

	/** A new child of record type recordType that names url (a link "b" or a program "d"). */
	private DocumentItem addReference(String recordType, String url, int seq, String title, String note)
	{
		try
		{
			DocumentItem item = new DocumentItem(recordType, "5", "1", url, this, seq,
					title == null || title.length() == 0 ? url : title, false, -1, hasAccess(), null, null, session);
			if (note != null)
				item.setBody(note);
			insertChild(item, seq);
			if (!new DocUrlKey2(item.getKeyValue(), url, session).add())
				return null;
			item.commit();
			return item;
		}
		catch (DataException e)
		{
			new ErrorDialog(e, "ADD", "Telem " + url);
			return null;
		}
	}

	public final DocumentItem addLink(String url, int seq, String recordType, String host)
	{
		return addReference(recordType, url, seq, host, null);
	}

	public final DocumentItem addLinkRecord(String url, String recordType, int seq, String host)
	{
		return addLink(url, seq, recordType, host);
	}

	public final DocumentItem addChildRecord(String path, String subPath, int seq, String product)
	{
		return addReference("d", path, seq, product, subPath);
	}

	/**
	 * A copy of this item under location path: a new TELEM row with the given storage type and
	 * key name, and the item's file stored again for it (a photo copied by ThumbnailGrid passes
	 * copyContent false and still needs its file). The copy is put into parent when one is given.
	 */
	public final DocumentItem createCopy(String path, boolean copyContent, boolean copyText, String type,
			String keyName, boolean hasAccess, boolean keepDates, DocumentItem parent, boolean sameName)
			throws DataException
	{
		DocumentItem copy = new DocumentItem(getRecordType(), type, keyName, getFileName(), null, -1,
				getDescription(), false, getStatus(), hasAccess, keepDates ? getStartStamp() : null, null, session);
		copy.location = path;
		copy.setSubject(getSubject());
		copy.setBody(getBody());
		copy.setProperties(getProperties());
		if (copyText)
		{
			String text = loadText(false);
			if (text != null)
				copy.saveText(text);
		}
		if (!isContainer() && !isLinked())
		{
			String source = resolvePhotoPath();
			if (source != null && new File(source).exists())
			{
				// a copy beside its original gets a file of its own: attachFile adopts a file of its folder
				File original = new File(source);
				if (!getType().equals("5") && original.getParent().equals(path))
				{
					File own = new File(path, AppMain.uniqueFileName(path, original.getName()));
					if (AppMain.copyFileMode(source, own.getPath(), 0))
						source = own.getPath();
				}
				copy.storeFile(source);
			}
		}
		// a link's copy (ThumbnailGrid.pasteItem keeps type "2") names the same item
		if (isLinked() && type.equals("2") && !new KeyAccessHandle(copy.getKeyValue(), this, null, session).tryAdd())
			throw new DataException("ADD", "Tacces key " + copy.getKeyValue());
		// a copy of a link or a program names the same URL or path in a DOCURL row of its own (loadContent)
		if (type.equals("5") && (getRecordType().equals("b") || getRecordType().equals("d"))
				&& !new DocUrlKey2(copy.getKeyValue(), getFileName(), session).add())
			throw new DataException("ADD", "Docurl key " + copy.getKeyValue());
		copy.commit();
		if (parent != null)
			parent.insertChild(copy, parent.elementCount < 0 ? 0 : parent.elementCount);
		return copy;
	}

	/** Copies this item and its subtree into root through copier (import of a mail database). */
	public final void importInto(RecordCopier copier, DocumentItem root, DocumentItem parent, String path,
			String type, String keyName)
	{
		DocumentItem copy = copier.exportTelem(record, parent == null ? root : parent, keyName, type);
		if (copy == null)
			return;
		String source = ownFilePath();
		if (source != null && new File(source).isFile())
			copy.storeFile(source);
		(parent == null ? root : parent).insertChild(copy, 0);
		if (!isContainer())
			return;
		try
		{
			loadElements();
			for (int k = 0; k < elementCount; k++)
			{
				DocumentItem child = new DocumentItem(getHierarchyAt(k), false, getFullPath(), session);
				child.importInto(copier, root, copy, path, type, keyName);
			}
		}
		catch (DataException e)
		{
			new ErrorDialog(e, "READ", "Telem key " + getKeyValue());
		}
	}

	/** Deletes the subtree, asking about each stored file; childrenOnly keeps the item itself. */
	public final void deleteChildren(boolean childrenOnly) throws DataException
	{
		if (childrenOnly)
		{
			removeChildren(DocumentRecord.ACTION_ASK);
			commit();
		}
		else
			processChildren(DocumentRecord.ACTION_ASK);
	}

	/** Deletes this item's rows and stored content, not its children. */
	public final void deleteItem(boolean ask) throws DataException
	{
		removeSelf(ask ? DocumentRecord.ACTION_ASK : DocumentRecord.ACTION_SKIP);
	}

	/**
	 * Deletes the item and its subtree. action is DocumentRecord's answer for stored files
	 * (ACTION_ASK, ACTION_YES_ALL, ACTION_KEEP_FILE deletes them, ACTION_SKIP keeps them); the
	 * answer for the files that follow is returned.
	 */
	public final int processChildren(int action) throws DataException
	{
		return removeSelf(removeChildren(action));
	}

	private int removeChildren(int action) throws DataException
	{
		if (isLinked() || !isContainer())
			return action;
		if (elementCount < 0)
			loadElements();
		for (int k = elementCount - 1; k >= 0; k--)
			action = new DocumentItem(getHierarchyAt(k).getElemkey(), false, getFullPath(), session).processChildren(action);
		elements.removeAllElements();
		elementCount = 0;
		childCount = 0;
		record.setLength(0);
		content = null;
		return action;
	}

	private int removeSelf(int action) throws DataException
	{
		// An empty slot ("Y") holds no document (FileCabinetPanel looks none up for it).
		if ((isLinked() || !isContainer()) && !getRecordType().equals("Y"))
		{
			try
			{
				loadContent(true);
				action = content.getColumnCount(action);
			}
			catch (DataException e)
			{
			}
		}
		try
		{
			if (hierarchy != null)
			{
				hierarchy.delete();
				session.dbAccess.commitTransaction(hierarchy.getDataObject(), "hierar");
				writeItemRow(false);
			}
			record.delete();
			session.dbAccess.commitTransaction(session, "Telem");
		}
		catch (DataException e)
		{
			session.dbAccess.rollbackTransaction(session, "Telem");
			throw e;
		}
		content = null;
		return action;
	}

	// --- writing ----------------------------------------------------------------------------

	public final boolean isModified()
	{
		return record.isActive() || (hierarchy != null && hierarchy.isModified());
	}

	public final void commit() throws DataException
	{
		if (record.isActive())
			record.update();
		saveHierarchy();
		writeItemRow(true);
	}

	/**
	 * The item's ITEM row, the one search reads (SearchDialog2): deleted, then written again from
	 * the item through the vendor's ITEM record. Room, cabinet, stack, binder and folder are the keys
	 * of the ancestors from the top (the room) down, in that order ("-" where there is none).
	 */
	private void writeItemRow(boolean write) throws DataException
	{
		if (getKeyValue() == null || hierarchy == null)
			return;
		try (java.sql.PreparedStatement sql = session.connection.getConnection().prepareStatement(
				"DELETE FROM " + session.getSchemaPrefix() + "ITEM WHERE ITEMNUMBER = ?"))
		{
			sql.setString(1, getKeyValue());
			sql.executeUpdate();
		}
		catch (java.sql.SQLException | com.ibm.ivj.eab.dab.DAException e)
		{
			throw new DataException("DELETE", "Item key " + getKeyValue() + ": " + e.getMessage());
		}
		if (!write)
			return;
		Vector keys = new Vector();
		for (DocumentItem up = getParent2(); up != null; up = up.getParent2())
			keys.insertElementAt(up.getKeyValue(), 0);
		while (keys.size() < 5)
			keys.addElement("-");
		ItemBean3 row = new ItemBean3(session.connection);
		row.setItemNumber(getKeyValue());
		row.setRoomNumber((String)keys.elementAt(0));
		row.setCabNumber((String)keys.elementAt(1));
		row.setBstackNumber((String)keys.elementAt(2));
		row.setBinderNumber((String)keys.elementAt(3));
		row.setFolderNumber((String)keys.elementAt(4));
		Date created = hierarchy.getCreatedDate();
		row.setModifDate(new Date(getStartStamp().getTime()));
		row.setCreationDate(created != null ? created : new Date(getStartStamp().getTime()));
		row.setItemState(getStatusCode());
		row.setItemType(getRecordType());
		row.setItemName(getDescription() == null ? "" : getDescription());
		String[] references = getProperties();
		row.setReference1(references[0]);
		row.setReference2(references[1]);
		row.setReference3(references[2]);
		FileStorage user = UserSession.getUserConfig();
		row.setAuthorName(user == null || user.getRegion() == null ? "" : user.getRegion().toUpperCase());
		row.setAuthorFirstName(user == null || user.getAuthor() == null ? "" : user.getAuthor().toUpperCase());
		PersistentObject record = row;
		if (session.vendor.isSameVendor(DatabaseVendor.postgreSql))
			record = new Item(session.connection);
		else if (session.vendor.isSameVendor(DatabaseVendor.mysql))
			record = new ItemRecord2(session.connection);
		else if (session.vendor.isSameVendor(DatabaseVendor.instantDb))
			record = new ItemRecord5(session.connection);
		else if (session.vendor.isSameVendor(DatabaseVendor.sqlServer))
			record = new ItemRecord3(session.connection);
		else if (session.vendor.isSameVendor(DatabaseVendor.oracle))
			record = new Item2(session.connection);
		else if (session.vendor.isSameVendor(DatabaseVendor.db2) || session.vendor.isSameVendor(DatabaseVendor.derby))
			record = new ItemRecord4(session.connection);
		try
		{
			// every ITEM record holds the 17 columns in public fields named as in ItemBean3 (the
			// modification date is modifData in some): the values are copied over, then inserted
			if (record != row)
				for (java.lang.reflect.Field field : record.getClass().getDeclaredFields())
					if (field.getModifiers() == java.lang.reflect.Modifier.PUBLIC && field.getType() != boolean[].class)
						field.set(record, ItemBean3.class.getField(field.getName().replace("modifData", "modifDate")).get(row));
			record.invoke("add()", new Object[0]);
		}
		catch (com.ibm.ivj.eab.dab.DAException e)
		{
			throw new DataException(e);
		}
		catch (Exception e)
		{
			throw new DataException("INSERT", "Item key " + getKeyValue() + ": " + e.getMessage());
		}
	}

	public final void save() throws DataException
	{
		commit();
	}

	/** Reads the row under the session's lock; fails when another user holds it. */
	public final void lock() throws DataException
	{
		record.setLimit(0);
	}

	public final void release()
	{
		session.dbAccess.commitTransaction(session, "Telem");
	}

	/** Forgets what was not saved. */
	public final void discardChanges()
	{
		try
		{
			if (isModified())
				reload();
		}
		catch (DataException e)
		{
		}
	}

	public final void clean()
	{
		folder = null;
		transaction = null;
	}

	public final DbSession getConnection()
	{
		return session;
	}

	public final void setSession(DbSession value)
	{
		session = value;
		record.setRecordInfo(value);
	}

	public final void setRecord(AbstractRecord2 value)
	{
		record.setCategory(value.getCategory());
		record.setLabel(value.getLabel());
		record.setDescription(value.getDescription());
	}

	public final void applyDialog(ItemDialog dialog)
	{
		try
		{
			commit();
		}
		catch (DataException e)
		{
			new ErrorDialog(e, "UPDATE", "Telem key " + getKeyValue());
		}
	}

	// --- fields -----------------------------------------------------------------------------

	public final String getKeyValue()
	{
		return record.getSuffix();
	}

	public final String getRecordType()
	{
		String s = record.getRemark();
		return s == null ? "Z" : s;
	}

	/** The record type. */
	public final void setNote(String value)
	{
		record.setRemark(value);
	}

	public final String getType()
	{
		String s = record.getLabel();
		return s == null ? "0" : s;
	}

	/** The storage type. */
	public final void setDescription(String value)
	{
		record.setLabel(value);
	}

	public final String getKeyName()
	{
		return record.getCategory();
	}

	/** The key name (storage model). */
	public final void setKeyValue(String value)
	{
		record.setCategory(value);
	}

	/** The key itself; null makes a stub whose row is written first. */
	public final void setName(String value)
	{
		record.setSuffix(value);
	}

	/** The title. */
	public final String getDescription()
	{
		return record.getOwner();
	}

	public final void setTitle(String value)
	{
		record.setOwner(value);
	}

	public final void setSubject(String value)
	{
		record.setAlias(value);
	}

	public final String getName()
	{
		return getDescription();
	}

	public final String getLabel()
	{
		return getDescription();
	}

	public final String getSubject()
	{
		return record.getAlias();
	}

	public final String getFileName()
	{
		return record.getDescription();
	}

	public final void setFileName(String value)
	{
		record.setDescription(value);
	}

	/** The file or directory name. */
	public final void setType(String value)
	{
		record.setDescription(value);
	}

	public final void setLocalPath(String value)
	{
		location = value;
	}

	public final String getLocation()
	{
		return location;
	}

	public final String getFullPath()
	{
		String name = getFileName();
		if (name == null)
			return location;
		if (location == null || new File(name).isAbsolute())
			return name;
		return location + AppMain.fileSeparator + name;
	}

	public final String getFilePath()
	{
		return resolvePhotoPath();
	}

	public final String getBody()
	{
		return record.getPrefix();
	}

	public final void setBody(String value)
	{
		record.setPrefix(value);
	}

	public final void setAddress(String value)
	{
		setBody(value);
	}

	public final String getExtra()
	{
		return getSubject();
	}

	public final short getStatus()
	{
		return record.getCode();
	}

	public final void setStatus(short value)
	{
		record.setCode(value);
	}

	/** The state of the item's place (ETAT): "0" when in order. */
	public final String getStatusCode()
	{
		String s = hierarchy == null ? null : hierarchy.getDepcod();
		return s == null ? "0" : s;
	}

	public final String[] getProperties()
	{
		return new String[] {record.getSource(), record.getTarget(), record.getNote()};
	}

	public final void setProperties(String[] values)
	{
		record.setSource(values[0]);
		record.setTarget(values[1]);
		record.setNote(values[2]);
	}

	public final int getPosition()
	{
		return hierarchy == null || hierarchy.getSeq() == null ? 0 : hierarchy.getSeq().intValue();
	}

	/** The item this one hangs under, null at the top. */
	public final DocumentItem getParent2()
	{
		if (hierarchy == null || hierarchy.getStatus() == null)
			return null;
		try
		{
			DocumentItem parent = new DocumentItem(hierarchy.getStatus(), false, null, session);
			parent.location = location == null ? null : new File(location).getParent();
			return parent;
		}
		catch (DataException e)
		{
			return null;
		}
	}

	public final boolean hasAccess()
	{
		return access;
	}

	public final boolean canAccess()
	{
		return access;
	}

	public final void setAccessCache(boolean value)
	{
		access = value;
	}

	public final boolean canRefresh()
	{
		try
		{
			return reload();
		}
		catch (DataException e)
		{
			return false;
		}
	}

	public final void setCached(boolean value)
	{
		cached = value;
	}

	// --- dates ------------------------------------------------------------------------------

	/** The day of date at the time of day of time. */
	private static java.util.Date stamp(Date date, Time time)
	{
		if (date == null)
			return new java.util.Date(0);
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.setTime(date);
		if (time != null)
		{
			java.util.Calendar clock = java.util.Calendar.getInstance();
			clock.setTime(time);
			day.set(java.util.Calendar.HOUR_OF_DAY, clock.get(java.util.Calendar.HOUR_OF_DAY));
			day.set(java.util.Calendar.MINUTE, clock.get(java.util.Calendar.MINUTE));
			day.set(java.util.Calendar.SECOND, clock.get(java.util.Calendar.SECOND));
		}
		day.set(java.util.Calendar.MILLISECOND, 0);
		return day.getTime();
	}

	/** Last change of the item (MODIF, TMODIF). */
	public final java.util.Date getStartStamp()
	{
		return hierarchy == null ? new java.util.Date(0) : stamp(hierarchy.getExpiryDate(), hierarchy.getUpdatedTime());
	}

	/** Time the stored file was last taken over (DUPCOP, TDUPCOP). */
	public final java.util.Date getEndStamp()
	{
		return hierarchy == null ? new java.util.Date(0) : stamp(hierarchy.getEndDate(), hierarchy.getStartTime());
	}

	/** Sets both stamps to when (now if null) and returns it. */
	public final java.util.Date touchDates(java.util.Date when)
	{
		if (when == null)
			when = new java.util.Date();
		long ms = when.getTime() / 1000 * 1000;
		if (hierarchy != null)
		{
			hierarchy.setExpiryDate(new Date(ms));
			hierarchy.setUpdatedTime(new Time(ms));
			hierarchy.setEndDate(new Date(ms));
			hierarchy.setStartTime(new Time(ms));
		}
		return new java.util.Date(ms);
	}

	public final void updateDateNow()
	{
		touchDates(null);
		try
		{
			saveHierarchy();
		}
		catch (DataException e)
		{
		}
	}

	/** True when the item changed after the given date and time. */
	public final boolean countInRange(Date date, Time time) throws DataException
	{
		if (date == null)
			return false;
		return getStartStamp().after(stamp(date, time));
	}

	public final boolean updateRange(Date date, Time time) throws DataException
	{
		fromDate = date;
		fromTime = time;
		matched = countInRange(date, time);
		return matched;
	}

	// --- text, files and photos -------------------------------------------------------------

	private File textFile()
	{
		return new File(AppMain.dataDir + AppMain.fileSeparator + "text", getKeyValue() + ".txt");
	}

	/** The item's own text, null when it has none. */
	public final String loadText(boolean quiet)
	{
		File file = textFile();
		if (!file.exists())
			return null;
		try
		{
			byte[] data = new byte[(int)file.length()];
			try (FileInputStream in = new FileInputStream(file))
			{
				int n = 0;
				while (n < data.length)
					n += in.read(data, n, data.length - n);
			}
			return new String(data, "UTF-8");
		}
		catch (Exception e)
		{
			if (!quiet)
				Messages.reportException(e, "READ", file.getPath());
			return null;
		}
	}

	public final void saveText(String text)
	{
		File file = textFile();
		try
		{
			if (text == null)
			{
				file.delete();
				return;
			}
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file))
			{
				out.write(text.getBytes("UTF-8"));
			}
		}
		catch (Exception e)
		{
			Messages.reportException(e, "WRITE", file.getPath());
		}
	}

	/** The text sent with the item: its title, subject, note and own text. */
	public final String getText(boolean full)
	{
		StringBuffer text = new StringBuffer();
		if (getDescription() != null)
			text.append(getDescription()).append("\n");
		if (getSubject() != null && getSubject().trim().length() > 0)
			text.append(getSubject()).append("\n");
		if (getBody() != null && getBody().trim().length() > 0)
			text.append(getBody()).append("\n");
		String own = loadText(true);
		if (full && own != null)
			text.append("\n").append(own);
		return text.toString();
	}

	/** The file of the item on disk; a file kept in the database is written to the clipboard. */
	public final String resolvePhotoPath()
	{
		try
		{
			if (isLinked())
				return getLinkedItem().resolvePhotoPath();
			if (getType().equals("1") || getType().equals("6"))
			{
				// where its DOCFILE row says: a template's row names the folder it was made in
				DocumentRecord row = new DocumentRecord(getKeyValue(), null, null, session);
				row.loadDocument(true);
				return unpacked(row.docFile.getKeyCode() + AppMain.fileSeparator + row.docFile.getFirstname());
			}
			if (getType().equals("5"))
				return unpacked(getFullPath());
			loadContent(false);
			if (content instanceof FileRecord2)
			{
				return unpacked(((FileRecord2)content).filePath);
			}
		}
		catch (DataException e)
		{
		}
		return getFullPath();
	}

	/** The file of a document or a photo (resolvePhotoPath); null for the others: a mail text ("d") has none. */
	private String ownFilePath()
	{
		return "fe".indexOf(getRecordType()) < 0 ? null : resolvePhotoPath();
	}

	/** A file kept packed (key name "2", "3" also encrypted) unpacked under its own name into the clipboard. */
	private String unpacked(String path)
	{
		int mode = "2".equals(getKeyName()) ? 1 : "3".equals(getKeyName()) ? 3 : 0;
		if (mode == 0 || !new File(path).isFile())
			return path;
		String name = getFileName() != null ? new File(getFileName()).getName() : new File(path).getName();
		String plain = AppMain.clipboardName + AppMain.fileSeparator + AppMain.uniqueFileName(AppMain.clipboardName, "unpacked")
				+ AppMain.fileSeparator + name;
		return AppMain.copyFileMode(path, plain, mode) ? plain : path;
	}

	/** Writes the item's files (and those of its children) into dir. */
	public final void exportFiles(String dir)
	{
		new File(dir).mkdirs();
		if (!new File(dir, "sqldesktop.script").exists())
			exportDatabase(dir);
		if (isContainer() && !isLinked())
		{
			try
			{
				if (elementCount < 0)
					loadElements();
				for (int k = 0; k < elementCount; k++)
					new DocumentItem(getHierarchyAt(k), false, getFullPath(), session).exportFiles(dir);
			}
			catch (DataException e)
			{
				new ErrorDialog(e, "READ", "Telem key " + getKeyValue());
			}
			return;
		}
		String path = ownFilePath();
		if (path == null || !new File(path).isFile())
			return;
		String name = AppMain.uniqueFileName(dir, new File(path).getName());
		AppMain.copyFileMode(path, dir + AppMain.fileSeparator + name, 0);
	}

	/**
	 * Writes the HSQL database dir/sqldesktop that DocumentDesktop.importDatabase reads back: the
	 * empty schema, a mail folder "0000000001" and a copy of this item and its subtree in it.
	 */
	private void exportDatabase(String dir)
	{
		String empty = AppMain.installDir + AppMain.fileSeparator + "emptydata" + AppMain.fileSeparator;
		String name = dir + AppMain.fileSeparator + "sqldesktop";
		AppMain.copyFileMode(empty + "hsql" + AppMain.fileSeparator + "hsqloff.script", name + ".script", 0);
		AppMain.copyFileMode(empty + "mail" + AppMain.fileSeparator + "sqldesktop.properties", name + ".properties", 0);
		DbAccess access = DbAccess.create("", DatabaseVendor.hsql);
		DbSession export = new DbSession("", DatabaseVendor.hsql, access);
		access.setSession(export);
		export.dataOps.setConnectionPool(access);
		export.setDriver(Messages.messages.getString("HSQLDRV"));
		export.setUrl(Messages.messages.getString("HSQLURL") + name + ";shutdown=true");
		try
		{
			export.connect("sa", "");
			DocumentItem root = new DocumentItem(export);
			// An edit leaves one connection shared by all TELEM rows (setSession); the copy between
			// the two databases reads and writes each row through its own session.
			root.record.setRecordInfo(new DbSession((JdbcConnection)null));
			root.record.setSuffix("0000000001");
			root.setNote("u");
			root.setDescription("7");
			root.record.setCategory(getKeyName());
			root.record.setOwner(getDescription());
			root.record.insert();
			root.location = dir;
			importInto(new RecordCopier(session, export, new MessageCache("", "", export, AppMain.tempName)), root, null,
					dir, "7", getKeyName());
			export.getConnection().createStatement().execute("SHUTDOWN SCRIPT");
		}
		catch (Exception e)
		{
			Messages.reportException(e, "FILEW", name);
		}
		try
		{
			export.disconnect();
		}
		catch (Exception e)
		{
		}
	}

	/** Exports the item's files into a folder the user picks. */
	public final void exportToFolder()
	{
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
		chooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showSaveDialog(AppMain.mainFrame) == javax.swing.JFileChooser.APPROVE_OPTION)
			exportFiles(chooser.getSelectedFile().getPath());
	}

	public final ImageIcon getIcon()
	{
		if (icon == null)
			loadPhotoIcon();
		return icon;
	}

	/** Reads the photo and keeps a view of it sized to the tree width. */
	public final void loadPhotoIcon()
	{
		String path = resolvePhotoPath();
		try
		{
			BufferedImage image = path == null ? null : ImageIO.read(new File(path));
			if (image == null)
			{
				icon = new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
				iconWidth = 1;
				return;
			}
			setPhotoIcon(image);
		}
		catch (Exception e)
		{
			icon = new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
			iconWidth = 1;
		}
	}

	private void setPhotoIcon(BufferedImage image)
	{
		iconWidth = image.getWidth();
		int width = AppMain.treeRect == null || AppMain.treeRect.width <= 0 ? image.getWidth() : AppMain.treeRect.width;
		int height = Math.max(1, image.getHeight() * width / Math.max(1, image.getWidth()));
		icon = new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}

	/** Turns the photo by quarter turns (1 right, 2 half, 3 left), writes it back and returns its view. */
	public final ImageIcon rotatePhoto(int quarters)
	{
		String path = resolvePhotoPath();
		try
		{
			BufferedImage image = ImageIO.read(new File(path));
			if (image == null)
				return getIcon();
			int w = image.getWidth(), h = image.getHeight();
			boolean swap = quarters % 2 == 1;
			BufferedImage turned = new BufferedImage(swap ? h : w, swap ? w : h, BufferedImage.TYPE_INT_RGB);
			AffineTransform at = new AffineTransform();
			at.translate(turned.getWidth() / 2.0, turned.getHeight() / 2.0);
			at.rotate(Math.PI / 2 * quarters);
			at.translate(-w / 2.0, -h / 2.0);
			java.awt.Graphics2D g = turned.createGraphics();
			g.drawImage(image, at, null);
			g.dispose();
			String name = path.toLowerCase(), format = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : "jpg";
			// a stored photo is turned into a file of its own: hasColumn locks the record, fills
			// path again from the database, copies the turned file over it and stores it (flush)
			File out = content instanceof FileRecord2 ? File.createTempFile("turn", "." + format) : new File(path);
			// the Exif block (date, camera, exposure) stays with the turned photo, right after its
			// start, its Orientation tag saying the photo is shown as stored
			byte[] exif = format.equals("jpg") ? new FileSegmentReader(new File(path)).readSegment((byte)-31) : null;
			ImageIO.write(turned, format, out);
			if (exif != null)
			{
				new ExifSegmentParser(exif).resetOrientation();
				byte[] jpeg = java.nio.file.Files.readAllBytes(out.toPath());
				try (java.io.OutputStream o = new java.io.FileOutputStream(out))
				{
					o.write(jpeg, 0, 2);
					o.write(new byte[] { (byte)0xFF, (byte)0xE1, (byte)((exif.length + 2) >> 8), (byte)(exif.length + 2) });
					o.write(exif);
					o.write(jpeg, 2, jpeg.length - 2);
				}
			}
			if (content instanceof FileRecord2)
			{
				content.hasColumn(out.getPath());
				out.delete();
				commit();
			}
			setPhotoIcon(turned);
		}
		catch (Exception e)
		{
			Messages.reportException(e, "OPFAIL", path);
		}
		return icon;
	}

	// --- mail attributes (AUTHOR rows) ------------------------------------------------------

	/**
	 * The senders and recipients stored for the item (AUTHOR rows of its key); unsent keeps only the
	 * recipients that a failed send left at the epoch date.
	 */
	public final AttributeList getMailAttributes(boolean unsent)
	{
		AttributeList list = new AttributeList();
		Vector rows = new Vector();
		int n = session.dataOps.queryAuthors(rows, getKeyValue());
		for (int k = 0; k < n; k++)
		{
			TableStorage row = (TableStorage)rows.elementAt(k);
			if (unsent && row.getDate() != null && row.getDate().compareTo(AppUtil.getEpochDate()) > 0)
				continue;
			PersonName16 name = new PersonName16();
			name.surname = row.getLabel();
			name.givenName = row.getComment();
			name.title = row.getNote();
			name.alias = row.getTitle();
			name.aliasName = row.getCode();
			if (row.getDate() != null)
				name.timestamp = row.getDate();
			if (list.primaryEntry == null && "P".equals(row.getAlias()))
				list.primaryEntry = name;
			else
				list.addEntry(name);
		}
		return list;
	}

	public final AttributeList collectAuthors()
	{
		AttributeList list = getMailAttributes(false);
		// ReplyDialog lists the entries only: the sender is one of them too.
		if (list.primaryEntry != null)
			list.addEntry(list.primaryEntry);
		return list.getCount() == 0 ? null : list;
	}

	public final boolean checkAuthors()
	{
		return session.dataOps.queryAuthors(new Vector(), getKeyValue()) > 0;
	}

	/** Stores (set) or removes the attributes of list for this item. */
	public final void applyAttributes(AttributeList list, boolean set)
	{
		applyMailList(list, set, true, true);
	}

	/** Writes (set) or deletes the AUTHOR rows of the main entry and of the other entries. */
	public final void applyMailList(AttributeList list, boolean set, boolean main, boolean others)
	{
		if (main && list.primaryEntry != null)
			applyAuthor(list.primaryEntry, "P", set);
		for (int k = 0; others && k < list.getCount(); k++)
		{
			PersonName16 name = list.getEntry(k);
			if (name != null)
				applyAuthor(name, String.valueOf(name.nameType()), set);
		}
	}

	private void applyAuthor(PersonName16 name, String kind, boolean set)
	{
		TableStorage row = TableStorage.create(session);
		row.setDescription(getKeyValue());
		row.setLabel(name.surname == null || name.surname.length() == 0 ? name.aliasName : name.surname);
		row.setComment(name.givenName == null ? "" : name.givenName);
		row.setAlias(kind);
		row.setNote(name.title);
		row.setTitle(name.alias);
		row.setCode(name.aliasName);
		if (name.timestamp != null)
			row.setDate(new Date(name.timestamp.getTime()));
		try
		{
			if (set)
				row.insert();
			else
				row.delete();
			session.dbAccess.commitTransaction(session, "author");
		}
		catch (DataException e)
		{
			session.dbAccess.rollbackTransaction(session, "author");
		}
	}
}
