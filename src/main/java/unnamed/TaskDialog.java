/*
 * Builds a modal dialog that edits one task held by a TaskManager: its name, start and end dates,
 * status, description, notes and the persons attached to it. The constructor takes each starting
 * value from the handler, stacks the panels top to bottom, sums their preferred sizes to size and
 * centre the dialog, and leaves it hidden for the caller to show. Clicks come back through
 * actionPerformed, which adds, removes or displays persons through the handler and passes OK on
 * only when both dates are set, while Cancel goes to the handler directly. itemStateChanged keeps
 * the public status field in step with the combo.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for editing a task
 * <p>Handles Basic Info of a task and its persons
 */
public final class
	   TaskDialog extends JDialog
	   implements ActionListener, ItemListener
{
	/**
	 * Flag set while adding a person is in progress
	 */
    public		boolean							addInProgress = false;


	/**
	 * Components of Name Panel
	 */
    public 		JTextField 	nameField 			= new JTextField(35);
	/**
	 * Handler holding the task's persons
	 */
	private 	TaskManager		model;
	private 	JLabel		nameLabel 			= new JLabel(
									        	Messages.messages.getMessage("TKNAME"));
	private		JPanel		namePanel			= new JPanel();
	private		JLabel		descriptionLabel    = new JLabel(
	                                                Messages.messages.getMessage("DESCRIPTION"));
	public		JTextArea   descriptionArea	    = new JTextArea(3, 75);
	private		JScrollPane descriptionScroll   = new JScrollPane(
												    descriptionArea,
												    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
												    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	private 	JPanel		descriptionHolder   = new JPanel();
	private		JLabel		resultLabel		     = new JLabel(
													Messages.messages.getMessage("RESULT"));

	public	 	JTextArea   resultArea		= new JTextArea(3, 75);
	private		JScrollPane resultScroll		= new JScrollPane(
												    resultArea,
												    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
												    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	private 	JPanel		resultHolder		= new JPanel();
	/**
	 * A visual component that displays persons from a model
	 */
	private 	JTable      		personTable;
	/**
	 * Components for holding the table and buttons
	 */
	private 	JPanel              personsPanel 		
												= new JPanel();
	private 	JScrollPane         personsScroll;

	private 	JButton		okButton 			
												= new JButton(
												        Messages.messages.getMessage("OK"));
	private		JButton		cancelButton 		= new JButton(
													Messages.messages.getMessage("CANCEL"));
	/**
	 * Buttons for adding and removing persons
	 */
	private 	JButton		addButton 
												= new JButton(
													Messages.messages.getMessage("ADDPERS"));
	private 	JButton		removeButton 		= new JButton(
													Messages.messages.getMessage("REMOPER"));
	/**
	 * Show person record
	 */
	private		JButton		detailButton		= new JButton(
													Messages.messages.getMessage("DDETAIL"));
	/**
	 * Panels holding the dialog buttons and the person buttons
	 */
    private 	JPanel		buttonPanel 		= new JPanel(),
							personButtonPanel	= new JPanel();

    /**
	 * A Date Controller for the Start Date
	 */
    private DatePanel		startDatePicker 
    												= new DatePanel();
	/**
	 * A Date Controller for the End Date
	 */
    private DatePanel		endDatePicker 		= new DatePanel();
	/**
	 *	Labels of the dates and status row
	 */
	private   JLabel		startDateLabel			= new JLabel(
													        Messages.messages.getMessage("SDATE")),
						endDateLabel			= new JLabel(
		                                                Messages.messages.getMessage("EDATE")),
											statusLabel 	= new JLabel(
													         	Messages.messages.getMessage("STATUS"));
	private JComboBox		statusCombo 		= new JComboBox();
	private	 JPanel		datesPanel 			= new JPanel();

	/**
	 * Selection model for Persons Table
	 */
	public ListSelectionModel 	selectionModel;

	/**
	 * Both stay null until OK is pressed. They are then filled from the date pickers even when the
	 * check that follows rejects them.
	 */
	public Date			startDate				= null,
						endDate					= null;
	public byte         status					= 50;

	/**
	 * These are running totals for the dialog size. Height starts at 20 and grows with each panel
	 * added. Width keeps the widest measured panel and is raised to at least 540 before centring.
	 */
	public int 			width   				= 500,
						height  				= 20;
	/**
	 * This is a scratch value that is reused for each panel's preferred size while the layout is
	 * measured.
	 */
	public Dimension 	size;
	/**
	 * Handler receiving the dialog's OK and cancel actions
	 */
	public TaskManager 	handler;


 // CONSTRUCTOR

    public TaskDialog(final JFrame parent, String title,
	                  TaskManager thisHandler)
    {

		// The true argument makes the dialog modal, so making it visible blocks the caller until
		// it closes.
		super(parent, true);
		super.setTitle(title);

		this.handler = thisHandler;	

	    // The wait cursor set here is reset to the default at the end of the constructor.
	    parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		model = this.handler;     
		JPanel cp = (JPanel)getContentPane();
		/* ----------------------------------------------------------- */
		this.setBackground(Color.lightGray);
		// A vertical BoxLayout stacks the panels in the order they are added to cp.
		cp.setLayout(new BoxLayout(cp, BoxLayout.Y_AXIS));

		cp.setBorder(new EmptyBorder(15, 5, 5, 5));
 		/**
		 * Add name portion to Panel
		 */
 		namePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		namePanel.add(nameLabel);
		nameLabel.setFont(AppMain.boldFont);
		namePanel.add(Box.createHorizontalStrut(10));
	    nameField.setText(this.handler.dialogTitle);
	    namePanel.add(nameField);
		cp.add(namePanel);
		size    = namePanel.getPreferredSize();	
		height += size.height + 6 ;
		// Only the name, dates, persons and button panels widen the dialog. The description and
		// result panels add height but are never measured for width.
		if (width < (size.width))
		         width = size.width;
		/**
		 * Add start date and end date portion
		 */
		datesPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		datesPanel.setBorder(new EmptyBorder(3, 0, 3, 0));
		datesPanel.add(startDateLabel);
		startDateLabel.setFont(AppMain.boldFont);
		datesPanel.add(Box.createHorizontalStrut(5));
		datesPanel.add(startDatePicker);
		startDatePicker.setDate(this.handler.startDate);
		datesPanel.add(Box.createHorizontalStrut(10));
		datesPanel.add(endDateLabel);
		endDateLabel.setFont(AppMain.boldFont);
		endDatePicker.setDate(this.handler.endDate);
		datesPanel.add(Box.createHorizontalStrut(5));
		datesPanel.add(endDatePicker);
		datesPanel.add(Box.createHorizontalStrut(10));
		statusCombo.addItem(Messages.messages.getMessage("DONE"));
		statusCombo.addItem(Messages.messages.getMessage("TODO"));
		statusCombo.addItem(Messages.messages.getMessage("IPG"));
		// The listener is added before the initial selection, so an index from the handler other
		// than the current one reaches status. addItem already selected index 0, so an index of 0
		// fires no event, and status is read from the combo after the selection.
		statusCombo.addItemListener(this);
		// The handler's index picks the status by position. An index of 3 or more, or below -1,
		// makes Swing throw IllegalArgumentException. An index of -1 clears the selection, which
		// leaves status at -1.
		statusCombo.setSelectedIndex(this.handler.maxLength);
		status = (byte)statusCombo.getSelectedIndex();
		datesPanel.add(statusLabel);
		statusLabel.setFont(AppMain.boldFont);
		datesPanel.add(Box.createHorizontalStrut(5));
		datesPanel.add(statusCombo);
		cp.add(datesPanel);
		size = datesPanel.getPreferredSize();	
		height += size.height + 6;
		if (width < (size.width))
		         width = size.width;				
		/** --------------------------------------------------------- */
		/**
		 * Add description portion to Panel
		 */
		JPanel descriptionPanel = new JPanel();
		descriptionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		descriptionPanel.setBorder(new EmptyBorder(3, 0, 3, 0));
		descriptionPanel.add(descriptionLabel);

		descriptionLabel.setFont(AppMain.boldFont);
	    descriptionArea.setText(this.handler.description);
		descriptionHolder.setBorder(new BevelBorder(BevelBorder.LOWERED));
		descriptionHolder.setLayout(new BorderLayout());
		descriptionHolder.add(BorderLayout.CENTER, descriptionScroll);
		descriptionPanel.add(descriptionHolder);
		cp.add(descriptionPanel);
		size = descriptionPanel.getPreferredSize();	
		// 6 pixels of spacing is added per row, as for the panels above.
		height += size.height + 6;

		JPanel resultPanel = new JPanel();
		resultPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		resultPanel.setBorder(new EmptyBorder(3, 0, 3, 0));
		resultPanel.add(resultLabel);
		resultLabel.setFont(AppMain.boldFont);
	    resultArea.setText(this.handler.notes);
    	resultHolder.setBorder(new BevelBorder(BevelBorder.LOWERED));
		resultHolder.setLayout(new BorderLayout());
		resultHolder.add(BorderLayout.CENTER, resultScroll);
		resultPanel.add(resultHolder);
		cp.add(resultPanel);
		size = resultPanel.getPreferredSize();	
		height += size.height + 6;
			
		cp.add(Box.createVerticalStrut(5));
		/** --------------------------------------------------------- */
		/**
		 * Add Person Select portion to Panel
		 * setup the table model, table and scroll pane
		 */
		personsPanel.setLayout(new BoxLayout(personsPanel, BoxLayout.Y_AXIS));
		personsPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		ModeTableModel tableModel = 
		new ModeTableModel(ModeTableModel.MODE_LESSONS);
		personTable =
					new JTable(tableModel);
		
 	    // The table is placed in a scroll pane built by the table model rather than a plain
 	    // JScrollPane.
 	    personsScroll = tableModel.createTablePane(personTable);
		selectionModel = personTable.getSelectionModel();
		tableModel.bindControls(selectionModel, detailButton,
								removeButton, null );
		/**
		 * set scroller size
		 */
		 Dimension fixedScrollSize = new Dimension(0,0);
		 /**
		  *	set scroller fixed height
		  */
		  fixedScrollSize.height = 110;
		  // At this point width covers only the name and dates panels, so the table's preferred
		  // width does not include the persons and button panels measured later.
		  fixedScrollSize.width  = width;
		  personsScroll.setPreferredSize(fixedScrollSize);
	 	/**
	 	 * add label, the scroll pane and button panel
	 	 */
	 	 JLabel personsTitle =
	 	 			new JLabel(
	 	 				Messages.messages.getMessage("PERSONS"));
		JComponent personsTitleComponent = personsTitle;
		personsTitle.setHorizontalAlignment(JTextField.CENTER);
		personsTitleComponent.setFont(AppMain.boldFont);
		personButtonPanel.setLayout(new BoxLayout(personButtonPanel, BoxLayout.X_AXIS));
		personButtonPanel.setBorder(new EmptyBorder(3, 0, 3, 0));
		personButtonPanel.add(Box.createHorizontalGlue());
		personButtonPanel.add(detailButton);
		// Each action command set here must match a string tested in actionPerformed, or the click
		// does nothing.
		detailButton.setActionCommand("dirbut");
		detailButton.addActionListener(this);
		personButtonPanel.add(Box.createHorizontalGlue());
		personButtonPanel.add(addButton);
		addButton.setActionCommand("addper");
		addButton.addActionListener(this);
		personButtonPanel.add(Box.createHorizontalGlue());
		personButtonPanel.add(removeButton);
		removeButton.setActionCommand("remoper");
		removeButton.addActionListener(this);
		personButtonPanel.add(Box.createHorizontalGlue());
		// Both row buttons start disabled because no row is selected yet. The remove and detail
		// actions disable them again after they clear the selection.
		detailButton.setEnabled(false);
		removeButton.setEnabled(false);
		/**
		 * create panel parts
		 */
		personsPanel.add(personsTitleComponent);
		personsPanel.add(personsScroll);
		personsPanel.add(personButtonPanel);
		cp.add(personsPanel);
		size = personsPanel.getPreferredSize();	
		// The persons block adds 20 pixels of spacing instead of the 6 used for the other rows.
		height += size.height + 15 + 5 ;

		if (width < (size.width))
			width    = size.width;
		/** --------------------------------------------------------- */
		/**
		 * Add button portion to Panel
		 */
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(new EmptyBorder(3, 0, 3, 0));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		okButton.setActionCommand("oktaskdis");
		okButton.addActionListener(this);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(cancelButton);
	 	cancelButton.setActionCommand("canceltaskdis");
		// Cancel goes straight to the handler, so it skips the date check that OK passes through.
		cancelButton.addActionListener(this.handler);
		buttonPanel.add(Box.createHorizontalGlue());
		cp.add(buttonPanel);
		size = buttonPanel.getPreferredSize();
		height += size.height + 6 ;
		if (width < (size.width))
		    width    = size.width;
 
		/**
		 * Enable date panels and add listeners
		 *
		 */
	   	startDatePicker.setEnabled(true);
	    endDatePicker.setEnabled(true);

		// This registers the dialog on addButton a second time, so each click calls
		// actionPerformed twice with "addper". addInProgress makes the second call only reset the
		// flag.
		addButton.addActionListener(this);
		// Example: if the widest measured panel is 480, width becomes 540 and the dialog is
		// centred at 590 wide.
		if (width < 540)
			width = 540;
		AppMain.centerDialog(width + 50, height, this);
		// The dialog is left hidden, and the caller shows it.
		this.setVisible(false);		
		// The table gets the handler's tasks only after the layout is built. The add and remove
		// branches change the handler and then just revalidate, without touching rows.
		tableModel.rows = model.tasks;
		personTable.revalidate();
	    parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

     }

	  /**
	   * Respond to user's button click
	   */
	 public final void actionPerformed(ActionEvent e)
	 {
		UserConfigRecord persIn;
		ProductItem2	basRecord;
		ProductBase     bean;
     	int	  	personRow;

          // The first "addper" call of a click opens the add dialog and sets the flag. The second
          // call, from the duplicate listener, sees the flag, clears it and returns.
          if (e.getActionCommand().equals("addper"))
          {
     		/**
     		 * Call Add Persons function
     		 */
			if (addInProgress)
			{
			    /*
			     * if already in progress, then finished so set flag
			     */
				addInProgress = false;
				return;
			}		          	
            AddFromPhoneDialog dupedDialog =
	    				new AddFromPhoneDialog(AppMain.mainFrame, true, "ADDPERS");
	    				
		    // cancelled is read right after show returns, so this relies on the add dialog staying
		    // open until the user closes it.
		    dupedDialog.show ();
		    
		    addInProgress = true;
			
		    if (!dupedDialog.cancelled )
		    {
			   // The built record is copied into a new ProductItem2. The comment becomes the name
			   // and the label becomes the first name, both upper-cased, so "abc" is stored as
			   // "ABC". The two codes are set to a single space.
			   TableStorage c = dupedDialog.buildRecord();
			   basRecord = ProductItem2.create(AppMain.appContext.connection);
               basRecord.setName (c.getComment().toUpperCase());
               basRecord.setFirstname (c.getLabel().toUpperCase());
               basRecord.setUsercod(" ");
               basRecord.setPrimkey(" ");
			   model.addTask(basRecord);
			}
			// The add dialog is disposed whether or not it was cancelled.
			dupedDialog.dispose ();
			personTable.revalidate();	
		    personsScroll.repaint();
		    return;

           }
	   if (e.getActionCommand().equals("remoper"))
	   {

	    	// getMinSelectionIndex returns -1 when nothing is selected. When several rows are
	    	// selected, only the lowest is used, so with rows 2 and 4 selected, row 2 is removed.
	    	if((personRow =
						selectionModel.getMinSelectionIndex()) == -1 )
			return;
			model.removeTask(personRow);
		 	personTable.revalidate();	
			// Removing a row shifts the indexes after it, so the selection is cleared and the row
			// buttons are disabled until a new row is picked.
			selectionModel.clearSelection();
			detailButton.setEnabled(false);
			removeButton.setEnabled(false);
	    }
        if (e.getActionCommand().equals("dirbut"))
        {
     	 	if((personRow 	= selectionModel.getMinSelectionIndex()) == -1 )
				          return;
	     	// A fresh ProductBase is filled from the selected task, with both values upper-cased,
	     	// and shown read-only in display mode.
	     	bean = ProductBase.create(AppMain.appContext.connection);
	     	persIn 		= model.getTask(personRow);
		 	bean.setDriverClass((persIn.getName10().toUpperCase()));
			bean.setSchema(persIn.getFirstname().toUpperCase());
     		AddEditDialog editDialog = 
			    new AddEditDialog(AppMain.mainFrame, 
			    				  AddEditDialog.DISPLAY_MODE, 
			    				  bean, 
			    				  AppMain.appContext.connection);
			editDialog.setVisible(true);
		    // Once the detail dialog returns, the selection and the row buttons are reset as after
		    // a removal.
		    selectionModel.clearSelection();
			detailButton.setEnabled(false);
			removeButton.setEnabled(false);
     	}

     	if (e.getActionCommand().equals("oktaskdis"))
		{
		    startDate = startDatePicker.getDate();
		    endDate   = endDatePicker.getDate();

			// When either date is missing, an error is shown and the method returns. The dialog
			// stays open and the handler is not called.
			if((startDate == null) || (endDate == null))
			{
				Messages.showMessage(null, true, "PRODUCT", "MISFIELD", "DATE", "ERROR");
				return;
			}
			// The same event is passed on, so the handler sees the "oktaskdis" command, unlike
			// Cancel's "canceltaskdis". startDate and endDate are already set, and status is the
			// current combo index.
			handler.actionPerformed(e);
			return;
		}
	}
		  /**
		   * A combo change fires DESELECTED for the old item and SELECTED for the new one. Only
		   * the SELECTED event updates status, so it always ends on the new index.
		   */
		  public final void itemStateChanged(ItemEvent ie)
		  {
			if(ie.getStateChange() == ItemEvent.SELECTED)
			status = (byte)statusCombo.getSelectedIndex();
		  }

}
