/*
 * Collects search criteria in a modal, four-page wizard and turns them into an SQL WHERE clause.
 * The clause covers item name, content type, three references, author, item type, item state,
 * creation date and room. Each free-text row keeps a ColumnDescriptor whose condition picks no
 * filter, an exact value, a prefix or suffix LIKE, or an IN list; its list button edits that
 * descriptor through TextMatchDialog. The room button fills candidateRooms and selectedRooms
 * through RoomSearchDialog. SearchNavigator moves between the pages, calls readInputs to copy the
 * widgets into the public fields and then buildWhereClause to fill sqlText, and sets cancelled
 * before hiding the dialog.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/**
 * Widgets and results are public fields. SearchNavigator reads saveQueryCheckBox, queryNameField
 * and sqlArea directly, and writes saveQuery, savedQueryName, sqlText and cancelled directly.
 */
public final class SearchDialog2 extends JDialog
{

        /**
         * Set by the first addNotify, so the window insets are added to the size only once, even
         * if the dialog is made displayable again later.
         */
        public boolean notified = false;
        /**
         * Holds the four pages in the order they are added: the criteria rows, then type, author
         * and room, then date and query options, then the SQL preview.
         */
        public PageWizard wizard = new PageWizard();
        public JPanel mainPanel = new JPanel();
        public JPanel itemNamePanel = new JPanel();
        public JLabel itemNameLabel = new JLabel();
        public JTextField itemNameField = new JTextField();
        public JButton itemNameListButton = new JButton();
        public JPanel contentTypePanel = new JPanel();
        public JLabel contentTypeLabel = new JLabel();
        public JTextField contentTypeField = new JTextField();
        public JButton contentTypeListButton = new JButton();
        public JPanel reference1Panel = new JPanel();
        public JLabel reference1Label = new JLabel();
        public JTextField reference1Field = new JTextField();
        public JButton reference1ListButton = new JButton();
        public JPanel reference2Panel = new JPanel();
        public JLabel reference2Label = new JLabel();
        public JTextField reference2Field = new JTextField();
        public JButton reference2ListButton = new JButton();
        public JPanel reference3Panel = new JPanel();
        public JLabel reference3Label = new JLabel();
        public JTextField reference3Field = new JTextField();
        public JButton reference3ListButton = new JButton();
        public JLabel explanation1Label = new JLabel();
        public JLabel explanation2Label = new JLabel();
        public JPanel typePanel = new JPanel();
        public JPanel typeGroupPanel = new JPanel();
        public JRadioButton filingCabinetButton = new JRadioButton();
        public JRadioButton binderStackButton = new JRadioButton();
        public JRadioButton binderButton = new JRadioButton();
        public JRadioButton documentButton = new JRadioButton();
        public JRadioButton photoButton = new JRadioButton();
        public JRadioButton albumButton = new JRadioButton();
        public JRadioButton allTypeButton = new JRadioButton();
        public JPanel authorPanel = new JPanel();
        public JLabel firstNameLabel = new JLabel();
        public JTextField firstNameField = new JTextField();
        public JLabel lastNameLabel = new JLabel();
        public JTextField lastNameField = new JTextField();
        public JButton authorListButton = new JButton();
        public JPanel roomPanel = new JPanel();
        public JLabel roomNameLabel = new JLabel();
        public JLabel roomValueLabel = new JLabel();
        public JButton roomListButton = new JButton();
        public JLabel explanation3Label = new JLabel();
        public JLabel explanation4Label = new JLabel();
        public JPanel datePanel = new JPanel();
        public JPanel dateInnerPanel = new JPanel();
        public JCheckBox periodCheckBox = new JCheckBox();
        public JCheckBox stateCheckBox = new JCheckBox();
        public JPanel queryPanel = new JPanel();
        public JCheckBox saveQueryCheckBox = new JCheckBox();
        public JTextField queryNameField = new JTextField();
        public JLabel explanation5Label = new JLabel();
        public JLabel explanation6Label = new JLabel();
        public JPanel sqlPanel = new JPanel();
        public JLabel sqlLabel = new JLabel();
        public AlignedLabel sqlArea = new AlignedLabel();
        public RoundedLineBorder queryBorder = new RoundedLineBorder();
        public AdjustableBevelBorder innerBorder = new AdjustableBevelBorder();
        /**
         * One cardBorder instance is set on all five criteria rows, with queryBorder outside and
         * the lowered innerBorder inside. queryBorder alone also frames queryPanel, so a change to
         * either object shows everywhere it is used.
         */
        public DoubleBorder cardBorder = new DoubleBorder();
        public EmptyTitledBorder typeBorder = new EmptyTitledBorder();
        public EmptyTitledBorder authorBorder = new EmptyTitledBorder();
        public EmptyTitledBorder roomBorder = new EmptyTitledBorder();
        public JPanel itemNameButtonPanel = new JPanel();
        public JPanel contentTypeButtonPanel = new JPanel();
        public JPanel reference1ButtonPanel = new JPanel();
        public JPanel reference2ButtonPanel = new JPanel();
        public JPanel reference3ButtonPanel = new JPanel();
        public JPanel authorButtonPanel = new JPanel();
        public JPanel roomButtonPanel = new JPanel();
        /**
         * Unlike the other widgets this one is private; readInputs takes the start date from it
         * when the period box is ticked.
         */
        private DatePanel dateChooser = new DatePanel();
        /**
         * Holds all seven item-type buttons, so at most one is selected at a time;
         * buildWhereClause then tests each button in turn.
         */
        public ButtonGroup typeButtonGroup = new ButtonGroup();
        /**
         * Created at the end of the constructor and installed as the wizard's controller.
         */
        public SearchNavigator wizardListener;
        /**
         * Written by SearchNavigator: onFirst sets it to false and onLast sets it to true, and
         * each then hides the dialog.
         */
        public boolean cancelled = false;
        /**
         * Each descriptor holds a condition code and its values. As buildCondition renders them, 0
         * is no filter, 4 is one exact value in values[0], 1 and 2 are a prefix or suffix LIKE on
         * values[0], and 3 is an IN list over values[0] to values[5].
         */
        public ColumnDescriptor itemNameCriteria;
        public ColumnDescriptor contentTypeCriteria;
        public ColumnDescriptor reference1Criteria;
        public ColumnDescriptor reference2Criteria;
        public ColumnDescriptor reference3Criteria;
        /**
         * Bound to lastNameField. When its condition is 4, buildWhereClause ignores values[0] and
         * reads the last-name and first-name fields instead.
         */
        public ColumnDescriptor authorCriteria;
        /**
         * The room searched while it is not null. It starts as the context of the first history
         * entry. It becomes null when more than one room is chosen, or when the single chosen room
         * cannot be found; selectedRooms then supplies the rooms.
         */
        public DocumentItem selectedRoom;
        /**
         * Rooms offered by RoomSearchDialog, filled by the access-rights query on the first
         * room-button click. Together with selectedRooms it also tells whether that query has
         * already run.
         */
        public Vector candidateRooms;
        /**
         * Access rows of the chosen rooms. After a non-empty choice it is replaced by the
         * chooser's own vector. buildWhereClause reads it only when selectedRoom is null.
         */
        public Vector selectedRooms;
        /**
         * With startDate, adds a lower bound on the creation date. It is true at construction, so
         * the period box starts ticked.
         */
        public boolean useDate;
        public Date startDate;
        /**
         * When true, buildWhereClause keeps only items whose ITEMSTATE is not '0'.
         */
        public boolean stateFilter;
        /**
         * Set from saveQueryCheckBox and queryNameField, either by readInputs or by
         * SearchNavigator.isActionEnabled; both reject an empty name with a MISFIELD message.
         */
        public boolean saveQuery;
        public String savedQueryName;
        /**
         * The WHERE clause last built by SearchNavigator; the fourth page shows it in sqlArea.
         */
        public String sqlText;
        


