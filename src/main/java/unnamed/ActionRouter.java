package unnamed;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * <p>Le listener Swing associ? ? l'action s?lectionn?e.
 * <p>Ex?cute le programme associ? au nom de fichier.
 */

public final class ActionRouter implements ActionListener {
    public DocumentItem session;
    public PhotoPanel viewState;
    public ApplicationSummary params;
    public int mode;
    public ProcessWatcher job = null;
    public String folder;
    public String fileName;

    /**
     * Constructeur standard
     * @param session l'item ? l'origine de la requ?te
     * @param viewState la fen?tre associ?e
     * @param mode le mode transmis au moniteur
     * @param params structure d?crivant l'op?ration
     */
    public ActionRouter(DocumentItem session, PhotoPanel viewState, int mode,
    					ApplicationSummary params) {
        this.session = session;
        this.viewState = viewState;
        this.params = params;
        this.mode = mode;
    }

    /**
     * re?oit les commandes application
     */
    public final void actionPerformed(ActionEvent event) {
        // Order matters: "modifok" stamps the item date before the content handler and the
        // application receive the command. A null content handler only skips the schema copy; the
        // command still reaches handleCommand.
        DatabaseStore dataHandler = this.session.getContentHandler();

        // note la mise ? jours des items si n?cessaire
        if (event.getActionCommand().equals("modifok"))
            this.session.updateDateNow();

        // recopie l'action s'il existe un gestionnaire
        if (dataHandler != null)
            dataHandler.setSchema(event.getActionCommand());

        // passe la commande ? l'application pour le rafraichissement
        AppMain.appContext.resetItemState(this.session, this.viewState, event.getActionCommand());
    }

    /**
     * Traite la commande courante selon le profil de l'action demand?e
     * @return r?sultat booleen indiquant si l'action ?tait valide
     */
    public final boolean dispatch() {
        // Returns true when a watcher was started or the browser was opened. Action -1 and any
        // action not listed return false.
        switch (this.params.action) {
	        // Action 1 passes no directory, no folder and no router, so this watcher never calls
	        // back here. It always uses flags "4".
	        case 1: {
	        	// ex?cuter un programme
	            this.job = new ProcessWatcher(this.params.programName, null,
	                			this.params.fileName,
	                            null, "4", ActionRouter.this.mode, null);
	            return (true);
	        }
	        case 2: {
	        	// ouvre le fichier dans le navigateur
	            AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	            AppMain.openBrowser(this.params.fileName);
	            AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	            return (true);
	        }
	        case -1: {
	        	// informe en cas d'erreur
	            String label = "";
	            if (this.session != null)
	                label = this.session.getLabel();
	            Messages.showMessage(null, true, "PRODUCT", this.params.fileName,
	                                				label, "ERROR");
	            return (false);
	        }
	        case 3: {
	        	// emplacer & ouvrir un fichier pour visu
	            this.resolveFile();
	            File loc = new File(this.params.fileName);
	            // The file is checked after resolveFile, which may change programName and
	            // directory but never fileName.
	            if (!loc.exists()) {
                    String memo = this.params.memo;
                    // ouvre la m?mo au cas o? un emplacement ? m?moriser
                    MemoDialog prompt = new MemoDialog(AppMain.mainFrame, memo,
                    									this.params.fileName, 3);
                    prompt.setVisible(true);
                	if (!memo.equals(prompt.memoText))
                		this.params.memo = prompt.memoText;
                	// puis efface la dialogue
                    prompt.dispose();

                	// Checked again because the memo dialog may have put the file in place. Only a
                	// file that is still missing is reported.
                	if (!loc.exists()) {
	                    // signale l'erreur de non d?finition de fichier
	                    Messages.showMessage(null, true, "PRODUCT", "FILENF",
	                                				this.params.fileName, "ERROR");
	
	                    // In monitor mode the failure is replayed through actionPerformed as
	                    // "nomodif", so the handler and the application see the pending changes
	                    // cancelled.
	                    if (this.mode == ProcessWatcher.MODE_MONITOR)
	                        // force l'annulation des modifications
	                        this.actionPerformed(new ActionEvent(this, 0, "nomodif"));
	                    return (false);
                	}
	            }
	            // These locals shadow the folder and fileName fields, so action 3 leaves the
	            // fields unchanged and a later action 5 does not reuse this path. getParent is
	            // null for a bare name.
	            String folder = loc.getParent();
	            String fileName = loc.getName();
	            this.job = new ProcessWatcher(this.params.programName,
	            					this.params.directory, fileName,
	            					folder, this.params.flags, this.mode, this);
	            return (true);
	        }
	        case 4: {
	        	// localiser puis ex?cuter un programme
	            this.resolveFile();
	            // Kept in fields so action 5 can restart the same command. If no action 4 ran
	            // first, action 5 passes null for both.
	            this.fileName = this.params.fileName;
	            this.folder = this.params.folder;
	            this.job = new ProcessWatcher(this.params.programName,
	        						this.params.directory, this.fileName,
									this.folder, this.params.flags, this.mode, this);
	            return (true);
	        }
	        case 5: {
	        	// relance une commande
	            this.resolveFile();
	            // Reuses fileName and folder from the last action 4 on this router.
	            this.job = new ProcessWatcher(this.params.programName,
	            					this.params.directory, this.fileName,
									this.folder, this.params.flags, this.mode, this);
	            return (true);
	        }
        }
        return (false);
    }

