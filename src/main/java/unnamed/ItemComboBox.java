/*
 * Builds a drop-down combo box from an AWT TextField, an ImageButton and an ImageListPanel, and
 * places all three itself without a layout manager. layoutComponents() puts the field and a square
 * button on the top row and, while listDown is true, puts the list below them. setListDown() shows
 * or hides the list and resizes the panel to fit it. Inner handlers are attached in addNotify()
 * and detached in removeNotify(). They turn button presses, field clicks, keys and list selections
 * into list toggles, selection moves and type-ahead search through autoComplete(). Changes to
 * editable, searchable and listDown first go through vetoable listeners and are then broadcast as
 * property changes.
 */
package unnamed;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.Serializable;

public final class ItemComboBox extends Panel
{
	// A combo box made of a text field, a drop button and an item list.
	// The list is shown below the text field only when it is down; the
	// combo box then adjusts its preferred size to include it.
	
	public TextField inputField;
	public ImageButton dropButton;
	public ImageListPanel itemList;										// our combo item list
	public String actionCommand;
	public boolean	editable;											// field is editable or not
	public boolean	searchable;											// field is searchable or not
	public int maxTextWidth = 0;										// length in characters
	public ActionListener actionListener = null;						// client listeners
	/**
	 * pointerInside becomes true when the mouse enters the list and false when it leaves any
	 * watched component, and FocusHandler keeps the list open while it is true; listDown records
	 * whether the list is shown, and both are transient so they are not serialized.
	 */
	public transient boolean pointerInside = false, listDown = false;	
	
	// Useful size, position and other calculation variables
	public int boundsX;
	/**
	 * boundsX, boundsY and boundsWidth hold the values from the last reshape(), so setListDown()
	 * can resize the panel without the parent; boundsY also gives the room left below the field
	 * inside the parent.
	 */
	public int boundsY;
	public int boundsWidth;
	/**
	 * Height given to the list by layoutComponents(); it is 0 whenever the list is up.
	 */
	public int listHeight;
	/**
	 * Side of the square drop button, which is also the height of the closed combo box.
	 */
	public int buttonSize;
	public int rightMargin = 1;
	/**
	 * 1 while the list is down, leaving a one-pixel gap between the button row and the list; 0
	 * otherwise.
	 */
	public int listOffset = 0;
	
	// Auto completion fields
	public boolean caseSensitive;
	/**
	 * True only when none of the three platform checks holds; then setSelectedIndex() repaints
	 * after a change, and the field gaining focus closes the list.
	 */
	public static transient boolean repaintOnChange =
		!(Platform.isWindows() || Platform.isMotif() || Platform.isMac());

	/**
	 * Working values of autoComplete(), kept in fields between calls.
	 */
	public String typedPrefix, currentItem, textBeforeCaret;
	public int caretPosition, itemCount, searchIndex;
	
	// listener fields
	private ItemComboBox.MouseHandler mouseHandler = null;
	/**
	 * Each handler is created once in addNotify() and set back to null in removeNotify(), so the
	 * null checks stop a listener from being added twice when the peer is recreated.
	 */
	private ItemComboBox.NavigationKeyHandler navigationKeyHandler = null;
	private ItemComboBox.TypeAheadKeyHandler typeAheadKeyHandler = null;
	private ItemComboBox.ImageActionHandler imageActionHandler = null;
	private ItemComboBox.FocusHandler focusHandler = null;
	private ItemComboBox.ItemSelectionHandler itemSelectionHandler = null;
	
