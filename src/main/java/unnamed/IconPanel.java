/*
 * Shows one icon cell with a titled border and lets it take part in drag and drop between cells of
 * the application. A drag starts in DragHandler.mouseDragged, which sets
 * AppMain.appContext.tokenStatus to 1 and records this panel as pendingAction. On release, the
 * point is converted to application coordinates through dragOffsetX/Y, and setSelected is called
 * on the SelectionModel found there. That call feeds a synthetic event into the target panel's
 * mouseMoved, which runs the target's command when compatibilityLevel allows it. tokenStatus is
 * the shared state: 1 while dragging, 2 between release and the target's handling, and 0 once a
 * drop ends.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public final class IconPanel extends JPanel implements SelectionModel {
	/**
	 * Listens for both mouse and motion events on this panel; setSelected also calls its
	 * mouseMoved directly, and other panels reach its mouseReleased through pendingAction.
	 */
	public DragHandler handler;

	/**
	 * Sent with index as the command key "code index 0" and compared through getCount and
	 * compatibilityLevel.
	 */
	public String code;

	/**
	 * Second part of the command key and, for large cells, the slot in the grid.
	 */
	public int index;

	/**
	 * Kept so update can retitle the same border instead of building a new one.
	 */
	private TitledBorder border;

	/**
	 * Fixed size returned by all three size getters.
	 */
	private Dimension cellSize;

	private ImageIcon icon;

	/**
	 * When false the panel ignores drags and drops, getCount returns a blank, and painting
	 * overlays AppMain.unableIcon.
	 */
	public boolean enabled = true;

	/**
	 * Offset subtracted in setSelected when turning application coordinates into panel
	 * coordinates.
	 */
	public Rectangle bounds;

	public String caption;

	public boolean movable;

	public boolean droppable;

	public boolean large;

	/**
	 * -1 means the offset from AppMain.appContext is not captured yet; every reader calls
	 * captureOffset first in that case.
	 */
	public int dragOffsetX = -1;

	public int dragOffsetY = 0;

	/**
	 * Panel position in its parent at capture time, used by setSelected.
	 */
	public int originX = 0;

	public int originY = 0;

	private final class DragHandler implements MouseListener,
			MouseMotionListener {
		/**
		 * Press that may start a drag; kept only for movable, enabled panels and cleared once a
		 * drag starts or the button is released.
		 */
		public MouseEvent pressedEvent;

		private final IconPanel panel;

		public final void mouseClicked(MouseEvent mouseEvent) {
			// Runs on any click, even when the panel is disabled or not movable.
			AppMain.appContext.openPanelFor(panel.code, panel.index);
		}

		public final void mousePressed(MouseEvent mouseEvent) {
			if (panel.movable && panel.enabled) {
				pressedEvent = mouseEvent;
			}
			// For these codes the press itself opens the panel, before any drag can begin.
			if (panel.code.equals("v") || panel.code.equals("y")
					|| panel.code.equals("1") || panel.code.equals("4")
					|| panel.code.equals("x")) {
				mouseClicked(mouseEvent);
			}
		}

		public final void mouseReleased(MouseEvent mouseEvent) {
			pressedEvent = null;
			// Only acts when a drag was started (status 1); a plain click leaves the status alone.
			if (AppMain.appContext.tokenStatus == 1) {
				SelectionModel recipient;
				// The offset is captured lazily, since getLocationOnScreen needs the panel to be
				// showing.
				if (panel.dragOffsetX == -1) {
					IconPanel.recomputeOffset(panel);
				}
				// Status 2 tells the target's mouseMoved, reached through setSelected, that a drop
				// is being delivered.
				AppMain.appContext.tokenStatus = 2;
				panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				// Panel-relative release point plus the panel's offset gives the point in
				// appContext; offset (120, 40) and release at (15, 20) give (135, 60).
				int dropX = panel.dragOffsetX + mouseEvent.getX();
				int dropY = panel.dragOffsetY + mouseEvent.getY();
				// The component there is cast to SelectionModel; if nothing is there, the drop is
				// abandoned by resetting the status to 0.
				if ((recipient = (SelectionModel) AppMain.appContext
						.getComponentAt(dropX, dropY)) != null) {
					recipient.setSelected(dropX, dropY);
				} else {
					AppMain.appContext.tokenStatus = 0;
				}
				// Cleared after the target has run, so no later mouseMoved forwards another
				// release for this drag.
				AppMain.appContext.pendingAction = null;
			}
		}

		public final void mouseEntered(MouseEvent mouseEvent) {
		}

		public final void mouseExited(MouseEvent mouseEvent) {
			// Restores the default cursor, also after drag feedback.
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		public final void mouseMoved(MouseEvent mouseEvent) {
			// Drop handling runs only on droppable, enabled panels, whether the event is real or
			// the synthetic one from setSelected.
			if (panel.droppable && panel.enabled) {
				// A drag still in progress when the pointer moves over this panel is ended here by
				// running the source panel's mouseReleased with this event.
				if (AppMain.appContext.tokenStatus == 1
						&& AppMain.appContext.pendingAction != null) {
					AppMain.appContext.pendingAction.handler.mouseReleased(mouseEvent);
				}
				// A compatibility level of 0 between the dragged command and this panel's code
				// refuses the drop; any other level runs this panel's key with a wait cursor.
				if (AppMain.appContext.tokenStatus == 2
						&& AppMain.compatibilityLevel(AppMain.appContext.commandCode, panel.code) != 0) {
					String key = new StringBuffer().append(panel.code).append(
							" ").append(panel.index).append(" ").append("0")
							.toString();
					panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					AppMain.appContext.executeCommand(key);
					panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				// Whatever the outcome, a delivered drop ends here by returning the status to 0.
				if (AppMain.appContext.tokenStatus == 2) {
					AppMain.appContext.tokenStatus = 0;
				}
			}
		}

		public final void mouseDragged(MouseEvent mouseEvent) {
			if (panel.movable && panel.enabled) {
				int x = mouseEvent.getX();
				int y = mouseEvent.getY();
				// A move of more than 5 pixels on either axis starts the drag: a press at (10, 10)
				// then (16, 12) starts it, while (14, 14) does not.
				if (pressedEvent != null
						&& (Math.abs(pressedEvent.getX() - x) > 5 || Math
								.abs(pressedEvent.getY() - y) > 5)) {
					String key = new StringBuffer().append(panel.code).append(
							" ").append(panel.index).append(" ").append("0")
							.toString();
					panel.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
					// Status 1 and pendingAction let mouseReleased and other panels' mouseMoved
					// recognise the drag; parseCommand is handed this panel's key.
					AppMain.appContext.tokenStatus = 1;
					AppMain.appContext.parseCommand(key);
					AppMain.appContext.pendingAction = panel;
					// Clearing the press makes later drag events take the feedback branches
					// instead of starting the drag again.
					pressedEvent = null;
				} else if (panel.getComponentAt(x, y) == panel) {
					return;
				} else {
					if (panel.dragOffsetX == -1) {
						IconPanel.recomputeOffset(panel);
					}
					// Feedback: the point is translated to appContext coordinates, and the cursor
					// on both this panel and the component there follows compatibilityLevel: 0
					// crosshair, 1 move, 2 or more hand.
					int dropX = panel.dragOffsetX + x;
					int dropY = panel.dragOffsetY + y;
					SelectionModel recipient = (SelectionModel) AppMain.appContext
							.getComponentAt(dropX, dropY);
					Component component = AppMain.appContext.getComponentAt(
							dropX, dropY);
					if (recipient != null) {
						if (AppMain.compatibilityLevel(AppMain.appContext.commandCode, recipient
								.getCount()) == 0) {
							panel.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
							component.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
							return;
						} else if (AppMain.compatibilityLevel(AppMain.appContext.commandCode, recipient
								.getCount()) == 1) {
							panel.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
							component.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
							return;
						} else if (AppMain.compatibilityLevel(AppMain.appContext.commandCode, recipient
								.getCount()) >= 2) {
							panel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
							component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
							return;
						}
					}
					// With no target under the pointer, or a negative level, only this panel gets
					// a crosshair.
					panel.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
				}
			}
		}

		private DragHandler() {
			panel = IconPanel.this;
		}
	}

	public IconPanel(ImageIcon icon, int index, String code, String title,
			String toolTipText, String caption, boolean movable,
			boolean droppable, Rectangle bounds, boolean large) {
		handler = new DragHandler();
		String borderTitle;
		// Border titles are cut to 9 characters, so "Inventories" becomes "Inventori".
		if (title.length() > 9) {
			borderTitle = title.substring(0, 9);
		} else {
			borderTitle = title;
		}
		this.movable = movable;
		this.droppable = droppable;
		this.index = index;
		this.code = code;
		border = new TitledBorder(borderTitle);
		border.setTitleFont(AppMain.smallFont);
		if (toolTipText != null) {
			super.setToolTipText(toolTipText);
		}
		this.icon = icon;
		// Small cells are 60x70, or 65x70 when Messages.dialogSize is wider than 600; large cells
		// are 180x70 and are also placed in the grid.
		if (!large) {
			if (Messages.dialogSize.width <= 600) {
				cellSize = new Dimension(60, 70);
			} else {
				cellSize = new Dimension(65, 70);
			}
		} else {
			cellSize = new Dimension(180, 70);
			// Must follow the cellSize assignment above, which it reads.
			placeInGrid(index);
		}
		super.setLayout(null);
		super.setBorder(border);
		// One handler serves both listener kinds, so press state is shared between click, press,
		// release and drag events.
		super.addMouseListener(handler);
		super.addMouseMotionListener(handler);
		this.bounds = bounds;
		this.large = large;
		this.caption = caption;
	}

	/**
	 * Lays large cells out row by row across AppMain.bottomRect with a 1-pixel margin. A width of
	 * 600 fits three 180-pixel columns, so index 4 lands in row 1, column 1 at (181, 71). A
	 * bottomRect narrower than one cell gives 0 columns, and the division throws
	 * ArithmeticException.
	 */
	private void placeInGrid(int index) {
		int height = (int) cellSize.getHeight();
		int width = (int) cellSize.getWidth();
		int columnsPerRow = AppMain.bottomRect.width / width;
		int row = index / columnsPerRow;
		int column = index % columnsPerRow;
		super.setBounds(column * width + 1, row * height + 1, width, height);
	}

	/**
	 * Records the panel's place in its parent and its offset from AppMain.appContext on screen;
	 * getLocationOnScreen throws IllegalComponentStateException unless both components are
	 * showing.
	 */
	private void captureOffset() {
		originX = getX();
		originY = getY();
		Point componentLocation = getLocationOnScreen();
		Point appLocation = AppMain.appContext.getLocationOnScreen();
		dragOffsetX = componentLocation.x - appLocation.x;
		dragOffsetY = componentLocation.y - appLocation.y;
	}

	/**
	 * All three size getters return the same cellSize instance, so layouts get one fixed size.
	 */
	public final Dimension getMaximumSize() {
		return cellSize;
	}

	public final Dimension getMinimumSize() {
		return cellSize;
	}

	public final Dimension getPreferredSize() {
		return cellSize;
	}

	/**
	 * Second argument to compatibilityLevel; a disabled panel reports a single space instead of
	 * its code.
	 */
	public final String getCount() {
		if (enabled) {
			return code;
		}
		return " ";
	}

	/**
	 * Converts a point in appContext coordinates to this panel's own by subtracting the captured
	 * offset.
	 */
	public final boolean hitTest(int x, int y) {
		if (dragOffsetX == -1) {
			captureOffset();
		}
		return contains(x - dragOffsetX, y - dragOffsetY);
	}

	public final boolean isSelected(int x, int y) {
		return false;
	}

	/**
	 * Drop entry point called by the dragging panel's mouseReleased: turns appContext coordinates
	 * into panel-relative ones using originX/Y and bounds, then feeds them as a synthetic event to
	 * this panel's mouseMoved.
	 */
	public final void setSelected(int x, int y) {
		if (dragOffsetX == -1) {
			captureOffset();
		}
		int relativeX = x - originX - bounds.x;
		int relativeY = y - originY - bounds.y;
		MouseEvent event = new MouseEvent(this, 0, 0L, 0, relativeX,
				relativeY, 1, false);
		handler.mouseMoved(event);
	}

	/**
	 * Reuses the panel for new content without touching size, bounds or large; the tooltip is set
	 * even when null, which in Swing removes it.
	 */
	public final void update(ImageIcon icon, int index, String code,
			String title, String toolTipText, String caption, boolean movable,
			boolean droppable) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		String borderTitle;
		if (title.length() > 9) {
			borderTitle = title.substring(0, 9);
		} else {
			borderTitle = title;
		}
		border.setTitle(borderTitle);
		this.movable = movable;
		this.droppable = droppable;
		this.index = index;
		this.code = code;
		this.caption = caption;
		super.setToolTipText(toolTipText);
		this.icon = icon;
		repaint();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Background fill first, then the icon layout for the cell kind, then the border on top.
	 */
	public final void paint(Graphics graphics) {
		graphics.setColor(getBackground());
		graphics.fillRect(0, 0, getSize().width, getSize().height);
		if (!large) {
			paintSmall(graphics);
		} else {
			paintLarge(graphics);
		}
		paintBorder(graphics);
	}

	/**
	 * Centres the icon in a 60x60 area, using 2 pixels on any axis where it is 60 or more; a 32x40
	 * icon is drawn at (14, 10).
	 */
	private void paintSmall(Graphics graphics) {
		int iconY;
		int iconX;
		if (icon != null) {
			int iconFullHeight;
			if ((iconFullHeight = icon.getIconHeight()) < 60) {
				iconY = (60 - iconFullHeight) / 2;
			} else {
				iconY = 2;
			}
			int iconFullWidth;
			if ((iconFullWidth = icon.getIconWidth()) < 60) {
				iconX = (60 - iconFullWidth) / 2;
			} else {
				iconX = 2;
			}
			icon.paintIcon(this, graphics, iconX, iconY);
		}
		// A disabled panel gets AppMain.unableIcon centred the same way on top.
		if (icon != null && !enabled) {
			int unableIconHeight;
			if ((unableIconHeight = AppMain.unableIcon.getIconHeight()) < 60) {
				iconY = (60 - unableIconHeight) / 2;
			} else {
				iconY = 2;
			}
			int unableIconWidth;
			if ((unableIconWidth = AppMain.unableIcon.getIconWidth()) < 60) {
				iconX = (60 - unableIconWidth) / 2;
			} else {
				iconX = 2;
			}
			AppMain.unableIcon.paintIcon(this, graphics, iconX,
					iconY);
		}
	}

	/**
	 * Draws the icon at x 2, vertically centred in 60 pixels, with the caption wrapped to its
	 * right; iconX briefly holds the icon height before being set to 2.
	 */
	private void paintLarge(Graphics graphics) {
		int iconY;
		int iconX;
		if (icon != null) {
			int panelHeight = (int) cellSize.getHeight();
			int panelWidth = (int) cellSize.getWidth();
			if ((iconX = icon.getIconHeight()) < 60) {
				iconY = (60 - iconX) / 2;
			} else {
				iconY = 2;
			}
			iconX = 2;
			icon.paintIcon(this, graphics, iconX, iconY);
			graphics.setFont(AppMain.italicFont);
			// Caption is black when enabled and light gray when disabled; nothing is drawn without
			// an icon.
			if (enabled) {
				graphics.setColor(Color.black);
			} else {
				graphics.setColor(Color.lightGray);
			}
			// Caption box starts 8 pixels past the icon: a 48-pixel icon gives x 58, width
			// 180-58-6 = 116, and height 70-12 = 58.
			iconX += icon.getIconWidth() + 8;
			int labelWidth = panelWidth - iconX - 6;
			int labelHeight = panelHeight - 12;
			AppMain.drawWrappedString(graphics, caption, iconX, 10,
					labelWidth, labelHeight);
		}
		if (icon != null && !enabled) {
			int unableIconHeight;
			if ((unableIconHeight = AppMain.unableIcon.getIconHeight()) < 60) {
				iconY = (60 - unableIconHeight) / 2;
			} else {
				iconY = 2;
			}
			AppMain.unableIcon.getIconWidth();
			iconX = 2;
			AppMain.unableIcon.paintIcon(this, graphics, iconX, iconY);
		}
	}

	/**
	 * Static route to captureOffset used by DragHandler.
	 */
	public static final void recomputeOffset(IconPanel panel) {
		panel.captureOffset();
	}
}
