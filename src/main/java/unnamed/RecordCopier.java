/*
 * Copies records one key at a time from a source database session into a destination session. Key
 * fields are re-encoded through the shared Base36Codec, and each record gets one report line in
 * the shared MergeLog. Each importXByKey method loads one source row by its primary key on
 * readConnection and returns 3 if that load throws; otherwise it returns the result of the
 * matching insertX. That insertX builds a fresh row on writeConnection, copies the fields and
 * inserts it, returning 0 on success, 1 when the insert fails and 2 when an earlier step such as
 * key encoding fails. The export methods also place a content file into a target folder, and
 * walkSerialKeys drives the copy by enumerating the depcod, usercod and serialcod combinations
 * found in the source counters.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

/**
 * Cette classe tranfere les instances d'une base Source vers une base Cible
 */
public final class RecordCopier {

	/**
	 * Session that the import methods, walkSerialKeys and the keynber lookup in
	 * insertUserConfiguration read source rows from.
	 */
	public DbSession readConnection = null; // connexion de lecture

	/**
	 * Session on which every insert and export method creates its new rows.
	 */
	public DbSession writeConnection = null;

	/**
	 * Receives one line per processed record. The second argument of writeLine is true on every
	 * error path and false on every success path.
	 */
	public MergeLog log = new MergeLog();

	/**
	 * Converts source keys before they are written to the target. A failure inside transform is
	 * caught by the outer handler of each insert method and reported as a conversion error,
	 * usually with return value 2.
	 */
	public Base36Codec keyEncoder;

	/**
	 * Creation d'un RecordCopier avec les connexions de base de donnees source
	 * et cible.
	 */
	public RecordCopier(DbSession fromCnx, DbSession toCnx, Base36Codec genkey) {
		// Only stores the references. No null check is made, so the callers must pass usable
		// sessions and a codec before any copy method runs.
		readConnection = fromCnx;
		writeConnection = toCnx;
		keyEncoder = genkey;
	}

