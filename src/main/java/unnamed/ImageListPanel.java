/*
 * Shows a list of text rows, each with an optional small image, drawn by hand inside an AWT panel
 * with its own vertical and horizontal scrollbars, and tracks a single selection or several. Items
 * sit in a Vector of ListItem objects. The inner handler classes turn mouse, key and scrollbar
 * input into calls to setSelected, extendSelection, toggleSelection and the two scroll methods.
 * Those calls change each item's selected and dirty flags along with selectedIndex, selectedCount,
 * topIndex and scrollX, and then ask for a repaint. paint works out row height, page size and
 * scrollbar layout again from the current font and bounds each time. Each property setter fires
 * its vetoable change before it writes any field, so a veto stops the change with the state as it
 * was.
 */
package unnamed;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

public final class ImageListPanel extends Panel
	implements ItemSelectable
{
	public boolean	multiSelect        = false;
	/**
	 * Zero or below means getPreferredSize and getMinimumSize size the list to fit every item.
	 */
	public int 		visibleRowCount    = -1;
	/**
	 * Width in halves of the width of "WN". With "WN" at 20 px, 10 units gives 6 + 20*10/2 = 106
	 * px in sizeForRows.
	 */
	public int		columnWidthUnits   = 10;
	public Font		font;

	public Vector				items;
	public Scrollbar			verticalScrollbar   = null;
	public Scrollbar			horizontalScrollbar = null;
	public boolean				verticalScrollbarShown   = false;
	public boolean				horizontalScrollbarShown = false;
	/**
	 * When set, update skips painting entirely.
	 */
	public boolean				updateSuspended    = false;
	/**
	 * Forces paint to clear the whole area and every visible row, not just the rows marked dirty.
	 * paint resets it when it finishes.
	 */
	public transient boolean	repaintAll         = true;
	/**
	 * Lets a caller make several changes with only one repaint. The mutators check it before
	 * calling repaint, and update checks it before painting.
	 */
	public transient boolean	suppressRepaint    = false;
	/**
	 * The row that setFocusIndex last brought into view. Its property name is "VisibleIndex".
	 */
	public int					focusIndex         = -1;
	public ItemListener			itemListener       = null;
	public ActionListener		actionListener     = null;
	public transient ResourceBundle	errorMessages;
	/**
	 * Pixel width of the text area: bounds minus padding, minus the vertical scrollbar when one is
	 * shown. paint sets it, and the mouse handlers use it to test hits.
	 */
	public int					viewWidth          = 0;
	/**
	 * Index of the item drawn in the first visible row.
	 */
	public int					topIndex           = 0;
	private MouseMotionHandler	mouseMotionHandler = null;
	private MouseHandler		mouseHandler       = null;
	private KeyHandler			keyHandler         = null;
	private ScrollHandler		scrollHandler      = null;
	public transient int		fontHeight;
	public transient int		fontDescent;
	/**
	 * fontHeight + 5 when hasImages is set, otherwise fontHeight + 1. sizeForRows and paint both
	 * recompute it.
	 */
	public int					rowHeight          = 0;
	/**
	 * Subtracted from y in rowAt before the division. setComboMode sets it to 3.
	 */
	public int					topMargin          = 0;
	/**
	 * Space taken from the width and height for the border. It is twice inset with the defaults.
	 */
	public int					padding            = 4;
	public int					inset              = 2;
	/**
	 * Anchor of the last selection; -1 means none. extendSelection measures its ranges from here.
	 */
	public transient int		selectedIndex      = -1;
	/**
	 * Keyboard and hover anchor. moveAnchor keeps it within the item range, and the motion
	 * handlers use it to skip repeat selections of the same row.
	 */
	public transient int		hoverIndex         = -1;
	/**
	 * Row pressed in single-select mode. mouseReleased falls back to it when the release lands
	 * outside the rows.
	 */
	public transient int		pressedIndex       = -1;
	/**
	 * Number of selected items. getSelectedIndexes sizes its array from it, so each path that
	 * flips a selected flag must adjust it.
	 */
	public transient int		selectedCount      = 0;
	public int					borderStyle        = 0;
	/**
	 * Widest row in pixels, counting 6 px of slack and 19 px for an image. It becomes the
	 * horizontal scrollbar's maximum.
	 */
	public int					maxItemWidth       = 0;
	public transient FontMetrics fontMetrics       = null;
	/**
	 * Whole rows that fit in the visible area. It stays -1 until the first paint.
	 */
	public transient int		pageSize           = -1;
	public transient int		scrollBarWidth     = 0;
	/**
	 * Horizontal offset of the content. It is zero or negative, and the horizontal scrollbar holds
	 * -scrollX.
	 */
	public int					scrollX            = 0;
	/**
	 * lastClickTime and lastClickItem pair two releases on the same row within 250 ms into a
	 * double click. -1 means no pending click.
	 */
	public transient long		lastClickTime      = -1;
	public transient long		lastClickItem      = -1;
	/**
	 * In combo mode the selection follows the pointer, and releases never count as double clicks.
	 */
	public boolean				comboMode          = false;
	public boolean				hasImages          = false;
	public boolean				showVertical       = true;
	public boolean				showHorizontal     = true;
	/**
	 * Bevel colors for the border. setColors derives them from the background.
	 */
	public Color				bottomRightOuterColor = null;
	public Color				topLeftOuterColor    = null;
	public Color				bottomRightInnerColor = null;
	public Color				topLeftInnerColor    = null;
	/**
	 * Background color seen at the last paint. A change triggers setColors.
	 */
	public Color				lastBackground     = null;
	public Color				selectionBackground;
	public Color				selectionForeground;
	public Color				textColor;
	public Color				disabledTextColor;
	/**
	 * Presses minus releases. A value above zero at release means another press came first, which
	 * counts as a double click.
	 */
	public int					pressDepth         = 0;
	/**
	 * Set when a press used Shift or Ctrl. The matching release then only fires the item event and
	 * skips click handling.
	 */
	public boolean				dragSelect         = false;
  	
	private VetoableListeners			vetoListeners = new VetoableListeners(this);
	private ObservablePropertySupport	propertyListeners;
	
	public ImageListPanel()
	{
		this("", -1, false);
	}
	
	public ImageListPanel(String label)
	{
		this(label, -1, false);
	}
	
	/**
	 * Sets the selection and text colors from the system colors, or from fixed values when
	 * UIThemeAdapter asks for them.
	 */
	public ImageListPanel(String label, int visibleRowCount, boolean multiSelect)
	{
		items = new Vector();

		propertyListeners = new ObservablePropertySupport(this);
		
		selectionBackground = UIThemeAdapter.useFixedColors() ?
			new Color(0, 0, 128) : SystemColor.textHighlight;
		selectionForeground = UIThemeAdapter.useFixedColors() ?
			Color.white : SystemColor.textHighlightText;
		textColor = UIThemeAdapter.useFixedColors() ? Color.black :
			SystemColor.textText;
		disabledTextColor = UIThemeAdapter.useFixedColors() ? Color.gray :
			SystemColor.textInactiveText;

		this.visibleRowCount = visibleRowCount;
		this.multiSelect = multiSelect;

		// There is no layout manager, so paint places the scrollbars itself with reshape.
		setLayout(null);

		verticalScrollbar = new Scrollbar();
		verticalScrollbar.setBackground(SystemColor.control);
		// Both scrollbars start hidden. paint shows them only when the content overflows.
		verticalScrollbar.hide();
		add(verticalScrollbar);

		horizontalScrollbar = new Scrollbar(Scrollbar.HORIZONTAL);
		horizontalScrollbar.setBackground(SystemColor.control);
		horizontalScrollbar.hide();
		add(horizontalScrollbar);

		lastBackground = getBackground();
	}

	public synchronized String getSelectedLabel()
	{
		// Reports selectedIndex, which is the anchor, so in multi-select mode it is the last row
		// clicked rather than every selected row.
		if (selectedIndex < 0) 
		{
			return null;
		} 
		else 
		{
			return getItemText(selectedIndex);
		}
	}

	public boolean isItemEnabled(int index)
	{
		if (isValidIndex(index)) 
		{
			ListItem item = (ListItem) items.elementAt(index);
			
			return (item.enabled);
		} 
		else 
		{
			return false;
		}
	}

	public String[] getItemLabels()
	{
		int count = getItemCount();

		String[] labels = new String[count];

		for (int i = 0; i < count; i++) 
		{
			labels[i] = getItemText(i);
		}

		return labels;
	}

	public synchronized String[] getSelectedLabels()
	{
		// The array always has at least one slot. With nothing selected the result is one null
		// entry, not an empty array.
		String[] selectedLabels = new String[Math.max(1, selectedCount)];

		if (!multiSelect) 
		{
			if (selectedIndex != -1) 
			{
				selectedLabels[0] = 
					((ListItem) items.elementAt(selectedIndex)).text;
			}
		} 
		else 
		{
			if (selectedCount > 0) 
			{
				ListItem item;
				int labelIndex = 0, size = items.size();
			
				for (int i = 0; i < size; i++) 
				{
					if ((item = (ListItem) items.elementAt(i)).selected)
					{
						selectedLabels[labelIndex] = item.text;
						labelIndex++;

						// Stops scanning once selectedCount labels are found, so selectedCount
						// must match the flags.
						if (labelIndex == selectedCount) break;
					}
				}
			}
		}

		return selectedLabels;
	}

	/**
	 * Fires "VisibleIndex" events and scrolls just enough to show index. Example: topIndex 10,
	 * pageSize 5, index 17 gives scrollVertically(13), which shows rows 13 to 17.
	 */
	public synchronized void setFocusIndex(int index)
		throws PropertyVetoException
	{
		if (focusIndex != index)
		{
			Integer oldValue = new Integer(focusIndex);
			Integer newValue = new Integer(index);
		
			vetoListeners.fireVetoableChange("VisibleIndex", oldValue, newValue);
		
			focusIndex = index;

			// When index is above the first visible row, it becomes the top row.
			if (topIndex > index) 
			{
				scrollVertically(index, true);
			}
			else if (index >= topIndex + pageSize) 
			{
				scrollVertically(index - pageSize + 1, true);
			}

			propertyListeners.firePropertyChange("VisibleIndex", oldValue, newValue);
		}
	}

	public String getItemText(int index)
	{
		return getItemLabel(index);
	}
	
	public String getItemLabel(int index)
	{
		if (isValidIndex(index)) 
		{
			return ((ListItem) items.elementAt(index)).text;
		} 
		else 
		{
			return null;
		}
	}

	public synchronized int[] getSelectedIndexes()
	{
		// The array length equals selectedCount exactly. An empty selection gives an empty array.
		int[] selectedIndexes = new int[selectedCount];

		// In single-select mode with one selection this trusts selectedIndex instead of scanning the items.
		if (selectedCount == 1 && !multiSelect) 
		{
			selectedIndexes[0] = selectedIndex;
		} 
		else 
		{
			if (selectedCount > 0) 
			{
				int indexIndex = 0, size = items.size();
			
				for (int i = 0; i < size; i++) 
				{
					if (((ListItem) items.elementAt(i)).selected) 
					{
						selectedIndexes[indexIndex] = i; 
						indexIndex++;

						if (indexIndex == selectedCount) break;
					}
				}
			}
		}

		return selectedIndexes;
	}

	public Object[] getSelectedObjects()
	{
		return getSelectedLabels();
	}

	public void setComboMode(boolean comboMode)
		throws PropertyVetoException
	{
		// Combo mode and the two scrollbar visibility setters follow the same steps: compare,
		// veto, assign, invalidate, notify.
		if (this.comboMode != comboMode)
		{
			Boolean oldValue = new Boolean(this.comboMode);
			Boolean newValue = new Boolean(comboMode);
			
			vetoListeners.fireVetoableChange("ComboMode", oldValue, newValue);
			
			this.comboMode = comboMode;
			// Set to 3 on either transition, so it shifts the row hit test whether combo mode
			// turns on or off.
			topMargin = 3;

			invalidate();

			propertyListeners.firePropertyChange("ComboMode", oldValue, newValue);
		}
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertyListeners.addPropertyChangeListener(listener);
	}
	
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyListeners.removePropertyChangeListener(listener);
	}
	
	public synchronized void addItemListener(ItemListener l) 
	{
		itemListener = AWTEventMulticaster.add(itemListener, l);
	}

	public synchronized void removeItemListener(ItemListener l) 
	{
		itemListener = AWTEventMulticaster.remove(itemListener, l);
	}
	
	/**
	 * Always reports the list itself as the item, with state SELECTED. Listeners read the
	 * selection back through the getters.
	 */
	public void fireItemStateChanged()
	{ 
		if (itemListener != null) 
		{
			itemListener.itemStateChanged(new ItemEvent(this, 
				ItemEvent.ITEM_STATE_CHANGED, this,
				ItemEvent.SELECTED));
		}
	}

	/**
	 * Command strings used here are "DoubleClicked" and "ImageSelected".
	 */
	public void fireActionEvent(String command)
	{
		if (actionListener != null) 
		{
			actionListener.actionPerformed(new ActionEvent(this, 
				ActionEvent.ACTION_PERFORMED, command));
		}
	}
	
	public void setVerticalScrollVisible(boolean showVertical)
		throws PropertyVetoException
	{
		if (this.showVertical != showVertical) 
		{
			Boolean oldValue = new Boolean(this.showVertical);
			Boolean newValue = new Boolean(showVertical);
			
			vetoListeners.fireVetoableChange("ShowVerticalScroll", oldValue, newValue);
			
			this.showVertical = showVertical;

			invalidate();

			propertyListeners.firePropertyChange("ShowVerticalScroll", oldValue, newValue);
		}
	}

	public void setHorizontalScrollVisible(boolean showHorizontal)
		throws PropertyVetoException
	{
		if (this.showHorizontal != showHorizontal) 
		{
			Boolean oldValue = new Boolean(this.showHorizontal);
			Boolean newValue = new Boolean(showHorizontal);

			vetoListeners.fireVetoableChange("ShowHorizontalScroll", oldValue, newValue);

			this.showHorizontal = showHorizontal;

			invalidate();

			propertyListeners.firePropertyChange("ShowHorizontalScroll", oldValue, newValue);
		}
	}

	/**
	 * A new font changes every item's measured width, so all items are measured again, the
	 * horizontal offset goes back to zero, and a full redraw is requested.
	 */
	public synchronized void setFont(Font font)
	{
		super.setFont(font);

		Font theFont = getFont();
		
		if (theFont != null) 
		{
			fontMetrics = getFontMetrics(theFont);
			
			recalcContentWidth(fontMetrics);

			scrollX = 0;
			repaintAll = true;

			invalidate();
		}
	}

	public synchronized void addItem(Image image, String text, boolean selected)
		throws PropertyVetoException
	{
		// The item is measured with the current fontMetrics and the hasImages flag.
		addListItem(new ListItem(image, text, selected, fontMetrics, hasImages));
	}
	
	public int getItemCount()
	{
		return items.size();
	}

	public synchronized void clearSelection()
		throws PropertyVetoException
	{
		// Old and new index arrays go to vetoable listeners under "SelectedIndexes". The property
		// event then reports the actual state afterwards.
		int[] oldValue = getSelectedIndexes();
		int[] newValue = {};
	
		vetoListeners.fireVetoableChange("SelectedIndexes", oldValue, newValue);
		
		ListItem item;

		// In single-select mode only the row at selectedIndex can be selected, so only that row is
		// cleared and no scan is needed.
		if (!multiSelect) 
		{
			if (selectedIndex != -1) 
			{
				(item = (ListItem) items.elementAt(selectedIndex)).selected = false;
				item.dirty = true;
			}
		} 
		else 
		{
			int size = items.size();
		
			for (int i = 0; i < size; i++) 
			{
				if ((item = (ListItem) items.elementAt(i)).selected)
				{
					item.selected = false;
					item.dirty = true;
				}
			}
		}
		
		selectedIndex = -1;
		selectedCount = 0;

		repaint();

		propertyListeners.firePropertyChange("SelectedIndexes", oldValue, getSelectedIndexes());
	}

	/**
	 * Selects or deselects one row, fires veto and property events, then makes the row the anchor
	 * and scrolls it into view.
	 */
	public synchronized void setSelected(int index, boolean selected)
		throws PropertyVetoException
	{
		ListItem item;
		
		if (multiSelect) 
		{
			item = (ListItem) items.elementAt(index);
			
			int[] oldValue = getSelectedIndexes(); 
			// Builds the index list the change would produce, and offers it to vetoable listeners
			// under "SelectedIndex".
			Vector newIndexes = new Vector(oldValue.length);
			
			for (int i = 0; i < oldValue.length; i++)
				newIndexes.insertElementAt(new Integer(oldValue[i]), i);

			if (selected)
				newIndexes.addElement(new Integer(index));
			else
				newIndexes.removeElement(new Integer(index));

			int[] newValue = new int[newIndexes.size()];

			for (int i = 0; i < newIndexes.size(); i++)
				newValue[i] = ((Integer) newIndexes.elementAt(i)).intValue();
		
			vetoListeners.fireVetoableChange("SelectedIndex", oldValue, newValue);
	
			// When selecting, clearSelection runs first, so the selected count drops to zero
			// before this row is counted. Its own veto is swallowed.
			if (selected) 
			{
				try
				{
					clearSelection();
				}
				catch (PropertyVetoException pve)
				{
				}
			}
			
			// The count drops only if the row really was selected, so deselecting an unselected
			// row leaves it unchanged.
			if (!selected && item.selected) selectedCount--;
			
			item.selected = selected;
			item.dirty = true;
			
			if (selected) selectedCount++;
			
			propertyListeners.firePropertyChange("SelectedIndex", oldValue, getSelectedIndexes());
		} 
		else 
		{
			int size = items.size();

			// An out-of-range index skips the update and the events here, but still falls through
			// to the anchor and focus steps below.
			if (index < size && index > -1)
			{
				int[] oldValue = getSelectedIndexes();
				int[] newValue = {};     
				
				if (selected == true)
				{
					newValue = new int[1];
					newValue[0] = index;
				}     
				
				vetoListeners.fireVetoableChange("SelectedIndexes", oldValue, newValue);
				
				item = (ListItem) items.elementAt(index);
				
				boolean wasSelected = item.selected;
				
				if (selected) 
				{
					// Clears every selected row, which can include the target row itself.
					for (int i = 0; i < size; i++) 
					{
						if ((item = (ListItem) items.elementAt(i)).selected)
						{
							item.selected = false;
							item.dirty = true;
						}
					}
					
					item = (ListItem) items.elementAt(index);
				
					item.selected = true;
					// If the target was already selected, the loop above just marked it dirty.
					// That mark is undone here because its look does not change.
					if (wasSelected) item.dirty = false;
					
					selectedCount = 1;
				} 
				else 
				{
					item.selected = false; 
					if (wasSelected)
					{
						item.dirty = true;
						selectedCount--;
					}
				}
				
				propertyListeners.firePropertyChange("SelectedIndexes", oldValue, getSelectedIndexes());
			}
		}
		
		// The anchor moves to index even when the row was deselected.
		selectedIndex = index;
	
		// Runs after the selection has changed, so a veto here stops only the scroll.
		setFocusIndex(index);

		if (!suppressRepaint) repaint();
	}

	public String paramString()
	{
		String params = super.paramString();
		String selected = ", selected=" + getSelectedLabel();
	
		return params + selected;
	}

	/**
	 * Never returns less than the component's current size in either dimension.
	 */
	public Dimension sizeWithMinimum(int minimumVisible)
	{
		Dimension minimumDimension = sizeForRows(minimumVisible);
		Dimension currentSize = size();
		int       width  = Math.max(minimumDimension.width, currentSize.width);
		int       height = Math.max(minimumDimension.height, currentSize.height);

		return new Dimension(width, height);
	}

	public Dimension getPreferredSize()
	{
		if (visibleRowCount > 0) 
		{
			return sizeWithMinimum(visibleRowCount);
		} 
		else 
		{
			return sizeWithMinimum(items.size());
		}
	}

	/**
	 * Example: font height 15 without images gives rowHeight 16, so 5 rows need 5*16 + 4 = 84 px.
	 * Without a font the result is padding + 6 by padding.
	 */
	public Dimension sizeForRows(int numRows)
	{
		font = getFont();

		if (font != null) 
		{
			fontMetrics = getFontMetrics(font);
			
			if (fontMetrics != null) 
			{
				fontHeight = fontMetrics.getHeight();
				
				if (hasImages) 
				{
					rowHeight = fontHeight + 5; 
				} 
				else 
				{
					rowHeight = fontHeight + 1;
				}

				return new Dimension(6 + 
					((fontMetrics.stringWidth("WN") * columnWidthUnits) / 2),
						numRows * rowHeight + padding);
			}
		}  
			
		return new Dimension(padding + 6, padding);
	}

	public Dimension getMinimumSize()
	{
		if (visibleRowCount > 0) 
		{
			return sizeForRows(visibleRowCount);
		} 
		else 
		{
			return sizeForRows(items.size());
		}
	}

	public Dimension preferredSize()
	{
		return getPreferredSize();
	}

	public Dimension minimumSize()
	{
		return getMinimumSize();
	}

	/**
	 * Needs a peer to get font metrics and the scrollbar's preferred width. The null checks stop
	 * the handlers from being added twice when addNotify runs again.
	 */
	public synchronized void addNotify()
	{
		super.addNotify();

		// This bundle supplies the message text that readObject formats when an image load is
		// interrupted.
		errorMessages = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");

		scrollBarWidth = verticalScrollbar.getPreferredSize().width;

		if (mouseHandler == null) 
		{
			mouseHandler = new MouseHandler();
			addMouseListener(mouseHandler);
		}
		
		if (mouseMotionHandler == null) 
		{
			mouseMotionHandler = new MouseMotionHandler();
			addMouseMotionListener(mouseMotionHandler);
		}
		
		if (keyHandler == null) 
		{
			keyHandler = new KeyHandler();
			addKeyListener(keyHandler);
		}
		
		if (scrollHandler == null) 
		{
			scrollHandler = new ScrollHandler();
			verticalScrollbar.addAdjustmentListener(scrollHandler);
			horizontalScrollbar.addAdjustmentListener(scrollHandler);
		}
		
		font = getFont();
		
		fontMetrics = getFontMetrics(font);
		fontHeight  = fontMetrics.getHeight();
		
		recalcContentWidth(fontMetrics);
	}

	public boolean isFocusTraversable()
	{
		return true;
	}
	
	/**
	 * Detaches each handler and clears its field, so a later addNotify attaches fresh ones.
	 */
	public synchronized void removeNotify()
	{
		if (mouseHandler != null) 
		{
			removeMouseListener(mouseHandler);
			mouseHandler = null;
		}
		
		if (mouseMotionHandler != null) 
		{
			removeMouseMotionListener(mouseMotionHandler);
			mouseMotionHandler = null;
		}
		
		if (keyHandler != null) 
		{
			removeKeyListener(keyHandler);
			keyHandler = null;
		}
		
		if (scrollHandler != null) 
		{
			verticalScrollbar.removeAdjustmentListener(scrollHandler);
			horizontalScrollbar.removeAdjustmentListener(scrollHandler);
			scrollHandler = null;
		}
		
		super.removeNotify();
	}

	/**
	 * In absolute mode delta is the new top row. Otherwise it is an AdjustmentEvent type code. The
	 * result is clamped to [0, size - pageSize].
	 */
	public synchronized void scrollVertically(int delta, boolean absolute)
	{
		int mumble = topIndex;

		// Before any row fits, the top row is forced to 0.
		if (pageSize == 0)
		{
			mumble = 0;
		}
		else
		{
			if (absolute)
			{
				mumble = delta;
			}
			else
			{
				// For relative moves, delta is an AdjustmentEvent type code passed through from
				// ScrollHandler. Any other code leaves the position unchanged.
				switch (delta)
				{
					case AdjustmentEvent.UNIT_INCREMENT: mumble++; break;
					case AdjustmentEvent.UNIT_DECREMENT: mumble--; break;
					case AdjustmentEvent.BLOCK_DECREMENT: mumble -= pageSize; break;
					case AdjustmentEvent.BLOCK_INCREMENT: mumble += pageSize; break;
				}
			}

			if (mumble < 0) 
			{
				mumble = 0;
			}
			else if (mumble > items.size() - pageSize) 
			{
				mumble = items.size() - pageSize;
				
				if (mumble < 0) mumble = 0;
			}
		}
		
		if (topIndex != mumble)
		{
			topIndex = mumble;

			// Keeps the scrollbar thumb in step when the scroll came from code rather than the
			// scrollbar.
			verticalScrollbar.setValue(topIndex);
		
			repaintAll = true;

			if (!suppressRepaint) repaint();
		}
	}

	/**
	 * scrollX moves opposite to the scrollbar value. Absolute input is that value, so it is
	 * negated. Unit steps move one pixel and block steps move viewWidth.
	 */
	public synchronized void scrollHorizontally(int delta, boolean absolute)
	{
		int mumble = scrollX;

		if (absolute)
		{
			mumble = -delta;
		}
		else
		{
			switch (delta)
			{
				case AdjustmentEvent.UNIT_INCREMENT: mumble--; break;
				case AdjustmentEvent.UNIT_DECREMENT: mumble++; break;
				case AdjustmentEvent.BLOCK_DECREMENT: mumble += viewWidth; break;
				case AdjustmentEvent.BLOCK_INCREMENT: mumble -= viewWidth; break;
			}
		}
		
		// Clamped to [-(maximum - viewWidth), 0]. Example: maximum 300, viewWidth 200 and scrollX
		// -150 give -100.
		if (mumble > 0)
			mumble = 0;
		else 
			if (-mumble > horizontalScrollbar.getMaximum() - viewWidth)
				mumble = -(horizontalScrollbar.getMaximum() - viewWidth);
		
		if (scrollX != mumble)
		{
			scrollX = mumble;
			
			horizontalScrollbar.setValue(-scrollX);
			
			repaintAll = true;
			
			if (!suppressRepaint) repaint();
		}
	}

	public synchronized void update(Graphics graphics)
	{
		// Paints directly, without the default clear of the background. paint clears only the
		// areas that need redrawing.
		if (!updateSuspended && !suppressRepaint) paint(graphics);
	}

	public synchronized void paint(Graphics graphics)
	{
		Color theBackground;

		// Border colors are recomputed only when the background actually changes.
		if (!ColorEquality.areEqual((theBackground = getBackground()), lastBackground))
		{
			lastBackground = theBackground;
			setColors(theBackground);
		}

		Rectangle bounds = bounds();

		// Metrics come from the Graphics font, and row height is recalculated on every paint.
		font = graphics.getFont();
		fontMetrics = graphics.getFontMetrics(font);
		fontHeight  = fontMetrics.getHeight();
		fontDescent = fontMetrics.getDescent();

		int size = items.size();

		if (hasImages) 
		{
			rowHeight = fontHeight + 5; 
		} 
		else 
		{
			rowHeight = fontHeight + 1;
		}

		if (size == 0)
		{
			// An empty list resets scrolling and page size.
			topIndex = pageSize = scrollX = 0;
		}
		else
		{
			boolean needHorizontalScroll = false;
			boolean needVerticalScroll = false;
			int horizontalScrollSize = 0;
			int verticalScrollSize = 0;
			int thePageSize = 0;

			// Horizontal need is checked first. The vertical bar's width may then push the content
			// over the edge and require the horizontal bar after all.
			if (showHorizontal && maxItemWidth > bounds.width - padding) 
			{
				needHorizontalScroll = true;
				horizontalScrollSize = scrollBarWidth;
			}
			
			// Example: height 100, padding 4, rowHeight 16 gives (100 - 4) / 16 = 6 rows.
			thePageSize = (bounds.height - horizontalScrollSize - padding) / rowHeight;

			if (showVertical && size > thePageSize) 
			{
				needVerticalScroll = true;
				verticalScrollSize = scrollBarWidth;
				
				// Continuing the example: if maxItemWidth 190 exceeds 200 - 4 - 16 = 180, both
				// bars appear, and the page shrinks to (100 - 16 - 4) / 16 = 5 rows.
				if (!needHorizontalScroll && showHorizontal &&
					maxItemWidth > bounds.width - padding - verticalScrollSize) 
				{
					needHorizontalScroll = true;
					horizontalScrollSize = scrollBarWidth;
					thePageSize = (bounds.height - horizontalScrollSize - padding) / rowHeight;
				}
			}
	
			// A page size change shifts every row's position, so all rows are redrawn.
			if (pageSize != thePageSize)
			{
				pageSize = thePageSize;
				repaintAll = true;
			}
	
			if (needVerticalScroll)
			{
				verticalScrollbar.reshape(
					bounds.width - scrollBarWidth - inset, inset, scrollBarWidth,
					bounds.height - padding - horizontalScrollSize);
				// The scrollbar runs over item indexes, with a visible amount of one page.
				verticalScrollbar.setValues(topIndex, pageSize, 0, size);
				verticalScrollbar.setPageIncrement(pageSize);
				viewWidth = bounds.width - verticalScrollSize - padding;
	
				if (!verticalScrollbarShown)
				{
					verticalScrollbarShown = true;
					verticalScrollbar.show();
				}
			}
			else
			{
				viewWidth = bounds.width - padding;
	
				if (verticalScrollbarShown)
				{
					verticalScrollbarShown = false;
					verticalScrollbar.hide();
				}
			}
	
			if (needHorizontalScroll)
			{
				horizontalScrollbar.reshape(
					inset, bounds.height - scrollBarWidth - inset,
					bounds.width - padding - verticalScrollSize, scrollBarWidth);
				// Scrollbar values are in pixels, up to maxItemWidth.
				horizontalScrollbar.setValues(-scrollX, viewWidth, 0, maxItemWidth);
				horizontalScrollbar.setPageIncrement(viewWidth);
				
				if (!horizontalScrollbarShown)
				{
					horizontalScrollbarShown = true;
					horizontalScrollbar.show();
				}
			}
			else if (horizontalScrollbarShown)
			{
				horizontalScrollbarShown = false;
				horizontalScrollbar.hide();
			}
		}

		if (size == 0 || repaintAll)
		{
			graphics.clearRect(inset, inset,
				bounds.width - padding - 1, bounds.height - padding - 1);
		}

		// The two-pixel bevel is drawn only for style 0.
		if (borderStyle == 0)
		{
			graphics.setColor(topLeftOuterColor);
			graphics.drawLine(0, 0, bounds.width - 1, 0);
			graphics.drawLine(0, 0, 0, bounds.height - 1);
			
			graphics.setColor(topLeftInnerColor);
			graphics.drawLine(1, 1, bounds.width - 2, 1);
			graphics.drawLine(1, 1, 1, bounds.height - 2);
			
			graphics.setColor(bottomRightInnerColor);
			graphics.drawLine(1, bounds.height - 2, bounds.width - 2, bounds.height - 2);
			graphics.drawLine(bounds.width - 2, 1, bounds.width - 2, bounds.height - 2);
			
			graphics.setColor(bottomRightOuterColor);
			graphics.drawLine(0, bounds.height - 1, bounds.width - 1, bounds.height - 1);
			graphics.drawLine(bounds.width - 1, 0, bounds.width - 1, bounds.height - 1);
		}

		// Clipping keeps text and selection fills out of the border and the vertical scrollbar.
		graphics.clipRect(inset, inset, viewWidth, bounds.height - padding);

		// Pulls topIndex back when it lies past the last item, for example after the list has
		// changed.
		if (topIndex >= size)
		{
			topIndex -= pageSize + 1;
		}

		ListItem item;

		int i = 0, y1, y2, stringX;
		int start = topIndex;
		int end = Math.min(topIndex + pageSize, size);

		// i counts visible rows from the top for the y position, while start indexes items.
		for ( ; start < end && items.size() > 0; i++, start++)
		{
			// row coordinates

			y1 = (i * rowHeight) + inset;
			y2 = ((i + 1) * rowHeight) + inset;

			// Each visible row's text is drawn every time, but its background is cleared only when
			// the row is dirty or a full redraw is due.
			if ((item = (ListItem) items.elementAt(start)).dirty || repaintAll)
			{
				item.dirty = false;
				
				graphics.clearRect(inset, y1, viewWidth, rowHeight);
			}

			// string image offset

			stringX = inset + (item.image != null ? 19 + 2 : 0);
			
			// Marked rows are shifted 2 px and outlined in their foreground color below.
			int offset = item.marked ? 2 : 0;

			if (item.selected)
			{
				graphics.setColor(selectionBackground);
				// The highlight starts after the image column and runs to the right edge of the
				// view.
				graphics.fillRect(scrollX + stringX + offset, y1, viewWidth - scrollX, rowHeight);
				graphics.setColor(selectionForeground);
			}
			else
			{
				if (item.enabled)
				{
					if (item.color == null)
					{
						graphics.setColor(textColor);
					}
					else
					{
						graphics.setColor(item.color);
					}
				}
				else
					graphics.setColor(disabledTextColor);						 
			}
			
			// The text baseline sits fontDescent above the bottom of the row.
			graphics.drawString(item.text, scrollX + stringX + offset + 2, y2 - fontDescent);

			if (item.image != null)
			{
				graphics.drawImage(item.image, scrollX + inset + offset + 2, y1 + 2, 19, rowHeight - 3, this); 
			}

			if (item.marked)
			{
				graphics.setColor(item.foreground);
				graphics.drawRect(inset, y1, viewWidth, rowHeight);
			}
		}

		repaintAll = false;
	}

	/**
	 * Showing or resizing the list invalidates everything already drawn, so both methods force a
	 * full redraw.
	 */
	public synchronized void show()
	{
		repaintAll = true;
		super.show();
	}

	public synchronized void reshape(int x, int y, int width, int height)
	{
		repaintAll = true;
		super.reshape(x, y, width, height);
	}

	public void addListItem(ListItem item)
		throws PropertyVetoException
	{
		if (item != null) 
		{
			// Vetoable listeners receive copies of the current labels plus the new one under
			// "ListItems".
			String[] oldLabels = getItemLabels();
			
			String[] newLabels = new String[oldLabels.length + 1];
			for (int i = 0; i < oldLabels.length; i++)
				newLabels[i] = new String(oldLabels[i]);
			newLabels[oldLabels.length] = new String(item.text);
			
			vetoListeners.fireVetoableChange("ListItems", oldLabels, newLabels);
			
			// Puts topIndex back to 0 if it has become negative before the list grows.
			if (topIndex < 0) topIndex = 0;
			
			items.addElement(item);
			updateContentWidth(item);

			if (!suppressRepaint) repaint();

			propertyListeners.firePropertyChange("ListItems", oldLabels, getItemLabels());
		}
	}

	/**
	 * Only ever widens maxItemWidth. Example: 80 px of text with an image gives 6 + 80 + 19 = 105.
	 */
	private void updateContentWidth(ListItem item)
	{
		int width = 6 + item.width + (item.image != null ? 19 : 0);

		if (width > maxItemWidth)
		{
			maxItemWidth = width;
		}
	}

	/**
	 * Measures every item again with the given metrics and rebuilds maxItemWidth from zero, so the
	 * width can also shrink.
	 */
	private void recalcContentWidth(FontMetrics fontMetrics)
	{
		maxItemWidth = 0;
		
		ListItem item;
		int width, size = items.size();
	
		for (int i = 0; i < size; i++) 
		{
			(item = (ListItem) items.elementAt(i)).measure(fontMetrics);

			width = 6 + item.width + (item.image != null ? 19 : 0);
			
			if (width > maxItemWidth) 
			{
				maxItemWidth = width;
			}
		}
	}

	/**
	 * After default deserialization, each item that has a url reloads its image through the
	 * Toolkit, and MediaTracker blocks until it has loaded.
	 */
	private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException
	{
		s.defaultReadObject();
		
		ListItem item;
		
		for (int i = 0; i < items.size(); i++) 
		{
			item = (ListItem) items.elementAt(i);
	
			if (item.url != null) 
			{
				Toolkit toolkit = getToolkit();
				item.image = toolkit.getImage(item.url);
	
				MediaTracker mediaTracker = new MediaTracker(this);
				mediaTracker.addImage(item.image, 0);
	
				try 
				{ 
					mediaTracker.waitForAll();
				}
				catch (InterruptedException ie)
				{
					Object[] messageArguments = { item.url };
	
					MessageFormat formatter = 
						new MessageFormat(errorMessages.getString("ErrorLoadingImageForURL"));
						
					throw new IOException(formatter.format(messageArguments));
				}
			}
		}
	}

	/**
	 * A double click fires only "DoubleClicked" and returns. A single click in the first 19 px of
	 * content on a row with an image fires "ImageSelected" first. Every single click fires the
	 * item event.
	 */
	public void onItemClicked(int x, int y, int rowIndex, boolean doubleClick)
	{
		if (doubleClick) 
		{
			fireActionEvent("DoubleClicked");
		
			return;
		} 
		else 
		{
			// Passing x = -1 skips the image test. Keyboard selection and releases after modified
			// presses do this, and only then can rowIndex be -1 without being read.
			if (x >= 0 && x - scrollX < 19) 
			{
				ListItem item = (ListItem) items.elementAt(rowIndex);
	
				if (item.image != null) 
				{
					fireActionEvent("ImageSelected");
				}
			}
		}

		fireItemStateChanged();
	}

	public void setColors(Color bc)
	{
		bottomRightOuterColor = ColorMath.bottomRightEdge(bc);
		topLeftOuterColor	= ColorMath.topLeftEdge(bc);
		bottomRightInnerColor	= ColorMath.tint(bottomRightOuterColor, 0.2d);
		topLeftInnerColor	= ColorMath.tint(topLeftOuterColor, 0.2d);
	}

	/**
	 * Clamps the anchor to [0, size - 1]. On an empty list this gives -1, which KeyHandler treats
	 * as "no move".
	 */
	public int moveAnchor(int amount, boolean absolute)
	{
		if (absolute) 
		{
			hoverIndex = amount;
		} 
		else 
		{
			hoverIndex += amount;
		}
		
		if (hoverIndex >= items.size()) 
		{
			hoverIndex = items.size() - 1;
		} 
		else 
		{
			if (hoverIndex < 0) 
			{
				hoverIndex = 0;
			}
		}
		
		return hoverIndex;
	}

	public boolean isValidIndex(int theIndex)
	{
		if (theIndex >= 0 && theIndex < items.size()) 
		{
			return true;
		} 
		else 
		{
			return false;
		}
	}

	/**
	 * Selects every row between the anchor and targetIndex without moving the anchor. With
	 * rangeOnly, only rows on the target's side of the anchor are touched. Otherwise every row
	 * outside the range is deselected. A disabled target changes nothing.
	 */
	public void extendSelection(int targetIndex, boolean rangeOnly)
		throws PropertyVetoException
	{
		int start, end;
		ListItem item;

		// With no anchor, this is an ordinary single selection that fires events. The range paths
		// below change flags directly and fire no events.
		if (selectedIndex == -1) 
		{
			setSelected(targetIndex, true);
		} 
		else 
		{
			// Clicking the anchor again reselects it alone, with its repaint held back until the
			// single repaint at the end.
			if (selectedIndex == targetIndex) 
			{
				if (!rangeOnly) 
				{
					suppressRepaint = true;
					setSelected(targetIndex, true);
					suppressRepaint = false;
				}
			}
			else  
			{
				if (selectedIndex < targetIndex) 
				{
					if (!isItemEnabled(targetIndex))
					{
						return;
					}

					// Example: anchor 3, target 6, rangeOnly: the loop covers 4 to 6 and leaves
					// rows outside it as they were.
					if (rangeOnly) 
					{
						start = selectedIndex + 1;
						end = Math.min(items.size(), targetIndex + 1);
					} 
					else 
					{
						start = 0;
						end = items.size();
					}

					for (int i = start; i < end; i++)
					{
						item = (ListItem) items.elementAt(i);

						if (i >= selectedIndex && i <= targetIndex) 
						{
							if (!item.selected) 
							{
								item.dirty = true;
								item.selected = true;
								selectedCount++;
							}
						} 
						else 
						{
							if (item.selected) 
							{
								item.dirty = true;
								item.selected = false;
								selectedCount--;
							}
						}
					}
				} 
				else 
				{
					if (selectedIndex > targetIndex) 
					{
						if (!isItemEnabled(targetIndex))
						{
							return;
						}

						// Example: anchor 6, target 3, rangeOnly: the loop covers 3 to 5, and the
						// anchor row keeps its state.
						if (rangeOnly) 
						{
							start = targetIndex;
							end = Math.min(items.size(), selectedIndex);
						} 
						else 
						{
							start = 0;
							end = items.size();
						}

						for (int i = start; i < end; i++)
						{
							item = (ListItem) items.elementAt(i);

							if (i >= targetIndex && i <= selectedIndex) 
							{
								if (!item.selected) 
								{
									item.dirty = true;
									item.selected = true;
									selectedCount++;
								}
							} 
							else 
							{
								if (item.selected) 
								{
									item.dirty = true;
									item.selected = false;
									selectedCount--;
								}
							}
						}
					}
				}
			}
		}

		if (!suppressRepaint) repaint();
	}

	/**
	 * Flips one enabled row without firing veto or property events. Deselecting clears the anchor,
	 * and selecting makes this row the anchor.
	 */
	public void toggleSelection(int index)
	{
		ListItem item = (ListItem) items.elementAt(index);

		if (!item.enabled) 
		{
			return;
		}

		if (item.selected) 
		{
			item.selected = false;
			selectedCount--;
			selectedIndex = -1;
		} 
		else 
		{
			item.selected = true;
			selectedCount++;
			selectedIndex = index;
		}

		item.dirty = true;

		if (!suppressRepaint) repaint();
	}

	/**
	 * Example: topMargin 0, rowHeight 16, topIndex 10, y 40 gives 40 / 16 + 10 = 12. A point below
	 * the last item gives -1, and a point above the top margin gives the row before topIndex, or 0
	 * at most.
	 */
	public int rowAt(int y)
	{
		int rowIndex = (y < topMargin ? topIndex - 1 : (y - topMargin) / rowHeight + topIndex);
		int size = items.size();

		if (rowIndex >= size) 
		{
			rowIndex = -1;
		} 
		else 
		{
			if (rowIndex < 0) 
			{
				rowIndex = 0;
			}
		}

		return rowIndex;
	}

	//	Instance Classes

	final class MouseHandler extends MouseAdapter
		implements Serializable
	{
		/**
		 * Takes focus and counts the press. In multi-select mode, Shift with Ctrl extends the
		 * range only, Shift alone replaces the range, Ctrl toggles the row, and a plain press
		 * selects it.
		 */
		public void mousePressed(MouseEvent me)
		{
			int x = me.getX();
			int y = me.getY();
		
			requestFocus();
			
			pressDepth++;
			dragSelect = false;
			
			if (x > -1 && x < viewWidth)
			{
				int rowIndex = rowAt(y);
		
				if (rowIndex == -1) 
				{
					return;
				} 

				if (multiSelect) 
				{
					if (me.isShiftDown() && me.isControlDown())
					{
						dragSelect = true;

						try
						{
							extendSelection(rowIndex, true);
						}
						catch (PropertyVetoException pve)
						{
						}
					}
					else if (me.isShiftDown()) 
					{
						dragSelect = true;
						
						try
						{
							extendSelection(rowIndex, false);
						}
						catch (PropertyVetoException pve)
						{
						}
					}
					else if (me.isControlDown())
					{
						dragSelect = true;

						toggleSelection(rowIndex);
					}
					else
					{
						try
						{
							setSelected(rowIndex, true);
						}
						catch (PropertyVetoException pve)
						{
						}
					}
				} 
				else 
				{
					// Remembered so that a release outside the rows still finishes the click on
					// this row.
					pressedIndex = rowIndex;

					try
					{
						setSelected(rowIndex, true);
					}
					catch (PropertyVetoException pve)
					{
					}
				}
			
				repaint();
			}
		}

		public void mouseReleased(MouseEvent me)
		{
			int x = me.getX();
			int y = me.getY();

			pressDepth--;

			// After a Shift or Ctrl press the selection is already set, so only listeners are
			// notified.
			if (dragSelect)
			{
				onItemClicked(-1, y, -1, false);
				
				return;
			}
			
			int  rowIndex = rowAt(y);
	
			// A release outside the rows falls back to the pressed row, and gives up when there is
			// none, as in multi-select mode.
			if (rowIndex == -1 || x < 0 || x >= viewWidth) 
			{
				pressDepth = 0;
				
				if ((rowIndex = pressedIndex) == -1) 
				{
					return;
				}
			}
		
			long time;
			boolean doubleClick;
			
			if (comboMode)
			{
				pressDepth = 0;
				doubleClick = false;
			}
			else
			{
				// A press still counted here means another press arrived before this release,
				// which counts as a double click.
				if (pressDepth > 0)
				{
					pressDepth = 0;
					doubleClick = true;
					lastClickTime = -1;
					lastClickItem = -1;
				}
				else
				{
					time = System.currentTimeMillis();
					
					// Two releases on the same row less than 250 ms apart also count as a double
					// click. Either way the tracking is reset so a third click starts a new pair.
					if (lastClickTime != -1 && lastClickItem == rowIndex &&
						lastClickTime + 250 > time) 
					{
						doubleClick = true;
						lastClickTime = -1;
						lastClickItem = -1;
					} 
					else 
					{
						doubleClick = false;
						lastClickTime = time;
						lastClickItem = rowIndex;
					}
				}
			}
		
			if (selectedIndex != rowIndex)
			{
				try
				{
					setSelected(rowIndex, true);
				}
				catch (PropertyVetoException pve)
				{
				}
			
				repaint();
			}

			if (multiSelect) 
			{
				// In multi-select mode the anchor is reported rather than the row under the
				// pointer.
				onItemClicked(x, y, selectedIndex, doubleClick);
				
				hoverIndex = selectedIndex;
			} 
			else 
			{
				onItemClicked(x, y, rowIndex, doubleClick);
				
				hoverIndex = rowIndex;
			}

			pressedIndex = -1;
		}

		public void mouseExited(MouseEvent me) 
		{
			// Clearing the hover row in combo mode makes re-entry on the same row select it again.
			if (!multiSelect && comboMode) 
			{
				hoverIndex = -1;	
			}
		}

		public MouseHandler() 
		{ 
		}
	}

	final class MouseMotionHandler implements MouseMotionListener, Serializable
	{
		/**
		 * In single-select combo mode the selection follows the pointer. hoverIndex stops repeat
		 * selections while the pointer stays on one row.
		 */
		public void mouseMoved(MouseEvent me) 
		{
			if (multiSelect) 
			{
				return;
			}

			int x = me.getX();
			int y = me.getY();
		
			if (x > -1 && x < viewWidth && comboMode)
			{
				int rowIndex = rowAt(y);

				if (rowIndex == -1)
				{
					return;
				}
				else if (rowIndex == hoverIndex)
				{
					return;
				}

				hoverIndex = rowIndex;

				try
				{
					setSelected(rowIndex, true);
				}
				catch (PropertyVetoException pve)
				{
				}
			
				repaint();
			}
		}
		
		public void mouseDragged(MouseEvent me) 
		{
			int x = me.getX();
			int y = me.getY();
			
			if (x > -1 && x < viewWidth)
			{
				if (comboMode) 
				{
					int rowIndex = rowAt(y);

					if (rowIndex == -1 || rowIndex == hoverIndex) 
					{
						return;
					}

					hoverIndex = rowIndex;

					try
					{
						setSelected(rowIndex, true);
					}
					catch (PropertyVetoException pve)
					{
					}
					
					repaint();
				} 
				else 
				{
					int rowIndex = rowAt(y);
		
					if (rowIndex == -1 || rowIndex == hoverIndex) 
					{
						return;
					}

					if (multiSelect) 
					{
						// Drags with any modifier flags other than the left button are ignored here.
						if ((me.getModifiers() & ~MouseEvent.BUTTON1_MASK) != 0)
						{
							return;
						}

						// The focus scroll is made without a repaint, so the extendSelection call
						// that follows repaints once.
						suppressRepaint = true;

						try
						{
							setFocusIndex(rowIndex);
						}
						catch (PropertyVetoException pve)
						{
						}
						
						suppressRepaint = false;

						try
						{
							extendSelection(rowIndex, false);
						}
						catch (PropertyVetoException pve)
						{
						}
					} 
					else 
					{
						try
						{
							setSelected(rowIndex, true); 
						}
						catch (PropertyVetoException pve)
						{
						}
					}

					hoverIndex = rowIndex;
				}
			}
		}
		
		public MouseMotionHandler() 
		{
		}
	}

	final class KeyHandler extends KeyAdapter
		implements Serializable
	{
		public void keyPressed(KeyEvent ke)
		{
			// Keys pressed with Ctrl, Meta or Alt are ignored. Arrow, page, Home and End keys move
			// the anchor through moveAnchor, and any other key leaves newIndex at -1.
			if (ke.isControlDown() || ke.isMetaDown() || ke.isAltDown())
			{
				return;
			}

			int newIndex = -1;

			switch (ke.getKeyCode())
			{
				case KeyEvent.VK_DOWN:
					newIndex = moveAnchor(1, false);
					break;

				case KeyEvent.VK_UP:
					newIndex = moveAnchor(-1, false);
					break;

				case KeyEvent.VK_PAGE_UP:
					newIndex = moveAnchor(-pageSize, false);
					break;

				case KeyEvent.VK_PAGE_DOWN:
					newIndex = moveAnchor(pageSize, false);
					break;

				case KeyEvent.VK_HOME:
					newIndex = moveAnchor(0, true);
					break;

				case KeyEvent.VK_END:
					newIndex = moveAnchor(items.size() - 1, true);
					break;
			}

			if (newIndex == -1)
			{
				return;
			}

			// Shift in multi-select mode extends the selection from the anchor to the new row and
			// fires no click notification.
			if (multiSelect && ke.isShiftDown())
			{
				try
				{
					setFocusIndex(newIndex);
				}
				catch (PropertyVetoException pve)
				{
				}
				
				try
				{
					extendSelection(newIndex, false);
				}
				catch (PropertyVetoException pve)
				{
				}

				return;
			}

			try
			{
				setSelected(newIndex, true);
			}
			catch (PropertyVetoException pve)
			{
			}
		
			repaint();

			onItemClicked(-1, -1, newIndex, false);

			// Keyboard moves clear the pending click, so a later mouse release cannot pair with an
			// earlier one into a double click.
			lastClickTime = -1;
			lastClickItem = -1;
		}

		public KeyHandler() 
		{
		}
	}

	final class ScrollHandler implements AdjustmentListener, Serializable
	{
		public void adjustmentValueChanged(AdjustmentEvent ae)
		{
			// TRACK events carry the thumb position and are applied as absolute values. Every
			// other adjustment type is passed on as a relative step code.
			if (ae.getSource() == verticalScrollbar)
			{
				if (ae.getAdjustmentType() == AdjustmentEvent.TRACK)
				{
					scrollVertically(ae.getValue(), true);
				}
				else
				{
					scrollVertically(ae.getAdjustmentType(), false);
				}
			}
			else if (ae.getSource() == horizontalScrollbar)
			{
				if (ae.getAdjustmentType() == AdjustmentEvent.TRACK)
				{
					scrollHorizontally(ae.getValue(), true);
				}
				else
				{
					scrollHorizontally(ae.getAdjustmentType(), false);
				}
			}
		}

		public ScrollHandler()
		{
		}
	}
}
