/*
 * Modal dialog that edits where a DocumentItem is stored and how it is processed: its name, its
 * identification, directory or database storage, and one of three processing models. The
 * constructor places every widget at fixed pixel positions and fills the widgets from the item;
 * refresh repeats that filling after the item changes. Two list listeners keep the storageType and
 * modelCode fields in step with the user's selection. save copies those fields and the text fields
 * into the item, then sends "ButOK" to the ProfileDialog. The existing button opens a
 * SelectionDialog over the records in entries, and this class's actionPerformed handles that
 * dialog's next-page and OK commands to load more rows or take over a chosen record.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Class StorageDialog, data item storage settings dialog box
 *
 */


final public class StorageDialog extends JDialog implements ActionListener
{
	/**
	 * Storage code kept in step with storageList: "1" means directory storage (index 0) and "7"
	 * means database storage (index 1).
	 */
	public String storageType;
	/**
	 * Processing model code tied to modelList: index 0 is "2", index 1 is "1" and index 2 is "3".
	 * Any other code leaves the list without a selection.
	 */
	public String modelCode;
	public boolean dbEnabled;
	public DocumentItem item;
	public JFrame parentFrame;
	public FileCabinetPanel toolbar;
	/**
	 * Receives "ButOK" after a completed save and "ButCANCEL" when the window is closed, and
	 * supplies the template item used by onNew.
	 */
	public ProfileDialog cancelListener;
	/**
	 * Identification shown in idField whenever the item's body is null or empty.
	 */
	public String defaultId;

	/**
	 * Set by the first addNotify so the insets are added to the window size only once.
	 */
	public boolean sizeAdjusted=false;

	JPanel mainPanel = new JPanel();
	public JPanel modelPanel = new JPanel();
	JPanel topPanel = new JPanel();
	public JPanel toolbarPanel = new JPanel();
	public JPanel storagePanel = new JPanel();
	JPanel centerPanel = new JPanel();
	public JButton existingButton = new JButton();
	public JButton newButton = new JButton();
	public JButton okButton = new JButton();
	public JPanel buttonPanel = new JPanel();
	public JLabel nameLabel = new JLabel();
	public JTextField nameField = new JTextField(4);
	public JLabel nameHintLabel = new JLabel();
	public JLabel tbcLabel = new JLabel();
	public JLabel idLabel = new JLabel();
	public JLabel commentLabel = new JLabel();
	public JTextField idField = new JTextField(9);
	public JList storageList = new JList();
	public JPanel dirPanel = new JPanel();
	public JLabel dirLabel = new JLabel();
	public JTextField dirField = new JTextField();
	public JButton browseButton = new JButton();
	public JPanel browsePanel = new JPanel();
	JPanel leftPanel = new JPanel();
	public JLabel modelLabel = new JLabel();
	public JList modelList = new JList();
	JPanel rightPanel = new JPanel();
	public JLabel storageLabel = new JLabel();

	public VectorListModel modelListModel = new VectorListModel();
	public VectorListModel storageListModel = new VectorListModel();

	public EmptyBorder emptyBorder = new EmptyBorder(5, 3, 3, 5);
	public BevelBorder bevelBorder = new BevelBorder(BevelBorder.RAISED);
	public LineBorder lineBorder = new LineBorder(Color.black);
	CompoundBorder compoundBorder = new CompoundBorder(lineBorder, emptyBorder);
	public SelectionDialog affectedDialog;
	/**
	 * Records shared by showAffected, which fills the vector, and actionPerformed, which appends
	 * more pages and picks the selected row by index. The selection table's rows must therefore
	 * stay in the same order as this vector.
	 */
	public Vector entries = new Vector();

/**
 * StorageDialog Constructor, for data item storage settings dialog box
 *
 * @param parentFrame Frame:destination for displayed window
 * @param DocumentItem:current or new data item
 * @param ProfileDialog:calling "ProfileDialog" window
 */