	/**
	 * Insertion d'une cle de numeroteur dans la base de destination
	 */
	public final int insertKeyNumber(DataValue src) {

		// The counter row is created on the target session and filled from the source row src.
		DataBean2 db = DataValue.create(writeConnection);
		String report = "tkeynber record -  Depcod : " + src.getSourceName()
				+ " Usercod: ";
		report += src.getSchemaName();
		try {
			// The pair is padded so that the encoded string can be cut at positions 2 and 5. For
			// example, depcod "AB" and usercod "C01" give "ABC0100000"; characters 0-1 of its
			// encoded form become the new depcod and characters 2-4 the new usercod. An encoded
			// result shorter than five characters makes substring throw, which the outer catch
			// reports with return value 2.
			String key = src.getSourceName() + src.getSchemaName() + "00000";
			String keycrypt = keyEncoder.transform(key);
			db.setSourceName(keycrypt.substring(0, 2));
			db.setSchemaName(keycrypt.substring(2, 5));
			// The description holds the highest serial code of this counter, which walkSerialKeys
			// reads as serialcod_max. It is copied unencoded.
			db.setDescription(src.getDescription());
			try {
				// Return 0 if saved, 1 if save throws, and 2 if encoding or a setter throws first.
				db.save();
				report += " inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Exception: " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += " Exception: " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Lecture d'un enregistrement Tacces sur la source par cle primaire et
	 * appel de l'insertion. Retourne 3 si la lecture echoue.
	 */
	public final int importAccessByKey(String key) {
		// The key is the full primary key, as walkSerialKeys builds it from depcod, usercod and
		// serialcod. A failed read is not logged; it is signalled only by return value 3, so
		// callers can tell "not read" apart from the insert codes 0-2.
		DatabaseAccess access = DatabaseAccess.createAccess(readConnection);
		access.setLabel(key);
		try {
			access.retrieve();
		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertAccess(access);
	}

	/**
	 * Insertion d'un enregistrement Tacces en base cible
	 */
	public final int insertAccess(DatabaseAccess src) {

		// The report is built from the source keys before any encoding, so both success and
		// failure lines name the source record.
		DataAccessView db = DatabaseAccess.createAccess(writeConnection);
		String report = "Tacces record -  Primkey : " + src.getLabel()
				+ " Acckey: ";
		report += src.getKey();
		try {
			// Label and key are each encoded separately. The value is copied unchanged.
			db.setLabel(keyEncoder.transform(src.getLabel()));
			db.setKey(keyEncoder.transform(src.getKey()));
			db.setValue(src.getValue());
			try {
				// This row type is written with add() rather than insert().
				db.add();
				report += " inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Exception:  " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += " Exception:  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Export d'un Telem vers la base cible ; retourne l'element cree ou null en
	 * cas d'erreur.
	 */
	public final DocumentItem exportTelem(AbstractRecord2 src, DocumentItem item,
			String cat, String code) {

		// Same field copy as insertTelem, except that category and code come from the caller. The
		// result is a DocumentItem wrapping the new row under the parent item, or null on any
		// failure, so callers must test for null.
		String report = " Telem record (export)-  Primkey : ";
		try {
			AbstractRecord2 db = AbstractRecord2.forSession(writeConnection);

			// The suffix is the primary key. It is encoded first so that the report shows the
			// target key.
			db.setSuffix(keyEncoder.transform(src.getSuffix()));

			report += db.getSuffix();
			db.setRemark(src.getRemark());
			db.setLength(src.getLength());
			db.setOwner(src.getOwner());
			db.setDescription(src.getDescription());
			db.setTag(src.getTag());
			db.setSource(src.getSource());
			db.setTarget(src.getTarget());
			db.setNote(src.getNote());
			db.setLabel(src.getLabel());
			db.setPrefix(src.getPrefix());
			db.setAlias(src.getAlias());
			db.setCategory(cat);
			db.setLabel(code);

			try {
				// Rows are only logged as inserted after insert() returns without throwing.
				db.insert();
				report += " Inserted";
				log.writeLine(report, false);
				// The new row has no content yet (the files are copied after the rows).
				return new DocumentItem(db, false, item, writeConnection);
			} catch (Exception e) {
				String e$ = e.getMessage();

				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return null;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			// If encoding failed, db has no usable suffix, so the source suffix is reported
			// instead.
			report += src.getSuffix();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return null;
		}
	}

	/**
	 * Insertion en base de donnees d'un Telem.
	 */
	public final int insertTelem(AbstractRecord2 src) {

		// Copies a source Telem row field by field. Only the suffix (primary key) goes through the
		// encoder.
		String report = " Telem record -  Primkey : ";
		try {
			RecordView db = AbstractRecord2.forSession(writeConnection);

			// Any exception from transform or a setter up to the insert lands in the outer catch
			// and gives 2.
			db.setSuffix(keyEncoder.transform(src.getSuffix()));

			report += db.getSuffix();
			db.setRemark(src.getRemark());
			db.setLength(src.getLength());
			db.setOwner(src.getOwner());
			db.setDescription(src.getDescription());
			db.setTag(src.getTag());
			db.setSource(src.getSource());
			db.setTarget(src.getTarget());
			db.setNote(src.getNote());
			db.setLabel(src.getLabel());
			db.setPrefix(src.getPrefix());
			db.setAlias(src.getAlias());
			db.setCategory(src.getCategory());
			db.setCode(src.getCode());
			try {
				db.insert();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();

				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getSuffix();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Lecture d'un enregistrement Docurl sur la base source
	 */
	public final int importDocurlByKey(String key) {
		// Docurl rows are keyed by label. The import step follows the same 3-on-read-failure rule
		// as importAccessByKey.
		DbAccessFactory access = DbAccessFactory.create(readConnection);
		access.setLabel(key);
		try {
			access.retrieve();
		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertDocurl(access);
	}

	/**
	 * Lecture d'un enregistrement Docfile sur la base source
	 */
	public final int importDocfileByKey(String key) {
		// Docfile rows are looked up by configname.
		FileStore access = FileStore.create(readConnection);
		access.setConfigname(key);
		try {
			access.retrieve();
		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertDocfile(access);
	}

	/**
	 * Lecture d'un enregistrement Mailfile sur la base source
	 */
	public final int importMailfileByKey(String key) {
		// Mailfile rows are looked up by summary.
		DatabaseDriver access = DatabaseDriver.create(readConnection);
		access.setSummary(key);
		try {
			access.retrieve();
		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertMailfile(access);
	}

	/**
	 * Lecture d'un enregistrement Hierar sur la base source
	 */
	public final int importHierarByKey(String key) {
		// Hierar rows are looked up by elemkey and loaded with fetch() instead of retrieve().
		DbRecord access = DbRecord.create(readConnection);
		access.setElemkey(key);
		try {
			access.fetch();
		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertHierar(access);
	}

	/**
	 * Lecture d'un enregistrement Task sur la base source
	 */
	public final int importTaskByKey(String key) {
		// Task rows are looked up by stateCode.
		DataObject access = DataObject.createFor(readConnection);
		access.setStateCode(key);
		try {
			access.retrieve();
		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertTask(access);
	}

	/**
	 * Lecture d'un enregistrement Telem sur la base source
	 */
	public final int importTelemByKey(String key) {
		// Telem rows are looked up by suffix.
		AbstractRecord2 access = AbstractRecord2.forSession(readConnection);
		access.setSuffix(key);
		try {
			access.retrieve();

		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertTelem(access);
	}

	/**
	 * Lecture d'un enregistrement Maildb sur la base source
	 */
	public final int importMaildbByKey(String key) {
		// Maildb rows are looked up by cod and loaded with refresh().
		DatabaseAdapter2 access = DatabaseAdapter2.create(readConnection);
		access.setCod(key);
		try {
			access.refresh();
		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertMaildb(access);
	}

	/**
	 * Lecture d'un enregistrement Filedb sur la base source
	 */
	public final int importFiledbByKey(String key) {
		// Filedb rows are looked up by status and loaded with load().
		AbstractItem access = AbstractItem.fromHandle(readConnection);
		access.setStatus(key);
		try {
			access.load();
		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertFiledb(access);
	}

	/**
	 * Lecture d'un enregistrement Dappli sur la base source
	 */
	public final int importDappliByKey(String key) {
		// Dappli rows are looked up by path.
		Product access = Product.create(readConnection);
		access.setPath(key);
		try {
			access.retrieve();
		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertDappli(access);
	}

	/**
	 * Lecture d'un enregistrement Amov sur la base source
	 */
	public final int importAmovByKey(String key) {
		// Amov rows are looked up by status.
		AbstractDbObject access = AbstractDbObject.create(readConnection);
		access.setStatus(key);
		try {
			access.retrieve();
		} catch (Exception e) {
			String e$ = e.getMessage();
			return 3;
		}
		return insertAmov(access);
	}

	/**
	 * Insertion d'un Dappli en base de donnees cible
	 */
	public final int insertDappli(Product src) {

		String report = "Dappli record -  Primkey : ";
		try {
			// The path is the primary key and is encoded. Title and author are copied unchanged.
			PageBean db = Product.create(writeConnection);

			db.setPath(keyEncoder.transform(src.getPath()));
			report += db.getPath();
			db.setTitle(src.getTitle());
			db.setAuthor(src.getAuthor());
			try {
				db.add();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception)  " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getPath();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'un Maildb en base cible ; le contenu transite par un fichier
	 * temporaire du repertoire clipboard, supprime ensuite.
	 */
	public final int insertMaildb(DatabaseAdapter2 src) {

		String report = " Maildb record -  Primkey : ";
		MaildbRow db = null;
		try {

			// No separate insert or add call is made here. The target row is written by setValue,
			// which receives the temporary path and the encoded key.
			db = DatabaseAdapter2.create(writeConnection);
			db.setCod(keyEncoder.transform(src.getCod()));
			report += db.getCod();
			db.setElemKey(src.getElemKey());
			db.setLastAccess(src.getLastAccess());
			db.setFirstName(src.getFirstName());
			db.setTyp(src.getTyp());

			String nom = src.getFileName();
			// A null or empty source file name falls back to "tmpfile", so uniqueFileName always
			// gets a base name.
			if (nom == null || nom.length() == 0) {
				nom = "tmpfile";
			}

			// The name returned for the clipboard directory, not the source name, is stored as the
			// target row's name.
			nom = AppMain.uniqueFileName(AppMain.clipboardName, nom);
			String filename = AppMain.clipboardName + AppMain.fileSeparator
					+ nom;
			// The source row is given the temporary path before the target's setValue is called
			// with that same path.
			src.setRowKey(filename);

			db.setName(nom);
			try {
				db.setValue(filename, db.getCod());
				report += " Inserted";
				log.writeLine(report, false);
				File temp = new File(filename);
				// The temporary file is deleted only on success. When setValue throws, the method
				// returns 1 and the file stays in the clipboard directory.
				temp.delete();
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception)  " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getCod();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'un Filedb en base cible ; le contenu transite par un fichier
	 * temporaire du repertoire clipboard, supprime ensuite.
	 */
	public final int insertFiledb(AbstractItem src) {

		String report = " Filedb record -  Primkey : ";
		QueryAttributes db = null;
		try {

			// Same temporary-file flow as insertMaildb, with removeEntry on the source and setPair
			// on the target. Status is the encoded primary key.
			db = AbstractItem.fromHandle(writeConnection);
			db.setStatus(keyEncoder.transform(src.getStatus()));
			report += db.getStatus();
			db.setCode(src.getCode());
			db.setLabel(src.getLabel());
			db.setDescription(src.getDescription());
			db.setSource(src.getSource());

			String nom = src.getFileName();
			if (nom == null || nom.length() == 0) {
				nom = "tmpfile";
			}

			nom = AppMain.uniqueFileName(AppMain.clipboardName, nom);
			String filename = AppMain.clipboardName + AppMain.fileSeparator
					+ nom;
			// The source row receives the temporary path before the target's setPair reads it.
			src.removeEntry(filename);
			db.setName(nom);
			try {
				db.setPair(filename, db.getStatus());
				report += " Inserted";
				log.writeLine(report, false);
				File temp = new File(filename);
				temp.delete();
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception)  " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getStatus();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Lecture d'un Docfile existant dans la table et copie de son fichier dans
	 * le repertoire cible
	 */
	public final int exportDocfile(FileStore source, String folder, String cod) {
		String report = "Docfile record -  Primkey : ";
		QueryAttributes db = null;
		String filename;
		try {
			// A Docfile is exported as a Filedb row. The target row's fields are filled from
			// differently named Docfile fields, and the file itself is copied into folder.
			db = AbstractItem.fromHandle(writeConnection);

			// The key is read before retrieve, so the report names the key that was requested.
			report += source.getEtat();
			try {
				// Only DataException is handled here, with return value 1. Any other exception
				// from retrieve reaches the outer catch and gives 2.
				source.retrieve();
			} catch (DataException exc) {
				String msg2 = exc.errorMessage;
				report += " error reading Docfile record (Exception)  " + msg2;
				log.writeLine(report, true);
				return 1;
			}

			// The unique name is chosen in the destination folder from the source file's first
			// name.
			filename = AppMain.uniqueFileName(folder, source.getFirstname());

			db.setStatus(keyEncoder.transform(source.getEtat()));
			db.setCode(cod);
			db.setLabel(source.getConfigname());
			db.setDescription(source.getTaskkey());
			db.setSource(source.getTyp());
			db.setName(filename);
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += source.getEtat();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
		db.setName(filename);
		// The source path joins the stored directory and file name, adding a separator only when
		// it is missing. With separator "/", both "/data" and "/data/" plus "a.pdf" give
		// "/data/a.pdf".
		String sourcefile = source.getKeyCode();
		if (sourcefile.endsWith(AppMain.fileSeparator)) {
			sourcefile += source.getFirstname();
		} else {
			sourcefile += (AppMain.fileSeparator + source.getFirstname());
		}
		File s = new File(sourcefile);
		File t = null;

		String target;
		// The target path is built with the same separator rule, using the unique name.
		if (folder.endsWith(AppMain.fileSeparator)) {
			target = folder + filename;
		} else {
			target = folder + AppMain.fileSeparator + filename;
		}
		try {
			t = new File(target);
			// An empty file is created at the target path before setPair is called with that path.
			// The success line is logged here, before the real file copy.
			t.createNewFile();
			db.setPair(target, db.getStatus());
			report += " Inserted";
			log.writeLine(report, false);
			// preliminaires au transfert reel
			t.delete();

		} catch (Exception e) {
			String e$ = e.getMessage();
			report += " Not inserted (Exception) " + e$;
			log.writeLine(report, true);
			return 1;
		}
		boolean ok = true;
		// The copy mode comes from the source mode field: "2" maps to 1, "3" maps to 3, and
		// anything else maps to 0.
		if (source.getMode().equals("2")) {
			ok = AppMain.copyFileMode(sourcefile, target, 1);
		} else if (source.getMode().equals("3")) {
			ok = AppMain.copyFileMode(sourcefile, target, 3);
		} else {
			ok = AppMain.copyFileMode(sourcefile, target, 0);
		}

		// A failed copy adds a second error line after the earlier "Inserted" line and returns 1.
		if (!ok) {
			report += " Error in data file: " + target;
			log.writeLine(report, true);
			return 1;
		}
		return 0;
	}

	/**
	 * Lecture d'un Amov existant dans la table et copie de son fichier dans le
	 * repertoire cible ; si le fichier est introuvable, un dialogue permet de
	 * le localiser
	 */
	public final int exportAmov(AbstractDbObject source, String folder,
			String cod) {
		String report = "Amov record -  Primkey : ";
		QueryAttributes db = null;
		try {
			// Exports an Amov as a Filedb row in the target session and copies its file into
			// folder. The Filedb fields come from the Amov note, phone and code.
			db = AbstractItem.fromHandle(writeConnection);

			report += source.getStatus();
			try {
				// As in exportDocfile, a DataException on read gives 1 and any other exception
				// gives 2.
				source.retrieve();
			} catch (DataException exc) {
				String msg2 = exc.errorMessage;
				report += " error reading Amov record (Exception)  " + msg2;
				log.writeLine(report, true);
				return 1;
			}

			db.setStatus(keyEncoder.transform(source.getStatus()));
			db.setCode(cod);
			db.setLabel(source.getNote());
			db.setDescription(source.getPhone());
			db.setSource(source.getCode());

		} catch (Exception e) {
			String e$ = e.getMessage();
			report += source.getStatus();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
		// The file path is taken directly from the Amov's file name field.
		String sourcefile = source.getFileName();

		File s = new File(sourcefile);
		File t = null;
		// If the file is missing, a dialog built from the Amov address and the path is shown.
		// Because s is not reassigned, the check after the dialog still tests the original path,
		// so the file must exist there afterwards. Otherwise an error message is shown and 2 is
		// returned.
		if (!s.exists()) {
			String jfc = source.getAddress();
			MemoDialog dial = new MemoDialog(AppMain.mainFrame, jfc, sourcefile,
					3);
			dial.setVisible(true);
			dial.dispose();
			if (!s.exists()) {
				Messages.showMessage(null, true, "PRODUCT", "FILENF",
						sourcefile, "ERROR");
				return 2;
			}
		}
		// The unique name is derived from the last path element of the source file.
		String filename = AppMain.uniqueFileName(folder, s.getName());
		String target;
		db.setName(filename);
		if (folder.endsWith(AppMain.fileSeparator)) {
			target = folder + filename;
		} else {
			target = folder + AppMain.fileSeparator + filename;
		}
		try {
			t = new File(target);
			// An empty file is created at the target path before setPair is given that path, as in
			// exportDocfile.
			t.createNewFile();
			db.setPair(target, db.getStatus());
			// preliminaires au transfert reel
			t.delete();

		} catch (Exception e) {
			String e$ = e.getMessage();
			report += " Not inserted (Exception) " + e$;
			log.writeLine(report, true);
			return 1;
		}
		boolean ok = true;
		// The copy mode here is chosen from depcod: "2" maps to 1, "3" maps to 3, and anything
		// else maps to 0.
		if (source.getDepcod().equals("2")) {
			ok = AppMain.copyFileMode(sourcefile, target, 1);
		} else if (source.getDepcod().equals("3")) {
			ok = AppMain.copyFileMode(sourcefile, target, 3);
		} else {
			ok = AppMain.copyFileMode(sourcefile, target, 0);
		}

		if (!ok) {
			report += " Error in data file: " + target;
			log.writeLine(report, true);
			return 1;
		}
		// Unlike exportDocfile, success is logged only after the file copy succeeds.
		report += " Inserted";
		log.writeLine(report, false);
		return 0;
	}

	/**
	 * Lecture d'une source BLOB, transfert sur le repertoire destination et/ou
	 * insertion d'un Filedb en base cible ; les fichiers sont deposes dans le
	 * repertoire cible.
	 */
	public final int exportFiledbBlob(AbstractItem src, String target,
			String aStrRep2, String cod) {

		String report = " Filedb record -  Primkey : ";
		String filename = "";
		// filename2 is a fresh path in the clipboard directory, based on "message.txt". It is
		// handed to the source row through removeEntry before any field is copied.
		String filename2 = AppMain.clipboardName + AppMain.fileSeparator
				+ AppMain.uniqueFileName(AppMain.clipboardName, "message.txt");
		QueryAttributes db = null;
		try {
			db = AbstractItem.fromHandle(writeConnection);
			src.removeEntry(filename2);

			// Status is the encoded primary key. The name is first set to the source file name and
			// is replaced later in the branch that writes to target.
			db.setStatus(keyEncoder.transform(src.getStatus()));
			report += db.getStatus();
			db.setCode(cod);
			db.setLabel(src.getLabel());
			db.setDescription(src.getDescription());
			db.setSource(src.getSource());
			db.setName(src.getFileName());

			// The handling depends on target. With target null, the file is taken from aStrRep2,
			// converted in place by copyByMode according to the source code, and stored through
			// setPair. Otherwise, it is copied from filename2 into target under a unique name.
			if (target == null) {
				// sans repertoire cible : le fichier est lu dans aStrRep2
				if (aStrRep2.endsWith(AppMain.fileSeparator)) {
					// The same separator rule as the other exports: add one only when aStrRep2
					// lacks it.
					filename = aStrRep2;
				} else {
					filename = aStrRep2 + AppMain.fileSeparator;
				}
				filename += src.getFileName(); // nom du fichier de la Filedb source
				boolean ok = AppMain.copyByMode(filename, filename, src
						.getCode());
				// The clipboard file is removed whether or not the in-place copy succeeded.
				new File(filename2).delete();
				if (ok) {
					db.setPair(filename, db.getStatus());
				} else {
					report += " Error in data file: " + filename;
					log.writeLine(report, true);
					return 1;
				}
			} else {
				// insertion du fichier dans la base
				if (target == null) {
					return 0;
				}
				// preparation du transfert
				String nom1 = src.getFileName();
				if (nom1 == null || nom1.length() == 0) {
					nom1 = "tmpfile";
				}

				// With a target folder, the unique name replaces the source file name in the
				// target row.
				filename = AppMain.uniqueFileName(target, nom1);

				db.setName(filename);
				if (target.endsWith(AppMain.fileSeparator)) {
					filename = target + filename;
				} else {
					filename = target + AppMain.fileSeparator + filename;
				}

				boolean ok = true;
				// The copy from the clipboard file uses mode 1 for code "2", mode 3 for code "3",
				// and mode 0 otherwise.
				if (src.getCode().equals("2")) {
					ok = AppMain.copyFileMode(filename2, filename, 1);
				} else if (src.getCode().equals("3")) {
					ok = AppMain.copyFileMode(filename2, filename, 3);
				} else {
					ok = AppMain.copyFileMode(filename2, filename, 0);
				}

				if (!ok) {
					report += " Error in data file: " + filename;
					log.writeLine(report, true);
					return 1;
				} else {
					// data file filled, attribute record inserted
					try {
						// After the data file is placed in target, the clipboard file is recreated
						// empty and passed to setPair, then deleted.
						File temp = new File(filename2);
						temp.delete();
						temp.createNewFile();
						db.setPair(filename2, db.getStatus());
						report += " Inserted";
						log.writeLine(report, false);
						temp.delete();
						return 0;
					} catch (Exception e) {
						String e$ = e.getMessage();
						report += " Not inserted (Exception) " + e$;
						log.writeLine(report, true);
						return 1;
					}
				}
			}
		} catch (Exception e) {
			// Any exception in either branch ends here with return value 2. filename is still ""
			// if the failure happened before a path was built.
			String e$ = e.getMessage();
			report += src.getStatus();
			report += " Exception reading / updating BLOB record into: "
					+ filename + " " + e$;
			log.writeLine(report, true);
			return 2;
		}
		return 0;
	}

	/**
	 * Insertion d'une entite Mailfile
	 */
	public final int insertMailfile(DatabaseDriver src) {

		String report = "Mailfile record -  Primkey : ";
		try {

			// Summary is the encoded primary key. The other fields are copied unchanged.
			TaskRecord db = DatabaseDriver.create(writeConnection);

			db.setSummary(keyEncoder.transform(src.getSummary()));
			report += db.getSummary();
			db.setFirstName(src.getFirstName());
			db.setNotes(src.getNotes());
			db.setPhone(src.getPhone());
			db.setCity(src.getCity());
			db.setTaskKey(src.getTaskKey());
			db.setAddress(src.getAddress());

			try {
				db.add();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getSummary();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'un Hierar en base de donnees cible
	 */
	public final int insertHierar(DbRecord src) {

		String report = " Hierar record -  Primkey : ";
		try {
			Record db = DbRecord.create(writeConnection);

			// Almost every string field goes through the encoder, not only the key. Only seq, the
			// date and time fields, depcod and owner are copied unchanged, so an encoding failure
			// in any other field gives 2.
			db.setElemkey(keyEncoder.transform(src.getElemkey()));
			db.setStatus(keyEncoder.transform(src.getStatus()));
			db.setSeq(src.getSeq());
			db.setTitle(keyEncoder.transform(src.getTitle()));
			db.setQueryName(keyEncoder.transform(src.getQueryName()));
			db.setFirstname(keyEncoder.transform(src.getFirstname()));
			// The target name receives the encoded source claskey.
			db.setName(keyEncoder.transform(src.getClaskey()));
			db.setDisplay(keyEncoder.transform(src.getDisplay()));
			db.setQuerystring1(keyEncoder.transform(src.getQuerystring1()));
			db.setQuerystring2(keyEncoder.transform(src.getQuerystring2()));
			db.setQuerystring3(keyEncoder.transform(src.getQuerystring3()));
			db.setQuerystring4(keyEncoder.transform(src.getQuerystring4()));
			db.setUsercod(keyEncoder.transform(src.getUsercod()));
			db.setRemark(keyEncoder.transform(src.getRemark()));
			db.setCode(keyEncoder.transform(src.getCode()));
			db.setTaskkey(keyEncoder.transform(src.getTaskkey()));
			db.setStartDate(src.getStartDate());
			db.setEndDate(src.getEndDate());
			db.setCreatedDate(src.getCreatedDate());
			db.setEndTime(src.getEndTime());
			db.setExpiryDate(src.getExpiryDate());
			db.setUpdatedTime(src.getUpdatedTime());
			db.setStartTime(src.getStartTime());
			db.setDepcod(src.getDepcod());
			db.setOwner(src.getOwner());

			// The report uses the encoded elemkey, because it is read after all the setters have
			// run.
			report += db.getElemkey();
			try {
				db.insert();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getElemkey();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'un Author
	 */
	public final int insertAuthor(TableStorage src) {

		String report = " Author record -  Elemkey : ";
		try {
			DateTimeAccess db = TableStorage.create(writeConnection);

			// Description and title are encoded. The remaining fields are copied unchanged.
			db.setDescription(keyEncoder.transform(src.getDescription()));
			db.setComment(src.getComment());
			db.setLabel(src.getLabel());
			db.setAlias(src.getAlias());
			db.setNote(src.getNote());
			db.setTitle(keyEncoder.transform(src.getTitle()));
			db.setCode(src.getCode());
			db.setDate(src.getDate());

			// The report shows the encoded description followed by the raw comment and label.
			report += db.getDescription();
			report += " Firstname : ";
			report += db.getComment();
			report += " Name : ";
			report += db.getLabel();

			try {
				db.insert();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getDescription();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);

			return 2;
		}
	}

	/**
	 * Insertion d'un Taskpers
	 */
	public final int insertTaskpers(ProductItem2 src) {

		String report = " Taskpers record -  Taskey : ";
		try {
			UserConfigRecord db = ProductItem2.create(writeConnection);

			// Only depcod is encoded. The report shows the source depcod.
			db.setDepcod(keyEncoder.transform(src.getDepcod()));
			report += src.getDepcod();

			db.setFirstname(src.getFirstname());
			db.setName(src.getName10());
			db.setPrimkey(src.getPrimkey());
			db.setUsercod(src.getUsercod());

			try {
				db.insert();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getDepcod();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'un Taskelem
	 */
	public final int insertTaskelem(DatabaseSession src) {

		String report = " Taskelem record -  elemkey : ";
		try {
			ProgramAccess db = DatabaseSession.create(writeConnection);

			// The target name is the encoded source elemKey, and the title is encoded too. The row
			// is written with add().
			db.setName(keyEncoder.transform(src.getElemKey()));
			report += src.getElemKey();

			db.setTitle(keyEncoder.transform(src.getTitle()));

			try {
				db.add();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getElemKey();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'une Task en base de donnees cible
	 */
	public final int insertTask(DataObject src) {

		String report = " Task record -  Primkey : ";
		try {
			TaskRecord4 db = DataObject.createFor(writeConnection);

			// The target key stateCode comes from the encoded source schemaName. The other fields
			// are filled from differently named source accessors, for example target schemaName
			// from source typeName and target typeCode from source taskName.
			db.setStateCode(keyEncoder.transform(src.getSchemaName()));
			report += src.getSchemaName();
			db.setSchemaName(src.getTypeName());
			db.setStartDate(src.getStartDate());
			db.setEndDate(src.getEndDate());
			db.setTypeName(src.getStateName());
			db.setStateName(src.getFirstname());
			db.setTypeCode(src.getTaskName());

			try {
				db.insert();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getSchemaName();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'un enregistrement Docurl en base cible
	 */
	public final int insertDocurl(DbAccessFactory src) {

		String report = "Docurl record -  Primkey : ";
		try {
			RecordNavigator db = DbAccessFactory.create(writeConnection);

			// Label is the encoded primary key. The title is copied unchanged.
			db.setLabel(keyEncoder.transform(src.getLabel()));
			report += db.getLabel();
			db.setTitle(src.getTitle());

			try {
				db.insert();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getLabel();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'un enregistrement Docfile en base cible
	 */
	public final int insertDocfile(FileStore src) {

		String report = "Docfile record -  Primkey : ";
		try {
			PersonTaskAccessor db = FileStore.create(writeConnection);

			// The target configname is the encoded source etat. The remaining fields are also
			// filled from differently named source fields, for example name from mode and
			// firstname from keyCode.
			db.setConfigname(keyEncoder.transform(src.getEtat()));
			report += db.getConfigname();
			db.setName(src.getMode());
			db.setExtension(src.getConfigname());
			db.setTyp(src.getTaskkey());
			db.setEtat(src.getTyp());
			db.setFirstname(src.getKeyCode());
			db.setTaskkey(src.getFirstname());

			try {
				db.insert();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getEtat();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'un Amov en base cible
	 */
	public final int insertAmov(AbstractDbObject src) {

		String report = "Amov record -  Primkey : ";
		try {
			RecordFields db = AbstractDbObject.create(writeConnection);

			// Status is the encoded primary key. File name, serial code and address are copied
			// unchanged.
			db.setStatus(keyEncoder.transform(src.getStatus()));
			report += db.getStatus();
			db.setDepcod(src.getDepcod());
			db.setNote(src.getNote());
			db.setPhone(src.getPhone());
			db.setCode(src.getCode());
			db.setUsercod(src.getUsercod());
			db.setName(src.getFileName());
			db.setSerialCod(src.getSerialCod());
			db.setAddress(src.getAddress());

			try {
				db.insert();
				report += " Inserted";
				log.writeLine(report, false);
				return 0;
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += src.getStatus();
			report += " Key conversion error  " + e$;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'une entite Userconfiguration puis de son keynber
	 */
	public final int insertUserConfiguration(FileStorage src, boolean keyNbr,
			boolean b) {

		int status = 0;
		// The report lists the source region, author, type and url before any conversion.
		FileStorage db = FileStorage.create(writeConnection);
		String report = "Userconfiguration record -  Name : "
				+ src.getRegion();
		report += " Firstname: ";
		report += src.getAuthor();
		report += " Cod: ";
		report += src.getType();
		report += src.getUrl();
		try {
			db.setLocation(src.getRegion());
			db.setTitle(src.getAuthor());
			// Same counter-key derivation as insertKeyNumber, applied to type and url: the pair is
			// padded with "00000", encoded, and split at 2 and 5.
			String key = src.getType() + src.getUrl() + "00000";
			String keycrypt = keyEncoder.transform(key);
			db.setUrl(keycrypt.substring(0, 2));
			db.setEncoding(keycrypt.substring(2, 5));

			// Many fields are encoded while being moved across differently named accessors. Date,
			// folder, the encoding-to-mime pair and the channel-to-stage chain are each encoded;
			// size, key and the later block are copied unchanged.
			db.setDate(keyEncoder.transform(src.getDate()));
			db.setFolder(keyEncoder.transform(src.getFolder()));
			db.setMime(keyEncoder.transform(src.getEncoding()));
			db.setAuthor(keyEncoder.transform(src.getStatus()));
			db.setSuffix(keyEncoder.transform(src.getPrefix()));
			db.setMarker(keyEncoder.transform(src.getMime()));
			db.setStatus(keyEncoder.transform(src.getCategory()));

			db.setRegion(keyEncoder.transform(src.getChannel()));
			db.setChannel(keyEncoder.transform(src.getGroup()));
			db.setGroup(keyEncoder.transform(src.getStage()));
			db.setStage(keyEncoder.transform(src.getTag()));
			db.setTag(keyEncoder.transform(src.getNote()));
			db.setSize(src.getLocation());
			db.setKey(src.getKey());
			// When keyNbr is false, the count is reset to 0 instead of being copied.
			if (!keyNbr) {
				db.setCount(0);
			} else {
				db.setCount(src.getCount());
			}
			db.setName(src.getBaseDir());
			db.setDescription(src.getDescription());

			db.setOwner(src.getOwner());
			db.setTarget(src.getSize());
			db.setCategory(src.getComment());
			db.setLabel(src.getVersion());
			db.setSource(src.getTarget());
			db.setPath(src.getLabel());
			db.setComment(src.getPath());

			db.setVersion(src.getRevision());
			db.setType(src.getTitle());
			db.setPrefix(src.getMarker());
			db.setNote(src.getSuffix());
			try {
				// An insert failure only sets status to 1. Processing continues so that the
				// matching counter is still copied.
				db.insert();
				report += " Inserted";
				log.writeLine(report, false);
			} catch (Exception e) {
				String e$ = e.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				status = 1;
			}
			// charger le keynber analogue sur la base source
			DataValue db2 = DataValue.create(readConnection);
			// The counter is looked up on the source with the raw type and url. insertKeyNumber
			// then encodes them for the target; its return value is ignored.
			db2.setSourceName(src.getType());
			db2.setSchemaName(src.getUrl());
			try {
				db2.load();
				insertKeyNumber(db2);
			} catch (Exception e) {
				// A counter that cannot be loaded is logged but leaves status unchanged.
				String report2 = "***KEYNBER RETRIEVE ERROR DEPCOD= "
						+ src.getType() + " USERCOD= " + src.getUrl();
				log.writeLine(report2, true);
			}
			return status;

		} catch (DataException exc) {
			String msg2 = exc.errorMessage;
			report += " Not inserted (Exception) " + msg2;
			log.writeLine(report, true);
			return 2;
		}
	}

	/**
	 * Insertion d'un enregistrement Phonebook ; s'il existe deja, il est mis a
	 * jour lorsque updateExisting est vrai
	 */
	public final int insertPhonebook(ProductBase src, boolean updateExisting) {

		String report = "Phonebook record -  Name : " + src.getCatalog();
		report += " Firstname: ";
		report += src.getUrl();

		ConnectionProperties db = ProductBase.create(writeConnection);

		// No key encoding is done for Phonebook rows. Host, port, user name and password are
		// copied directly, and the later fields are moved across differently named accessors.
		db.setHost(src.getHost());
		db.setPort(src.getPort());
		db.setUserName(src.getUserName());
		db.setPassword(src.getPassword());
		db.setLabel(src.getDatabaseName());

		db.setDatabaseName(src.getServerName());
		db.setServerName(src.getDriverClass());
		db.setDriverClass(src.getUrl());

		db.setUrl(src.getSchema());

		db.setSchema(src.getCatalog());
		db.setCatalog(src.getTableName());
		db.setTableName(src.getIndexName());

		db.setIndexName(src.getKeyName());

		db.setKeyName(src.getDescription());
		db.setDescription(src.getLabel());
		try {
			// An insert that throws is handled silently when updateExisting is false: 0 is
			// returned without a log line.
			db.insert();
			report += " Inserted";
			log.writeLine(report, false);
		} catch (Exception e) {
			if (!updateExisting) {
				return 0;
			} // deja insere ou erreur d'insertion masquee
			try {
				// With updateExisting true, the row is updated instead. An update failure returns
				// 1.
				db.update();
				report += " updated";
				log.writeLine(report, false);
			} catch (Exception e2) {
				String e$ = e2.getMessage();
				report += " Not inserted (Exception) " + e$;
				log.writeLine(report, true);
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Insertion d'un enregistrement Prgname
	 */
	public final int insertPrgname(DbDriverBase src) {

		String report = "Prgname record -  Name : " + src.getElemKey();
		report += " Extension: ";
		report += src.getFirstName();

		// Prgname rows are copied without encoding. The target name receives the source install
		// directory.
		ConfigEntry db = DbDriverBase.create(writeConnection);

		db.setElemKey(src.getElemKey());
		db.setFirstName(src.getFirstName());
		db.setName(src.getInstallDirectory());
		db.setSecondName(src.getSecondName());
		db.setVersionNumber(src.getVersionNumber());

		try {
			db.insert();
			report += " Inserted ";
			log.writeLine(report, false);
		} catch (Exception e) {
			String e$ = e.getMessage();
			report += " Exception  " + e$;
			log.writeLine(report, true);
			return 1;
		}
		return 0;
	}

	/**
	 * Lecture d'enregistrements Prgname sur la base source et appel de
	 * l'insertion sur la base de donnees destination, par lots successifs.
	 * Retourne le nombre d'enregistrements traites.
	 */
	public final int importPrgnames(DbAccess access, DbDriver driver) {
		Vector keyValues = new Vector();
		Vector records = new Vector();
		int inserted = 0;
		// The first batch of config names comes from queryConfigNames, and count is that batch's
		// size.
		int count = driver.queryConfigNames(keyValues);
		DbDriverBase.create(readConnection);
		for (int i = 0; i < count; i++) {
			String key = (String) keyValues.elementAt(i);
			try {
				// records is cleared before each key so that rows loaded for a previous key are
				// not inserted again.
				records.removeAllElements();
				boolean ok = driver.loadProgramConfigs(records, key);
				if (ok) {
					for (Iterator it = records.iterator(); it.hasNext();) {
						DbDriverBase prgname = (DbDriverBase) it.next();
						insertPrgname(prgname);
						// inserted counts each attempted insert, whatever insertPrgname returned.
						inserted++;
					}
				}
			} catch (Exception e) {
			}
		}

		// Paging stops once a batch returns fewer keys than access.getPageSize(). A batch of
		// exactly that size triggers one more fetch, which may return zero; with a size of 50,
		// counts of 50, 50 and 12 give three batches and then stop.
		while (true) {
			// lot incomplet : plus rien a lire
			if (count < access.getPageSize()) {
				break;
			}
			// Each further batch comes from fetchMoreConfigNames and is processed exactly like the
			// first. Exceptions for one key are swallowed, so the walk continues with the next
			// key.
			keyValues.removeAllElements();
			count = driver.fetchMoreConfigNames(keyValues);
			for (int i = 0; i < count; i++) {
				String key = (String) keyValues.elementAt(i);
				try {
					records.removeAllElements();
					boolean ok = driver.loadProgramConfigs(records, key);
					if (ok) {
						for (Iterator it = records.iterator(); it.hasNext();) {
							DbDriverBase prgname = (DbDriverBase) it.next();
							insertPrgname(prgname);
							inserted++;
						}
					}
				} catch (Exception e) {
				}
			}
		}
		// The result is the number of Prgname rows passed to insertPrgname across all batches.
		return inserted;
	}

	/**
	 * Parcours de toutes les cles depcod + usercod + serialcod connues des
	 * numeroteurs de la base source et import de chaque enregistrement
	 * correspondant.
	 */
	public final void walkSerialKeys(DbAccess access, DbDriver driver) {
		// One counter bean on the source session is reused for every depcod and usercod pair.
		DataBean2 db = DataValue.create(readConnection);
		Vector ranges = new Vector();
		String depcod, usercod, serialcod;
		// Each range element supplies a depcod (code) and the highest usercod for it (label).
		int count = driver.queryUserNumbers(ranges);
		for (int i = 0; i < count; i++) {
			DatabaseHandler range = (DatabaseHandler) ranges.elementAt(i);
			depcod = range.getCode();
			String usercod_max = range.getLabel();
			// Usercodes are walked from "001" up to the maximum with plain String.compareTo. This
			// orders correctly for codes of equal length over 0-9 and A-Z, since '9' (57) sorts
			// below 'A' (65); for example "00A" compares greater than "009".
			usercod = "001";
			boolean firstkeys;
			while (true) {
				if (usercod == null || usercod.compareTo(usercod_max) > 0) {
					break;
				}
				firstkeys = true;
				db.setSourceName(depcod);
				db.setSchemaName(usercod);
				try {
					// If the counter row cannot be loaded, this usercod has no serial keys and is
					// skipped.
					db.load();
				} catch (Exception e) {
					firstkeys = false;
				}
				if (firstkeys) {
					// The counter description gives the last serial code. Serials run from "00001"
					// up to it, compared the same way as usercodes.
					String serialcod_max = db.getDescription();
					serialcod = "00001";
					String key;
					while (true) {
						if (serialcod == null || serialcod.compareTo(serialcod_max) > 0) {
							break;
						}
						key = depcod + usercod + serialcod;
						log.writeLine("key = " + key, false);
						// Every record type is tried for each key. The return values are ignored;
						// each import or insert logs its own outcome, except read failures, which
						// give 3 silently.
						importAccessByKey(key);
						importAmovByKey(key);
						importDappliByKey(key);
						importDocfileByKey(key);
						importDocurlByKey(key);
						importFiledbByKey(key);
						importHierarByKey(key);
						importMaildbByKey(key);
						importMailfileByKey(key);
						importTaskByKey(key);
						importTelemByKey(key);
						try {
							// The next code is computed over the 36-character digit-and-letter
							// alphabet. A null result ends the loop at the next test.
							serialcod = driver.nextCode(serialcod,
									"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
						} catch (Exception e5) {
							String msg = " ******** ERROR IN SERIALCOD (no next) "
									+ ": " + serialcod;
							// If no next serial can be computed, serialcod is set to the maximum,
							// so the following pass processes the maximum key.
							serialcod = serialcod_max;
							log.writeLine(msg, true);
						}
					}
				}
				try {
					// Usercodes advance over the same alphabet. A failure sets usercod to its
					// maximum, as for serial codes.
					usercod = driver.nextCode(usercod,
							"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
				} catch (Exception e4) {
					String msg = " ******** ERROR IN USERCOD (no next) " + ": "
							+ usercod;
					usercod = usercod_max;
					log.writeLine(msg, true);
				}
			}
		}
	}
}