	// PropertyChangeSupport fields
	private VetoableListeners vetoSupport = new VetoableListeners(this);
	/**
	 * vetoSupport runs before a property changes and can cancel the change by throwing
	 * PropertyVetoException; changeSupport reports the change only after the new value is stored.
	 */
	private ObservablePropertySupport changeSupport = new ObservablePropertySupport(this);

public ItemComboBox()
{
	// Read-only, non-searchable combo box.
	this(false, false);
}
public ItemComboBox(boolean editable, boolean searchable)
{
	super();
	// Calls Panel's setLayout directly because this class's override ignores its argument; the
	// null layout leaves all placement to layoutComponents().
	super.setLayout(null);
	
	inputField = new TextField("");
	inputField.setEditable(false);
	inputField.setBackground(Color.white);
	
	dropButton = new ImageButton(3);
	try
	{
		dropButton.setRaised(false);
	}
	catch( PropertyVetoException e ) { }
	// The button stays disabled until the first addItem(), so an empty box cannot be opened.
	dropButton.setEnabled(false);
	
	itemList = new ImageListPanel("ILB");
	{
		itemList.hide();
		try
		{
			itemList.setComboMode(true);
			itemList.setHorizontalScrollVisible(false);
			itemList.setVerticalScrollVisible(true);
		}
		catch (PropertyVetoException veto){}
	}
	
	add(itemList);
	add(inputField);
	add(dropButton);
	
	this.listHeight = 0;
	try
	{
		// Both flags start false, so passing false changes nothing and passing true fires the veto
		// and change events; a veto is swallowed and the flag keeps its old value.
		setEditable(editable);
		setSearchable(searchable);
	}
	catch( PropertyVetoException e ) { }
	
	// When this is false, autoComplete() upper-cases both the typed text and each label before
	// comparing.
	this.caseSensitive = true;
}
public final void setEditable(boolean newEditable) throws PropertyVetoException
{
	if (this.editable != newEditable)
	{
		Boolean old = new Boolean(this.editable), fresh = new Boolean(newEditable);
		vetoSupport.fireVetoableChange("editable", old, fresh);
		this.editable = newEditable;
		// The field is typeable while either editable or searchable is true, so turning one of
		// them off keeps the field typeable if the other is still on; a veto throws before any of
		// this changes.
		inputField.setEditable(this.editable || searchable);
		changeSupport.firePropertyChange("editable", old, fresh);
	}
}
public final void setSearchable(boolean newSearchable) throws PropertyVetoException
{
	if (this.searchable != newSearchable)
	{
		Boolean old = new Boolean(this.searchable), fresh = new Boolean(newSearchable);
		vetoSupport.fireVetoableChange("searchable", old, fresh);
		this.searchable = newSearchable;
		inputField.setEditable(this.editable || searchable);
		changeSupport.firePropertyChange("searchable", old, fresh);
	}
}
/**
 * Returns the labels in list order; with no items the array is empty.
 */
public final String[] getItems()
{
	int n = getItemCount();
	String[] items = new String[n];

	for (int i = 0; i < n; i++)
		items[i] = getItem(i);
	
	return items;
}
public final synchronized void setFont(Font font)
{
	super.setFont(font);
	inputField.setFont(font);
	// The font goes to the field and the list but not the button.
	itemList.setFont(font);
	repaint();
}
public final String getItem(int index)
{	
	return getItemAt(index);
}
public final String getItemAt(int index)
{	
	return itemList.getItemLabel(index);
}
/**
 * Reads the list's field directly, so the value is whatever ImageListPanel holds.
 */
public final int getSelectedIndex()
{	
	return itemList.selectedIndex;
}
public static final boolean isRepaintOnChange()
{
	return repaintOnChange;
}
public final synchronized void addItem(String label) throws PropertyVetoException
{
	addItem(null, label, true);
}
public final synchronized void addItem(Image image, String label, boolean enabled)
	throws PropertyVetoException
{
	itemList.addItem(image, label, enabled);
	dropButton.setEnabled(true);
	// Rescans every label, so maxTextWidth always holds the length of the longest label.
	recomputeMaxTextWidth();
}
public final int getItemCount()
{
	return itemList.getItemCount();
}
public final synchronized void setSelectedIndex(int index) throws PropertyVetoException
{
	// Indexes outside 0..count-1, including -1, are ignored without an error.
	if (index >= 0 && index < itemList.getItemCount())
	{
		itemList.setSelected(index, true);
		inputField.setText(itemList.getSelectedLabel());
		if (isRepaintOnChange())		
			repaint();
	}
}
/**
 * Order matters here. The veto check runs first, then the list is shown or hidden, then
 * layoutComponents() updates listHeight, and only then is the panel resized. For example,
 * buttonSize 22 and listHeight 100 give a height of 22+1+100=123 when opening and 22+0+0=22 when
 * closing.
 */
public final void setListDown(boolean newListDown) throws PropertyVetoException
{
	if ( listDown != newListDown )
	{
		Boolean old = new Boolean(listDown), fresh = new Boolean(newListDown);
		vetoSupport.fireVetoableChange("listDown", old, fresh);
		listDown = newListDown;
		
		if (listDown)
		{
			itemList.show();
			listOffset = 1;
		}
		else
		{
			itemList.hide();
			listOffset = 0;
		}	
		layoutComponents();
		// Calls Panel's reshape rather than this class's override, so the recorded bounds stay the
		// same and layout is not run a second time.
		super.reshape(boundsX, boundsY, boundsWidth, buttonSize + listOffset + listHeight);
		invalidate();
		
		changeSupport.firePropertyChange("listDown", old, fresh);
	}		
}
/**
 * Records the bounds set by the parent so that setListDown() can reuse x, y and width later.
 */
public final synchronized void reshape(int x, int y, int width, int height)
{
	super.reshape(x, y, width, height);
	boundsX = x; boundsY = y; boundsWidth = width;
	layoutComponents();
}
public final void paint(Graphics g)
{
	super.paint(g);
	// Layout runs again after every paint.
	layoutComponents();
}
/**
 * Lays out first so that buttonSize and listHeight are current. The width is the field's width for
 * maxTextWidth columns plus the button and the right margin, e.g. 120+22+1=143. The height is the
 * button row, plus the gap and the list while the list is down.
 */
public final Dimension getPreferredSize()
{
	layoutComponents();
	int textWidth = inputField.getPreferredSize(maxTextWidth).width;
	
	if (listDown)
	{
		return new Dimension(textWidth + buttonSize + rightMargin, buttonSize + listOffset + listHeight);
	}
	
	return new Dimension(textWidth + buttonSize + rightMargin, buttonSize);
}
public final Dimension getMinimumSize()
{
	return getPreferredSize();
}
/**
 * mouseHandler listens on both the list and the field; focusHandler listens on the panel, the
 * button and the field.
 */
public final synchronized void addNotify()
{
	super.addNotify();
		
	if (mouseHandler == null)
	{
		mouseHandler = new MouseHandler();
		itemList.addMouseListener(mouseHandler);
		inputField.addMouseListener(mouseHandler);
	}
	if( navigationKeyHandler == null )
	{
		navigationKeyHandler = new NavigationKeyHandler();
		itemList.addKeyListener( navigationKeyHandler );
	}
	if( typeAheadKeyHandler == null )
	{
		typeAheadKeyHandler = new TypeAheadKeyHandler();
		inputField.addKeyListener(typeAheadKeyHandler);
	}
	if (itemSelectionHandler == null)
	{
		itemSelectionHandler = new ItemSelectionHandler();
		itemList.addItemListener(itemSelectionHandler);
	}
	if (imageActionHandler == null)
	{
		imageActionHandler = new ImageActionHandler();
		dropButton.addActionListener(imageActionHandler);							
	}
	if( focusHandler == null )
	{
		focusHandler = new FocusHandler();
		addFocusListener( focusHandler );
		dropButton.addFocusListener( focusHandler );
		inputField.addFocusListener( focusHandler );
	}
}
public final synchronized void removeNotify()
{
	if (mouseHandler != null)
	{
		itemList.removeMouseListener(mouseHandler);
		inputField.removeMouseListener(mouseHandler);
		mouseHandler = null;
	}
	if (navigationKeyHandler != null)
	{
		itemList.removeKeyListener(navigationKeyHandler);
		navigationKeyHandler = null;
	}
	if (typeAheadKeyHandler != null)
	{
		inputField.removeKeyListener(typeAheadKeyHandler);
		typeAheadKeyHandler = null;
	}
	if (itemSelectionHandler != null)
	{
		itemList.removeItemListener(itemSelectionHandler);
		itemSelectionHandler = null;
	}
	if (imageActionHandler != null)
	{
		dropButton.removeActionListener(imageActionHandler);
		imageActionHandler = null;
	}
	if( focusHandler != null )
	{
		removeFocusListener( focusHandler );
		dropButton.removeFocusListener( focusHandler);
		inputField.removeFocusListener( focusHandler );
		focusHandler = null;
	}
	// Listeners are removed before the peer goes away.
	super.removeNotify();
}
/**
 * Layout managers are ignored; the components are placed by layoutComponents().
 */
public final void setLayout(LayoutManager mgr) { }
public final void validate()
{
	super.validate();
	layoutComponents();
}
/**
 * Action Listener
 */
public final synchronized void addActionListener(ActionListener listener)
{
	// AWTEventMulticaster.add returns the other argument when one is null, so actionListener stays
	// null until the first listener is added, and remove() brings it back to null after the last
	// one goes.
	actionListener = AWTEventMulticaster.add(actionListener, listener);
}
/**
 * Action Listener
 */
public final synchronized void removeActionListener(ActionListener listener)
{
	actionListener = AWTEventMulticaster.remove(actionListener, listener);
}
/**
 * Property Change Listener
 */
public final synchronized void addPropertyChangeListener(PropertyChangeListener listener)
{
	changeSupport.addPropertyChangeListener(listener);
}
/**
 * PropertyChange Listener
 */
public final synchronized void removePropertyChangeListener(PropertyChangeListener listener)
{
	changeSupport.removePropertyChangeListener(listener);
}
public final void fireAction(String command)
{
	// Listeners run on the caller's thread with this box as the source; with none registered
	// nothing happens.
	if (actionListener != null)
		actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
}
public final void fireCurrentAction()
{
	// actionCommand is public and is never set in this class, so the command is null unless a
	// client assigns it.
	fireAction(actionCommand);
}
/**
 * Counts characters, not pixels; for example, labels "Red" and "Yellow" give 6.
 */
public final void recomputeMaxTextWidth()
{
	maxTextWidth = 0;
	String items[] = getItems();
	
	if (items != null)
	{
		int itemsLength = items.length;
		int next = 0;
		
		while (next < itemsLength)
		{
			maxTextWidth = Math.max(items[next].length(), maxTextWidth);
			next++;
		}
	}
}
public final void layoutComponents()
{
	// The button is square; its side is the larger of its preferred size
	// and the height of the text field.

	Dimension d = size(), dbp = dropButton.getPreferredSize(), itfp = inputField.getPreferredSize();
	buttonSize = Math.max(dbp.width, dbp.height);
	
	if (itfp.height > buttonSize)
	{
		buttonSize = itfp.height;
	}

	// The field leaves room for the button and two spare pixels; for example, a width of 150 with
	// a button of 22 gives a field 126 wide and a button at x=128.
	inputField.reshape(0, 0, d.width - 1 - buttonSize - rightMargin, itfp.height);
	// The button sits flush with the right edge and is as tall as it is wide.
	dropButton.setBounds(d.width - buttonSize, 0, buttonSize, buttonSize);
	dropButton.setInsets(1, 1, 4, 3);
	
	if (listDown)
	{
		if (getParent() != null)
		{
			// Shrink the list to the rows that fit below the field inside the parent.
			int clipHeight = ((getParent().bounds()).height) - boundsY - buttonSize - listOffset;
			int listMinHeight = itemList.getMinimumSize().height;
			// When the parent lacks room for the whole list, the list is cut down to whole rows;
			// for example, 150 px of room, padding 4 and row height 20 give (150-4)/20 = 7 rows.
			if (clipHeight < listMinHeight)
			{
				clipHeight = clipHeight - itemList.padding;
				int clipRows = clipHeight / itemList.rowHeight;
				listHeight = itemList.sizeForRows(clipRows).height;
			}
			else
			{
				listHeight = listMinHeight;
			}
		}
		else
		{
			// With no parent there is no limit, so the list gets its full minimum height.
			listHeight = itemList.getMinimumSize().height;
		}
		// The list spans the full panel width, below the button row and the gap.
		itemList.reshape(0, buttonSize + listOffset, d.width, listHeight);
	}
	else
	{
		listHeight = 0;
	}
}
/**
 * Runs only when searchable. It takes the text before the selection start as the typed prefix and
 * checks items from the first, comparing ever longer prefixes of the typed text. For example, with
 * items Apple, Banana, Band and typed text "Ban", Apple fails at the first character and Banana
 * matches all three. The search stops on Banana, shows it and leaves the caret at 3.
 */
public final void autoComplete()
{
	if (searchable)
	{
		caretPosition = inputField.getSelectionStart();
		// The selection start acts as the caret, so any selected text after it is not part of the
		// prefix.
		textBeforeCaret = inputField.getText().substring(0, caretPosition);
		
		typedPrefix = caseSensitive ? textBeforeCaret : textBeforeCaret.toUpperCase();
		
		itemCount = itemList.getItemCount();
		searchIndex = 0;

		// Stop at the first item that starts with the whole typed text;
		// items matching only part of it are selected on the way and the
		// one with the longest matching prefix is kept.
		int maxMatchedSoFar = 0, candidateLength = typedPrefix.length();
		String highestScorer = "";

		// An empty prefix leaves the field and the list untouched.
		if (candidateLength > 0)
		{
			while (searchIndex < itemCount)
			{
				// Fetch the complete candidate once.
				currentItem = caseSensitive
							? itemList.getItemLabel(searchIndex)
							: itemList.getItemLabel(searchIndex).toUpperCase();
				
				boolean matched = false;
				// i is the number of typed characters compared; a mismatch at any i moves on to
				// the next item.
				for (int i = 1; i <= candidateLength; i++)
				{
					String prefix = typedPrefix.substring(0, i);
					if (!currentItem.startsWith(prefix))
					{
						matched = false;
						searchIndex++;
						break;
					}
					try
					{
						// The item is selected as soon as one character matches, so the list
						// follows partial matches too.
						itemList.setSelected(searchIndex, true);
					}
					catch (PropertyVetoException veto){}
					
					// Only a longer match replaces the best item, so when two items tie the
					// earlier one is kept.
					if (maxMatchedSoFar < i)
					{
						maxMatchedSoFar = i;
						highestScorer = itemList.getItemLabel(searchIndex);
					}
					matched = true;
				}
				if (matched)
					break;
			}
			
			// Editable boxes keep what the user typed, and only the list selection follows the
			// search.
			if (!editable)
			{
				inputField.setText(highestScorer);
				// searchIndex reaches itemCount only when no item matched every typed character;
				// the caret then goes after the matched part, e.g. "Bx" shows Banana with the
				// caret at 1.
				if (searchIndex == itemCount)
				{
					inputField.select(maxMatchedSoFar, maxMatchedSoFar);
				}
				else
				{
					inputField.select(caretPosition, caretPosition);
				}
				
				// A selection start of 0 happens when no item shared even the first character, so
				// the field is cleared rather than left with an empty best match.
				if (inputField.getSelectionStart() == 0)
				{
					inputField.setText("");
				}
			}
		}
	}
	inputField.getText();
		
}
/**
 * One instance is shared by the panel, the drop button and the text field.
 */
final class FocusHandler implements FocusListener, Serializable
{
	private final ItemComboBox owner;
	
