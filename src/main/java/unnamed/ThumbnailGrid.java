/*
 * Shows the children of one container item, held by the NodeList in source, as a fixed grid of
 * PhotoPanel cells beside a vertical scroll bar that pages one row of cells at a time. Cell k
 * shows the item at absolute index firstIndex + k. setSource, refreshView and refreshRange copy
 * item data into the cells, and cells past the last item are reset. The commands create, paste,
 * duplicate, import, move and open items: each inserts the item into the container at an absolute
 * index, redraws the page, and usually runs the shared item editor between acquireKeySession and
 * releaseLabelSession. setSource must run before any method that reads source; pasteItem and
 * handleCommand show a message instead when it has not.
 */
package unnamed;

import com.vellator.dpt.photo.jpeg.JpegMetadataReader;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.EmptyBorder;

public final class ThumbnailGrid extends JPanel
  implements AdjustmentListener
{
  /**
   * Session whose dbAccess supplies the key session handed to the item editor and takes the
   * commits made from the memo editor.
   */
  public DbSession owner;
  /**
   * Holds the cells under a null layout (set in the constructor), so the cells' positions come
   * from their own bounds rather than from a layout manager.
   */
  public JPanel rowPanel = new JPanel();
  public JScrollBar scrollBar = new JScrollBar(JScrollBar.VERTICAL);
  /**
   * The PhotoPanel cells in screen order: element k is the cell for screen position k. The
   * constructor fills it with visibleRows cells.
   */
  public Vector rows;
  /**
   * Despite its name, this is the number of cells on one page, the rows that fit times columns,
   * not a count of rows.
   */
  public int visibleRows;
  public NodeList source = null;
  /**
   * Absolute index in source of the item shown in cell 0. Adding it to a screen position gives
   * that cell's item index.
   */
  public int firstIndex;
  public int columns;
  /**
   * The number of grid rows that fit in the content height, not a pixel height. It also sets how
   * much of the scroll bar the thumb covers.
   */
  public int rowHeight;
  /**
   * The scroll-bar value last acted on. adjustmentValueChanged ignores any event that carries this
   * value.
   */
  public int scrollValue = 0;
  /** The cell last selected in the grid, or null. */
  public PhotoPanel selection = null;

  public ThumbnailGrid(DbSession paramSession2)
  {
    super.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    super.add(this.rowPanel);
    super.add(this.scrollBar);

    this.owner = paramSession2;
    this.rowPanel.setLayout(null);

    // Columns are the whole panels that fit in the content width less 15 pixels, and the leftover
    // pixels are shared out by widening the shared AppMain.panelWidth. Example: a width of 815
    // with panels of 150 gives 800 / 150 = 5 columns with 50 left over, so each panel grows by 10
    // to 160. The width must hold at least one panel, because the remainder is divided by the
    // column count.
    this.columns = ((AppMain.contentRect.width - 15) / AppMain.panelWidth);
    int k = (AppMain.contentRect.width - 15) % AppMain.panelWidth;
    int m = k / this.columns;
    AppMain.panelWidth += m;
    // panelWidth is static, so the panel rectangles and the layout scale are recomputed after it
    // is widened and before the row count is read.
    AppMain.initPanelRects();
    AppMain.scaleLayout(AppMain.bodyRect.width, AppMain.treeRect.width);
    // Rows that fit = content height / AppMain.rowHeight. With 3 rows and 5 columns the grid has
    // 15 cells.
    this.rowHeight = (AppMain.contentRect.height / AppMain.rowHeight);
    this.visibleRows = (this.rowHeight * this.columns);

    this.rows = new Vector(this.visibleRows, 10);

    this.scrollBar.setValue(0);
    this.scrollBar.setUnitIncrement(1);
    this.scrollBar.setBlockIncrement(1);
    // The thumb spans one page of rows, and both unit and block steps move by a single row.
    this.scrollBar.setVisibleAmount(this.rowHeight);
    this.scrollBar.setMinimum(0);
    this.scrollBar.addAdjustmentListener(this);

    this.firstIndex = 0;
    super.setBounds(AppMain.contentRect);
    super.setBorder(new EmptyBorder(2, 2, 2, 2));

    // Every cell is created here, once. Paging only refills these same panels, so the number of
    // cells stays fixed after construction.
    for (int i = 0; i < this.visibleRows; ++i)
    {
      PhotoPanel localViewState = new PhotoPanel(i, false);
      this.rows.insertElementAt(localViewState, i);
      this.rowPanel.add(localViewState);
    }
  }

  /**
   * Turns screen position paramInt1 into an absolute index and passes it, with paramInt2, to
   * source.compact. The page is then redrawn and compact's result is returned unchanged.
   */
  public final int resolveIndex(int paramInt1, int paramInt2)
  {
    int i = paramInt1 + this.firstIndex;
    int j = this.source.compact(i, paramInt2);
    refreshView(i);
    return j;
  }

  /**
   * Overrides the container lookup: the cells are scanned in screen order and the first one whose
   * containsPoint accepts the coordinates is returned, or null if none does. The scroll bar and
   * the cell panel are never returned. Cell 0 is tested before the loop, so at least one cell must
   * exist.
   */
  public final Component getComponentAt(int paramInt1, int paramInt2)
  {
    int i = this.visibleRows; int j = 0;

    boolean k = ((PhotoPanel)this.rows.elementAt(0)).containsPoint(paramInt1, paramInt2);

    while ((j < i - 1) && (!k))
    {
      ++j;
      k = ((PhotoPanel)this.rows.elementAt(j)).containsPoint(paramInt1, paramInt2);
    }

    if (!k)
      return null;

    return (PhotoPanel)this.rows.elementAt(j);
  }

  /**
   * Copies the item at absolute index paramInt, using its own location, type and key together with
   * the container's access flag, and inserts the copy into the container at that same index. A
   * progress dialog stays up during the copy. On DataException an error dialog is shown, the
   * progress dialog is hidden and nothing is inserted.
   */
  public final void duplicateItem(int paramInt)
  {
    DocumentItem localItem1 = this.source.context;

    DocumentItem localItem2 = this.source.getNode(paramInt);

    MessageDialog3 localProgressDialog = new MessageDialog3(AppMain.mainFrame, "BCKGROP", "", null, "", "BCKGROP", 0, false);

    Object localObject = null;

    try
    {
      localObject = localItem2.createCopy(localItem2.getLocation(), false, false, localItem2.getType(), localItem2.getKeyName(), localItem1.hasAccess(), true, null, true);
    }
    catch (DataException localAccessException)
    {
      new ErrorDialog(localAccessException, "ERRACC", " ");
      localObject = null;
      localProgressDialog.setVisible(false);
      return;
    }

    localItem1.insertChild((DocumentItem)localObject, paramInt);
    localProgressDialog.setVisible(false);

    refreshView(paramInt);
  }

  /**
   * Returns the absolute index just after the nearest occupied cell at or before screen position
   * paramInt; cells in mode "V" or "Z" count as unoccupied. Example: with firstIndex 10, cells 0
   * to 2 holding items 10 to 12 and cells 3 to 5 in mode "V", a call with 5 walks back to cell 2
   * and returns 13. If every cell down to 0 is "V" or "Z", firstIndex is returned. paramInt must
   * be a valid cell position.
   */
  public final int findPreviousRow(int paramInt)
  {
    int i = paramInt;
    PhotoPanel localViewState = (PhotoPanel)this.rows.elementAt(i);
    while (((localViewState.mode.equals("V")) || (localViewState.mode.equals("Z"))) && (i > 0))
    {
      --i;
      localViewState = (PhotoPanel)this.rows.elementAt(i);
    }
    int j;
    if ((!localViewState.mode.equals("V")) && (!localViewState.mode.equals("Z")))
      j = localViewState.slot + 1;
    else
      j = this.firstIndex;
    return j;
  }

  /**
   * Moves the item at absolute index paramInt to the screen position in paramArrayOfInt1[0]; both
   * arrays are read and written. paramArrayOfInt2[0] is the drop mode. Mode 1 may drop the item
   * into the target container or insert it before the target; mode 2 inserts it after the target.
   * On the normal paths paramArrayOfInt1[0] ends up holding resolveIndex's result.
   */
  public final void moveItem(int paramInt, int[] paramArrayOfInt1, int[] paramArrayOfInt2)
  {
    // The unclamped target position is kept in i; mode 2 passes it to resolveIndex.
    int i = paramArrayOfInt1[0];
    // A target beyond the grid is clamped to the last cell, so the cell lookup below stays within
    // rows.
    if (paramArrayOfInt1[0] >= this.rows.size())
      paramArrayOfInt1[0] = this.rows.size() - 1;

    PhotoPanel localViewState = (PhotoPanel)this.rows.elementAt(paramArrayOfInt1[0]);

    // The item is taken out of source, and the page redrawn, before the target is examined, so
    // every later index refers to the list without it.
    DocumentItem localItem = loadItem(paramInt);
    int j;
    // Dropping on a "V" cell inserts after the nearest occupied cell before it; dropping on a "Z"
    // cell inserts at that cell's own absolute index. The mode is then reported back as 2, and the
    // position array keeps the clamped value.
    if ((localViewState.mode.equals("Z")) || (localViewState.mode.equals("V")))
    {
      if (localViewState.mode.equals("V"))
        j = findPreviousRow(paramArrayOfInt1[0]);
      else
        j = paramArrayOfInt1[0] + this.firstIndex;
      refreshView(j - this.source.insertNode(j, localItem) - 1);
      paramArrayOfInt2[0] = 2;
      return;
    }

    // findPreviousRow gives the index after the nearest occupied cell, so taking one off (unless
    // it is 0) makes k that cell's own absolute index.
    int k = findPreviousRow(paramArrayOfInt1[0]);
    if (k > 0)
      --k;
    PhotoPanel localViewState1 = (PhotoPanel)this.rows.elementAt(k - this.firstIndex);

    // "T" ranks as "g" on both sides of the comparison below. str2 keeps the target's real mode
    // for the album test.
    String str1 = localViewState1.mode;
    String str2 = str1;
    if (str1.equals("T"))
      str1 = "g";
    String str3 = localItem.getRecordType();
    if (str3.equals("T"))
      str3 = "g";
    // The item goes into the target rather than beside it only when all of these hold: the mode is
    // 1; the target's type sorts above both the moved item's type and "f"; and, if the target is
    // "T", the moved item is "e", the record type that photo imports use. Examples: "g" onto an
    // "o" cell drops in; "e" onto a "T" cell drops in; "f" onto a "T" cell is placed beside it.
    if ((paramArrayOfInt2[0] == 1) && (str1.compareTo(str3) > 0) && (str1.compareTo("f") > 0) && ((!str2.equals("T")) || (str3.equals("e"))))
    {
      DocumentItem localItem1 = this.source.getNode(localViewState1.slot);

      // A type "2" target is replaced by the record that resolveRecord returns, and the original
      // item's content is cleared. If this fails, an OPFAIL message is shown and the method
      // returns.
      if (localItem1.getType().equals("2"))
        try
        {
          DocumentItem localItem2 = localItem1;
          localItem1 = localItem1.resolveRecord();
          localItem2.content = null;
        }
        catch (DataException localAccessException)
        {
          Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");
          return;
        }
      // The moved item becomes the target's first child.
      localItem1.insertChild(localItem, 0);

      // While the container has pending set, the target's range is updated from its own fromDate
      // and fromTime. Any failure switches pending off for the container.
      if (this.source.context.pending)
        try
        {
          localItem1.updateRange(localItem1.fromDate, localItem1.fromTime);
        }
        catch (Exception localException)
        {
          this.source.context.pending = false;
        }
      // Unless the target's displayMode is "3", its content is loaded and its status updated.
      // Failures here are swallowed, so the move still completes.
      if (!localItem1.displayMode.equals("3"))
        try
        {
          localItem1.loadContent(false);
          ((NodeList)localItem1.content).updateStatus();
        }
        catch (Exception localException1)
        {
        }

      int m;
      // The redraw argument is the target position, clamped to the last cell.
      if (paramArrayOfInt1[0] < this.visibleRows - 1)
        m = paramArrayOfInt1[0];
      else
        m = this.visibleRows - 1;

      refreshView(m);
    }
    else
    {
      // When the item came from after the target, its old index goes to applySecondToAll before
      // the insertion.
      if (paramInt > localViewState1.slot)
      {
        AppMain.appContext.actionLog.applySecondToAll(paramInt);
      }

      PhotoPanel localViewState2;
      // Mode 2 inserts at k + 1, after the target. The slot of the cell at that position goes to
      // applyFirstToAll, and resolveIndex runs with the original, unclamped target.
      if (paramArrayOfInt2[0] == 2)
      {
        j = this.source.insertNode(k + 1, localItem);

        refreshView(k - j);
        localViewState2 = (PhotoPanel)this.rows.elementAt(k + 1 - this.firstIndex);
        AppMain.appContext.actionLog.applyFirstToAll(localViewState2.slot);

        i = resolveIndex(k - j, i);
      }
      else
      {
        // In mode 1 without a drop, the item is inserted at k, which pushes the target down one
        // place. The target position is therefore increased by one before resolveIndex.
        j = this.source.insertNode(k, localItem);

        refreshView(k - j - 1);
        localViewState2 = (PhotoPanel)this.rows.elementAt(k - this.firstIndex);
        AppMain.appContext.actionLog.applyFirstToAll(localViewState2.slot);

        paramArrayOfInt1[0] += 1;
        i = resolveIndex(k - j, paramArrayOfInt1[0]);
      }
    }
    paramArrayOfInt1[0] = i;
  }

  /**
   * Loads a page: it stores the list and the absolute index of the first cell, sets the window
   * title, fills the cells and sizes the scroll bar. The scroll listener calls it with value *
   * columns, so paging by scroll keeps firstIndex a multiple of columns.
   */
  public final void setSource(NodeList paramBook, int paramInt)
  {
    this.source = paramBook;
    int i = paramInt;
    this.firstIndex = paramInt;
    int j = 0; int l = 0;

    DocumentItem localItem = this.source.context;
    Object localObject1 = localItem.getDescription();
    String str2 = localItem.getRecordType();
    String str1;
    // The product-name message is chosen by AppMain.pendingCount: 8 and 7 pick alternate keys, and
    // any other value picks the default. Each is formatted with Messages.version.
    if (AppMain.pendingCount == 8)
      str1 = Messages.messages.getFormattedMessage("PRODUCTEXP", Messages.version);
    else if (AppMain.pendingCount == 7)
      str1 = Messages.messages.getFormattedMessage("PRODUCTUNI", Messages.version);
    else
      str1 = Messages.messages.getFormattedMessage("PRODUCT", Messages.version);

    // The title is the product name, then a label for the container's record type, then the
    // container's description. Types "n" down to "g" share INTERCALC and add the numbers 1 to 8.
    // For a record type not listed here, the title is the description alone.
    if (str2.equals("r"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("SALLEC") + "   " + (String)localObject1;

    else if (str2.equals("q"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("FILINGCABC") + "   " + (String)localObject1;

    else if (str2.equals("p"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("BINDERSTACKC") + "   " + (String)localObject1;

    else if (str2.equals("o"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("BINDERC") + "   " + (String)localObject1;

    else if (str2.equals("n"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("INTERCALC") + " 1   " + (String)localObject1;

    else if (str2.equals("m"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("INTERCALC") + " 2   " + (String)localObject1;

    else if (str2.equals("l"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("INTERCALC") + " 3  " + (String)localObject1;

    else if (str2.equals("k"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("INTERCALC") + " 4  " + (String)localObject1;

    else if (str2.equals("j"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("INTERCALC") + " 5  " + (String)localObject1;

    else if (str2.equals("i"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("INTERCALC") + " 6  " + (String)localObject1;

    else if (str2.equals("h"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("INTERCALC") + " 7  " + (String)localObject1;

    else if (str2.equals("g"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("INTERCALC") + " 8 " + (String)localObject1;

    else if (str2.equals("T"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("ALBUMPHC") + "   " + (String)localObject1;

    else if (str2.equals("f"))
      localObject1 = str1 + "  -  " + Messages.messages.getMessage("DOCUMENTC") + "    " + (String)localObject1;

    AppMain.mainFrame.setTitle((String)localObject1);
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Cells are filled from firstIndex until the page or the list runs out. The sixth setPhoto
    // argument is the displayMode "4" flag here, whereas refreshView derives it from displayMode
    // being neither "3" nor "0"; the seventh is the level-2 flag.
    while ((l < this.visibleRows) && (i < this.source.count))
    {
      PhotoPanel localViewState = (PhotoPanel)this.rows.elementAt(l);
      DocumentItem localItem1 = this.source.getNode(i);
      if (localItem1.level == 2)
        j = 1;
      else
        j = 0;
      int k;
      if (localItem1.displayMode.equals("4"))
        k = 1;
      else
        k = 0;
      localViewState.setPhoto(localItem1.getStatus(), i, localItem1.getRecordType(), localItem1.getDescription(), localItem1.getBody(), k, j, localItem1.matched, localItem1.getType(), localItem1);

      ++i; ++l;
    }

    // Leftover cells are reset, so nothing from an earlier page stays visible.
    while (l < this.visibleRows)
    {
      PhotoPanel localViewState1 = (PhotoPanel)this.rows.elementAt(l);
      localViewState1.reset();

      ++l;
    }

    // When every item fits on one page the scroll bar is hidden. Otherwise its maximum is one more
    // than the number of item rows and its value is the row holding firstIndex: 47 items in 5
    // columns give a maximum of 10, and firstIndex 15 gives a value of 3. scrollValue is not
    // stored here, so a new value fires an event that makes adjustmentValueChanged reload the page
    // from the start of that row.
    if (this.visibleRows > this.source.count)
    {
      this.scrollBar.setMaximum(this.visibleRows / this.columns + 1);
      this.scrollBar.setVisible(false);
    }
    else
    {
      this.scrollBar.setMaximum(this.source.count / this.columns + 1);
      this.scrollBar.setValue(this.firstIndex / this.columns);
      this.scrollBar.setVisible(true);
    }
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    System.gc();
  }

  /**
   * Returns the item shown at a screen position, or null at or beyond visibleRows. The position is
   * not checked against the list length.
   */
  public final DocumentItem getItemAt(int paramInt)
  {
    DocumentItem localItem = null;

    if (paramInt < this.visibleRows)
    {
      paramInt += this.firstIndex;
      localItem = this.source.getNode(paramInt);
    }
    return localItem;
  }

  /**
   * Acts on the item at screen position paramInt1. paramInt2 1 runs the item editor, redraws the
   * cell, and opens the item if the editor returned true. paramInt2 2 opens the memo editor when
   * the item has body text. Any other value, or 2 with no body, opens the item directly.
   * paramBoolean switches the watch mode from MODE_MONITOR to MODE_NONE and is passed to the
   * editor, except that type "d" items always get true.
   */
  public final void performAction(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    int i = paramInt1 + this.firstIndex;

    int j = ProcessWatcher.MODE_MONITOR; int k = 0;

    if (paramBoolean)
      j = ProcessWatcher.MODE_NONE;

    // Wait cursors are set on both the frame and the cell, and every path puts both back to the
    // default before it returns.
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    DocumentItem localItem = this.source.getNode(i);

    PhotoPanel localViewState = (PhotoPanel)this.rows.elementAt(paramInt1);
    localViewState.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    if (paramInt2 == 1)
    {
      boolean bool = false;

      if (localItem.getRecordType().equals("d"))
        bool = AppMain.appContext.editItem(localItem, this.source.context.getFullPath(), AppMain.mainFrame, this.owner.dbAccess.acquireKeySession(), null, true, false, 0);

      else
        bool = AppMain.appContext.editItem(localItem, this.source.context.getFullPath(), AppMain.mainFrame, this.owner.dbAccess.acquireKeySession(), null, paramBoolean, false, 0);

      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      localViewState.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // The key session is acquired as an editor argument, and the label session is released as
      // soon as the editor returns.
      this.owner.dbAccess.releaseLabelSession();

      // The flags are read after the editor returns, so the redrawn cell reflects the edited item.
      if (localItem.level == 2)
        k = 1;
      else
        k = 0;
      int l;
      if (localItem.displayMode.equals("4"))
        l = 1;
      else
        l = 0;

      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      localViewState.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      localViewState.setPhoto(localItem.getStatus(), i, localItem.getRecordType(), localItem.getDescription(), localItem.getBody(), l, k, localItem.matched, localItem.getType(), localItem);
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      localViewState.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      if (bool)
        AppMain.appContext.openItem(localItem, this.source.context.getFullPath(), this.source.context.hasAccess(), localViewState, j);
    }
    else
    {
      Object localObject;
      if (paramInt2 == 2)
      {
        localObject = localItem.getBody();

        if ((localObject != null) && (((String)localObject).length() > 0))
        {
          AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          localViewState.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

          editItem(paramInt1);
          return;
        }
      }
      // Type "2" items are opened with no path and access false; all others get the container's
      // full path and access flag.
      if (!localItem.getType().equals("2"))
        AppMain.appContext.openItem(localItem, this.source.context.getFullPath(), this.source.context.hasAccess(), localViewState, j);

      else
        AppMain.appContext.openItem(localItem, null, false, localViewState, j);

      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      localViewState.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }

  /**
   * Pastes a copy of paramItem into the current container, at the insert index derived from screen
   * position paramInt, then runs the editor on the copy. If the editor returns true, a WAITDBASE
   * warning is shown and the copy is opened with monitoring.
   */
  public final void pasteItem(DocumentItem paramItem, int paramInt)
  {
    int i = 0; int j = 0;

    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    if (this.source == null)
    {
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      Messages.showMessage(null, true, "PRODUCT", "FIRSTMES", "", "ERROR");
      return;
    }
    DocumentItem localItem1 = this.source.context;

    // k scales the depth digit drawn in the cell: a container with displayMode "3" shows 0.
    int k = 1;
    if (localItem1.displayMode.equals("3"))
      k = 0;

    // A negative position counts as 0. findPreviousRow turns it into the absolute index after the
    // nearest occupied cell, and j keeps that index's screen position for drawing the cell.
    if (paramInt < 0)
      paramInt = 0;
    paramInt = findPreviousRow(paramInt);
    j = paramInt - this.firstIndex;

    String str = null;

    DocumentItem localItem2 = null;
    try
    {
      str = paramItem.getType();
      String localObject3 = paramItem.getKeyName();

      // A copy of type "2" or "5" keeps its own type and key; any other type takes the container's
      // type and key.
      if ((!str.equals("2")) && (!str.equals("5")))
      {
        str = localItem1.getType();
        localObject3 = localItem1.getKeyName();
      }

      localItem2 = paramItem.createCopy(localItem1.getFullPath(), false, false, str, localObject3, localItem1.hasAccess(), false, null, false);
      // a folder made from a template panel gets a directory of its own: a template may name its own in full
      if (localItem2.isContainer() && localItem2.getFileName() != null)
        localItem2.setFileName(new File(localItem2.getFileName()).getName());
    }
    catch (DataException localAccessException)
    {
      new ErrorDialog(localAccessException, "ERRACC", " ");
      Object localObject2 = null;
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return;
    }

    localItem1.insertChild(localItem2, paramInt);

    // For a copy whose record type is "f", the file handler's modified time is set to the item's
    // end stamp. This happens when the chosen type is "9", or "8" when the container grants access
    // and AppMain.modeNone equals AppMain.modeOne.
    if (((((str.equals("8")) && (localItem1.hasAccess())) && (AppMain.modeNone == AppMain.modeOne)) || (str.equals("9"))) && (localItem2.getRecordType().equals("f"))) {
      ((FileRecord2)localItem2.getContentHandler()).setModifiedTime(localItem2.getEndStamp());
    }
    refreshView(paramInt - 1);
    boolean bool = AppMain.appContext.editItem(localItem2, localItem1.getFullPath(), AppMain.mainFrame, this.owner.dbAccess.acquireKeySession(), null, false, true, 0);

    this.owner.dbAccess.releaseLabelSession();
    PhotoPanel localViewState = (PhotoPanel)this.rows.elementAt(j);

    Object localObject3 = localItem1; DocumentItem localItem3 = localItem2;

    // When the container has pending set, the copy takes its matched flag and date range before
    // its cell is drawn. The same step follows every other editor call in this class.
    if (((DocumentItem)localObject3).pending)
    {
      localItem3.matched = ((DocumentItem)localObject3).pending;
      localItem3.fromDate = ((DocumentItem)localObject3).fromDate;
      localItem3.fromTime = ((DocumentItem)localObject3).fromTime;
    }

    // The cell is drawn directly from the new item, using the depth digit of its current hierarchy
    // scaled by k and a level flag of 0. The page is then redrawn again from the list.
    localViewState.setPhoto(localItem2.getStatus(), paramInt - 1, localItem2.getRecordType(), localItem2.getDescription(), localItem2.getBody(), AppMain.parseDigit(localItem2.getCurrentHierarchy().getDepcod()) * k, 0, localItem2.matched, localItem2.getType(), localItem2);

    refreshView(paramInt - 1);

    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    if (bool)
    {
      Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "WAITDBASE", "", "WARNING");

      AppMain.appContext.openItem(localItem2, localItem1.getFullPath(), localItem1.hasAccess(), null, ProcessWatcher.MODE_MONITOR);
    }
  }

  /**
   * Creates an item of record type paramString1 at absolute index paramInt, described by the
   * message for key paramString2, inserts it into source, runs the editor and returns it. If
   * paramString3 is null, the type and path come from the container; otherwise paramString3 and
   * paramString5 are used. paramString4 overrides the key name. A non-null paramSelectionList is
   * applied as a mail list, and paramString6 is then saved as text if it is not empty. A
   * DataException from the item calls propagates.
   */
  public final DocumentItem createItem(String paramString1, String paramString2, int paramInt, String paramString3, String paramString4, String paramString5, String paramString6, AttributeList paramSelectionList)
    throws DataException
  {
    int i = 0; int j = 0;

    // k is the new item's screen position, used to draw its cell after editing, so paramInt must
    // lie on the current page.
    int k = paramInt - this.firstIndex;

    DocumentItem localItem1 = this.source.context;

    int l = 1;
    if (localItem1.displayMode.equals("3"))
      l = 0;

    String str = null; String localObject2 = null;

    if (paramString3 == null)
    {
      str = localItem1.getType();
      localObject2 = localItem1.getFullPath();

    }
    else
    {
      str = paramString3;
      localObject2 = paramString5;
    }
    String localObject1;
    if (paramString4 == null)
      localObject1 = localItem1.getKeyName();
    else
      localObject1 = paramString4;

    DocumentItem localItem2 = new DocumentItem(paramString1, str, localObject1, localObject2, localItem1, paramInt, Messages.messages.getMessage(paramString2), true, -1, false, null, null, this.owner);

    // The value insertNode returns is subtracted from paramInt, both for the redraw argument and
    // for the slot given to the cell.
    i = this.source.insertNode(paramInt, localItem2);
    refreshView(paramInt - i);

    if (paramSelectionList != null)
    {
      localItem2.applyMailList(paramSelectionList, true, false, true);

      if ((paramString6 != null) && (paramString6.length() > 0))
        localItem2.saveText(paramString6);
    }

    boolean bool = AppMain.appContext.editItem(localItem2, localObject2, AppMain.mainFrame, this.owner.dbAccess.acquireKeySession(), null, false, true, 0);

    this.owner.dbAccess.releaseLabelSession();
    PhotoPanel localViewState = (PhotoPanel)this.rows.elementAt(k);
    DocumentItem localItem3 = localItem1; DocumentItem localItem4 = localItem2;

    if (localItem3.pending)
    {
      localItem4.matched = localItem3.pending;
      localItem4.fromDate = localItem3.fromDate;
      localItem4.fromTime = localItem3.fromTime;
    }

    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    localViewState.setPhoto(localItem2.getStatus(), paramInt - i, localItem2.getRecordType(), localItem2.getDescription(), localItem2.getBody(), AppMain.parseDigit(localItem2.getCurrentHierarchy().getDepcod()) * l, 0, localItem2.matched, localItem2.getType(), localItem2);

    refreshView(paramInt - i);
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    if (bool)
    {
      // Unlike pasteItem, the item is opened with the container's location rather than its full
      // path.
      AppMain.appContext.openItem(localItem2, localItem1.getLocation(), localItem1.hasAccess(), null, ProcessWatcher.MODE_MONITOR);
    }

    return localItem2;
  }

  /**
   * Runs the creation command named by paramString at the insert position for screen position
   * paramInt2. A to C and L to S create containers of record types "q", "p", "o" and "n" down to
   * "g"; "d" builds a mail item; "D" imports a file; "E" imports photos; "F" and "H" add links;
   * "G" adds a child record from an install path. Each letter is tested separately, and since the
   * letters differ, at most one branch runs per call.
   */
  public final void handleCommand(String paramString, int paramInt1, int paramInt2)
    throws DataException
  {
    int i = 0; int j = 0;

    if (this.source == null)
    {
      Messages.showMessage(null, true, "PRODUCT", "FIRSTMES", "", "ERROR");
      return;
    }

    DocumentItem localItem = this.source.context;

    if (paramInt2 < 0)
      paramInt2 = 0;
    // As in pasteItem, the position becomes the absolute index just after the nearest occupied
    // cell.
    paramInt2 = findPreviousRow(paramInt2);

    j = 0;

    if (paramString.equals("A"))
    {
      createItem("q", "FILINGCAB1", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("B"))
    {
      createItem("p", "BINDERSTACK1", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("C"))
    {
      createItem("o", "BINDER1", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("L"))
    {
      createItem("n", "INTERCAL01", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("M"))
    {
      createItem("m", "INTERCAL02", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("N"))
    {
      createItem("l", "INTERCAL03", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("O"))
    {
      createItem("k", "INTERCAL04", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("P"))
    {
      createItem("j", "INTERCAL05", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("Q"))
    {
      createItem("i", "INTERCAL06", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("R"))
    {
      createItem("h", "INTERCAL07", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("S"))
    {
      createItem("g", "INTERCAL08", paramInt2, null, null, null, null, null);
    }
    if (paramString.equals("d"))
    {
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      SendMailDialog localSendMailDialog = new SendMailDialog(AppMain.mainFrame, null, "d", false, this.owner);
      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      AttributeList localSelectionList = localSendMailDialog.showAndGetResult();

      // A null result from the dialog ends the command with nothing created.
      if (localSelectionList == null)
        return;

      // The list's label is passed as the description's message key, and createItem applies the
      // list itself before the item is forwarded.
      DocumentItem localObject2 = createItem("d", localSelectionList.label, paramInt2, null, null, null, null, localSelectionList);

      AppMain.appContext.forwardItem(localObject2, localSelectionList, paramInt2);
    }
    if (paramString.equals("D"))
    {
      Object localObject1 = null;

      String str1 = localItem.getType(); String str2 = localItem.getKeyName();

      ImportDialog localImportDialog = new ImportDialog(AppMain.mainFrame);
      localImportDialog.show(true);

      if ((localImportDialog.filePath != null) && (localImportDialog.filePath.length() > 0))
      {
        // A linked import (not copy mode) uses type "5" and key "1" instead of the container's.
        if (!localImportDialog.isCopyMode())
        {
          str1 = "5";

          str2 = "1";
        }
        localObject1 = localItem.importFile(localImportDialog.filePath, paramInt2, str1, str2, "", "", localImportDialog.linkName, "f", null, -1, null);
      }

      // A null from importFile, including when the dialog returned no path, ends in an OPFAIL
      // message.
      if (localObject1 != null)
      {
        boolean bool = AppMain.appContext.editItem((DocumentItem)localObject1, localItem.getFullPath(), AppMain.mainFrame, this.owner.dbAccess.acquireKeySession(), null, false, true, 0);

        this.owner.dbAccess.releaseLabelSession();
        if (localItem.pending)
        {
          ((DocumentItem)localObject1).matched = localItem.pending;
          ((DocumentItem)localObject1).fromDate = localItem.fromDate;
          ((DocumentItem)localObject1).fromTime = localItem.fromTime;
        }

        refreshView(paramInt2);

        if (bool)
        {
          Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "WAITDBASE", "", "WARNING");

          AppMain.appContext.openItem((DocumentItem)localObject1, localItem.getLocation(), localItem.hasAccess(), null, ProcessWatcher.MODE_MONITOR);
        }
      }
      else
      {
        Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "", "ERROR");
      }
    }
    if (paramString.equals("E"))
    {
      // l marks whether a new album is created to hold the photos; localItem2 is the item imported
      // into and i3 the next index inside it.
      DocumentItem localObject1 = null;
      int l = 1;
      String str1 = null;
      String str2 = null;
      String str3 = "";
      String str4 = null;
      String str5;

      DocumentItem localItem2 = localItem; int i3 = paramInt2; Object localObject3 = null;
      // Inside an album ("T") the photos go straight into it: l is 0, the album's path becomes the
      // destination, and a multi-select chooser limited to image files picks the photos.
      if (localItem.getRecordType().equals("T"))
      {
        l = 0;

        str4 = localItem.getFullPath();

        JFileChooser localJFileChooser = new JFileChooser();
        ExtensionFileFilter localExtensionFileFilter = new ExtensionFileFilter();
        localExtensionFileFilter.setDescription(AppMain.imageReadExts);

        localJFileChooser.addChoosableFileFilter(localExtensionFileFilter);

        localJFileChooser.setAcceptAllFileFilterUsed(false);
        localJFileChooser.setAccessory(new ImagePreview(localJFileChooser));

        localJFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        localJFileChooser.setMultiSelectionEnabled(true);

        localJFileChooser.setDialogTitle(Messages.messages.getMessage("IMPORTPHOTSEL"));
        int i4 = localJFileChooser.showDialog(AppMain.mainFrame, Messages.messages.getMessage("SELBUT"));

        // Any other result ends the command.
        if (i4 != JFileChooser.APPROVE_OPTION)
          return;
        File[] arrayOfFile = localJFileChooser.getSelectedFiles();
        int i5 = arrayOfFile.length;
        int i6 = 0;
        String localObject4 = "";

        // selected paths are joined with '#' for the tokenizer below
        while (i6 < i5)
        {
          // The space after each '#' is removed later, when every token is trimmed.
          if (localObject4.length() > 0)
            localObject4 = localObject4 + "# ";
          String str6 = arrayOfFile[i6].getPath();

          localObject4 = localObject4 + str6;

          ++i6;
        }
        str5 = localObject4;
      }
      else
      {
        // Elsewhere, ImportPhotoDialog supplies the '#'-separated paths and the title. Choosing
        // copy sets type "6", key "1", and the dialog's directory as the destination.
        ImportPhotoDialog localEventHandler = new ImportPhotoDialog(AppMain.mainFrame);
        boolean bool = localEventHandler.showAndConfirm(true);

        if (!bool)
          return;
        str5 = localEventHandler.selectedPathTokens;

        if (localEventHandler.copySelected)
        {
          str1 = "6";

          str2 = "1";
          str4 = localEventHandler.directoryName;
        }
        str3 = localEventHandler.title;
      }

      StringTokenizer localStringTokenizer = new StringTokenizer(str5, "#", false);

      int i5 = localStringTokenizer.countTokens();

      // Outside an album, one path or none leads to a question about creating an album: one
      // directory creates it without asking, one file asks ONEPHOTO, and no path asks NOPHOTO; a
      // yes sets l to 1. Example: one file answered no leaves l at 0, and the photo goes directly
      // into the container at paramInt2. With two or more paths l stays 1.
      if ((i5 <= 1) && (!localItem.getRecordType().equals("T")))
      {
        String localObject3A;

        if (i5 == 1)
        {
          localObject3A = "ONEPHOTO";
          File localFile = new File(str5);
          if (localFile.isDirectory())
          {
            localObject3A = null;
            l = 1;
          }

        }
        else
        {
          localObject3A = "NOPHOTO";
        }

        if (localObject3A != null)
        {
          int i4 = Messages.askYesNo(null, true, "PRODUCT", localObject3A, "", "WARNING");

          if (i4 == Messages.successCode)
            l = 1;
          else
            l = 0;

        }

      }

      if (l != 0)
      {
        // The album is created at paramInt2 with str3 as its label argument, and imports then
        // start at index 0 inside it.
        localItem2 = createItem("T", str3, paramInt2, str1, str2, str4, null, null);

        i3 = 0;
      }

      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      MessageDialog3 localProgressDialog = new MessageDialog3(AppMain.mainFrame, "BCKGROP", "", null, "", "BCKGROP", 0, false);

      // Each token is handled once. A path that does not exist shows FILENF and is skipped.
      while (i5 > 0)
      {
        String str6 = localStringTokenizer.nextToken().trim();
        --i5;

        File localObject2 = new File(str6);
        if (!localObject2.exists())
        {
          AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "FILENF", str6, "ERROR");

          AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
          DateFormat localDateFormat = new SimpleDateFormat();
          Object localObject3B = null;

          // For a directory, only its regular files whose lowercased extension occurs in
          // AppMain.imageReadExts are imported; subdirectories are not entered.
          if (localObject2.isDirectory())
          {
            String[] arrayOfString = localObject2.list();

            if (arrayOfString != null)
            {
              int i4 = 0; int i7 = 0;
              String str7 = localObject2.getPath();

              while (i4 < arrayOfString.length)
              {
                String str8 = arrayOfString[(i4++)];

                File localFile1 = new File(str7, str8);
                String str9 = localFile1.getPath();

                if (localFile1.isFile())
                {
                  String[] arrayOfString1 = AppMain.splitFileName(str9);

                  if (AppMain.imageReadExts.indexOf(arrayOfString1[1].toLowerCase()) >= 0)
                  {
                    // The date is the EXIF date if readPhotoDate finds one, otherwise the file's
                    // modification time. The description is the base name, a space, and that date
                    // in the default SimpleDateFormat pattern.
                    Date localDate = readPhotoDate(localFile1);

                    String[] arrayOfString2 = AppMain.splitFileName(str8);
                    String str10 = arrayOfString2[0];
                    if (localDate == null)
                    {
                      long l1 = localFile1.lastModified();
                      localDate = new Date(l1);
                    }
                    String str11 = localDateFormat.format(localDate);
                    localObject1 = localItem2.importFile(str9, i3, str1, str2, str10 + " " + str11, "", null, "e", str4, -1, localDate);

                    // The index moves on after every attempt, whether the import succeeded or
                    // failed.
                    ++i3;

                    if (localObject1 == null)
                    {
                      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                      // The failure message names the token, which for a directory entry is the
                      // directory's path.
                      Messages.showMessage(null, true, "PRODUCT", "OPFAIL1", str6, "ERROR");

                      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    }
                  }
                }
              }
            }

          } else {
            Date localDate = readPhotoDate(localObject2);

            String str7 = localObject2.getName();
            String[] arrayOfString2 = AppMain.splitFileName(str7);
            String str8 = arrayOfString2[0];
            if (localDate == null)
            {
              long l1 = localObject2.lastModified();
              localDate = new Date(l1);
            }
            String str9 = localDateFormat.format(localDate);
            localObject1 = localItem2.importFile(str6, i3, str1, str2, str8 + " " + str9, "", null, "e", str4, -1, localDate);

            ++i3;

            if (localObject1 == null)
            {
              AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
              Messages.showMessage(null, true, "PRODUCT", "OPFAIL1", str6, "ERROR");

              AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }

          }

        }

      }

      localProgressDialog.setVisible(false);

      AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // localObject1 holds only the last import. The editor therefore runs for the last photo
      // only, and only when no album was created and that last import succeeded.
      if ((localObject1 != null) && (l == 0))
      {
        boolean bool = AppMain.appContext.editItem(localObject1, localItem.getFullPath(), AppMain.mainFrame, this.owner.dbAccess.acquireKeySession(), null, false, true, 0);

        this.owner.dbAccess.releaseLabelSession();
        if (localItem.pending)
        {
          localObject1.matched = localItem.pending;
          localObject1.fromDate = localItem.fromDate;
          localObject1.fromTime = localItem.fromTime;
        }

        refreshView(paramInt2);

        if (bool)
        {
          Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "WAITDBASE", "", "WARNING");

          AppMain.appContext.openItem(localObject1, null, localItem.hasAccess(), null, ProcessWatcher.MODE_MONITOR);
        }

      }
      // A new album is open by now (createItem opened it): show the photos put into it.
      else if (l != 0)
        refreshView(0);

    }

    if (paramString.equals("F"))
    {
      UrlInputDialog localUrlInputDialog = new UrlInputDialog(AppMain.mainFrame, "F");

      String str3 = localUrlInputDialog.showAndGetUrl();
      String str1 = localUrlInputDialog.host;

      if (localUrlInputDialog.cancelled)
        return;
      // "F" adds a link of record type "b" and later opens it with access false. "H" adds type "c"
      // and opens it with appContext.ready.
      Object localObject1 = localItem.addLink(str3, paramInt2, "b", str1);

      if (localObject1 != null)
      {
        boolean bool = AppMain.appContext.editItem((DocumentItem)localObject1, null, AppMain.mainFrame, this.owner.dbAccess.acquireKeySession(), null, false, true, 0);

        this.owner.dbAccess.releaseLabelSession();
        if (localItem.pending)
        {
          ((DocumentItem)localObject1).matched = localItem.pending;
          ((DocumentItem)localObject1).fromDate = localItem.fromDate;
          ((DocumentItem)localObject1).fromTime = localItem.fromTime;
        }

        refreshView(paramInt2);

        if (bool)
        {
          AppMain.appContext.openItem((DocumentItem)localObject1, null, false, null, ProcessWatcher.MODE_MONITOR);
        }

      }
      else
      {
        Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "", "ERROR");
      }
    }

    if (paramString.equals("H"))
    {
      UrlInputDialog localUrlInputDialog = new UrlInputDialog(AppMain.mainFrame, "H");

      String str3 = localUrlInputDialog.showAndGetUrl();
      String str1 = localUrlInputDialog.host;

      if (localUrlInputDialog.cancelled)
        return;
      Object localObject1 = localItem.addLink(str3, paramInt2, "c", str1);

      if (localObject1 != null)
      {
        boolean bool = AppMain.appContext.editItem((DocumentItem)localObject1, null, AppMain.mainFrame, this.owner.dbAccess.acquireKeySession(), null, false, true, 0);

        this.owner.dbAccess.releaseLabelSession();
        if (localItem.pending)
        {
          ((DocumentItem)localObject1).matched = localItem.pending;
          ((DocumentItem)localObject1).fromDate = localItem.fromDate;
          ((DocumentItem)localObject1).fromTime = localItem.fromTime;
        }

        refreshView(paramInt2);

        if (bool)
        {
          AppMain.appContext.openItem((DocumentItem)localObject1, null, AppMain.appContext.ready, null, ProcessWatcher.MODE_MONITOR);
        }

      }
      else
      {
        Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "", "ERROR");
      }
    }

    if (paramString.equals("G"))
    {
      InstallPathDialog localInstallPathDialog = new InstallPathDialog(AppMain.mainFrame, InstallPathDialog.MODE_TITLED, "");

      String str3 = localInstallPathDialog.showAndGetPath();
      String str1 = localInstallPathDialog.subPath;
      String str2 = localInstallPathDialog.productName;

      if (localInstallPathDialog.cancelled)
        return;
      // The dialog's path, sub-path and product name become a child record at the insert position.
      Object localObject1 = localItem.addChildRecord(str3, str1, paramInt2, str2);

      if (localObject1 != null)
      {
        boolean bool = AppMain.appContext.editItem((DocumentItem)localObject1, null, AppMain.mainFrame, this.owner.dbAccess.acquireKeySession(), null, false, true, 0);

        this.owner.dbAccess.releaseLabelSession();
        if (localItem.pending)
        {
          ((DocumentItem)localObject1).matched = localItem.pending;
          ((DocumentItem)localObject1).fromDate = localItem.fromDate;
          ((DocumentItem)localObject1).fromTime = localItem.fromTime;
        }

        refreshView(paramInt2);

        if (bool)
        {
          AppMain.appContext.openItem((DocumentItem)localObject1, null, AppMain.appContext.ready, null, ProcessWatcher.MODE_MONITOR);
        }

      }
      else
      {
        Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "", "ERROR");
      }
    }
  }

  /**
   * Returns the date from the first metadata directory that has the tag. It returns null when no
   * directory has it or when reading fails for any reason, such as a file that is not a JPEG;
   * callers then fall back to the file's modification time.
   */
  private final Date readPhotoDate(File paramFile)
  {
    Object localObject = null;
    Date localDate;
    try
    {
      DirectoryRegistry localDirectoryRegistry = JpegMetadataReader.readMetadata(paramFile);
      Iterator localIterator = localDirectoryRegistry.iterator();
      while (localIterator.hasNext())
      {
        MetadataDirectory localDirectoryService = (MetadataDirectory)localIterator.next();

        // 306 is the EXIF DateTime tag
        if (localDirectoryService.hasTag(306))
        {
          localDate = localDirectoryService.getDate(306);
          return localDate;
        }

      }

      localDate = null;
    }
    catch (Exception localException)
    {
      localDate = null;
    }

    return localDate;
  }

  /**
   * Opens the memo dialog for the item at screen position paramInt, showing its body and
   * description. Keeping the dialog stores its text through setAddress; discarding it calls
   * setAddress(null). A modified item is committed under "TELEM". On DataException an error dialog
   * names the item key, commitTransaction still runs, and the cell is not redrawn.
   */
  public final void editItem(int paramInt)
  {
    int i = paramInt + this.firstIndex;

    DocumentItem localItem = this.source.getNode(i);

    MemoDialog localPromptDialog = new MemoDialog(AppMain.mainFrame, localItem.getBody(), localItem.getDescription(), 1);

    localPromptDialog.setVisible(true);

    if (!localPromptDialog.discarded)
      localItem.setAddress(localPromptDialog.memoText);
    else
      localItem.setAddress(null);
    try
    {
      if (localItem.isModified())
      {
        localItem.commit();
        this.owner.dbAccess.commitTransaction(localItem.getConnection(), "TELEM");
      }
    }
    catch (DataException localAccessException1)
    {
      String str = "Telem key " + localItem.getKeyValue();
      new ErrorDialog(localAccessException1, "UPDATE", str);
      localAccessException1 = null;

      this.owner.dbAccess.commitTransaction(localItem.getConnection(), "TELEM");
      return;
    }

    PhotoPanel localViewState = (PhotoPanel)this.rows.elementAt(paramInt);

    int j = 1; int k = 0;

    // The shown flag is 0 for displayMode "3" or "0", the same rule refreshView uses.
    if ((localItem.displayMode.equals("3")) || (localItem.displayMode.equals("0")))
      j = 0;

    if (localItem.level == 2)
      k = 1;
    else
      k = 0;

    localViewState.setPhoto(localItem.getStatus(), i, localItem.getRecordType(), localItem.getDescription(), localItem.getBody(), j, k, localItem.matched, localItem.getType(), localItem);

    localViewState.repaint();
  }

  /**
   * Removes and returns the item at absolute index paramInt. The page is redrawn so no cell still
   * shows it.
   */
  public final DocumentItem loadItem(int paramInt)
  {
    DocumentItem localItem = this.source.removeNode(paramInt, true);
    refreshView(paramInt);
    return localItem;
  }

  public final void refreshView(int paramInt)
  {
    // the view is always redrawn starting at the first visible item
    int i = this.firstIndex;
    int j = 0;
    int k;
    if ((k = i - this.firstIndex) < 0)
      k = 0;
    // A negative firstIndex starts drawing from item 0.
    if (i < 0) {
      i = 0;
    }
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    while ((k < this.visibleRows) && (i < this.source.count))
    {
      PhotoPanel localViewState = (PhotoPanel)this.rows.elementAt(k);
      DocumentItem localItem = this.source.getNode(i);

      j = 1;
      if ((localItem.displayMode.equals("3")) || (localItem.displayMode.equals("0")))
        j = 0;
      int l;
      if (localItem.level == 2)
        l = 1;
      else
        l = 0;

      localViewState.setPhoto(localItem.getStatus(), i, localItem.getRecordType(), localItem.getDescription(), localItem.getBody(), j, l, localItem.matched, localItem.getType(), localItem);

      ++i; ++k;
    }

    while (k < this.visibleRows)
    {
      PhotoPanel localViewState1 = (PhotoPanel)this.rows.elementAt(k);
      localViewState1.reset();

      ++k;
    }

    // The scroll bar is sized the same way as in setSource.
    if (this.visibleRows > this.source.count)
    {
      this.scrollBar.setMaximum(this.visibleRows / this.columns + 1);
      this.scrollBar.setVisible(false);
    }
    else
    {
      this.scrollBar.setMaximum(this.source.count / this.columns + 1);
      // scrollValue is stored before setValue, so the event that setValue fires is treated as
      // already handled by adjustmentValueChanged and does not reload the page.
      this.scrollValue = (this.firstIndex / this.columns);
      this.scrollBar.setValue(this.firstIndex / this.columns);
      this.scrollBar.setVisible(true);
    }

    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Turns a scroll-bar row into a page: value 3 with 5 columns reloads from item 15 through
   * setSource. Events whose value equals scrollValue return early, including those fired by
   * refreshView's own setValue. When every item fits on one page, the value is stored but nothing
   * is reloaded.
   */
  public final void adjustmentValueChanged(AdjustmentEvent paramAdjustmentEvent)
  {
    int i = paramAdjustmentEvent.getValue();

    if (i == this.scrollValue)
      return;

    this.scrollValue = i;

    if (this.visibleRows > this.source.count)
      return;

    setSource(this.source, i * this.columns);
  }

  /**
   * Redraws the cells at the screen positions paramInt1 to paramInt2 from their items.
   */
  public final void refreshRange(int paramInt1, int paramInt2)
  {
    // The range starts at 0 at the lowest and stops after paramInt2, at the last cell or at the
    // last item, whichever comes first. Unlike refreshView, this leaves cells past the end of the
    // list as they are and does not touch the scroll bar.
    for (int k = Math.max(paramInt1, 0); k <= paramInt2 && k < this.visibleRows && k + this.firstIndex < this.source.count; k++)
    {
      DocumentItem localItem = this.source.getNode(k + this.firstIndex);
      int j = (localItem.displayMode.equals("3") || localItem.displayMode.equals("0")) ? 0 : 1;
      ((PhotoPanel)this.rows.elementAt(k)).setPhoto(localItem.getStatus(), k + this.firstIndex, localItem.getRecordType(), localItem.getDescription(), localItem.getBody(), j, localItem.level == 2 ? 1 : 0, localItem.matched, localItem.getType(), localItem);
    }
  }

  /**
   * Highlights the cell at a screen position, if it is shown.
   */
  public final void highlightRow(int paramInt)
  {
    // Positions outside the grid are ignored.
    if (paramInt >= 0 && paramInt < this.visibleRows)
      ((PhotoPanel)this.rows.elementAt(paramInt)).showHighlight();
  }

  /**
   * Returns the cell at a screen position, or null at or beyond visibleRows. A negative position
   * reaches Vector.elementAt, which throws.
   */
  public final PhotoPanel getRowAt(int paramInt)
  {
    PhotoPanel localViewState = null;

    if (paramInt < this.visibleRows)
      localViewState = (PhotoPanel)this.rows.elementAt(paramInt);

    return localViewState;
  }
}
