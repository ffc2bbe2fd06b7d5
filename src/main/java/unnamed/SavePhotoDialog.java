/*
 * A modal Swing dialog that gathers the options for writing an image, either to a JPEG file or as
 * an e-mail, and for a cartoon grid or a single photo. The constructor picks the title from the
 * two mode flags, and buildLayout places only the components that apply to that mode pair at
 * absolute positions. Button and radio listeners forward to the on* handlers. onOk checks the
 * input and copies it into the public result fields, while onCancel clears them. Both then hide
 * the dialog, so showDialog returns and the caller reads outputWidth, outputHeight, fullPath,
 * recipients and the other results.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Boîte de dialogue modale demandant des renseignements comme le nom du fichier à enregistrer au format JPEG ou les destinataires e-mail.
 */
public final class SavePhotoDialog extends JDialog
{
	/**
	 * The subject, recipient, copy and message components are laid out and added only when
	 * sendMode is true.
	 */
	public JLabel subjectLabel = new JLabel();
	public JTextField subjectField = new JTextField();
	public JLabel sendToLabel = new JLabel();
	public JTextField sendToField = new JTextField();
	public JButton phonebookSendButton = new JButton();
	public JLabel copyToLabel = new JLabel();
	public JTextField copyToField = new JTextField();
	public JButton phonebookCopyButton = new JButton();
	public JLabel mainLabel = new JLabel();
	public JTextArea messageArea = new JTextArea();
	public Border messageAreaBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(124, 124, 124), new Color(178, 178, 178));
	public JLabel sizeLabel = new JLabel();
	public JLabel rowsLabel = new JLabel();
	public JRadioButton rowButton1 = new JRadioButton();
	public JRadioButton rowButton2 = new JRadioButton();
	public JRadioButton rowButton3 = new JRadioButton();
	public JRadioButton rowButton4 = new JRadioButton();
	public JRadioButton rowButton5 = new JRadioButton();
	public JLabel rowsPerPageLabel = new JLabel();
	public JRadioButton rowsPerPageButton1 = new JRadioButton();
	public JRadioButton rowsPerPageButton2 = new JRadioButton();
	public JRadioButton rowsPerPageButton3 = new JRadioButton();
	public JRadioButton rowsPerPageButton4 = new JRadioButton();
	public JRadioButton smallSizeButton = new JRadioButton();
	public JRadioButton mediumSizeButton = new JRadioButton();
	public JRadioButton largeSizeButton = new JRadioButton();
	public JRadioButton defaultScreenSizeButton = new JRadioButton();
	public JRadioButton originalSizeButton = new JRadioButton();
	/**
	 * Paper width and height are read as integers by onOk, and only when the paper print option is
	 * chosen.
	 */
	public JTextField paperWidthField = new JTextField();
	public JTextField paperHeightField = new JTextField();
	{
		// Libellé créé mais jamais ajouté à la boîte de dialogue
		new JLabel(" x ");
	}
	/**
	 * This check box gets bounds only in cartoon mode, so in other modes it stays at zero size
	 * even though it is always added.
	 */
	public JCheckBox withoutTitleCheckBox = new JCheckBox();
	public JTextArea explainArea = new JTextArea();
	public JLabel phrSizeLabel = new JLabel();
	public JRadioButton reduceSizeButton = new JRadioButton();
	public JRadioButton paperPrintButton = new JRadioButton();
	public JButton okButton = new JButton();
	public JButton cancelButton = new JButton();
	public JButton helpButton = new JButton();
	public JRadioButton size900Button = new JRadioButton();
	public JRadioButton size500Button = new JRadioButton();
	public JRadioButton size800Button = new JRadioButton();
	public JRadioButton size1024Button = new JRadioButton();
	public JLabel internetSizeLabel = new JLabel();
	public JLabel directoryLabel = new JLabel();
	public JTextField directoryField = new JTextField();
	public JButton browseButton = new JButton();
	public JLabel fileNameLabel = new JLabel();
	public JTextField fileNameField = new JTextField();
	public JPanel buttonPanel = new JPanel();
	/**
	 * Each group keeps its radio buttons mutually exclusive, so onOk sees at most one size and one
	 * layout choice selected.
	 */
	public ButtonGroup sizeGroup = new ButtonGroup();
	public ButtonGroup paperGroup = new ButtonGroup();
	public ButtonGroup rowGroup = new ButtonGroup();
	public ButtonGroup rowsPerPageGroup = new ButtonGroup();

	/**
	 * After OK, the pair (1, 0) means the default screen size and (0, 1) means the original size;
	 * any other values are pixel dimensions.
	 */
	public int outputWidth;
	public int outputHeight;
	/**
	 * These stay 0 unless the paper print option is chosen, in which case onOk requires both to be
	 * positive.
	 */
	public int paperWidth = 0;
	public int paperHeight = 0;
	/**
	 * These are only set from radio buttons that exist in cartoon mode, so outside that mode they
	 * keep their earlier value, which starts at 0.
	 */
	public int rowCount;
	public int rowsPerPageCount;
	/**
	 * onOk only ever sets this to true, when the reduce option is selected.
	 */
	public boolean reduceSize = false;
	public boolean includeTitle = true;

	/**
	 * Si l'utilisateur a annulé la boîte de dialogue, ceci est null.
	 */
	public String fullPath = null;

	/**
	 * This is filled from the directory field on OK in save mode and cleared to an empty string by
	 * onCancel.
	 */
	public String directoryPath;
	public String fileName;
	public String subject;
	/**
	 * Vecteur de destinataires
	 * @serial
	 */
	public Vector recipients = null;
	/**
	 * Vecteur de destinataires de la copie carbone
	 * @serial
	 */
	public Vector copyRecipients = null;
	/**
	 * The message, subject and raw recipient texts are captured by onOk in send mode only.
	 */
	public String message;
	public String sendToText;
	public String copyToText;
	/**
	 * Together with cartoonMode, this chooses the title, dialog size, visible components, help
	 * page and the checks onOk performs.
	 */
	public boolean sendMode;
	public boolean cartoonMode;

	/**
	 * Hauteur d'une ligne de texte dans la boîte de dialogue.
	 * @serial
	 */
	public int rowHeight = 20;

	/**
	 * Each laid-out row moves the layout cursor down by rowHeight plus rowGap, which is 23 pixels
	 * with the defaults.
	 */
	public int rowGap = 3;

	public int messageAreaHeight = 128;
	/**
	 * This is the running vertical cursor for buildLayout; each section places itself at the
	 * current value and then advances it.
	 */
	public int yPosition = 0;

	/**
	 * This guards addNotify so the insets are added to the size only once, even if the native peer
	 * is created again.
	 */
	public boolean notifyDone = false;

	/**
	 * Construit une nouvelle boîte de dialogue.
	 */
	public SavePhotoDialog(JFrame frame, String title, boolean modal, boolean sendMode, boolean cartoonMode, String fileName)
	{
		// Setup exceptions are printed and not rethrown, so a failure can leave a dialog that is
		// only partly built.
		super(frame, title, modal);
		try
		{
			// Closing the window also goes through processWindowEvent, which runs onCancel before
			// the window is disposed.
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			this.sendMode = sendMode;
			this.fileName = fileName;
			this.cartoonMode = cartoonMode;
			String dialogTitle;
			// Four message keys cover the four combinations of cartoon or bulk content and send or
			// save action.
			if (cartoonMode)
			{
				if (this.sendMode)
				{
					dialogTitle = Messages.messages.getString("SENDCARTOONT");
				}
				else
				{
					dialogTitle = Messages.messages.getString("SAVECARTOONT");
				}
			}
			else
			{
				if (this.sendMode)
				{
					dialogTitle = Messages.messages.getString("SENDBULKT");
				}
				else
				{
					dialogTitle = Messages.messages.getString("SAVEBULKT");
				}
			}
			setTitle(dialogTitle);
			// Layout reads sendMode, cartoonMode and fileName, so it must run after these three
			// have been assigned above.
			buildLayout();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Construit une nouvelle boîte de dialogue avec le titre initial « savephotodial ».
	 */
	public SavePhotoDialog(JFrame frame, boolean sendMode, boolean cartoonMode, String fileName)
	{
		// The modal flag passed here is false, but buildLayout always calls setModal(true), so
		// this dialog still blocks.
		this(frame, "savephotodial", false, sendMode, cartoonMode, fileName);
	}

	/**
	 * Positions every component by hand and adds it to the content pane, choosing the sections
	 * from sendMode and cartoonMode.
	 */
	private void buildLayout() throws Exception
	{
		// With a null layout, each component shows only at the bounds set in this method, so a
		// component added without bounds stays invisible.
		getContentPane().setLayout(null);
		// Being modal is what makes showDialog block until onOk or onCancel hides the dialog.
		setModal(true);
		// These sizes describe the content area only; addNotify later adds the window insets to
		// them.
		if (sendMode)
		{
			if (cartoonMode)
			{
				setSize(615, 625);
			}
			else
			{
				setSize(615, 515);
			}
		}
		else
		{
			if (cartoonMode)
			{
				setSize(615, 420);
			}
			else
			{
				setSize(615, 320);
			}
		}
		// The dialog is kept hidden during construction and is shown only by showDialog.
		setVisible(false);

		// In send mode the layout starts with seven text rows and the 128-pixel message area,
		// which moves the cursor from 10 down to 10 + 7 × 23 + 131 = 302.
		yPosition = 10;
		if (sendMode)
		{
			subjectLabel.setText(Messages.messages.getString("SUBJECTPH"));
			subjectLabel.setBounds(new Rectangle(15, yPosition, 125, rowHeight));
			yPosition += rowHeight + rowGap;
			subjectField.setText(fileName);
			subjectField.setBounds(new Rectangle(15, yPosition, 573, rowHeight));
			yPosition += rowHeight + rowGap;
			sendToLabel.setText(Messages.messages.getString("SENDTOPH"));
			sendToLabel.setBounds(new Rectangle(15, yPosition, 421, rowHeight));
			yPosition += rowHeight + rowGap;
			sendToField.setText("");
			sendToField.setBounds(new Rectangle(15, yPosition, 460, rowHeight));
			phonebookSendButton.setBounds(new Rectangle(487, yPosition, 101, rowHeight));
			phonebookSendButton.setText(Messages.messages.getString("PHONEBOOK"));
			// The two phonebook buttons share the handler addPhonebookAddress, which uses this
			// command string to choose the field to append to.
			phonebookSendButton.setActionCommand("DEST");
			phonebookSendButton.addActionListener(new ActionForwarder6(this));
			yPosition += rowHeight + rowGap;
			copyToLabel.setText(Messages.messages.getString("COPYTOPH"));
			copyToLabel.setBounds(new Rectangle(15, yPosition, 421, rowHeight));
			yPosition += rowHeight + rowGap;
			copyToField.setText("");
			copyToField.setBounds(new Rectangle(15, yPosition, 460, rowHeight));
			phonebookCopyButton.setBounds(new Rectangle(487, yPosition, 101, rowHeight));
			phonebookCopyButton.setText(Messages.messages.getString("PHONEBOOK"));
			phonebookCopyButton.setActionCommand("COPY");
			phonebookCopyButton.addActionListener(new ActionForwarder6(this));
			yPosition += rowHeight + rowGap;
			mainLabel.setText(Messages.messages.getString("MAIN"));
			mainLabel.setBounds(new Rectangle(15, yPosition, 140, rowHeight));
			yPosition += rowHeight + rowGap;
			messageArea.setBorder(messageAreaBorder);
			messageArea.setText("");
			messageArea.setLineWrap(true);
			messageArea.setWrapStyleWord(true);
			messageArea.setEditable(true);
			messageArea.setBounds(new Rectangle(15, yPosition, 573, messageAreaHeight));
			// The message area advances the cursor by its own height and not by rowHeight.
			yPosition += messageAreaHeight + rowGap;
		}
		else
		{
			directoryLabel.setText(Messages.messages.getString("DIRTOSAVE"));
			directoryLabel.setBounds(new Rectangle(15, yPosition, 392, rowHeight));
			yPosition += rowHeight + rowGap;
			directoryField.setText("");
			directoryField.setBounds(new Rectangle(15, yPosition, 447, rowHeight));
			browseButton.setBounds(new Rectangle(488, yPosition, 106, rowHeight));
			browseButton.setText(Messages.messages.getString("PARCOUR"));
			// Browse opens a directory chooser, and the chosen path is written into
			// directoryField.
			browseButton.addActionListener(new ControllerActionListener(this));
			yPosition += rowHeight + rowGap;
			fileNameLabel.setText(Messages.messages.getString("FNWEXT"));
			fileNameLabel.setBounds(new Rectangle(15, yPosition, 357, rowHeight));
			yPosition += rowHeight + rowGap;
			fileNameField.setText(fileName);
			fileNameField.setBounds(new Rectangle(15, yPosition, 446, rowHeight));
			yPosition += rowHeight + rowGap;
		}
		// The photo set offers four fixed sizes plus original and screen size. The cartoon set has
		// three smaller sizes with listeners and adds the grid choices.
		if (!cartoonMode)
		{
			sizeLabel.setText(Messages.messages.getString("PHOTOBKSZ"));
			sizeLabel.setBounds(new Rectangle(15, yPosition, 383, rowHeight));
			yPosition += rowHeight + rowGap;
			smallSizeButton.setText("450x408");
			smallSizeButton.setBounds(new Rectangle(15, yPosition, 90, rowHeight));
			mediumSizeButton.setText("540x489");
			mediumSizeButton.setBounds(new Rectangle(120, yPosition, 90, rowHeight));
			largeSizeButton.setText("720x652");
			largeSizeButton.setBounds(new Rectangle(225, yPosition, 90, rowHeight));
			size900Button.setText("900x815");
			size900Button.setBounds(new Rectangle(330, yPosition, 90, rowHeight));
			yPosition += rowHeight + rowGap;
			originalSizeButton.setText(Messages.messages.getString("ORGPHSZ"));
			originalSizeButton.setBounds(new Rectangle(15, yPosition, 296, rowHeight));
			defaultScreenSizeButton.setText(Messages.messages.getString("PHSCREENSIZE"));
			defaultScreenSizeButton.setBounds(new Rectangle(330, yPosition, 151, rowHeight));
			yPosition += rowHeight + rowGap;
			internetSizeLabel.setText(Messages.messages.getString("SZFORINTERNET"));
			internetSizeLabel.setBounds(new Rectangle(15, yPosition, 549, rowHeight));
			yPosition += rowHeight + rowGap;
			size500Button.setText("500x375");
			size500Button.setBounds(new Rectangle(15, yPosition, 90, rowHeight));
			size800Button.setText("800x600");
			size800Button.setBounds(new Rectangle(120, yPosition, 90, rowHeight));
			size1024Button.setText("1024x768");
			size1024Button.setBounds(new Rectangle(225, yPosition, 90, rowHeight));
			// The extra 5 pixels set the size block apart from the section that follows.
			yPosition += rowHeight + rowGap + 5;
			sizeGroup.add(smallSizeButton);
			sizeGroup.add(mediumSizeButton);
			sizeGroup.add(largeSizeButton);
			sizeGroup.add(size900Button);
			sizeGroup.add(size500Button);
			sizeGroup.add(size800Button);
			sizeGroup.add(size1024Button);
			sizeGroup.add(defaultScreenSizeButton);
			sizeGroup.add(originalSizeButton);
			// Default screen size is preselected, so onOk reports (1, 0) if the user changes
			// nothing.
			defaultScreenSizeButton.setSelected(true);
		}
		else
		{
			sizeLabel.setText(Messages.messages.getString("CARTOONSZ"));
			sizeLabel.setBounds(new Rectangle(15, yPosition, 383, rowHeight));
			yPosition += rowHeight + rowGap;
			smallSizeButton.setText("270x218");
			smallSizeButton.setBounds(new Rectangle(25, yPosition, 91, rowHeight));
			// In cartoon mode each fixed-size button notifies onInternetSizeChanged, which either
			// locks the grid to one by one or unlocks it.
			smallSizeButton.addActionListener(new InternetSizeActionRelay(this));
			mediumSizeButton.setText("360x290");
			mediumSizeButton.setBounds(new Rectangle(120, yPosition, 91, rowHeight));
			mediumSizeButton.addActionListener(new InternetSizeActionRelay(this));
			largeSizeButton.setText("450x363");
			largeSizeButton.setBounds(new Rectangle(215, yPosition, 91, rowHeight));
			largeSizeButton.addActionListener(new InternetSizeActionRelay(this));
			defaultScreenSizeButton.setText(Messages.messages.getString("DEFSCREENSIZE"));
			defaultScreenSizeButton.setBounds(new Rectangle(315, yPosition, 265, rowHeight));
			// Choosing default screen size goes to onDefaultSizeChanged, which restores the
			// default three-per-row, two-rows grid.
			defaultScreenSizeButton.addActionListener(new DefaultSizeActionRelay(this));
			yPosition += rowHeight + rowGap;
			internetSizeLabel.setText(Messages.messages.getString("SZFORINTERNET"));
			internetSizeLabel.setBounds(new Rectangle(15, yPosition, 549, rowHeight));
			yPosition += rowHeight + rowGap;
			size500Button.setText("500x375");
			size500Button.setBounds(new Rectangle(25, yPosition, 90, rowHeight));
			size500Button.addActionListener(new InternetSizeActionRelay(this));
			size800Button.setText("800x600");
			size800Button.setBounds(new Rectangle(120, yPosition, 90, rowHeight));
			size800Button.addActionListener(new InternetSizeActionRelay(this));
			size1024Button.setText("1024x768");
			size1024Button.setBounds(new Rectangle(215, yPosition, 90, rowHeight));
			size1024Button.addActionListener(new InternetSizeActionRelay(this));
			yPosition += rowHeight + rowGap + 5;
			sizeGroup.add(smallSizeButton);
			sizeGroup.add(mediumSizeButton);
			sizeGroup.add(largeSizeButton);
			sizeGroup.add(defaultScreenSizeButton);
			sizeGroup.add(size500Button);
			sizeGroup.add(size800Button);
			sizeGroup.add(size1024Button);
			defaultScreenSizeButton.setSelected(true);

			rowsLabel.setText(Messages.messages.getString("PHOTOPERROW"));
			rowsLabel.setBounds(new Rectangle(15, yPosition, 483, rowHeight));
			yPosition += rowHeight + rowGap;
			rowButton1.setText("1");
			rowButton1.setBounds(new Rectangle(25, yPosition, 91, rowHeight));
			rowButton2.setText("2");
			rowButton2.setBounds(new Rectangle(120, yPosition, 91, rowHeight));
			rowButton3.setText("3");
			rowButton3.setBounds(new Rectangle(215, yPosition, 91, rowHeight));
			rowButton4.setText("4");
			rowButton4.setBounds(new Rectangle(315, yPosition, 91, rowHeight));
			rowButton5.setText("5");
			rowButton5.setBounds(new Rectangle(415, yPosition, 91, rowHeight));
			yPosition += rowHeight + rowGap + 5;
			rowGroup.add(rowButton1);
			rowGroup.add(rowButton2);
			rowGroup.add(rowButton3);
			rowGroup.add(rowButton4);
			rowGroup.add(rowButton5);
			// Three images per row is the default grid width and matches the value that
			// onDefaultSizeChanged restores.
			rowButton3.setSelected(true);

			rowsPerPageLabel.setText(Messages.messages.getString("ROWPERPGE"));
			rowsPerPageLabel.setBounds(new Rectangle(15, yPosition, 483, rowHeight));
			yPosition += rowHeight + rowGap;
			rowsPerPageButton1.setText("1");
			rowsPerPageButton1.setBounds(new Rectangle(25, yPosition, 91, rowHeight));
			rowsPerPageButton2.setText("2");
			rowsPerPageButton2.setBounds(new Rectangle(120, yPosition, 91, rowHeight));
			rowsPerPageButton3.setText("3");
			rowsPerPageButton3.setBounds(new Rectangle(215, yPosition, 97, rowHeight));
			rowsPerPageButton4.setText("4");
			rowsPerPageButton4.setBounds(new Rectangle(315, yPosition, 151, rowHeight));
			yPosition += rowHeight + rowGap + 5;
			rowsPerPageGroup.add(rowsPerPageButton1);
			rowsPerPageGroup.add(rowsPerPageButton2);
			rowsPerPageGroup.add(rowsPerPageButton3);
			rowsPerPageGroup.add(rowsPerPageButton4);
			// Two rows per page is the default grid height.
			rowsPerPageButton2.setSelected(true);
		}
		phrSizeLabel.setText(Messages.messages.getString("PHRSZ"));
		phrSizeLabel.setBounds(new Rectangle(15, yPosition, 549, rowHeight));
		yPosition += rowHeight + rowGap;
		reduceSizeButton.setText(Messages.messages.getString("REDUCEFSZ"));
		reduceSizeButton.setBounds(new Rectangle(25, yPosition, 140, rowHeight));
		paperPrintButton.setText(Messages.messages.getString("PAPERPRINT"));
		paperPrintButton.setBounds(new Rectangle(180, yPosition, 250, rowHeight));
		paperWidthField.setToolTipText(Messages.messages.getString("WIDTH"));
		paperWidthField.setBounds(new Rectangle(440, yPosition, 60, rowHeight));
		paperHeightField.setToolTipText(Messages.messages.getString("HEIGHT"));
		paperHeightField.setBounds(new Rectangle(520, yPosition, 60, rowHeight));
		yPosition += rowHeight + rowGap + 5;
		// Reduce and paper print are exclusive, and neither is selected at first, so onOk then
		// leaves reduceSize alone and zeroes the paper size.
		paperGroup.add(reduceSizeButton);
		paperGroup.add(paperPrintButton);
		if (cartoonMode)
		{
			withoutTitleCheckBox.setText(Messages.messages.getString("WITHOUTTITLE"));
			withoutTitleCheckBox.setBounds(new Rectangle(15, yPosition, 549, rowHeight));
			yPosition += rowHeight + rowGap + 10;
		}
		if (sendMode)
		{
			explainArea.setFont(AppMain.boldFont);
			explainArea.setLineWrap(true);
			explainArea.setWrapStyleWord(true);
			explainArea.setEditable(false);
			// The explanation area takes two text rows, so the cursor moves by 2 × 20 + 3 + 10 =
			// 53.
			explainArea.setBounds(15, yPosition, 549, rowHeight * 2);
			if (cartoonMode)
			{
				explainArea.setText(Messages.messages.getString("SAVESENDEXPLAIN1"));
			}
			else
			{
				explainArea.setText(Messages.messages.getString("SAVESENDEXPLAIN"));
			}
			// The cursor now gives the top of the button row, which is why the button panel must
			// be placed last.
			yPosition += rowHeight * 2 + rowGap + 10;
		}
		// Glue before, between and after the three buttons spreads them evenly across the
		// 573-pixel panel.
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBounds(15, yPosition, 573, 30);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(cancelButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(helpButton);
		buttonPanel.add(Box.createHorizontalGlue());
		okButton.setText(Messages.messages.getString("OK"));
		okButton.addActionListener(new SavePhotoDialog_okButton_actionAdapter(this));
		cancelButton.setText(Messages.messages.getString("CANCEL"));
		cancelButton.addActionListener(new ActionForwarder13(this));
		helpButton.setText(Messages.messages.getString("HELP"));
		helpButton.addActionListener(new ActionForwarder10(this));
		// Components are added only after their bounds are set. Those from sections skipped for
		// this mode are still added below, but they have no bounds.
		if (sendMode)
		{
			getContentPane().add(subjectLabel);
			getContentPane().add(subjectField);
			getContentPane().add(sendToLabel);
			getContentPane().add(sendToField);
			getContentPane().add(phonebookSendButton);
			getContentPane().add(copyToLabel);
			getContentPane().add(copyToField);
			getContentPane().add(phonebookCopyButton);
			getContentPane().add(mainLabel);
			getContentPane().add(messageArea);
			getContentPane().add(explainArea);
		}
		getContentPane().add(sizeLabel);
		getContentPane().add(smallSizeButton);
		getContentPane().add(mediumSizeButton);
		getContentPane().add(largeSizeButton);
		getContentPane().add(defaultScreenSizeButton);
		if (!cartoonMode)
		{
			getContentPane().add(originalSizeButton);
		}
		else
		{
			getContentPane().add(rowsLabel);
			getContentPane().add(rowButton1);
			getContentPane().add(rowButton2);
			getContentPane().add(rowButton3);
			getContentPane().add(rowButton4);
			getContentPane().add(rowButton5);
			getContentPane().add(rowsPerPageLabel);
			getContentPane().add(rowsPerPageButton1);
			getContentPane().add(rowsPerPageButton2);
			getContentPane().add(rowsPerPageButton3);
			getContentPane().add(rowsPerPageButton4);
		}
		getContentPane().add(phrSizeLabel);
		getContentPane().add(reduceSizeButton);
		getContentPane().add(paperPrintButton);
		getContentPane().add(paperWidthField);
		getContentPane().add(paperHeightField);
		// This check box, the 900 and internet size buttons and the directory and file fields are
		// added in every mode.
		getContentPane().add(withoutTitleCheckBox);
		getContentPane().add(buttonPanel);
		getContentPane().add(size900Button);
		getContentPane().add(size500Button);
		getContentPane().add(size800Button);
		getContentPane().add(size1024Button);
		getContentPane().add(directoryLabel);
		getContentPane().add(internetSizeLabel);
		getContentPane().add(directoryField);
		getContentPane().add(browseButton);
		getContentPane().add(fileNameLabel);
		getContentPane().add(fileNameField);
	}

	/**
	 * Affiche la boîte de dialogue.
	 */
	public final void showDialog()
	{
		// This call blocks until onOk or onCancel hides the dialog, and afterwards the result
		// fields can be read.
		super.setVisible(true);
	}

	/**
	 * Grows the window by its native insets once the peer exists, so that the content area keeps
	 * the size chosen in buildLayout, and then centres it. For example, 615 × 320 with insets of 4
	 * on the left, right and bottom and 30 at the top becomes 623 × 354.
	 */
	public final void addNotify()
	{
		// The size must be read before super.addNotify, because the insets are only known once the
		// peer has been created.
		Dimension d = getSize();

		super.addNotify();
		// On a later addNotify the insets would be added a second time, so the flag stops the
		// dialog from growing again.
		if (notifyDone)
		{
			return;
		}
		notifyDone = true;
		Insets insets = getInsets();
		setSize(insets.left + insets.right +
			d.width, insets.top + insets.bottom + d.height);
		AppMain.centerDialog(insets.left + insets.right +
			d.width, insets.top + insets.bottom + d.height, this);
	}

	/**
	 * Opens the phonebook in person-select mode and appends the chosen entry's name to the
	 * recipient field or the copy field, keeping names separated by semicolons.
	 */
	public final void addPhonebookAddress(ActionEvent e)
	{
		ConnectionProperties cp;
		String newNameList;
		String commandKey;
		String newName;

		// The wait cursor covers only the construction of the phonebook dialog, not the time the
		// user spends in it.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		PhonebookDialog pd=new PhonebookDialog(AppMain.mainFrame,
			PhonebookDialog.MODE_SELECT_PERSON, " ", AppMain.appContext.connection);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		// A null result means the user picked nobody, and the fields are then left unchanged.
		cp = pd.showModal();
		if (cp != null)
		{
			// "DEST" selects the recipient field, and any other command, such as "COPY", selects
			// the copy field.
			commandKey = e.getActionCommand();
			newName = cp.getDatabaseName();
			if (newName == null || newName.length() <= 0)
			{
				Messages.showMessage(null, true, "PRODUCT", "EMISSING", "", "ERROR");
				return;
			}
			if (commandKey.equals("DEST"))
			{
				newNameList = sendToField.getText();
				if (newNameList != null && newNameList.length() > 0)
				{
					// The separator is added only when it is missing. "a;b" plus "c" gives
					// "a;b;c", "a;" plus "c" gives "a;c", and an empty field gives just "c".
					if (newNameList.endsWith(";"))
					{
						newNameList += newName;
					}
					else
					{
						newNameList += ";" + newName;
					}
				}
				else
				{
					newNameList = newName;
				}
				sendToField.setText(newNameList);
			}
			else
			{
				newNameList = copyToField.getText();
				if (newNameList != null && newNameList.length() > 0)
				{
					if (newNameList.endsWith(";"))
					{
						newNameList += newName;
					}
					else
					{
						newNameList += ";" + newName;
					}
				}
				else
				{
					newNameList = newName;
				}
				copyToField.setText(newNameList);
			}
		}
	}

	/**
	 * Validates the fields for the current mode, turns the radio choices into output dimensions,
	 * grid counts and paper size, and splits the recipient lists. Any failed check shows an error
	 * and returns with the dialog still open.
	 */
	public final void onOk(ActionEvent e)
	{
		String s;
		StringTokenizer st;
		int numTokens;
		int tokenIndex;
		File f;
		int ret;

		// Only save mode needs a target file; in send mode fullPath is left as it is.
		if (!sendMode)
		{
			directoryPath = directoryField.getText();
			if (directoryPath == null || directoryPath.length() <= 0)
			{
				Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("DIRTOSAVE"), "ERROR");
				return;
			}
			fileName = fileNameField.getText();
			if (fileName == null || fileName.length() <= 0)
			{
				Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("FNWEXT"), "ERROR");
				return;
			}
			// The name is first passed through makeSafeName, and then every character listed in
			// illegalChars is replaced by an underscore.
			fileName = AppMain.makeSafeName(fileName);
			fileName = AppMain.replaceChars(fileName, AppMain.illegalChars, "_".charAt(0));
			// A separator is inserted only when the directory does not already end with one, so
			// "C:\x\" and "C:\x" both give "C:\x\name".
			if (directoryPath.endsWith(AppMain.fileSeparator))
			{
				fullPath = directoryPath + fileName;
			}
			else
			{
				fullPath = directoryPath + AppMain.fileSeparator + fileName;
			}
			// fullPath is stored without an extension, and ".jpg" is added here only for the
			// existence check.
			f = new File(fullPath + ".jpg");
			if (f.exists())
			{
				// Only the cancel answer stops the save; any other answer goes ahead and
				// overwrites the file.
				ret = Messages.askYesNo(null, true, "PRODUCT", "QUERYOVER", fullPath + ".jpg", "WARNING");
				if (ret == Messages.cancelCode)
				{
					return;
				}
			}
		}

		// These checks assign the size of whichever button is selected. Because the group is
		// exclusive, at most one of them applies.
		if (smallSizeButton.isSelected())
		{
			if (!cartoonMode)
			{
				outputWidth = 450;
				outputHeight = 408;
			}
			else
			{
				outputWidth = 270;
				outputHeight = 218;
			}
		}
		if (mediumSizeButton.isSelected())
		{
			if (!cartoonMode)
			{
				outputWidth = 540;
				outputHeight = 489;
			}
			else
			{
				outputWidth = 360;
				outputHeight = 290;
			}
		}
		if (largeSizeButton.isSelected())
		{
			if (!cartoonMode)
			{
				outputWidth = 720;
				outputHeight = 652;
			}
			else
			{
				outputWidth = 450;
				outputHeight = 363;
			}
		}
		if (size900Button.isSelected())
		{
			outputWidth = 900;
			outputHeight = 815;
		}
		if (size500Button.isSelected())
		{
			outputWidth = 500;
			outputHeight = 375;
		}
		if (size800Button.isSelected())
		{
			outputWidth = 800;
			outputHeight = 600;
		}
		if (size1024Button.isSelected())
		{
			outputWidth = 1024;
			outputHeight = 768;
		}
		// Original size is stored as the pair (0, 1), which marks it apart from real pixel sizes.
		if (originalSizeButton.isSelected())
		{
			outputWidth = 0;
			outputHeight = 1;
		}
		// In cartoon mode the row and per-page groups always have a selection, since buildLayout
		// preselects buttons 3 and 2.
		if (rowButton1.isSelected())
		{
			rowCount = 1;
		}
		if (rowButton2.isSelected())
		{
			rowCount = 2;
		}
		if (rowButton3.isSelected())
		{
			rowCount = 3;
		}
		if (rowButton4.isSelected())
		{
			rowCount = 4;
		}
		if (rowButton5.isSelected())
		{
			rowCount = 5;
		}
		if (rowsPerPageButton1.isSelected())
		{
			rowsPerPageCount = 1;
		}
		if (rowsPerPageButton2.isSelected())
		{
			rowsPerPageCount = 2;
		}
		if (rowsPerPageButton3.isSelected())
		{
			rowsPerPageCount = 3;
		}
		if (rowsPerPageButton4.isSelected())
		{
			rowsPerPageCount = 4;
		}
		// Default screen size sets height 0, and that 0 is what makes the cartoon scaling below
		// skip it.
		if (defaultScreenSizeButton.isSelected())
		{
			outputWidth = 1;
			outputHeight = 0;
		}
		if (withoutTitleCheckBox.isSelected())
		{
			includeTitle = false;
		}
		else
		{
			includeTitle = true;
		}
		// Original size gives height 1 and so is not skipped here, but that button is only shown
		// when cartoonMode is false.
		if (cartoonMode && outputHeight != 0)
		{
			// The padding is the image width divided by panelWidth, times 4, truncated. If
			// panelWidth were 270, medium 360 × 290 would give f2 = 1.333 and incr = 5.
			double d = AppMain.panelWidth;
			double f2 = (double)outputWidth / d;
			double increment = f2 * (double)4;
			int incr = (int)increment;
			// With 3 per row, the width becomes (360 + 5) × 3 + 15 = 1110, so each image gains its
			// padding and the row gains 15 pixels.
			outputWidth = (outputWidth + incr) * rowCount + 15;
			increment = f2 * (double)4;
			incr = (int)increment;
			// The height uses the padding computed from the width. With 2 rows it becomes (290 +
			// 5) × 2 = 590.
			outputHeight = (outputHeight + incr) * rowsPerPageCount;
		}
		if (reduceSizeButton.isSelected())
		{
			reduceSize = true;
		}
		// Paper print replaces whatever size was computed above with its own fixed base size.
		if (paperPrintButton.isSelected())
		{
			if (!cartoonMode)
			{
				outputWidth = 900;
				outputHeight = 815;
			}
			else
			{
				outputWidth = 440;
				outputHeight = 353;
				double d = 0;
				// With d at 0, each cell gets 10 pixels. For 3 × 2 this gives a width of (440 +
				// 10) × 3 + 15 = 1365 and a height of (350 + 3 + 10) × 2 = 726.
				outputWidth = (outputWidth + (int)(d + 10)) * rowCount + 15;
				outputHeight = (outputHeight + (int)(d + 10)) * rowsPerPageCount;
			}
			s = paperWidthField.getText();
			try
			{
				// Text that is not an integer, including an empty field, shows the paper-size
				// error and keeps the dialog open.
				paperWidth = Integer.parseInt(s);
			}
			catch(Exception e2)
			{
				Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("PAPERSIZE"), "ERROR");
				return;
			}
			s = paperHeightField.getText();
			try
			{
				paperHeight = Integer.parseInt(s);
			}
			catch(Exception e2)
			{
				Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("PAPERSIZE"), "ERROR");
				return;
			}
			// Zero or negative dimensions are rejected with the same message as text that does not
			// parse.
			if (paperHeight <= 0 || paperWidth <= 0)
			{
				Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("PAPERSIZE"), "ERROR");
				return;
			}
		}
		else
		{
			// When paper print is not chosen, both paper dimensions are reset to zero, even after
			// an earlier OK.
			paperWidth = paperHeight = 0;
		}
		if (sendMode)
		{
			message = messageArea.getText(); // Prise même si elle est vide
			subject = subjectField.getText();
			sendToText = sendToField.getText();
			// Only the recipient field is required; the subject, the message and the copy list may
			// all be empty.
			if (sendToText == null || sendToText.length() <= 0)
			{
				Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("SENDTOPH"), "ERROR");
				return;
			}
			// StringTokenizer skips empty pieces and does not trim, so "a;;b" gives "a" and "b",
			// and "a; b" keeps " b" with its leading space.
			st = new StringTokenizer(sendToText, ";", false);
			numTokens = st.countTokens();

			// Obtenez les destinataires
			recipients = new Vector();
			for (tokenIndex = 0; tokenIndex < numTokens; tokenIndex++)
			{
				s = st.nextToken();
				recipients.add(s);
			}
			// When the copy field is empty, copyRecipients keeps its previous value, which is null
			// on the first use.
			copyToText = copyToField.getText();
			if (copyToText != null && copyToText.length() > 0)
			{
				st = new StringTokenizer(copyToText, ";", false);
				numTokens = st.countTokens();

				// Obtenez les destinataires de la copie carbone si nécessaire
				copyRecipients = new Vector();
				for (tokenIndex = 0; tokenIndex < numTokens; tokenIndex++)
				{
					s = st.nextToken();
					copyRecipients.add(s);
				}
			}
		}

		super.setVisible(false); // Cela débloquera l'appel de showDialog
	}

	/**
	 * Reached only in cartoon mode. Selecting default screen size restores the three-by-two grid
	 * and re-enables every grid button.
	 */
	public final void onDefaultSizeChanged(ActionEvent e)
	{
		if (defaultScreenSizeButton.isSelected())
		{
			rowsPerPageButton2.setSelected(true);
			rowButton3.setSelected(true);
			rowsPerPageButton2.setEnabled(true);
			rowsPerPageButton3.setEnabled(true);
			rowsPerPageButton4.setEnabled(true);
			rowButton2.setEnabled(true);
			rowButton3.setEnabled(true);
			rowButton4.setEnabled(true);
			rowButton5.setEnabled(true);
		}
	}

	/**
	 * Reached from the cartoon size buttons. A fixed internet size forces a one-by-one grid and
	 * disables the other grid choices, while the cartoon sizes re-enable them without changing the
	 * selection.
	 */
	public final void onInternetSizeChanged(ActionEvent e)
	{
		if (size900Button.isSelected() || size500Button.isSelected() ||
			size800Button.isSelected() || size1024Button.isSelected())
		{
			rowsPerPageButton1.setSelected(true);
			rowButton1.setSelected(true);
			rowsPerPageButton2.setEnabled(false);
			rowsPerPageButton3.setEnabled(false);
			rowsPerPageButton4.setEnabled(false);
			rowButton2.setEnabled(false);
			rowButton3.setEnabled(false);
			rowButton4.setEnabled(false);
			rowButton5.setEnabled(false);
		}
		else
		{
			rowsPerPageButton2.setEnabled(true);
			rowsPerPageButton3.setEnabled(true);
			rowsPerPageButton4.setEnabled(true);
			rowButton2.setEnabled(true);
			rowButton3.setEnabled(true);
			rowButton4.setEnabled(true);
			rowButton5.setEnabled(true);
		}
	}

	/**
	 * Resets the results the caller uses to detect a cancel: fullPath becomes null and recipients
	 * becomes null.
	 */
	public final void onCancel(ActionEvent e)
	{
		fullPath = null;
		fileName = "";
		directoryPath = "";
		recipients = null;
		super.setVisible(false); // Cela débloquera l'appel de showDialog
	}

	public final void processWindowEvent(WindowEvent e)
	{
		// Closing the window is handled as a cancel, so the caller sees the same results as after
		// the Cancel button.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			onCancel(null);
		}
		super.processWindowEvent(e);
	}

	/**
	 * The help page is chosen from the same two mode flags that shape the layout.
	 */
	public final void onHelp(ActionEvent e)
	{
		if (sendMode)
		{
			if (!cartoonMode)
			{
				AppMain.openHelp("send0044.htm");
			}
			else
			{
				AppMain.openHelp("sending_.htm");
			}
		}
		else
		{
			if (!cartoonMode)
			{
				AppMain.openHelp("saving_p.htm");
			}
			else
			{
				AppMain.openHelp("saving_a.htm");
			}
		}
	}

	/**
	 * Lets the user pick a directory and copies its path into directoryField; a file name cannot
	 * be chosen here.
	 */
	public final void onBrowse(ActionEvent e)
	{
		JFileChooser fc;
		String s;
		File file;

		fc = new JFileChooser();
		fc.setDialogTitle(Messages.messages.getString("SELECTDIR"));
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// When the chooser is closed without approval, the directory field keeps its current text.
		if (fc.showDialog(AppMain.mainFrame, Messages.messages.getString("SELECTDIR")) != JFileChooser.APPROVE_OPTION)
			return;
		file = null;
		file=fc.getSelectedFile();
		if (file != null)
		{
			s = file.getPath();
			directoryField.setText(s);
		}
	}
}