	public FocusHandler()
	{
		owner = ItemComboBox.this;
	}
	
	public final void focusGained(FocusEvent e)
	{
		Object source = e.getSource();
		
		// Focus on the panel itself is passed on to the field with its text selected, unless the
		// list is open.
		if (source instanceof ItemComboBox && !owner.listDown)
		{
			owner.inputField.selectAll();
			owner.inputField.requestFocus();
		}
		
		if (isRepaintOnChange() && source == owner.inputField)
		{
			try
			{
				owner.setListDown(false);
			}
			catch (PropertyVetoException ve) { }
		}
	}
	public final void focusLost(FocusEvent e)
	{	
		// The list closes when the button loses focus, except while the pointer is over the list,
		// so the list stays open while the mouse is on it; the Mac platform check skips closing.
		if (e.getSource() == owner.dropButton
		&& owner.pointerInside == false)
		{
				if (!Platform.isMac())
				{
					try
					{
						owner.setListDown(false);
					}
					catch (PropertyVetoException ve){ }
				}
		}
	}
}

final class ItemSelectionHandler implements ItemListener, Serializable
{
	private final ItemComboBox owner;
	
	public ItemSelectionHandler()
	{
		owner = ItemComboBox.this;
	}
	
	/**
	 * Shows the selected item in the text field, fires the current action
	 * and closes the list.
	 */
	public final void itemStateChanged(ItemEvent event)
	{
		// The field is updated before the action fires, so action listeners that read the field
		// see the new label.
		owner.inputField.setText(owner.itemList.getSelectedLabel());
		owner.fireCurrentAction();
		try
		{
			owner.setListDown(false);
		}
		catch (PropertyVetoException ve) { }
	}
}
final class ImageActionHandler implements ActionListener, Serializable
{
	private final ItemComboBox owner;
	