	public StorageDialog(JFrame parentFrame, DocumentItem item, String defaultId, boolean dbEnabled, ProfileDialog cancelListener)
	{
		super(parentFrame, true);
		this.parentFrame = parentFrame;
		this.item = item;

		this.dbEnabled = dbEnabled;
		modelCode = item.getKeyName();
		storageType = item.getType();

		this.cancelListener = cancelListener;
		this.defaultId = defaultId;
		// With a null layout every child is placed by setBounds in pixels, so moving or resizing
		// one widget means adjusting its neighbours' bounds by hand.
		this.getContentPane().setLayout(null);
		setSize(546, 359);
		setVisible(false);

		//on ajuste le label Nom du panentree
		getContentPane().add(nameLabel);
		nameLabel.setBounds(5, 12, 44, 20);
		nameLabel.setFont(AppMain.boldFont);

		//on ajuste le champ de saisie du nom
		getContentPane().add(nameField);
		nameField.setBounds(52, 12, 150, 20);
		getContentPane().add(nameHintLabel);
		nameHintLabel.setBounds(205, 12, 310, 20);
		nameHintLabel.setFont(AppMain.boldFont);

		//on ajuste les labels ID et commentaire
		idLabel.setFont(AppMain.boldFont);
		getContentPane().add(idLabel);
		idLabel.setBounds(5, 48, 110, 20);
		getContentPane().add(tbcLabel);
		tbcLabel.setBounds(116, 48, 120, 20);
		commentLabel.setFont(AppMain.boldFont);
		getContentPane().add(commentLabel);
		commentLabel.setBounds(240, 48, 80, 20);
		getContentPane().add(idField);
		idField.setBounds(320, 48, 212, 20);

		//on ajuste la barre d'outils pour les icones des entrees
		toolbarPanel.setLayout(null);
		getContentPane().add(toolbarPanel);
		toolbarPanel.setBounds(12, 75, 528, 72);
		toolbar = new FileCabinetPanel(toolbarPanel);
		// Only an item with a key value has stored content. If loading fails, the DataException is
		// swallowed, showPage is skipped and the toolbar stays empty.
		if (item.getKeyValue() != null)
		{
			try
			{
				item.loadContent(false);

				toolbar.showPage("TRASH", (NodeList) item.content, "X", 0);
			}
			catch (DataException ex) {}
		}

		//ajout du panneau d'origine des donnees
		storagePanel.setBorder(lineBorder);
		storagePanel.setLayout(null);
		getContentPane().add(storagePanel);
		storagePanel.setBounds(12, 156, 528, 116);

		storagePanel.add(storageLabel);
		storageLabel.setBounds(6, 4, 302, 20);
		storageLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		//ajout de la liste de choix du dossier
		storagePanel.add(storageList);
		storageList.setBounds(310, 4, 182, 36);
		storageList.setModel(storageListModel);

		// Index 0 is always directory storage. The database entry at index 1 exists only when
		// dbEnabled, and the selection code below relies on that.
		storageListModel.addItem(Messages.messages.getMessage("DIRSTOR"));
		if (dbEnabled)
			storageListModel.addItem(Messages.messages.getMessage("DBSTOR"));

		//on met le sous panneau de repertoire d'origine dans son panneau principal
		dirPanel.setBorder(bevelBorder);
		dirPanel.setLayout(null);
		storagePanel.add(dirPanel);
		dirPanel.setBounds(12, 42, 504, 70);
		dirPanel.add(dirLabel);
		dirLabel.setBounds(12, 6, 150, 20);
		dirPanel.add(dirField);
		dirField.setBounds(12, 30, 369, 20);
		String dir = item.getFileName();
		// A null or empty file name falls back to AppMain.dataDirAlt, so the directory field is
		// never blank when the dialog opens.
		if (dir == null || dir.length() == 0)
			dir = AppMain.dataDirAlt;
		dirField.setText(dir);

		//ajout du bouton parcourir pour l'arbre de repertoire
		browsePanel.setLayout(new BoxLayout(browsePanel, BoxLayout.X_AXIS));
		browsePanel.setBounds(390, 30, 100, 30);
		browsePanel.setOpaque(false);
		dirPanel.add(browsePanel);
		browsePanel.add(Box.createHorizontalGlue());
		browsePanel.add(browseButton);
		browsePanel.add(Box.createHorizontalGlue());

		ListSelectionListener listListener = new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Any index other than 1, including -1 for a cleared selection, selects directory
				// storage and shows the directory widgets again.
				int sel = storageList.getSelectionModel().getMinSelectionIndex();
				if (sel == 1)
				{
					browseButton.setVisible(false);
					dirLabel.setVisible(false);
					dirField.setVisible(false);
					storageType="7";
					dirPanel.revalidate();
				}
				else
				{
					browseButton.setVisible(true);
					dirLabel.setVisible(true);
					dirField.setVisible(true);
					storageType="1";
					dirPanel.revalidate();
				}
			}
		};

		ListSelectionModel selModel = storageList.getSelectionModel();
		selModel.addListSelectionListener(listListener);

		// The listener is already attached, so setSelectedIndex also sets storageType. An item
		// typed "3" ends up as "1". A "7" item without dbEnabled is also switched to "1", because
		// only index 0 exists.
		if (dbEnabled)
		{
			if (storageType.equals("7"))
			{
				storageList.setSelectedIndex(1);
				browseButton.setVisible(false);
				dirLabel.setVisible(false);
				dirField.setVisible(false);
			}
			else
			{
				storageList.setSelectedIndex(0);
				browseButton.setVisible(true);
				dirLabel.setVisible(true);
				dirField.setVisible(true);
			}
		}
		else
		{
			storageList.setSelectedIndex(0);
			browseButton.setVisible(true);
			dirLabel.setVisible(true);
			dirField.setVisible(true);
		}

		//ajout du panneau modele de traitement pour le document
		modelPanel.setBorder(lineBorder);
		modelPanel.setLayout(null);
		getContentPane().add(modelPanel);
		modelPanel.setBounds(12, 280, 528, 36);
		modelPanel.add(modelLabel);
		modelLabel.setBounds(12, 12, 170, 20);

		//ajout du menu deroulant de selection pour le modele de traitement
		modelPanel.add(modelList);
		modelList.setBounds(192, 12, 240, 20);
		modelList.setModel(modelListModel);

		//ajout de la rangee des boutons de la boite de dialogue
		buttonPanel.setBounds(5, 324, 536, 30);
		this.getContentPane().add(buttonPanel);
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(existingButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(newButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);

		modelListModel.addItem(Messages.messages.getMessage("COMP"));
		modelListModel.addItem(Messages.messages.getMessage("NCOMP"));
		modelListModel.addItem(Messages.messages.getMessage("CRYPT"));
		// The model listener is attached only after this selection, so the initial choice does not
		// pass through it and modelCode keeps the item's key name.
		if (modelCode.equals("1"))
			modelList.setSelectedIndex(1);
		else if (modelCode.equals("2"))
			modelList.setSelectedIndex(0);
		else if (modelCode.equals("3"))
			modelList.setSelectedIndex(2);
		ListSelectionListener list2Listener = new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// sel is -1 when the selection is cleared; no branch matches, so modelCode keeps
				// its previous value.
				int sel = modelList.getSelectionModel().getMinSelectionIndex();
				if (sel == 1)
					modelCode = "1";
				else if (sel == 0)
					modelCode = "2";
				else if (sel == 2)
					modelCode = "3";
			}
		};

		ListSelectionModel selModel2 = modelList.getSelectionModel();
		selModel2.addListSelectionListener(list2Listener);

		existingButton.setText(Messages.messages.getMessage("BUTEXIST"));
		okButton.setText(Messages.messages.getMessage("OK"));
		newButton.setText(Messages.messages.getMessage("NEW"));
		browseButton.setText(Messages.messages.getMessage("PARCOUR"));

		nameLabel.setText(Messages.messages.getMessage("NAME"));
		nameLabel.setFont(AppMain.boldFont);
		nameField.setText(item.getSubject());
		nameHintLabel.setText(Messages.messages.getMessage("TENFIRST"));

		commentLabel.setText(Messages.messages.getMessage("COMMENT"));

		idLabel.setText(Messages.messages.getMessage("IDPN"));
		idLabel.setFont(AppMain.boldFont);
		// An empty or null body (the identification) falls back to the default id given to the constructor.
		if (item.getBody() != null && item.getBody().length() != 0)
			idField.setText(item.getBody());
		else
			idField.setText(defaultId);
		if (item.getKeyValue() != null)
		{
			String text = "  " + item.getKeyValue();
			tbcLabel.setText(text);
		}
		else
			tbcLabel.setText(Messages.messages.getMessage("NEWTBC"));

		storageLabel.setText(Messages.messages.getMessage("LABDATASTOR"));
		storageLabel.setFont(AppMain.boldFont);

		dirLabel.setText(Messages.messages.getMessage("STORDIR"));
		dirLabel.setFont(AppMain.boldFont);

		modelLabel.setText(Messages.messages.getMessage("STORMOD"));
		modelLabel.setFont(AppMain.boldFont);

		// One listener serves all four buttons and dispatches on the event source, so a new button
		// must be compared here as well as registered below.
		ActionListener actions = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Object source = e.getSource();
				if (source == browseButton)
					browse(e);
				if (source == existingButton)
					showAffected(e);
				if (source == okButton)
					save(e);
				if (source == newButton)
					onNew(e);
			}
		};
		browseButton.addActionListener(actions);
		existingButton.addActionListener(actions);
		newButton.addActionListener(actions);
		okButton.addActionListener(actions);

		WindowListener windowListener = new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				if (e.getSource() == StorageDialog.this)
				{
					//closing the window acts like the cancel button
					ActionEvent actionEvent = new ActionEvent(this, 0, "ButCANCEL");
					// The event sent on has the window adapter as its source, not the dialog.
					cancelListener.actionPerformed(actionEvent);
				}
			}
		};

		this.addWindowListener(windowListener);	//ajout des evenements de la boite de dialogue

	}			// end constructor

	/**
	 * Re-reads the item into the widgets after onNew, a save, or a record picked in the selection
	 * dialog. The list selections come from the modelCode and storageType fields, not from the
	 * item, so callers must update those fields first when the codes should follow a new item, as
	 * the OKBUT branch does.
	 */
	public void refresh()
	{
		nameField.setText(item.getSubject());
		String s;
		if (item.getKeyValue() != null)
		{
			s = "  " + item.getKeyValue();
			tbcLabel.setText(s);
		}
		else
			tbcLabel.setText(Messages.messages.getMessage("NEWTBC"));
		if (item.getBody() != null && item.getBody().length() != 0)
			idField.setText(item.getBody());
		else
			idField.setText(defaultId);

		if (item.getKeyValue() != null)
		{
			try
			{
				item.loadContent(false);
			}
			catch (DataException ex)
			{
			}
		}
		// Runs even when the item has no key value or loading failed, so it shows whatever
		// item.content currently holds.
		toolbar.showPage("TRASH", (NodeList) item.content, "X", 0);
		toolbarPanel.repaint();
		// Unlike the constructor, this has no fallback directory, so a null or empty file name
		// leaves the field empty.
		dirField.setText(item.getFileName());

		// The model listener is attached by now, but its mapping matches this one, so modelCode
		// keeps its value.
		if (modelCode.equals("1"))
			modelList.setSelectedIndex(1);
		else if (modelCode.equals("2"))
			modelList.setSelectedIndex(0);
		else if (modelCode.equals("3"))
			modelList.setSelectedIndex(2);
		if (dbEnabled)
		{
			if (storageType.equals("7"))
			{
				storageList.setSelectedIndex(1);
				browseButton.setVisible(false);
				dirLabel.setVisible(false);
				dirField.setVisible(false);
			}
			else
			{
				storageList.setSelectedIndex(0);
				browseButton.setVisible(true);
				dirLabel.setVisible(true);
				dirField.setVisible(true);
			}
		}
		else
		{
			storageList.setSelectedIndex(0);
			browseButton.setVisible(true);
			dirLabel.setVisible(true);
			dirField.setVisible(true);
		}
	}

	public void setVisible(boolean b)
	{
		super.setVisible(b);
	}

	public void addNotify()
	{
		// The size is read before the native peer exists and the insets only after it, so the
		// window grows by its borders to keep a 546 by 359 content area. With insets of 4 left, 4
		// right, 30 top and 4 bottom, it becomes 554 by 393.
		Dimension d = getSize();
		super.addNotify();

		if (sizeAdjusted)
			return;
		else
			sizeAdjusted = true;

		Insets insets = getInsets();

		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		AppMain.centerDialog(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height, this);
	}

	/**
	 * StorageDialog:Executes user choice of a the destination directory
	 *
	 * @param ActionEvent:User choice
	 */

	public void browse(ActionEvent event)
	{
		JFileChooser chooser = new JFileChooser();

		// Only directories can be chosen, but the parent fallback below covers a selection that
		// File.isDirectory rejects, such as a typed path that does not exist.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		int returnValue = chooser.showDialog(this, Messages.messages.getMessage("SELECT"));

		if (returnValue == JFileChooser.APPROVE_OPTION)
		{
			File file = chooser.getSelectedFile();
			String fname;

			//traitement si sous repertoire
			if (file.isDirectory())

				fname = file.getPath();

			else

				fname = file.getParent();

			dirField.setText(fname);

		}
	}	//gestion du bouton parcourir
	/**
	 * StorageDialog:Executes user choice for modifying the item storage panel
	 *
	 * @param ActionEvent:User choice
	 */

	public void actionPerformed(ActionEvent e)
	{
		// Handles commands from the SelectionDialog opened by showAffected. "NEXTBUT" appends the
		// next batch to entries and refills the table while leaving the dialog open. "OKBUT"
		// closes the data cursor and, if a row is selected, takes over that record. Every command
		// except "NEXTBUT" ends by disposing of the selection dialog.
		int sel;
		ListSelectionModel model;

		String command = e.getActionCommand();
		if (command.equals("NEXTBUT"))
		{
			AppMain.appContext.connection.dataOps.fetchMoreTelems(entries);
			affectedDialog.fillRows(entries);
			return;
		}
		else if (command.equals("OKBUT"))
		{
			AppMain.appContext.connection.dataOps.closeCursor();

			//ajout du choix actuel de la selection
			model = affectedDialog.table.getSelectionModel();
			sel = model.getMinSelectionIndex();
			// -1 means no row is selected; the dialog is then closed without changing the item.
			if (sel >= 0)
			{
				AbstractRecord2 data = (AbstractRecord2) entries.elementAt(sel);
				item.setRecord(data);
				// The codes are reloaded from the new record before refresh, because refresh
				// selects both lists from these fields.
				modelCode = item.getKeyName();
				storageType = item.getType();
				refresh();
			}
		}
		affectedDialog.dispose();
	}
	/**
	 * StorageDialog:Validate or modifies the item storage user choice
	 *
	 * @param ActionEvent:User choice
	 */

	public void save(ActionEvent e)
	{
		//mise a jour en memoire des proprietes de stockage
		item.setKeyValue(modelCode);
		// The item's description carries the storage code and its key value carries the model
		// code, while the name field fills both subject and title.
		item.setDescription(storageType);
		item.setSubject(nameField.getText());
		item.setTitle(nameField.getText());
		item.setBody(idField.getText());

		// Only directory storage checks the path; database storage ("7") goes straight to the
		// ButOK notification.
		if (storageType.equals("1"))
		{
			File dir;
			int returnValue;
			String path = dirField.getText();
			dir = new File(path);
			if (dir.isDirectory())//si le dossier existe on le prend comme l'option choisi directement

			{
				// The path replaces the item's type, while this dialog's storageType stays "1".
				item.setType(path);
				refresh();
			}	//si il n'existe pas on demande si l'on doit le creer

			else
			{
				returnValue = Messages.askYesNo(null, true, "PRODUCT", "ERSTORDIR", " ", "QUESTION");

				// Declining leaves the dialog open and the ProfileDialog is not notified, yet the
				// item keeps the name, codes and identification already set above.
				if (returnValue != Messages.successCode)
					return;
				item.setType(path);
				refresh();
			}

		}	//fin des operations pour un choix "dossier d'origine"
		ActionEvent actionEvent = new ActionEvent(this, 0, "ButOK");
		cancelListener.actionPerformed(actionEvent);

	}
	/**
	 * StorageDialog:Shows a new document item panel
	 *
	 * @param ActionEvent:User choice
	 */

	public void onNew(ActionEvent e)
	{
		// The template replaces item, but modelCode and storageType are not read from it, so
		// refresh keeps the current list choices.
		item = cancelListener.createTemplateItem(Messages.messages.getMessage("NEW"));
		refresh();
	}
	/**
	 * StorageDialog:Shows the document item groups affected by storage changes
	 *
	 * @param ActionEvent:User choice
	 */

	public void showAffected(ActionEvent e)
	{
		// queryTelemsByType fills entries and returns a count; when it finds nothing, only a
		// warning is shown and no dialog opens.
		int numOps = AppMain.appContext.connection.dataOps.queryTelemsByType(entries, "w");
		if (numOps > 0)
		{
			// The selection dialog gets this dialog and the shared entries vector, and it is made
			// modal before it is shown.
			affectedDialog = new SelectionDialog(parentFrame, this, entries, "OK", "CANCEL");
			affectedDialog.setModal(true);
			affectedDialog.setTitle(Messages.messages.getMessage("AFFPAN"));
			affectedDialog.showDialog();
		}
		else
			Messages.showMessage(null, true, "PRODUCT", "NOPANEL", " ", "WARNING");
		return;
	}
}			// end class StorageDialog