    /**
	 * Met ? jour l'emplacement du programme en utilisant les noms m?moris?
     * @param ask indique si la demande doit ?tre confirm?e
     */
    private void resolveLocation(boolean ask) {
        // Fills in the program directory. With no program name, it looks one up from the file;
        // html and htm never prompt and fall back to the current browser. Only that branch
        // replaces programName. location[0] is the directory, location[1] the program.
        String inputName = this.params.fileName;
        String ext = null;
        String[] location = null;

        // d?termine le programme associ? si existant
        String prog = this.params.programName;
        if (prog == null || prog.length() == 0) {
            String[] action = AppMain.splitFileName(inputName);
            ext = action[1];
            PathResolver log = new PathResolver(AppMain.docList);

            // pour une page html, utilise le navigateur courant
            ext = ext.trim();
            if (ext.compareToIgnoreCase(".html") == 0 || ext.compareToIgnoreCase(".htm") == 0) {
                // identifie parametres du browser
                location = log.resolveProgram(inputName, false);
                if (location[1].length() <= 0)
                    location[1] = AppMain.findBrowser();
            } else {
                // programme associ? ? ce fichier
                location = log.resolveProgram(inputName, ask);
            }
            this.params.programName = location[1];
        } else {
            // l'emplacement du nom du programme ?tait d?fini
            PathResolver log = new PathResolver(AppMain.docList);
            // si la ligne commande est d?finie, suppr la partie de ligne commande
            int s = prog.indexOf(" /");
            int z = prog.indexOf(" -");
            if (s == -1) s = z;
            if (z != -1 && z <= s)
                s = z;
            if (s != -1) prog = prog.substring(0, s);
            location = log.browseProgram(prog, ask);
        }
        this.params.directory = location[0];
    }

    /**
     * Met ? jour l'emplacement du programme ? partir du nom m?moris?
     */
    public final void resolveFile() {
        // d?termine le programme associ? si existant
        String prog = this.params.programName;
        String dir = this.params.directory;
        if (prog == null || prog.length() == 0) {
			this.resolveLocation(true);
			return;
		}
		// With a program named but no directory, params are left as they are.
		if (dir == null || dir.length() == 0)
		    return;

        // si la ligne commande est d?finie, suppr la partie de ligne commande
        int s = prog.indexOf(" /");
        int z = prog.indexOf(" -");
        if (s == -1) s = z;
        if (z != -1 && z <= s)
            s = z;
        if (s != -1) prog = prog.substring(0, s);

        // V?rif si l'emplacement du programme est identifi?
        File loc = new File(dir, prog);
        // The lookup by file runs first without prompting, then a prompted browse for the program.
        // Params change only when a lookup returns a non-empty name.
        if (!loc.exists()) {
            // recherche d'abord par le fichier, puis par le programme
            PathResolver log = new PathResolver(AppMain.docList);
            String[] location = log.resolveProgram(this.params.fileName, false);
            if (location[1].length() == 0) {
                // si aucun n'a ?t? trouv?, utilise le log programme pour rechercher
                location = log.browseProgram(prog, true);
                if (location[1].length() != 0) {
					this.params.directory = location[0];
					this.params.programName = location[1];
				}
            } else {
				// met ? jour l'emplacement du nom de fichier
				this.params.directory = location[0];
				this.params.programName = location[1];
			}
        }
    }

    /**
	 * <p>Effectue la mise ? jour du document local si n?cessaire
	 * <p>Notifie la base de donn?es
	 * <p>Signale l'?chec le cas ?ch?ant
	 */
	public final void commit() {
		// Each step runs only if the one before it succeeded. No job, a refused apply, no refresh
		// or a failed notify all end in the same single OPFAIL message.
		DatabaseStore protocol = null;
		boolean saveOK = false;
		// enregistre l'item s'il dispose d'un moniteur
		if (this.job != null)
			saveOK = this.job.applyChange();

		if (saveOK) {
			saveOK = this.session.canRefresh();
			protocol = this.session.getContentHandler();
			if (saveOK)
				// informe le protocole de l'observateur
				saveOK = protocol != null && protocol.isEmpty();
		}

		// confirme l'?chec si une erreur est intervenue
		if (!saveOK) {
			Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "",
									"ERROR");
		}
	}
}