	public ImageActionHandler()
	{
		owner = ItemComboBox.this;
	}
	public final void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		// A button press toggles the list; any other source with the command "ImageSelected" is
		// passed on as that action.
		if (source instanceof ImageButton)
		{
			try
			{
				owner.setListDown(!owner.listDown);
			}
			catch (PropertyVetoException ve){ }
		}
		else if (e.getActionCommand().equals("ImageSelected"))
		{
			owner.fireAction("ImageSelected");
		}
	}
}
final class MouseHandler extends MouseAdapter implements Serializable
{
	private final ItemComboBox owner;
	/**
	 * Set only by a press on the field, so a release toggles the list only when the press also
	 * started there.
	 */
	public boolean pressed;
	
	public MouseHandler()
	{
		owner = ItemComboBox.this;
		pressed = false;
	}
	
	public final void mouseEntered(MouseEvent e)
	{
		Object source = e.getSource();
		if (source == owner.itemList)
		{
			owner.pointerInside = true;
		}
	}
	public final void mouseExited(MouseEvent e)
	{
		// Cleared on leaving any watched component, whether that is the list or the field.
		owner.pointerInside = false;
	}
	public final void mousePressed(MouseEvent e)
	{
		Object source = e.getSource();
		if (source == owner.inputField)
		{
			pressed = true;
		}
		else
		{
			pressed = false;
		}
	}
	public final void mouseReleased(MouseEvent e)
	{
		Object source = e.getSource();
		
		// Clicking the field toggles the list only when the box is neither editable nor
		// searchable.
		if (source == owner.inputField && pressed && !owner.editable
		&& !owner.searchable)
		{
			try
			{
				owner.setListDown(!owner.listDown);
			}
			catch (PropertyVetoException ve){}
		}
		pressed = false;		
	}
}
final class NavigationKeyHandler extends KeyAdapter implements Serializable
{
private final ItemComboBox owner;
public NavigationKeyHandler()
{
	owner = ItemComboBox.this;
}
public final void keyPressed(KeyEvent e)
{
	String beforePress = owner.inputField.getText();
}
public final void keyReleased(KeyEvent event)
{
	// The up, down, page up and page down keys move the selection by one row, and home and end
	// jump to the first and last rows; the target index is passed to setSelected unchecked.
	switch (event.getKeyCode())
	{
		case KeyEvent.VK_DOWN:
			try
			{
				owner.itemList.setSelected(owner.itemList.selectedIndex + 1, true);
			}
			catch (PropertyVetoException ve){}
				
			break;

		case KeyEvent.VK_UP:
			try
			{
				owner.itemList.setSelected(owner.itemList.selectedIndex - 1, true);
			}
			catch (PropertyVetoException ve){}
			break;

		case KeyEvent.VK_PAGE_UP:
			try
			{
				owner.itemList.setSelected(owner.itemList.selectedIndex - 1, true);
			}
			catch (PropertyVetoException ve){}
			break;

		case KeyEvent.VK_PAGE_DOWN:
			try
			{
				owner.itemList.setSelected(owner.itemList.selectedIndex + 1, true);
			}
			catch (PropertyVetoException ve){}
			break;
			
		case KeyEvent.VK_HOME:
			try
			{
				owner.itemList.setSelected(0, true);
			}
			catch (PropertyVetoException ve){}
			break;
			
		case KeyEvent.VK_END:
			try
			{
				owner.itemList.setSelected(owner.itemList.getItemCount() - 1, true);
			}
			catch (PropertyVetoException ve){}
			break;
			
		default:
	}
	// Runs after every released key, including keys not handled above, so the field always shows
	// the list's selected label.
	owner.inputField.setText(owner.itemList.getSelectedLabel());
	// Leaves inputField.selectionStart == 0 and
	// selectionEnd = inputField.text.length;
	owner.inputField.selectAll();
	owner.autoComplete();
}
}
final class TypeAheadKeyHandler extends KeyAdapter implements Serializable
{
private final ItemComboBox owner;
public TypeAheadKeyHandler()
{
	owner = ItemComboBox.this;
}
public final void keyPressed(KeyEvent e)
{
	String beforePress = owner.inputField.getText();
}
public final void keyReleased(KeyEvent e)
{
	// Each key released in the field runs the prefix search again on the current text.
	owner.autoComplete();
}
}
}
