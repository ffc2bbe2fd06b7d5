/*
 * A month-view date picker on an AWT panel: a month combo box and a bounded year field sit in the
 * header, and paint draws a seven-column grid of day numbers below them with one day highlighted.
 * Clicks, month changes and year changes only update shared fields (selectedDate,
 * selectedCol/selectedRow, firstDayOffset, dayToHighlight) and request a repaint. paint then turns
 * a pending click into a new date, clears the click, and fires the action event when selectedDate
 * differs from previousDate. Listeners are attached in addNotify and detached in removeNotify, so
 * they exist only while the panel has a peer.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Date;

public final class CalendarPanel extends Panel {

	// Command sent with the action event when the date changes
	//
	public String actionCommand;

	/**
	 * Single receiver of fireActionEvent; while it is null, date changes are not reported to
	 * anyone.
	 */
	public ActionListener actionListener = null;

	/**
	 * One instance serves both the month and year choosers; it is created in addNotify and
	 * detached and nulled in removeNotify.
	 */
	private ActionListener selectionListener = null;

	private MouseAdapter mouseListener = null;

	/**
	 * The Date object passed to the constructor is kept as is, not copied; month, year and click
	 * changes replace it with new Date objects.
	 */
	public Date selectedDate;
	/**
	 * Holds the date last reported; paint compares it with selectedDate to decide whether to fire
	 * the action event, so the initial date never fires one.
	 */
	public Date previousDate;
	public int margin = 2;
	/**
	 * Zero-based grid cell of a pending click, with -1 meaning no click; paint consumes it and
	 * resets both to -1 at the end.
	 */
	public int selectedCol = -1;
	public int selectedRow = -1;
	public Color highlightColor;
	/**
	 * Day of the month to draw highlighted on the next paint; values below 1 make paint highlight
	 * selectedDate's day instead.
	 */
	public int dayToHighlight = -1;
	/**
	 * Cell of the month's last day, recorded by paint and read by the next paint to discard clicks
	 * beyond it. While both are still -1, any click is discarded at the first cell.
	 */
	public int lastCol = -1;
	public int lastRow = -1;

	// Month chooser
	//
	public unnamed.ItemComboBox monthChooser;

	// Year chooser
	//
	public unnamed.BoundedIntegerField yearChooser;

	// Offset
	//
	public int firstDayOffset = -1;

	/**
	 * Layout values written by each paint and, in compact mode, partly by the mouse handler; -1
	 * until the first paint.
	 */
	public int headerHeight = -1;
	public int rowHeight = -1;
	public int labelOffset = -1;
	public int topGap = -1;
	public int bottomGap = -1;
	/**
	 * Compact mode uses fixed header positions and a smaller plain font.
	 */
	public boolean compact;

	// Support for Bound Property change
	//
	private unnamed.ObservablePropertySupport changeSupport = null;

	/**
	 * Starts on the current date and time.
	 */
	public CalendarPanel() {
		this(new Date());
	}
	public CalendarPanel(Date date) {
		
		new unnamed.VetoableListeners(this);
		changeSupport = new unnamed.ObservablePropertySupport(this);

		// No layout manager; the children are placed in paint
		//
		super.setLayout((LayoutManager)null);

		compact = unnamed.ItemComboBox.isRepaintOnChange();
		
		selectedDate = date;
		previousDate = selectedDate;
		
		monthChooser = new unnamed.ItemComboBox();
		
		// Get the months value
		//
		try {

			// Month names come from the default locale.
			DateFormatSymbols symbols = new DateFormatSymbols();
			String[] months = symbols.getMonths();

			// getMonths can hold more than twelve entries; the cap keeps combo index i equal to
			// Date month i, where 0 is January.
			int cnt = (months.length > 12) ? 12 : months.length;
			for (int i = 0; i < cnt; i++) {
				monthChooser.addItem(months[i]);
			}

		} catch (PropertyVetoException m) {
		}

		add(monthChooser);
		
		yearChooser = new unnamed.BoundedIntegerField();
		
		add(yearChooser);
		
		try {

			// Set the years to something reasonable
			//
		  yearChooser.setMinimum(1900);
		  yearChooser.setMaximum(9999);

			// Default year
			//
			yearChooser.setValue(1900 + selectedDate.getYear());
	
			yearChooser.setAutoRefresh(false);

			// Select the first value as default
			//
			monthChooser.setSelectedIndex(0);
			// The combo index is used directly as a Date month (0 to 11), matching the order the
			// names were added.
			monthChooser.setSelectedIndex(selectedDate.getMonth());

		} catch (PropertyVetoException m) {}

		// Native style keeps the inherited font and highlights in black; otherwise the highlight
		// is blue and the Dialog font is sized by compact.
		if (unnamed.Platform.isNativeStyle()) {
		  highlightColor = Color.black;
		} else {
			highlightColor = Color.blue;
		}

		if (unnamed.Platform.isNativeStyle() == false) {
			if (compact) {
				setFont(new Font("Dialog", Font.PLAIN, 9));
			} else {
				setFont(new Font("Dialog", Font.BOLD, 10));
			}
		}
	}

	// Retrieve the translated date
	//
	public String formatSelectedDate() {
		// LONG style in the default locale.
		DateFormat formatter = DateFormat.getDateInstance(DateFormat.LONG);
		String date = formatter.format(selectedDate);
		return date;
	}

	/**
	 * The null checks create the listeners once per peer, so repeated addNotify calls do not
	 * register them twice.
	 */
	public synchronized void addNotify() {

		super.addNotify();

		if (mouseListener == null) {
		  
			mouseListener = (new MouseAdapter() {
				public synchronized void mousePressed(MouseEvent event) {

				  int recHeight = 0;
					int diff = 0;
					int headerTop;
					int x = event.getX();
					int y = event.getY();
					// In compact mode the handler writes the same fixed values paint uses, so hit
					// testing works even before the first paint; otherwise it relies on
					// headerHeight left by the last paint.
					if (compact) {
						headerTop = 70;
						diff = margin;
						labelOffset = 14;
						topGap = 6;
						bottomGap = 6;
					} else {
						headerTop = headerHeight;
						diff = margin;
						bottomGap = 0;
					}	
					Rectangle box = bounds();
					// The rows follow the header height and margin that paint uses. Compact
					// on a 200-pixel panel gives (200 - 70 - 2) / 7 = 18 per row.
					recHeight = (box.height - headerTop - diff) / 7;	// subtract diff from total
					int recWidth = (box.width - (2 * margin)) / 7;
					// Clicks in the 15-pixel side strips, the heading row or the bottom 14 pixels
					// are ignored.
					if ((x < 15) || (x >= (box.width - 15)) || (y < (headerTop + recHeight)) || (y >= (box.height - 14))) {
						// We are not in any of the selectable areas
						//		
					} else {
						// A 250-wide panel gives recWidth (250 - 4) / 7 = 35, so x = 80 falls in
						// column 80 / 35 = 2.
						selectedCol = x / recWidth;
						// Row 0 is the first day row below the headings; with headerTop 70 and
						// recHeight 18, y = 100 gives (100 - 70 - 18) / 18 = 0.
						selectedRow = (y - headerTop - recHeight) / recHeight;
						repaint();
						firstDayOffset = -1;	// recalculate the first day
					}
				}
			});
			
			addMouseListener(mouseListener);
		}
		if (selectionListener == null) {
			selectionListener = (new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					Object source = event.getSource();
					if (source instanceof unnamed.ItemComboBox) {

						// Keeps the day of the month and the year and takes the new month from the
						// combo.
						int currentDate = selectedDate.getDate();
						int currentMonth = monthChooser.getSelectedIndex();
						int currentYear = selectedDate.getYear();
						selectedDate = new Date(currentYear, currentMonth, currentDate);
						// A day missing from the new month rolls Date into the next month, so the
						// day steps back until the month matches: the 31st with April gives May 1,
						// then April 30.
						while (selectedDate.getMonth() != currentMonth) {
							selectedDate = new Date(currentYear, currentMonth, --currentDate);
						  dayToHighlight = -1;
						}

						// Recalculate the offset starting day
						//
						firstDayOffset = -1;

						repaint();

					}

					if (source == yearChooser) {	// change the year, keeping the month

						int currentDate = selectedDate.getDate();
						int currentMonth = selectedDate.getMonth();
						// The field holds the full year while Date counts from 1900, so 2024
						// becomes 124; the loop below turns 29 February in a common year into 28
						// February.
						int currentYear = yearChooser.getValue() - 1900;
						selectedDate = new Date(currentYear, currentMonth, currentDate);
						while (selectedDate.getMonth() != currentMonth) {
							selectedDate = new Date(currentYear, currentMonth, --currentDate);
							dayToHighlight = -1;
						}

						// Recalculate the offset starting day
						//
						firstDayOffset = -1;

						repaint();

					}
				}
			});

			yearChooser.addActionListener(selectionListener);
			monthChooser.addActionListener(selectionListener);
		}
	}

	/**
	 * Nulling the fields lets the next addNotify build fresh listeners.
	 */
	public synchronized void removeNotify() {

		if (mouseListener != null) {
			removeMouseListener(mouseListener);
			mouseListener = null;
		}
		
		if (selectionListener != null) {
			yearChooser.removeActionListener(selectionListener);
			monthChooser.removeActionListener(selectionListener);
			selectionListener = null;
		}

		super.removeNotify();
	}
	// Paint without clearing the background first
	public void update(Graphics g) {
	  paint(g);
	}
	/**
	 * Lays out the choosers, draws the frame and headings, then walks the selected month cell by
	 * cell. The same pass turns a pending click into selectedDate, records where the month ends,
	 * clears the click and fires the action event if the date changed.
	 */
	public void paint(Graphics g) {
		Dimension d;
		int recHeight, recWidth;
		int x, y, offset, originalOffset;
		int startDate;
		int day, dayHighlight;

		// The equality check avoids calling setBackground on every paint.
		if (yearChooser.getBackground().equals(getBackground()) == false) {
			yearChooser.setBackground(getBackground());
		}

		// Position the year chooser - always top right
		//
		d = yearChooser.getPreferredSize();
		yearChooser.setBounds(getSize().width - d.width - margin, margin, d.width, d.height);

		FontMetrics fontMetrics = getFontMetrics(getFont());

		int baseline = 0;
		Rectangle box = bounds();
		if (compact) {
			// Compact mode places the month combo at a fixed rectangle instead of its preferred
			// size.
			monthChooser.reshape(12, 20, 100, 34);
				// x, y, width, height
				//
			headerHeight = 70;	// 0 to 69
			rowHeight = (fontMetrics.getHeight()) + 2;
			baseline = 14;
			labelOffset = 14;
			topGap = 6;
			bottomGap = 6;
		} else {
			Dimension monthSize = monthChooser.getPreferredSize();
			monthChooser.setBounds(margin, margin, monthSize.width, monthSize.height);
			// The header height follows the year chooser
			//
			headerHeight = d.height + margin + 2;
			rowHeight = fontMetrics.getHeight();
			baseline = 14;
			labelOffset = 14;
			topGap = 2;
			bottomGap = 0;
		}

		// Seven columns and seven rows, one heading row plus six day rows. A 250x200 panel with a
		// 70-pixel header and margin 2 gives recWidth 35 and recHeight (200 - 70 - 2) / 7 = 18.
		recWidth = (box.width - (2 * margin)) / 7;
		recHeight = (box.height - headerHeight - margin) / 7;
		// Column centre; each label subtracts half its own width from it to be centred.
		offset = recWidth / 2;	// x-offset
		originalOffset = offset;
		offset -= fontMetrics.stringWidth("S") / 2;
		baseline += headerHeight;

		if (selectedCol < 0) {	// frame and headings are drawn only when no day was clicked

			g.setColor(Color.black);
			g.drawLine(margin, headerHeight, box.width - margin - 2, headerHeight);
			g.setColor(Color.lightGray);
			g.drawLine(margin, headerHeight + (7 * recHeight), box.width - margin - 3, headerHeight + (7 * recHeight));
			g.setColor(Color.white);
			g.drawLine(margin + 1, headerHeight + (7 * recHeight) + 1, box.width - margin - 2, headerHeight + (7 * recHeight) + 1);
			g.setColor(Color.black);	// left border
			g.drawLine(margin, headerHeight, margin, headerHeight + (7 * recHeight));
			g.setColor(Color.lightGray);
			g.drawLine(box.width - margin - 2, headerHeight, box.width - margin - 2, headerHeight + (7 * recHeight));
			g.setColor(Color.white);	// right border
			g.drawLine(box.width - margin - 1, headerHeight, box.width - margin - 1, headerHeight + (7 * recHeight));
			// A white body for the six day rows, then a gray band for the heading row.
			g.fillRect(margin + 1, headerHeight + recHeight, box.width - (2 * margin) - 3, recHeight * 6);
			g.setColor(Color.gray);
			g.fillRect(margin + 1, headerHeight + 1, box.width - (2 * margin) - 3, recHeight + 1);
			g.setColor(Color.white);
	
			if (unnamed.Platform.isNativeStyle()) {
				// Native style centres the heading letters vertically in the heading row.
				baseline += (recHeight + 1) / 2 - fontMetrics.getHeight() / 2;
			}
		
			// Show headings
			//
			g.drawString("S", offset, baseline - 1);
			offset = recWidth + (originalOffset - fontMetrics.stringWidth("M") / 2);
			g.drawString("M", offset, baseline - 1);
			offset = 2 * recWidth + (originalOffset - fontMetrics.stringWidth("T") / 2);
			g.drawString("T", offset, baseline - 1);
			offset = 3 * recWidth + (originalOffset - fontMetrics.stringWidth("W") / 2);
			g.drawString("W", offset, baseline - 1);
			offset = 4 * recWidth + (originalOffset - fontMetrics.stringWidth("T") / 2);
			g.drawString("T", offset, baseline - 1);
			offset = 5 * recWidth + (originalOffset - fontMetrics.stringWidth("F") / 2);
			g.drawString("F", offset, baseline - 1);
			offset = 6 * recWidth + (originalOffset - fontMetrics.stringWidth("S") / 2);
			g.drawString("S", offset, baseline - 1);
	
		}
	
		Date firstOfMonth = new Date(selectedDate.getYear(), selectedDate.getMonth(), 1);
		firstOfMonth = null;
	
		// getDay on the first of the month (0 = Sunday) is the number of blank leading cells,
		// matching the heading order S M T W T F S.
		firstOfMonth = new Date(selectedDate.getYear(), selectedDate.getMonth(), 1);

		//
		// Calculate the first day
		//
		if (firstDayOffset < 0) {
			// Reused across paints until a handler resets it to -1.
			firstDayOffset = firstOfMonth.getDay();
		}
	
		day = 1;
		dayHighlight = -1;
		int lastDay = -1;
	
		x = 0;	// x-offset
		y = 0;	// y-offset
		offset = originalOffset;
		// One-based month for the month-length tests below.
		int monthInt = selectedDate.getMonth() + 1;
		startDate = firstDayOffset;
	
		// With a click pending and dayToHighlight set, dayHighlight stays -1, so only the clicked
		// cell and the erase of the old highlight are drawn.
		if (dayToHighlight < 1) {
			dayHighlight = selectedDate.getDate();
		} else {
			if (selectedCol < 0) {
				dayHighlight = dayToHighlight;
			}
		}	// otherwise, cleared when user selects specific date
	
		g.setColor(Color.black);
	
		out:
			
		// Render up to six rows of days
		//
		for (int i = 0; i < 6; i++) {
			
			for (int j = 0; j < 7; j++) {

				// Compares against lastRow and lastCol from the previous paint.
				if ((lastRow < selectedRow) || ((lastRow == selectedRow) && (lastCol < selectedCol))) {
					// Click past the last day - reset the selection
					//
					selectedCol = -1;
					selectedRow = -1;
					break out;
				}
	
				if ((i == 0) && (j < startDate)) {
	
					// Click on an empty cell before the first day - reset the selection
					//
					if ((selectedCol == j) && (selectedRow == i)) {
						selectedCol = -1;
						selectedRow = -1;
						break out;
					}
				} else {
	
					// x centres the number in column j; y puts row i two row heights below
					// headerHeight (one heading row plus the row itself), minus the font height,
					// plus the gaps.
					x = (j * recWidth) + (offset - fontMetrics.stringWidth(Integer.toString(day)) / 2);
					y = headerHeight + topGap + 4 + bottomGap + ((i + 2) * recHeight - fontMetrics.getHeight());
					if ((selectedCol < 0) && (dayHighlight != day)) {
						
						if (day < 10) {
							g.drawString(Integer.toString(day), x, y);
						} else {
							g.drawString(Integer.toString(day), x, y);
						}
					} else {						
						// The clicked or highlighted cell gets a filled box; otherwise the day
						// that was highlighted before gets a white box to erase it.
						if (((selectedCol == j) && (selectedRow == i)) || (dayHighlight == day)) {
							
							// The clicked day becomes the selected date
							//
							if ((selectedCol == j) && (selectedRow == i)) {
								// Day is set to 1 before year and month change so that today's day
								// of the month cannot roll a shorter target month over.
								int year = selectedDate.getYear();
								int month = selectedDate.getMonth();
								selectedDate = new Date();
								selectedDate = new Date();
								selectedDate.setDate(1);
								selectedDate.setYear(year);
								selectedDate.setMonth(month);	
								selectedDate.setDate(day);
							}
													
							g.setColor(highlightColor);
							
							// Rectangle to highlight around current selected day
							//
							if (day < 10) {
								// Box is rowHeight tall and ends topGap below the baseline;
								// one-digit days get two extra pixels.
								g.fillRect(x, y - rowHeight + topGap, fontMetrics.stringWidth(Integer.toString(day)) + 2, rowHeight);
							} else {
								g.fillRect(x, y - rowHeight + topGap, fontMetrics.stringWidth(Integer.toString(day)), rowHeight);
							}
							
							g.setColor(Color.white);
							
							if (day < 10) {
								g.drawString(Integer.toString(day), x, y);
							} else {
								g.drawString(Integer.toString(day), x, y);
							}
							
							// Remembered so that the end of paint can make it the next
							// dayToHighlight.
							lastDay = day;
							g.setColor(Color.black);
							
						} else if (day == dayToHighlight) {
							
							g.setColor(Color.white);
							if (day < 10) {
								g.fillRect(x, y - rowHeight + topGap, fontMetrics.stringWidth(Integer.toString(day)) + 2, rowHeight);
							} else {
								g.fillRect(x, y - rowHeight + topGap, fontMetrics.stringWidth(Integer.toString(day)), rowHeight);
							}
							
							g.setColor(Color.black);
							
							if (day < 10) {
								g.drawString(Integer.toString(day), x, y);
							} else {
								g.drawString(Integer.toString(dayToHighlight), x, y);
							}
							
							dayToHighlight = -1;
						}
					}
	
					// Last day of month
					//
					if (day >= 31) {
						// These tests run after the day is drawn: 31 ends any month, 30 ends
						// April, June, September and November, 29 ends February, and 28 ends
						// February in a common year.
						lastCol = j;
						lastRow = i;
						break out;
					}
	
					// Last day of month
					//
					if ((day >= 30) && ((monthInt == 4) || (monthInt == 6) || (monthInt == 9) || (monthInt == 11))) {
						lastCol = j;
						lastRow = i;
						break out;
					}
	
					// Last day of month
					//
					if ((day >= 29) && (monthInt == 2)) {
						lastCol = j;
						lastRow = i;
						break out;
					}
	
					// Last day of month
					//
					if ((day >= 28) && (monthInt == 2) && (isLeapYear(selectedDate.getYear() + 1900) == false)) {
						// isLeapYear gets the full year, so getYear 124 checks 2024 and February
						// runs to 29.
						lastCol = j;
						lastRow = i;
						break out;
					}
	
					day += 1;
				}
			}
		}		

		if (dayToHighlight < 0) {
			// lastDay stays -1 when nothing was highlighted.
			dayToHighlight = lastDay;	// allow highlight to be removed by user selecting entry
		}
		
		// Clear the click
		//
		selectedCol = -1;
		selectedRow = -1;

		if (previousDate.equals(selectedDate) == false) {
			// previousDate is updated before firing, so one change fires one event.
			previousDate = selectedDate;
			fireActionEvent();
		}
	}
	/**
	 * Fixed size regardless of font or locale.
	 */
	public Dimension preferredSize() {
		return new Dimension(250, 200);
	}
	public Dimension minimumSize() {
		return new Dimension(250, 200);
	}
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}
	public void fireActionEvent() {
		if (actionListener != null) {
			ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand);
			actionListener.actionPerformed(event);
		}
	}
	/**
	 * Keeps the null layout set in the constructor; children are positioned in paint.
	 */
	public void setLayout(LayoutManager param) {
		// Ignore calls to this method
	}
	public boolean isLeapYear(int year) {
		// Gregorian rule: 1900 gives false, 2000 and 2024 give true.
		if ((year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0))) {
			return true;
		}
		return false;
	}
}