        /**
         * Builds all four pages, then the navigator, then the list-button listener. frame must not
         * be null, because its cursor is changed. The application history must hold at least one
         * entry to supply the start room.
         */
        public SearchDialog2(JFrame frame)
        {
                // Modal, so a call to setVisible(true) blocks the caller until SearchNavigator
                // hides the dialog.
                super(frame, true);
                // Descriptors are labelled with the same localised texts as the rows; the SQL
                // column names are passed separately in buildWhereClause.
                this.itemNameCriteria = new ColumnDescriptor(Messages.messages.getString("ITEMNAME"), null, 0);
                this.contentTypeCriteria = new ColumnDescriptor(Messages.messages.getString("CONTENTTYPE"), null, 0);
                this.reference1Criteria = new ColumnDescriptor((new StringBuffer()).append(Messages.messages.getString("REFERENCE")).append(" 1").toString(), null, 0);
                this.reference2Criteria = new ColumnDescriptor((new StringBuffer()).append(Messages.messages.getString("REFERENCE")).append(" 2").toString(), null, 0);
                this.reference3Criteria = new ColumnDescriptor((new StringBuffer()).append(Messages.messages.getString("REFERENCE")).append(" 3").toString(), null, 0);
                this.authorCriteria = new ColumnDescriptor(Messages.messages.getString("AUTHORNAME"), null, 0);
                this.candidateRooms = new Vector();
                this.selectedRooms = new Vector();
                // These defaults must be assigned before the widgets below, whose check-box states
                // are copied from them.
                this.useDate = true;
                this.stateFilter = false;
                this.saveQuery = false;
                this.savedQueryName = "";
                this.sqlText = "";
                // The wait cursor shows while the pages are built; the default cursor is restored
                // at the end of the constructor.
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Null layouts are used almost everywhere, so each component's size and position
                // come only from setBounds and must be changed by hand.
                getContentPane().setLayout(null);
                // 509 x 327 is the intended content size; addNotify later grows the dialog by its
                // insets.
                setSize(509, 327);
                setVisible(false);
                setTitle(Messages.messages.getString("SEARCHTITLE"));
                getContentPane().add(wizard);
                wizard.setBounds(0, 0, 504, 320);
                mainPanel.setLayout(null);
                // mainPanel is the first page, holding the five free-text criteria rows.
                wizard.add(mainPanel);
                mainPanel.setBounds(0, 0, 504, 282);
                // Pages start hidden; the wizard is given default index 0 further down.
                mainPanel.setVisible(false);
                cardBorder.setOutsideBorder(queryBorder);
                cardBorder.setInsideBorder(innerBorder);
                typeBorder.setTitle(Messages.messages.getString("ITEMTYPE"));
                authorBorder.setTitle(Messages.messages.getString("AUTHOR"));
                roomBorder.setTitle(Messages.messages.getString("SEARCHROOM"));
                innerBorder.setBevelType(BevelBorder.LOWERED);
                itemNamePanel.setBorder(cardBorder);
                itemNamePanel.setLayout(null);
                mainPanel.add(itemNamePanel);
                // Criteria rows are 480 x 36 pixels, stacked at y = 9, 49, 99, 139 and 179. Each
                // has its label at x 12, its field at x 120 and its button slot at x 380.
                itemNamePanel.setBounds(12, 9, 480, 36);
                itemNameLabel.setText(Messages.messages.getString("ITEMNAME"));
                itemNameLabel.setFont(AppMain.boldFont);
                itemNamePanel.add(itemNameLabel);
                itemNameLabel.setBounds(12, 5, 100, 24);
                itemNamePanel.add(itemNameField);
                itemNameField.setBounds(120, 5, 252, 24);
                itemNameListButton.setText(Messages.messages.getString("LISTBUT"));
                // The glue on both sides centres the list button in its 88-pixel slot.
                itemNameButtonPanel.setLayout(new BoxLayout(itemNameButtonPanel, BoxLayout.X_AXIS));
                itemNameButtonPanel.setBounds(380, 4, 88, 28);
                itemNamePanel.add(itemNameButtonPanel);
                itemNameButtonPanel.add(Box.createHorizontalGlue());
                itemNameButtonPanel.add(itemNameListButton);
                itemNameButtonPanel.add(Box.createHorizontalGlue());
                contentTypePanel.setBorder(cardBorder);
                contentTypePanel.setLayout(null);
                mainPanel.add(contentTypePanel);
                contentTypePanel.setBounds(12, 49, 480, 36);
                contentTypeLabel.setText(Messages.messages.getString("CONTENTTYPE"));
                contentTypeLabel.setFont(AppMain.boldFont);
                contentTypePanel.add(contentTypeLabel);
                contentTypeLabel.setBounds(12, 5, 100, 24);
                contentTypePanel.add(contentTypeField);
                contentTypeField.setBounds(120, 5, 252, 24);
                contentTypeListButton.setText(Messages.messages.getString("LISTBUT"));
                contentTypeButtonPanel.setLayout(new BoxLayout(contentTypeButtonPanel, BoxLayout.X_AXIS));
                contentTypeButtonPanel.setBounds(380, 4, 88, 28);
                contentTypePanel.add(contentTypeButtonPanel);
                contentTypeButtonPanel.add(Box.createHorizontalGlue());
                contentTypeButtonPanel.add(contentTypeListButton);
                contentTypeButtonPanel.add(Box.createHorizontalGlue());
                reference1Panel.setBorder(cardBorder);
                reference1Panel.setLayout(null);
                mainPanel.add(reference1Panel);
                reference1Panel.setBounds(12, 99, 480, 36);
                reference1Label.setText((new StringBuffer()).append(Messages.messages.getString("REFERENCE")).append(" 1").toString());
                reference1Panel.add(reference1Label);
                reference1Label.setFont(AppMain.boldFont);
                reference1Label.setBounds(12, 5, 100, 24);
                reference1Panel.add(reference1Field);
                reference1Field.setBounds(120, 5, 252, 24);
                reference1ListButton.setText(Messages.messages.getString("LISTBUT"));
                reference1ButtonPanel.setLayout(new BoxLayout(reference1ButtonPanel, BoxLayout.X_AXIS));
                reference1ButtonPanel.setBounds(380, 4, 88, 28);
                reference1Panel.add(reference1ButtonPanel);
                reference1ButtonPanel.add(Box.createHorizontalGlue());
                reference1ButtonPanel.add(reference1ListButton);
                reference1ButtonPanel.add(Box.createHorizontalGlue());
                reference2Panel.setBorder(cardBorder);
                reference2Panel.setLayout(null);
                mainPanel.add(reference2Panel);
                reference2Panel.setBounds(12, 139, 480, 36);
                reference2Label.setText((new StringBuffer()).append(Messages.messages.getString("REFERENCE")).append(" 2").toString());
                reference2Panel.add(reference2Label);
                reference2Label.setBounds(12, 5, 100, 24);
                reference2Panel.add(reference2Field);
                reference2Label.setFont(AppMain.boldFont);
                reference2Field.setBounds(120, 5, 252, 24);
                reference2ListButton.setText(Messages.messages.getString("LISTBUT"));
                reference2ButtonPanel.setLayout(new BoxLayout(reference2ButtonPanel, BoxLayout.X_AXIS));
                reference2ButtonPanel.setBounds(380, 4, 88, 28);
                reference2Panel.add(reference2ButtonPanel);
                reference2ButtonPanel.add(Box.createHorizontalGlue());
                reference2ButtonPanel.add(reference2ListButton);
                reference2ButtonPanel.add(Box.createHorizontalGlue());
                reference3Panel.setBorder(cardBorder);
                reference3Panel.setLayout(null);
                mainPanel.add(reference3Panel);
                reference3Panel.setBounds(12, 179, 480, 36);
                reference3Label.setText((new StringBuffer()).append(Messages.messages.getString("REFERENCE")).append(" 3").toString());
                reference3Panel.add(reference3Label);
                reference3Label.setBounds(12, 5, 100, 24);
                reference3Label.setFont(AppMain.boldFont);
                reference3Panel.add(reference3Field);
                reference3Field.setBounds(120, 5, 252, 24);
                reference3ListButton.setText(Messages.messages.getString("LISTBUT"));
                reference3ButtonPanel.setLayout(new BoxLayout(reference3ButtonPanel, BoxLayout.X_AXIS));
                reference3ButtonPanel.setBounds(380, 4, 88, 28);
                reference3Panel.add(reference3ButtonPanel);
                reference3ButtonPanel.add(Box.createHorizontalGlue());
                reference3ButtonPanel.add(reference3ListButton);
                reference3ButtonPanel.add(Box.createHorizontalGlue());
                // The same two explanation texts appear again at the foot of the type page.
                explanation1Label.setText(Messages.messages.getString("SEARCHEXPL1"));
                mainPanel.add(explanation1Label);
                explanation1Label.setBounds(12, 224, 480, 24);
                explanation1Label.setFont(AppMain.smallFont);
                explanation2Label.setText(Messages.messages.getString("SEARCHEXPL2"));
                explanation2Label.setFont(AppMain.smallFont);
                mainPanel.add(explanation2Label);
                explanation2Label.setBounds(12, 248, 480, 24);
                typePanel.setLayout(null);
                // Second page: the item-type choice, the author names and the room.
                wizard.add(typePanel);
                typePanel.setBounds(0, 0, 504, 282);
                typePanel.setVisible(false);
                typeGroupPanel.setBorder(typeBorder);
                typeGroupPanel.setLayout(null);
                typePanel.add(typeGroupPanel);
                typeGroupPanel.setBounds(12, 5, 492, 72);
                filingCabinetButton.setText(Messages.messages.getString("FILINGCAB1"));
                filingCabinetButton.setFont(AppMain.boldFont);
                typeGroupPanel.add(filingCabinetButton);
                filingCabinetButton.setBounds(12, 16, 84, 24);
                binderStackButton.setText(Messages.messages.getString("BINDERSTACK1"));
                binderStackButton.setFont(AppMain.boldFont);
                typeGroupPanel.add(binderStackButton);
                binderStackButton.setBounds(136, 16, 90, 24);
                binderButton.setText(Messages.messages.getString("BINDER1"));
                binderButton.setFont(AppMain.boldFont);
                typeGroupPanel.add(binderButton);
                binderButton.setBounds(260, 16, 84, 24);
                documentButton.setText(Messages.messages.getString("DOCUMENT1"));
                documentButton.setFont(AppMain.boldFont);
                typeGroupPanel.add(documentButton);
                documentButton.setBounds(384, 16, 84, 24);
                allTypeButton.setText(Messages.messages.getString("ALLTYPE"));
                allTypeButton.setFont(AppMain.boldFont);
                typeGroupPanel.add(allTypeButton);
                allTypeButton.setBounds(357, 41, 90, 24);
                photoButton.setText(Messages.messages.getString("PHOTO"));
                photoButton.setFont(AppMain.boldFont);
                typeGroupPanel.add(photoButton);
                photoButton.setBounds(56, 41, 84, 24);
                albumButton.setText(Messages.messages.getString("ALBUMPH1"));
                albumButton.setFont(AppMain.boldFont);
                typeGroupPanel.add(albumButton);
                albumButton.setBounds(226, 41, 84, 24);
                // The group, not the placement, makes the buttons exclusive. A new type button
                // needs both a group entry here and its own branch in buildWhereClause.
                typeButtonGroup.add(documentButton);
                typeButtonGroup.add(binderButton);
                typeButtonGroup.add(binderStackButton);
                typeButtonGroup.add(filingCabinetButton);
                typeButtonGroup.add(photoButton);
                typeButtonGroup.add(albumButton);
                typeButtonGroup.add(allTypeButton);
                // With all types selected, buildWhereClause adds no ITEMTYPE condition.
                allTypeButton.setSelected(true);
                authorPanel.setBorder(authorBorder);
                authorPanel.setLayout(null);
                typePanel.add(authorPanel);
                authorPanel.setBounds(12, 80, 492, 96);
                firstNameLabel.setText(Messages.messages.getString("FNAME"));
                firstNameLabel.setFont(AppMain.boldFont);
                authorPanel.add(firstNameLabel);
                firstNameLabel.setBounds(24, 24, 92, 24);
                authorPanel.add(firstNameField);
                // The first-name field has neither a list button nor a descriptor. It takes part
                // only when the author condition is an exact last name.
                firstNameField.setBounds(135, 24, 237, 24);
                lastNameLabel.setText(Messages.messages.getString("LNAME"));
                lastNameLabel.setFont(AppMain.boldFont);
                authorPanel.add(lastNameLabel);
                lastNameLabel.setBounds(24, 60, 92, 24);
                // This last-name field is the one bound to authorCriteria in updateCriteria and
                // chooseCriteria.
                authorPanel.add(lastNameField);
                lastNameField.setBounds(135, 60, 237, 24);
                authorListButton.setText(Messages.messages.getString("LISTBUT"));
                authorButtonPanel.setLayout(new BoxLayout(authorButtonPanel, BoxLayout.X_AXIS));
                authorButtonPanel.setBounds(384, 30, 100, 32);
                authorPanel.add(authorButtonPanel);
                authorButtonPanel.add(Box.createHorizontalGlue());
                authorButtonPanel.add(authorListButton);
                authorButtonPanel.add(Box.createHorizontalGlue());
                roomPanel.setBorder(roomBorder);
                roomPanel.setLayout(null);
                typePanel.add(roomPanel);
                roomPanel.setBounds(12, 176, 492, 48);
                roomNameLabel.setText(Messages.messages.getString("ROOMNAME"));
                roomNameLabel.setFont(AppMain.boldFont);
                roomPanel.add(roomNameLabel);
                roomNameLabel.setBounds(12, 24, 96, 12);
                roomPanel.add(roomValueLabel);
                roomValueLabel.setBounds(135, 24, 237, 12);
                // The start room is the context of the first history entry; Vector.elementAt(0)
                // throws if that history is empty. roomValueLabel then shows the room's name.
                selectedRoom = ((NodeList)AppMain.appContext.history.elementAt(0)).context;
                roomValueLabel.setText(selectedRoom.getName());
                roomListButton.setText(Messages.messages.getString("LISTBUT"));
                roomButtonPanel.setLayout(new BoxLayout(roomButtonPanel, BoxLayout.X_AXIS));
                roomButtonPanel.setBounds(384, 10, 100, 32);
                roomPanel.add(roomButtonPanel);
                roomButtonPanel.add(Box.createHorizontalGlue());
                roomButtonPanel.add(roomListButton);
                roomButtonPanel.add(Box.createHorizontalGlue());
                explanation3Label.setText(Messages.messages.getString("SEARCHEXPL1"));
                explanation3Label.setFont(AppMain.smallFont);
                typePanel.add(explanation3Label);
                explanation3Label.setBounds(12, 224, 480, 24);
                explanation4Label.setText(Messages.messages.getString("SEARCHEXPL2"));
                explanation4Label.setFont(AppMain.smallFont);
                typePanel.add(explanation4Label);
                explanation4Label.setBounds(12, 248, 480, 24);
                datePanel.setLayout(null);
                // Third page: the search period, the state filter and the saved-query options.
                wizard.add(datePanel);
                datePanel.setBounds(0, 0, 504, 282);
                datePanel.setVisible(false);
                datePanel.add(dateInnerPanel);
                dateInnerPanel.setBounds(36, 20, 468, 60);
                // The check box and the date chooser line up from the left edge.
                dateInnerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
                periodCheckBox.setText(Messages.messages.getString("SEARCHPERIOD"));
                periodCheckBox.setFont(AppMain.boldFont);
                dateInnerPanel.add(periodCheckBox);
                dateInnerPanel.add(dateChooser);
                // The search period starts one year back by default
                Calendar calendar = new GregorianCalendar();
                // Moves back one calendar year from the current moment, keeping the day and the
                // time of day.
                calendar.add(Calendar.YEAR, -1);
                // A java.sql.Date is built from the millisecond value, the type that
                // dbAccess.formatDate later receives in buildWhereClause.
                startDate = new Date(calendar.getTime().getTime());
                dateChooser.setDate(startDate);
                // useDate is always true here, because it was set above, so only the first branch
                // runs during construction.
                if(useDate)
                {
                        periodCheckBox.setSelected(true);
                } else
                {
                        periodCheckBox.setSelected(false);
                }
                stateCheckBox.setText(Messages.messages.getString("SEARCHSTATE"));
                stateCheckBox.setFont(AppMain.boldFont);
                datePanel.add(stateCheckBox);
                // stateFilter and saveQuery are both false at this point. So the state box and the
                // save box start unticked, and the query name field starts empty.
                if(stateFilter)
                {
                        stateCheckBox.setSelected(true);
                }
                stateCheckBox.setBounds(36, 84, 384, 36);
                queryPanel.setBorder(queryBorder);
                queryPanel.setLayout(null);
                datePanel.add(queryPanel);
                queryPanel.setBounds(24, 132, 470, 96);
                saveQueryCheckBox.setText(Messages.messages.getString("SAVEQUERY"));
                saveQueryCheckBox.setFont(AppMain.boldFont);
                queryPanel.add(saveQueryCheckBox);
                saveQueryCheckBox.setBounds(4, 2, 220, 36);
                if(saveQuery)
                {
                        saveQueryCheckBox.setSelected(true);
                        queryNameField.setText(savedQueryName);
                }
                queryPanel.add(queryNameField);
                queryNameField.setBounds(226, 8, 240, 20);
                explanation5Label.setText(Messages.messages.getString("SEARCHEXPL3"));
                queryPanel.add(explanation5Label);
                explanation5Label.setBounds(12, 42, 410, 24);
                explanation6Label.setText(Messages.messages.getString("SEARCHEXPL4"));
                queryPanel.add(explanation6Label);
                explanation6Label.setBounds(12, 70, 480, 24);
                sqlPanel.setLayout(null);
                // Fourth page: a label that shows the built clause, filled by SearchNavigator when
                // this page is shown.
                wizard.add(sqlPanel);
                sqlPanel.setBounds(0, 0, 504, 262);
                sqlLabel.setText(Messages.messages.getString("SQLQUERY"));
                sqlLabel.setFont(AppMain.boldFont);
                sqlPanel.add(sqlLabel);
                sqlLabel.setBounds(12, 12, 392, 24);
                sqlPanel.add(sqlArea);
                sqlArea.setBounds(12, 36, 480, 216);
                // Sets the wizard's default index to the first page added, mainPanel.
                wizard.setDefaultIndex(0);
                // The navigator stores wizard pages 2 and 3 in its constructor, so it is created
                // only after all four pages have been added.
                wizardListener = new SearchNavigator(this, wizard);
                wizard.setController(wizardListener);
                wizard.cancelButton.setLabel(Messages.messages.getString("CANCEL"));
                wizard.finishButton.setLabel(Messages.messages.getString("FINISH"));
                wizard.finishButton.setEnabled(true);
                wizard.helpButton.setLabel(Messages.messages.getString("HELP"));
                wizard.nextButton.setLabel(Messages.messages.getString("NEXT"));
                wizard.previousButton.setLabel(Messages.messages.getString("PREVIOUS"));
                wizard.setNavigationEnabled(true);
                // Restores the normal cursor set to waiting at the start of construction.
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // One listener serves all seven list buttons and tells them apart by comparing the
                // event source with each button.
                ActionListener actionlistener = new ActionListener() {

                        public final void actionPerformed(ActionEvent event)
                        {
                                Object obj = event.getSource();
                                if(obj == itemNameListButton)
                                {
                                        // The plain text rows pass false, so a typed value keeps
                                        // its case.
                                        chooseCriteria(itemNameCriteria, itemNameField, false);
                                } else
                                if(obj == contentTypeListButton)
                                {
                                        chooseCriteria(contentTypeCriteria, contentTypeField, false);
                                } else
                                if(obj == reference1ListButton)
                                {
                                        chooseCriteria(reference1Criteria, reference1Field, false);
                                } else
                                if(obj == reference2ListButton)
                                {
                                        chooseCriteria(reference2Criteria, reference2Field, false);
                                } else
                                if(obj == reference3ListButton)
                                {
                                        chooseCriteria(reference3Criteria, reference3Field, false);
                                } else
                                if(obj == authorListButton)
                                {
                                        // The author row passes true, so the typed last name is
                                        // upper-cased before the dialog opens.
                                        chooseCriteria(authorCriteria, lastNameField, true);
                                        // For a prefix, suffix or list match on the last name, the
                                        // first-name field is cleared. buildWhereClause uses the
                                        // first name only with an exact last name (condition 4).
                                        if(authorCriteria.condition != 4 && authorCriteria.condition != 0)
                                        {
                                                firstNameField.setText("");
                                        }
                                } else
                                if(obj == roomListButton)
                                {
                                        // Both vectors are empty only until the first successful
                                        // click. Later clicks skip the query and reopen the
                                        // chooser with the earlier candidates and selection.
                                        if(candidateRooms.size() == 0 && selectedRooms.size() == 0)
                                        {
                                                int i;
                                                String s1 = "f";
                                                AccessView2 dbItem3 = null;
                                                // Fills candidateRooms for the author and region
                                                // held in UserSession's user config, with the
                                                // argument "f".
                                                i = AppMain.appContext.connection.dataOps.queryAccessRightsByTypeOrName(candidateRooms, UserSession.getUserConfig().getAuthor(), UserSession.getUserConfig().getRegion(), s1);
                                                if(i > 1)
                                                {
                                                        // Reads the user's access row of the current room into
                                                        // selectedRooms, so the chooser opens with the current
                                                        // room already selected.
                                                        dbItem3 = DbItem.fromRecord(AppMain.appContext.connection);
                                                        dbItem3.setAccessKey(selectedRoom.getKeyValue());
                                                        dbItem3.setSchemaPrefix(UserSession.getUserConfig().getRegion());
                                                        dbItem3.setUrlName(UserSession.getUserConfig().getAuthor());
                                                        try
                                                        {
                                                                dbItem3.retrieve();
                                                        }
                                                        catch(DataException ce)
                                                        {
                                                                // If reading fails, the error is shown and the
                                                                // chooser does not open; selectedRooms stays empty.
                                                                new ErrorDialog(ce, "ERRACC", " ");
                                                                candidateRooms.removeAllElements();
                                                                Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "", "ERROR");
                                                                return;
                                                        }
                                                        selectedRooms.addElement(dbItem3);
                                                } else
                                                {
                                                        // A returned value of 0 or 1 clears the candidates
                                                        // and shows the NOOTHERROOM message. The method then
                                                        // returns without opening the chooser.
                                                        candidateRooms.removeAllElements();
                                                        Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "NOOTHERROOM", " ", "ERROR");
                                                        return;
                                                }
                                        }
                                        // The chooser receives both vectors; its selectedRooms is
                                        // read back as soon as setVisible returns.
                                        RoomSearchDialog roomsearchdialog = new RoomSearchDialog(AppMain.mainFrame, candidateRooms, selectedRooms, AppMain.appContext.connection);
                                        roomsearchdialog.setVisible(true);
                                        // An empty choice leaves selectedRooms and selectedRoom as
                                        // they were; only the label below is refreshed.
                                        if(roomsearchdialog.selectedRooms.size() > 0)
                                        {
                                                // selectedRooms now refers to the chooser's own
                                                // vector, not a copy of it.
                                                selectedRooms = roomsearchdialog.selectedRooms;
                                                if(roomsearchdialog.selectedRooms.size() > 1)
                                                {
                                                        // With several rooms, selectedRoom is cleared, so
                                                        // buildWhereClause builds a ROOMNUMBER IN list from
                                                        // selectedRooms.
                                                        selectedRoom = null;
                                                } else
                                                {
                                                        AccessView2 dbItem = (DbItem)selectedRooms.elementAt(0);
                                                        // With one room, its document is looked up by access
                                                        // key and becomes selectedRoom.
                                                        selectedRoom = AppMain.findDocument(dbItem.getAccessKey(), AppMain.appContext.connection);
                                                        // If nothing is found, selectedRoom stays null and
                                                        // the label keeps its earlier text. buildWhereClause
                                                        // then lists the one row held in selectedRooms.
                                                        if(selectedRoom == null)
                                                        {
                                                                return;
                                                        }
                                                }
                                        }
                                        // Shows the room's name, or the CLICKMULTVALUE text when
                                        // several rooms are chosen.
                                        if(selectedRoom != null)
                                        {
                                                roomValueLabel.setText(selectedRoom.getName());
                                        } else
                                        {
                                                roomValueLabel.setText(Messages.messages.getString("CLICKMULTVALUE"));
                                        }
                                }
                        }

                };
                itemNameListButton.addActionListener(actionlistener);
                contentTypeListButton.addActionListener(actionlistener);
                reference1ListButton.addActionListener(actionlistener);
                reference2ListButton.addActionListener(actionlistener);
                reference3ListButton.addActionListener(actionlistener);
                authorListButton.addActionListener(actionlistener);
                roomListButton.addActionListener(actionlistener);
        }

        /**
         * Only delegates to the superclass. Because the dialog is modal, a call with true returns
         * only after the dialog has been hidden.
         */
        public final void setVisible(boolean flag)
        {
                super.setVisible(flag);
        }

        /**
         * Grows the dialog by its window insets the first time it gets a native peer, so the
         * content area keeps the constructor's size, and then centres it. The size is read before
         * super.addNotify creates the peer; the insets are read after it. For example, insets of
         * 23 top and 4 on each other side turn 509 x 327 into 517 x 354.
         */
        public final void addNotify()
        {
                Dimension dimension = getSize();
                super.addNotify();
                if(notified)
                {
                        return;
                } else
                {
                        notified = true;
                        Insets insets = getInsets();
                        setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
                        AppMain.centerDialog(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height, this);
                        return;
                }
        }

        /**
         * Moves a descriptor between no filter (0) and one exact value (4) as its text field is
         * filled or emptied. Conditions 1 to 3, set through TextMatchDialog, are left alone; their
         * field shows the CLICKMULTVALUE text. For example, condition 0 with "Report" typed
         * becomes condition 4 with values[0] "Report". The text is stored as typed, without the
         * upper-casing that chooseCriteria applies for the author.
         */
        public final void updateCriteria(ColumnDescriptor columndescriptor, JTextField TextInput)
        {
                if(columndescriptor.condition == 0)
                {
                        String s1 = TextInput.getText();
                        if(s1 != null && s1.length() > 0)
                        {
                                columndescriptor.condition = 4;
                                columndescriptor.values[0] = s1;
                        }
                } else
                if(columndescriptor.condition == 4)
                {
                        String s2 = TextInput.getText();
                        if(s2 == null || s2.length() == 0)
                        {
                                columndescriptor.condition = 0;
                                columndescriptor.values[0] = null;
                        }
                }
        }

        // Doubles single quotes so a value cannot end its SQL string literal
        private static String escapeSql(String value)
        {
                return value == null ? null : value.replace("'", "''");
        }

        /**
         * Joins one parenthesised condition per active criterion in a fixed order: item name,
         * content type, references 1 to 3, author, item type, state, date, then room. Criteria,
         * state and date come from fields that readInputs sets. Author names and item type are
         * read straight from the widgets.
         */
        public final String buildWhereClause()
        {
                // The room condition is always appended at the end, so the result never stays the
                // bare "WHERE ".
                String s = "WHERE ";
                // flag becomes true once any condition is written, so " AND " goes only between
                // conditions and never right after "WHERE ".
                boolean flag = false;
                // Example: an exact item name "Report", all types selected, no state filter, the
                // date box ticked and one room keyed 12 give WHERE (ITEMNAME = 'Report') AND (
                // CREATIONDATE >  d ) AND ( ROOMNUMBER = '12' ), where d is the text produced by
                // formatDate.
                String s1 = buildCondition("ITEMNAME", itemNameCriteria);
                if(s1 != null && s1.length() != 0)
                {
                        s = (new StringBuffer()).append(s).append(s1).toString();
                        flag = true;
                }
                // Every block below follows the same pattern: skip a null or empty condition;
                // otherwise add " AND " first if an earlier condition exists.
                String s2 = buildCondition("CONTENTTYPE", contentTypeCriteria);
                if(s2 != null && s2.length() != 0)
                {
                        if(flag)
                        {
                                s = (new StringBuffer()).append(s).append(" AND ").append(s2).toString();
                        } else
                        {
                                s = (new StringBuffer()).append(s).append(s2).toString();
                        }
                        flag = true;
                }
                // The column names are fixed literals here, independent of the localised row
                // labels.
                String s3 = buildCondition("REFERENCE1", reference1Criteria);
                if(s3 != null && s3.length() != 0)
                {
                        if(flag)
                        {
                                s = (new StringBuffer()).append(s).append(" AND ").append(s3).toString();
                        } else
                        {
                                s = (new StringBuffer()).append(s).append(s3).toString();
                        }
                        flag = true;
                }
                String s4 = buildCondition("REFERENCE2", reference2Criteria);
                if(s4 != null && s4.length() != 0)
                {
                        if(flag)
                        {
                                s = (new StringBuffer()).append(s).append(" AND ").append(s4).toString();
                        } else
                        {
                                s = (new StringBuffer()).append(s).append(s4).toString();
                        }
                        flag = true;
                }
                String s5 = buildCondition("REFERENCE3", reference3Criteria);
                if(s5 != null && s5.length() != 0)
                {
                        if(flag)
                        {
                                s = (new StringBuffer()).append(s).append(" AND ").append(s5).toString();
                        } else
                        {
                                s = (new StringBuffer()).append(s).append(s5).toString();
                        }
                        flag = true;
                }
                // obj holds the author condition as a String. For condition 4 it is built from
                // both name fields; for any other condition buildCondition renders authorCriteria
                // on AUTHORNAME.
                Object obj = null;
                if(authorCriteria.condition == 4)
                {
                        String s6 = lastNameField.getText();
                        String s7 = firstNameField.getText();
                        // Without a last name there is no author condition, even if a first name
                        // was typed. Both names are upper-cased and escaped. For example, last
                        // name "ab'c" and first name "de" give ( AUTHORNAME = 'AB''C' AND
                        // AUTHORFIRSTNAME = 'DE').
                        if(s6 != null && s6.length() != 0)
                        {
                                s5 = (new StringBuffer()).append("( AUTHORNAME = '").append(escapeSql(s6.toUpperCase())).append("'").toString();
                                if(s7 != null && s7.length() != 0)
                                {
                                        obj = (new StringBuffer()).append(s5).append(" AND AUTHORFIRSTNAME = '").append(escapeSql(s7.toUpperCase())).append("')").toString();
                                } else
                                {
                                        obj = (new StringBuffer()).append(s5).append(")").toString();
                                }
                        }
                } else
                {
                        obj = buildCondition("AUTHORNAME", authorCriteria);
                }
                if(obj != null && ((String) (obj)).length() != 0)
                {
                        if(flag)
                        {
                                s = (new StringBuffer()).append(s).append(" AND ").append(((String) (obj))).toString();
                        } else
                        {
                                s = (new StringBuffer()).append(s).append(((String) (obj))).toString();
                        }
                        flag = true;
                }
                // Only one button in the group can be selected, so at most one of the assignments
                // below takes effect. The document button matches five type codes in one IN list;
                // every other button matches a single code.
                String s8 = null;
                if(documentButton.isSelected())
                {
                        s8 = "( ITEMTYPE IN ('f','c','d','b','a') )";
                }
                if(binderButton.isSelected())
                {
                        s8 = "( ITEMTYPE = 'o')";
                }
                if(binderStackButton.isSelected())
                {
                        s8 = "( ITEMTYPE = 'p')";
                }
                if(filingCabinetButton.isSelected())
                {
                        s8 = "( ITEMTYPE = 'q')";
                }
                if(photoButton.isSelected())
                {
                        s8 = "( ITEMTYPE = 'e')";
                }
                if(albumButton.isSelected())
                {
                        s8 = "( ITEMTYPE = 'T')";
                }
                if(s8 != null && s8.length() != 0)
                {
                        if(flag)
                        {
                                s = (new StringBuffer()).append(s).append(" AND ").append(s8).toString();
                        } else
                        {
                                s = (new StringBuffer()).append(s).append(s8).toString();
                        }
                        flag = true;
                }
                String s9 = "";
                // The state and date conditions follow the flags copied by readInputs, not the
                // check boxes themselves.
                if(stateFilter)
                {
                        s9 = "( ITEMSTATE   != '0' )";
                        if(flag)
                        {
                                s = (new StringBuffer()).append(s).append(" AND ").append(s9).toString();
                        } else
                        {
                                s = (new StringBuffer()).append(s).append(s9).toString();
                        }
                        flag = true;
                }
                String s10 = "";
                if(useDate)
                {
                        // A strict greater-than on the creation date, using the date literal
                        // produced by the connection's dbAccess.formatDate.
                        s10 = (new StringBuffer()).append("( CREATIONDATE >  ").append(AppMain.appContext.connection.dbAccess.formatDate(startDate)).append(" )").toString();
                        if(flag)
                        {
                                s = (new StringBuffer()).append(s).append(" AND ").append(s10).toString();
                        } else
                        {
                                s = (new StringBuffer()).append(s).append(s10).toString();
                        }
                        flag = true;
                }
                String s11 = "";
                // A single room compares ROOMNUMBER with selectedRoom's key. Otherwise
                // selectedRooms must hold at least one row, because its first element is read
                // without a size check.
                if(selectedRoom != null)
                {
                        s11 = (new StringBuffer()).append("( ROOMNUMBER = '").append(escapeSql(String.valueOf(selectedRoom.getKeyValue()))).append("' )").toString();
                } else
                {
                        int i = selectedRooms.size();
                        AccessView2 dbItem = (DbItem)selectedRooms.elementAt(0);
                        s11 = (new StringBuffer()).append("( ROOMNUMBER IN ('").append(escapeSql(String.valueOf(dbItem.getAccessKey()))).toString();
                        // Each further key is preceded by "','" and the list is closed by "') )".
                        // For example, keys 3 and 7 give ( ROOMNUMBER IN ('3','7') ).
                        for(int j = 1; j < i; j++)
                        {
                                dbItem = (DbItem)selectedRooms.elementAt(j);
                                s11 = (new StringBuffer()).append(s11).append("','").append(escapeSql(String.valueOf(dbItem.getAccessKey()))).toString();
                        }

                        s11 = (new StringBuffer()).append(s11).append("') )").toString();
                }
                if(flag)
                {
                        s = (new StringBuffer()).append(s).append(" AND ").append(s11).toString();
                } else
                {
                        s = (new StringBuffer()).append(s).append(s11).toString();
                }
                flag = true;
                return s;
        }

        /**
         * Copies the widgets into the search fields and reports whether they are complete. It
         * shows a MISFIELD message and returns false when the period box is ticked without a date,
         * or the save box without a query name. The date check comes first, so on that failure
         * stateFilter and saveQuery keep their earlier values.
         */
        public final boolean readInputs()
        {
                // The five text rows and the author's last name all go through updateCriteria; the
                // first name has no descriptor of its own.
                updateCriteria(itemNameCriteria, itemNameField);
                updateCriteria(contentTypeCriteria, contentTypeField);
                updateCriteria(reference1Criteria, reference1Field);
                updateCriteria(reference2Criteria, reference2Field);
                updateCriteria(reference3Criteria, reference3Field);
                updateCriteria(authorCriteria, lastNameField);
                if(authorCriteria.condition == 4)
                {
                        firstNameField.getText();
                }
                // useDate is cleared first, so an unticked period box turns the date condition
                // off.
                useDate = false;
                if(periodCheckBox.isSelected())
                {
                        useDate = true;
                        startDate = dateChooser.getDate();
                        if(startDate == null)
                        {
                                Messages.showMessage(null, true, "PRODUCT", "MISFIELD", "DATE", "ERROR");
                                return false;
                        }
                }
                if(stateCheckBox.isSelected())
                {
                        stateFilter = true;
                } else
                {
                        stateFilter = false;
                }
                if(saveQueryCheckBox.isSelected())
                {
                        saveQuery = true;
                        savedQueryName = queryNameField.getText();
                        // The same empty-name check runs in SearchNavigator.isActionEnabled when
                        // leaving the query page.
                        if(savedQueryName == null || savedQueryName.length() == 0)
                        {
                                Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("SAVEQUERY"), "ERROR");
                                return false;
                        }
                } else
                {
                        saveQuery = false;
                }
                return true;
        }

        /**
         * Renders one descriptor as a parenthesised condition on column s, quoting each value
         * through escapeSql. It returns null for condition 0, for any code outside 1 to 4, and for
         * a list whose slots are all empty. With values[0] "Ab", code 4 gives (ITEMNAME = 'Ab'),
         * code 1 gives (ITEMNAME LIKE 'Ab%') and code 2 gives (ITEMNAME LIKE '%Ab').
         */
        public final String buildCondition(String s, ColumnDescriptor columndescriptor)
        {
                String s1 = null;
                // Stays true until the first list value is written, so only later values get a
                // leading comma.
                boolean flag = true;
                if(columndescriptor.condition == 0)
                {
                        s1 = null;
                        return s1;
                }
                if(columndescriptor.condition == 4)
                {
                        s1 = (new StringBuffer()).append("(").append(s).append(" = '").append(escapeSql(columndescriptor.values[0])).append("')").toString();
                } else
                if(columndescriptor.condition == 1)
                {
                        // escapeSql doubles quotes only, so % and _ inside the value keep their
                        // LIKE meaning.
                        s1 = (new StringBuffer()).append("(").append(s).append(" LIKE '").append(escapeSql(columndescriptor.values[0])).append("%')").toString();
                } else
                if(columndescriptor.condition == 2)
                {
                        s1 = (new StringBuffer()).append("(").append(s).append(" LIKE '%").append(escapeSql(columndescriptor.values[0])).append("')").toString();
                } else
                if(columndescriptor.condition == 3)
                {
                        s1 = (new StringBuffer()).append("(").append(s).append(" IN (").toString();
                        // Scans values[0] to values[5] and skips null or empty slots. For example,
                        // A, null, empty, B, null, null give (ITEMNAME IN ('A','B') ).
                        for(int j = 0; j < 6; j++)
                        {
                                if(columndescriptor.values[j] == null || columndescriptor.values[j].length() == 0)
                                {
                                        continue;
                                }
                                if(flag)
                                {
                                        s1 = (new StringBuffer()).append(s1).append("'").append(escapeSql(columndescriptor.values[j])).append("'").toString();
                                        flag = false;
                                } else
                                {
                                        s1 = (new StringBuffer()).append(s1).append(",'").append(escapeSql(columndescriptor.values[j])).append("'").toString();
                                }
                        }

                        // If no value was written, the condition is dropped instead of producing
                        // an empty IN list.
                        if(flag)
                        {
                                s1 = null;
                        } else
                        {
                                s1 = (new StringBuffer()).append(s1).append(") )").toString();
                        }
                }
                return s1;
        }

        /**
         * Opens TextMatchDialog for one descriptor and then writes the outcome back into the text
         * field. When flag is true, the typed value is upper-cased and flag is also passed on to
         * the dialog; the author row uses this.
         */
        public final void chooseCriteria(ColumnDescriptor columndescriptor, JTextField TextInput, boolean flag)
        {
                String s = "";
                // s is read only when the descriptor is 0 or 4, because of the short-circuit.
                // Typed text then becomes the exact value, so the dialog opens showing it. An
                // empty field, or a descriptor already holding a pattern or list, is left
                // unchanged.
                if((columndescriptor.condition == 0 || columndescriptor.condition == 4) && ((s = TextInput.getText()) != null && s.length() != 0))
                {
                        columndescriptor.condition = 4;
                        if(flag)
                        {
                                columndescriptor.values[0] = s.toUpperCase();
                        } else
                        {
                                columndescriptor.values[0] = s;
                        }
                }
                TextMatchDialog textmatchdialog = new TextMatchDialog(AppMain.mainFrame, columndescriptor, flag);
                textmatchdialog.setVisible(true);
                // The field follows the dialog's params: a pattern or list shows the
                // CLICKMULTVALUE text, an exact value shows that value, and no filter empties the
                // field. updateCriteria ignores the field while a pattern or list is set, so that
                // text is never taken as a value.
                ColumnDescriptor columndescriptor1 = textmatchdialog.params;
                if(columndescriptor1.condition != 4 && columndescriptor1.condition != 0)
                {
                        TextInput.setText(Messages.messages.getString("CLICKMULTVALUE"));
                } else
                if(columndescriptor1.condition == 4)
                {
                        TextInput.setText(columndescriptor1.values[0]);
                } else
                if(columndescriptor1.condition == 0)
                {
                        TextInput.setText("");
                }
        }

}
