/*
 * Lets the user pick an entry of type "w" in a modal selection dialog and delete it, but refuses
 * when user configurations still refer to its key. The constructor loads the entries into items
 * and opens the dialog with this object as its button listener, so items and the dialog's table
 * rows share the same indexes. Each button press then arrives at actionPerformed: "OKBUT" deletes
 * the selected entry, "CANBUT" closes the dialog and "NEXTBUT" appends the next batch of entries.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.ListSelectionModel;

/**
 * Shows the list of panels and deletes the selected one, unless it is still in use.
 *  "NEXTBUT" loads the next group of entries into the dialog.
 *
 */
public final class KeyDeleteListener implements ActionListener
{

	public SelectionDialog dialog;
	/**
	 * Records behind the dialog rows; index i here is row i of the table, so the two must always
	 * change together.
	 */
	public Vector items = new Vector();

    
	public KeyDeleteListener(JFrame panel)
	{
		 int nrows = 0;
		 
		 panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		 
		 // The returned count decides below whether there is anything to show; with zero only a
		 // warning appears.
		 final int birth = AppMain.appContext.connection.dataOps.queryTelemsByType(items,"w");
		 
		 panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
		 if (birth > 0)
		 {
			 dialog = new SelectionDialog(panel,this,items,"REMOPER","CLOSEW");
			 dialog.setModal(true);
			 dialog.setTitle(Messages.messages.getMessage("AFFPAN"));
			 dialog.showDialog();

		 }
		 else
		  Messages.showMessage(null,true,"PRODUCT","NOPANEL"," ","WARNING");  			
			
	 }
	 
	 
	 
	public final void actionPerformed(ActionEvent tagId)
	  {
		   if (tagId.getActionCommand().equals("OKBUT"))
       {
         dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	 
				 final ListSelectionModel rowSelector = dialog.table.getSelectionModel();
				 
				 // Lowest selected row, or -1 when nothing is selected, in which case the else
				 // branch only restores the cursor.
				 final int ntarget = rowSelector.getMinSelectionIndex();
				 
				 if (ntarget >= 0)
				 {
					  final AbstractRecord2 obj = (AbstractRecord2)items.elementAt(ntarget);
					 
					  // This key drives both the reference check below and the DocumentItem that
					  // performs the delete.
					  final String primkey = obj.getSuffix();

					  final Vector children = new Vector();
				 
					  // entries that still refer to the key block the delete
					  final int kids = AppMain.appContext.connection.dataOps.queryUserConfigsByPanel(children,primkey);
						if (kids > 0)
						{
							dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					     Messages.showMessage(null,true,"PRODUCT","STILLINUSE"," ","WARNING");
					     // Every early exit restores the cursor and closes the data cursor before
					     // returning.
					     AppMain.appContext.connection.dataOps.closeCursor();
							 return;
						}
				 
						final DocumentItem card;								    
						    					    
						try {
									 
									      
						     card = new DocumentItem(primkey,false,null,AppMain.appContext.connection); 	  
				         card.deleteChildren(false); 				  
							 							    
							 } 
							 catch (DataException e)
							 {
									final String  xtra = "Telem key "+primkey; 
									new ErrorDialog(e,"DELETEDATA",xtra);    
									dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                  AppMain.appContext.connection.dataOps.closeCursor();
									return;
							 }
						
						 // Rows are dropped only after the delete succeeded; the table row and the
						 // record at the same index go together, so later selections still point
						 // at the right record.
						 dialog.model.removeRow(ntarget);
						
						 items.removeElementAt(ntarget);
						
						 dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				 }
				 else dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));		
			}
			
			if (tagId.getActionCommand().equals("CANBUT"))
			{
				dialog.dispose();
				AppMain.appContext.connection.dataOps.closeCursor();
			}
			
			if (tagId.getActionCommand().equals("NEXTBUT"))
			{
				 
				 // Appends to the same items vector, and the table is then refilled from all of
				 // it.
				 AppMain.appContext.connection.dataOps.fetchMoreTelems(items);
				
				 dialog.fillRows(items); 	  	
			}
			
	   } 

}
