/*
 * Builds and drives a row of IconPanel slots that show DocumentItems from NodeList groups. The
 * constructor picks one of three layouts: a scrollable popup frame of six slots that pages through
 * one group, a plain row of eight slots, or a tabbed panel of 56 slots. In the tabbed layout the
 * slots array is split into blocks of eight: 0–7 are fixed standard slots, 8–47 hold one block per
 * group (groupOne to groupFive), and 48–55 are fixed intellicalk slots. getDocumentAt, getGroupAt,
 * indexInGroup and insertItem all decode a slot index with this block arithmetic. createSlot
 * builds a slot and renderSlot refreshes one in place, both choosing text from the item's record
 * type and a scheme string. markSlots enables or disables slots for a mode, and scrolling calls
 * back into showPage with the title and scheme stored by the previous call.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.InternalFrameListener;

/** 
 * This widget class supervises the Tabset that makes up the File Cabinet.
 * The Tabset is made up of standardPanel (basic slots for folders and files), standardExPanel
 * (intellicalk widgets), and one tab of slots per NodeList group.
 *
 **/

public final class FileCabinetPanel implements AdjustmentListener
{

  /**
   * Outer container of the tabbed layout, holding the title strip and the tabs with absolute
   * bounds; only the five-group constructor creates it.
   */
  public JPanel        holderPanel;    // container panel
  /**
   * Popup frame of the paged layout; stays null in the other two layouts, which is why showPage
   * checks it before setting a title.
   */
  public JInternalFrame frame                = null;

  /**
   * Tab order built by the five-group constructor: Standard first, then one tab per non-null group
   * in order, then StandardEx. Null in the other layouts, so fillGroup adds no tab there.
   */
  public JTabbedPane   tabs;
  public JPanel        standardPanel,
                       groupPanelOne,
                       groupPanelTwo,
                       groupPanelThree, 
                       groupPanelFour, 
                       groupPanelFive, 
                       standardExPanel;    

  /**
   * Groups whose items the slots show. In the paged layout groupOne is the group last passed to
   * showPage, and slot indices below 16 resolve against it.
   */
  public NodeList          groupOne                = null,
                       groupTwo                = null;

  public NodeList          groupThree              = null, 
                       groupFour               = null, 
                       groupFive               = null;

  /**
   * Index in groupOne of the item shown in slot 0 of the paged layout; getDocumentAt adds it for
   * slots below 16 when slotCount is at most 8.
   */
  public int           scrollOffset            = 0;
  /**
   * Slots indexed by global position; in the tabbed layout entries past a group's item count stay
   * null until fillGroup creates them, so slotAt and markSlots skip null entries.
   */
  private IconPanel [] slots;
  /**
   * Length of slots: 6 in the paged layout, slotLimit + 1 = 8 in the plain row and 56 in the
   * tabbed layout; markSlots and getDocumentAt treat a value above 8 as the tabbed layout.
   */
  public int           slotCount;

  /**
   * Highest slot index of one page or tab, so a page holds slotLimit + 1 slots; the paged
   * constructor lowers it to 5, the others keep 7.
   */
  public int         slotLimit                 = 7;

  /**
   * Scheme last passed to showPage, replayed when the scroll bar moves.
   */
  public String      mode;
  /**
   * Created for every instance but only added to a frame by the paged constructor; its value is
   * the scrollOffset of the first visible item.
   */
  public JScrollBar  scrollBar                 = new JScrollBar(JScrollBar.VERTICAL);
  /**
   * Used as a message key, not as display text: showPage looks it up with Messages.getMessage to
   * title the frame.
   */
  public String      title                     = "";



/**
 * Creates a scrollable internal frame with six slots (IconPanels) used to
 * represent the items in the File Cabinet.
 **/

public FileCabinetPanel(InternalFrameListener listener, String frameTitle)
{
  // Kept because adjustmentValueChanged passes it back to showPage as the key for the frame title.
  title                = frameTitle;
  // The initial title is blank; showPage replaces it with the looked-up message.
  frame                = new JInternalFrame(" ", false, true, false, false); // not client resizable
  frame.setBounds(AppMain.bottomRect);
  frame.setLayer(JLayeredPane.POPUP_LAYER);
  frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
  frame.setBackground(Color.lightGray);

  standardPanel = new JPanel();
  // Six slots make one page; slotLimit becomes 5, the highest index on the page, and bounds the
  // loops in showPage.
  slotCount     = 6;
  slotLimit     = slotCount - 1;
  slots         = new IconPanel[slotCount];

  // One unit scrolls one item, a block scrolls three, and the visible amount equals the six slots
  // on screen, so the bar's extent covers exactly one page.
  scrollBar.setValue(0);
  scrollBar.setUnitIncrement(1);
  scrollBar.setBlockIncrement(3);
  scrollBar.setVisibleAmount(slotCount);
  scrollBar.setMinimum(0);
  scrollBar.addAdjustmentListener(this);

  standardPanel.setBounds(0, 0, AppMain.bottomRect.width - 20, AppMain.bottomRect.height - 3);
  standardPanel.setLayout(null);
  // Fills indices 0 to 5, matching slotCount 6. For a non-empty item createSlot stores the scheme
  // as the slot code, and "I" is one of the codes markSlots resolves through getDocumentAt.
  fillLimitedSlots(standardPanel, "I");
  
  frame.addInternalFrameListener(listener);
  scrollBar.setVisible(true);
  // The content pane lays the slot panel and the scroll bar side by side.
  frame.getContentPane().setLayout(new BoxLayout(frame.getContentPane(), BoxLayout.X_AXIS));
  frame.getContentPane().add(standardPanel);
  frame.getContentPane().add(scrollBar);
  
}

/**
 * Fills the given panel with the slots (IconPanels) used to
 * represent the items in the File Cabinet.
 **/

public FileCabinetPanel(JPanel standardPanel)
{
   // Uses a panel owned by the caller; frame and tabs stay null, so showPage sets no title and
   // fillGroup would add no tab.
   this.standardPanel = standardPanel;

   // slotLimit still holds its initial 7 here, giving eight slots with indices 0 to 7.
   slotCount   = slotLimit + 1;
   slots       = new IconPanel[slotCount];

   this.standardPanel.setLayout(new BoxLayout(this.standardPanel, BoxLayout.X_AXIS));
   // Scheme "X" builds slots whose text is the item's plain description, with no drop prompt.
   fillSlots(this.standardPanel, "X");
}

/**
 * Creates the tabbed panel with the standard slots, one tab per group
 * and the standard intellicalk slots.
 **/

public FileCabinetPanel(NodeList g1, NodeList g2, NodeList g3, NodeList g4, NodeList g5)
{
  holderPanel			= new JPanel();
  holderPanel.setBounds(AppMain.topRect);
  holderPanel.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));

  standardPanel        = new JPanel();
  standardExPanel      = new JPanel();
  groupPanelOne        = new JPanel();
  groupPanelTwo        = new JPanel();
  groupPanelThree      = new JPanel();
  groupPanelFour       = new JPanel();
  groupPanelFive       = new JPanel();
  // Seven blocks of eight: standard 0–7, groups at 8, 16, 24, 32 and 40, intellicalk 48–55.
  slotCount            = 56;
  slots                = new IconPanel[slotCount];

  tabs                 = new JTabbedPane(JTabbedPane.BOTTOM);

  JLabel     label   = null;
  JPanel     titleP  = new JPanel();

  label = new JLabel(Messages.messages.getMessage("OFILES"));
  label.setFont(AppMain.smallFont);
  titleP.add(label);

  holderPanel.setLayout(null);
  holderPanel.add(titleP);

  // Narrow dialogs get a fixed 470-pixel strip; wider ones take the full width of AppMain.topRect
  // less five pixels. The tabs sit 21 pixels down, under the 20-pixel title strip.
  if (Messages.dialogSize.width <= 600)
  {
    titleP.setBounds(3, 1,  470, 20);
    tabs.setBounds(3, 21,   470, 92);
  }
  else
  {
    int cWidth = (int)AppMain.topRect.getWidth();
    titleP.setBounds(3, 1,  cWidth - 5, 20);
    tabs.setBounds(3, 21,   cWidth - 5, 92);
  }

  holderPanel.add(tabs);

  standardPanel.setLayout(new BoxLayout(standardPanel, BoxLayout.X_AXIS));
  standardExPanel.setLayout(new BoxLayout(standardExPanel, BoxLayout.X_AXIS));
  groupPanelOne.setLayout(new BoxLayout(groupPanelOne, BoxLayout.X_AXIS));
  groupPanelTwo.setLayout(new BoxLayout(groupPanelTwo, BoxLayout.X_AXIS));
  groupPanelThree.setLayout(new BoxLayout(groupPanelThree, BoxLayout.X_AXIS));
  groupPanelFour.setLayout(new BoxLayout(groupPanelFour, BoxLayout.X_AXIS));
  groupPanelFive.setLayout(new BoxLayout(groupPanelFive, BoxLayout.X_AXIS));
  
  // Fixed standard slots with codes A to H, where slot 6 carries code H and slot 7 code G.
  // markSlots compares these codes directly, since they are not among the codes it resolves
  // through getDocumentAt.
  slots[0]  = new IconPanel(AppMain.iconList[103], 0, "A",   Messages.messages.getMessage("FILINGCAB1"),  Messages.messages.getMessage("FILINGCABTIP"),   " ", true, false, AppMain.topRect, false);
  slots[1]  = new IconPanel(AppMain.iconList[102], 1, "B",   Messages.messages.getMessage("BINDERSTACK1"),Messages.messages.getMessage("BINDERSTACKTIP"), " ", true, false, AppMain.topRect, false);
  slots[2]  = new IconPanel(AppMain.iconList[101], 2, "C",   Messages.messages.getMessage("BINDER1"),     Messages.messages.getMessage("BINDERTIP"),      " ", true, false, AppMain.topRect, false);
  slots[3]  = new IconPanel(AppMain.iconList[100], 3, "D",   Messages.messages.getMessage("DOCUMENT1"),   Messages.messages.getMessage("DOCUMENTTIP"),    " ", true, false, AppMain.topRect, false);
  slots[4]  = new IconPanel(AppMain.iconList[104], 4, "E",   Messages.messages.getMessage("PHOTO"),       Messages.messages.getMessage("PHOTOTIP"),       " ", true, false, AppMain.topRect, false);
  slots[5]  = new IconPanel(AppMain.iconList[105], 5, "F",   Messages.messages.getMessage("INTERNET"),    Messages.messages.getMessage("INTERNETTIP"),    " ", true, false, AppMain.topRect, false);
  slots[6]  = new IconPanel(AppMain.iconList[107], 6, "H",   Messages.messages.getMessage("NEWS"),        Messages.messages.getMessage("NEWSTIP"),        " ", true, false, AppMain.topRect, false);
  slots[7]  = new IconPanel(AppMain.iconList[106], 7, "G",   Messages.messages.getMessage("APPLICATION"), Messages.messages.getMessage("APPLITIP"),       " ", true, false, AppMain.topRect, false);

  standardPanel.add(slots[0]);
  standardPanel.add(slots[1]);
  standardPanel.add(slots[2]);
  standardPanel.add(slots[3]);
  standardPanel.add(slots[4]);
  standardPanel.add(slots[5]);
  standardPanel.add(slots[6]);
  standardPanel.add(slots[7]);

  tabs.setFont(AppMain.labelFont);
  // The Standard tab must be added first: slotAt treats tab 0 as the standard tab and maps tab k
  // to slots 8k to 8k+7.
  tabs.addTab(Messages.messages.getMessage("STANDARD"), null, standardPanel, Messages.messages.getMessage("OFILESTIP"));

  // Called between the two fixed tabs, so each non-null group's tab lands after Standard and
  // before StandardEx; with toggle false it creates the slots and adds the tabs.
  setGroups(g1, g2, g3, g4, g5, false);

  // add a tab for standard intellicalk office files

  slots[48]  = new IconPanel(AppMain.iconList[116], 0, "L",   Messages.messages.getMessage("INTERCAL01"),  Messages.messages.getMessage("INTERCALTIP"),   " ", true, false, AppMain.topRect, false);
  slots[49]  = new IconPanel(AppMain.iconList[117], 1, "M",   Messages.messages.getMessage("INTERCAL02"),  Messages.messages.getMessage("INTERCALTIP"),   " ", true, false, AppMain.topRect, false);
  slots[50]  = new IconPanel(AppMain.iconList[118], 2, "N",   Messages.messages.getMessage("INTERCAL03"),  Messages.messages.getMessage("INTERCALTIP"),   " ", true, false, AppMain.topRect, false);
  slots[51]  = new IconPanel(AppMain.iconList[119], 3, "O",   Messages.messages.getMessage("INTERCAL04"),  Messages.messages.getMessage("INTERCALTIP"),   " ", true, false, AppMain.topRect, false);
  slots[52]  = new IconPanel(AppMain.iconList[120], 4, "P",   Messages.messages.getMessage("INTERCAL05"),  Messages.messages.getMessage("INTERCALTIP"),   " ", true, false, AppMain.topRect, false);
  slots[53]  = new IconPanel(AppMain.iconList[121], 5, "Q",   Messages.messages.getMessage("INTERCAL06"),  Messages.messages.getMessage("INTERCALTIP"),   " ", true, false, AppMain.topRect, false);
  slots[54]  = new IconPanel(AppMain.iconList[122], 6, "R",   Messages.messages.getMessage("INTERCAL07"),  Messages.messages.getMessage("INTERCALTIP"),   " ", true, false, AppMain.topRect, false);
  slots[55]  = new IconPanel(AppMain.iconList[123], 7, "S",   Messages.messages.getMessage("INTERCAL08"),  Messages.messages.getMessage("INTERCALTIP"),   " ", true, false, AppMain.topRect, false);

  // The eight intellicalk slots, codes L to S, fill 48–55; their second constructor argument is 0
  // to 7 rather than the array index that group slots receive.
  standardExPanel.add(slots[48]);
  standardExPanel.add(slots[49]);
  standardExPanel.add(slots[50]);
  standardExPanel.add(slots[51]);
  standardExPanel.add(slots[52]);
  standardExPanel.add(slots[53]);
  standardExPanel.add(slots[54]);
  standardExPanel.add(slots[55]);

  // Added last, so with all five groups present it is tab 6, and slotAt maps it to slots 48–55.
  tabs.addTab(Messages.messages.getMessage("STANDARDEX"), null, standardExPanel, Messages.messages.getMessage("OFILESTIP"));

}

/**
 * Stores the five groups and fills each non-null one into its eight-slot block, starting at 8, 16,
 * 24, 32 or 40, and passes tab positions 1 to 5 for retitling. With toggle false, new slots and
 * tabs are created. With toggle true, existing slots are refreshed and the tab at that position is
 * retitled; this assumes the group tabs sit at positions 1 to 5 in the same order.
 */
public final void setGroups(NodeList g1, NodeList g2, NodeList g3, NodeList g4, NodeList g5, boolean toggle)
{
   groupOne     = g1;
   groupTwo     = g2;
   groupThree   = g3;
   groupFour    = g4;
   groupFive    = g5;

   if (groupOne != null)   fillGroup(groupOne,    8, groupPanelOne, "9", toggle, 1);
   if (groupTwo != null)   fillGroup(groupTwo,   16, groupPanelTwo, "9", toggle, 2);
   if (groupThree != null) fillGroup(groupThree, 24, groupPanelThree,"9", toggle, 3);
   if (groupFour != null)  fillGroup(groupFour,  32, groupPanelFour, "9", toggle, 4);
   if (groupFive != null) fillGroup(groupFive,  40, groupPanelFive, "9", toggle, 5);

}

/**
 * Returns the slot of the selected group tab that lies under the given point, or null.
 **/

public final Component slotAt(int cursorX, int cursorY)
{
  int         index = 0;

  int         currentTabIndex = tabs.getSelectedIndex();
  boolean    found = false;

  if (currentTabIndex == 0)
    return null;  // the standard tab has no group slots

  // Tab k covers slots 8k to 8k+7; for example, tab 2 covers 16 to 23.
  int firstSlot = 8 * currentTabIndex;
  index = firstSlot;

  found = slots[index] != null && slots[index].hitTest(cursorX, cursorY);

  // Checks slotLimit + 1 slots in all, skipping null entries of a short group, and stops at the
  // first whose hitTest accepts the point.
  while (index < firstSlot + slotLimit && !found)
  {
    index = index + 1;
    found = slots[index] != null && slots[index].hitTest(cursorX, cursorY);
  }

  if (!found)
    return null;

  return slots[index];
}

/**
 * Updates the existing slot at index p in place for item x, which is dereferenced directly, unlike
 * in createSlot. The record type letter picks the label, and types Y and Z are drawn as empty
 * slots with no icon. For other items the scheme picks the text: "X" shows the plain description,
 * "9" a drop-to-create prompt, and any other scheme a drop-to-retrieve prompt. In all three cases
 * the scheme is stored as the slot code.
 */
private final void renderSlot(DocumentItem x, int p, String scheme)
{
  IconPanel   slot          = slots[p];
  String recType = " ";
  String type;
  short       actualStatus;

  type = x.getRecordType();

  // Unlisted types leave the label as a single space.
  if (type.equals("q"))
    recType = Messages.messages.getMessage("FILINGCAB1");
  if (type.equals("p"))
    recType = Messages.messages.getMessage("BINDERSTACK1");
  if (type.equals("o"))
    recType = Messages.messages.getMessage("BINDER1");
  if (type.equals("n"))
    recType = Messages.messages.getMessage("INTERCAL01");
  if (type.equals("m"))
    recType = Messages.messages.getMessage("INTERCAL02");
  if (type.equals("l"))
    recType = Messages.messages.getMessage("INTERCAL03");
  if (type.equals("k"))
    recType = Messages.messages.getMessage("INTERCAL04");
  if (type.equals("j"))
    recType = Messages.messages.getMessage("INTERCAL05");
  if (type.equals("i"))
    recType = Messages.messages.getMessage("INTERCAL06");
  if (type.equals("h"))
    recType = Messages.messages.getMessage("INTERCAL07");
  if (type.equals("g"))
    recType = Messages.messages.getMessage("INTERCAL08");
  if (type.equals("f"))
    recType = Messages.messages.getMessage("DOCUMENT1");
  if (type.equals("b"))
    recType = Messages.messages.getMessage("INTERNET");
  if (type.equals("c"))
    recType = Messages.messages.getMessage("NEWS");
  if (type.equals("a"))
    recType = Messages.messages.getMessage("APPLICATION");

  if (type.equals("Y") || type.equals("Z"))
  {
     ImageIcon     imageIcon = null;
     if (scheme.equals("9"))
       slot.update(imageIcon, p, type, "     ", Messages.messages.getMessage("EMPTY"), " ", false, true);
     else
       if (scheme.equals("X"))
          slot.update(imageIcon, p, type, "     ", Messages.messages.getMessage("EMPTY"), " ", false, false);
       else
           slot.update(imageIcon, p, scheme, "     ", null, " ", false, true);
     }
     else
     {
            // normal records.

        actualStatus = x.getStatus();
        // AppMain.iconList is indexed by status, so a negative status is replaced by 104 and that
        // icon is shown.
        if (actualStatus < 0)
        	actualStatus = 104;
        
        ImageIcon     imageIcon = AppMain.iconList[actualStatus];
          
        if (scheme.equals("X"))
          slot.update(imageIcon, p, scheme, recType, x.getDescription(), " ", false, false);
        else
          if (scheme.equals("9"))
            slot.update(imageIcon, p, scheme, recType, Messages.messages.getFormattedMessage("DROPTOCREATE",x.getDescription()), x.getDescription(), true, false);
          else
            slot.update(imageIcon, p, scheme, recType, Messages.messages.getFormattedMessage("DROPTORETRIEVE",x.getDescription()), x.getDescription(), true, false);
    }
}

/**
 * Builds a new slot for item x at index p, using the same type-to-label and scheme rules as
 * renderSlot; a null x is treated as type Y, an empty slot. It differs from renderSlot in details:
 * an empty slot keeps its type as code for every scheme, the "9" scheme leaves the description
 * blank, and the last constructor flag is true only for schemes other than "9" and "X".
 */
private final IconPanel createSlot(DocumentItem x, int p, String scheme)
{
  IconPanel    slot       = null;
  String ticker     = " ";
  String type       = "Y"; 

  if (x != null)
    type = x.getRecordType();

  if (type.equals("q"))
    ticker = Messages.messages.getMessage("FILINGCAB1");
  if (type.equals("p"))
    ticker = Messages.messages.getMessage("BINDERSTACK1");
  if (type.equals("o"))
    ticker = Messages.messages.getMessage("BINDER1");
  if (type.equals("n"))
    ticker = Messages.messages.getMessage("INTERCAL01");
  if (type.equals("m"))
    ticker = Messages.messages.getMessage("INTERCAL02");
  if (type.equals("l"))
    ticker = Messages.messages.getMessage("INTERCAL03");
  if (type.equals("k"))
    ticker = Messages.messages.getMessage("INTERCAL04");
  if (type.equals("j"))
    ticker = Messages.messages.getMessage("INTERCAL05");
  if (type.equals("i"))
    ticker = Messages.messages.getMessage("INTERCAL06");
  if (type.equals("h"))
    ticker = Messages.messages.getMessage("INTERCAL07");
  if (type.equals("g"))
    ticker = Messages.messages.getMessage("INTERCAL08");
  if (type.equals("f"))
    ticker = Messages.messages.getMessage("DOCUMENT1");
  if (type.equals("b"))
    ticker = Messages.messages.getMessage("INTERNET");
  if (type.equals("c"))
    ticker = Messages.messages.getMessage("NEWS");
  if (type.equals("a"))
    ticker = Messages.messages.getMessage("APPLICATION");
  
  if (type.equals("Y") || type.equals("Z"))
  {
    ImageIcon     imageIcon = null;
    if (scheme.equals("9"))
      slot   = new IconPanel(imageIcon, p, type, "     ", Messages.messages.getMessage("EMPTY"), " ", false, true, AppMain.topRect, false);
    else
      if (scheme.equals("X"))
          slot   = new IconPanel(imageIcon, p, type, "     ", Messages.messages.getMessage("EMPTY"), " ", false, false, AppMain.topRect, false);
      else
              slot   = new IconPanel(imageIcon, p, type, "     ", null, " ", false, true, AppMain.topRect, true);
  }
  else
  {
    short       actualStatus = x.getStatus();
    ImageIcon   imageIcon;

    // Same fallback as renderSlot: a negative status uses icon 104.
    if (actualStatus < 0)
    	actualStatus = 104;
    
    imageIcon = AppMain.iconList[actualStatus];

    if (scheme.equals("X"))
       slot  = new IconPanel(imageIcon, p, scheme, ticker, x.getDescription(), " ", false, false, AppMain.topRect, false);
    else
      if (scheme.equals("9"))
        slot  = new IconPanel(imageIcon, p, scheme, ticker, Messages.messages.getFormattedMessage("DROPTOCREATE",x.getDescription()), " ", true, false, AppMain.topRect, false);
      else
        slot  = new IconPanel(imageIcon, p, scheme, ticker, Messages.messages.getFormattedMessage("DROPTORETRIEVE",x.getDescription()), x.getDescription(), true, false, AppMain.topRect, true);
  }

  return slot;
}

// returns the index of the first droppable slot, or -1

public final int findEmptySlot()
{
  int         index = 0;
  boolean     found;
  IconPanel   slot;

  found = false;

  // Scans from slot 0 up, advancing index after each test, so a hit leaves index one past the
  // slot: a hit at slot 2 leaves index 3 and returns 2. With no hit, index is reset to 0 so the
  // result is -1. Every entry up to the hit must be non-null.
  while (index < slotCount && !found)
  {
    slot    = slots[index];
    found   = slot.droppable;
    index   = index + 1;
  }
  if (!found)
    index = 0;

  return index - 1;
}

/**
 * Fills slots 0 to slotLimit with AppMain.doc14, the item showPage also uses for slots past the
 * end of a group, and adds each to panel in order.
 */
private void fillSlots(JPanel panel, String scheme)
{
  for (int i = 0; i <= slotLimit; i++)
      {
        slots[i]    = createSlot(AppMain.doc14, i, scheme);
        panel.add(slots[i]);
      }
}

/**
 * Same as fillSlots but always fills exactly six slots, 0 to 5, which matches the paged layout's
 * slotCount of 6.
 */
private void fillLimitedSlots(JPanel panel, String scheme)
{
  for (int i = 0; i <= 5; i++)
      {
        slots[i]    = createSlot(AppMain.doc14, i, scheme);
        panel.add(slots[i]);
      }
}

/**
 * Sets each slot's enabled flag for mode and repaints it. Slot codes 9, I, 7, J and K are replaced
 * by the record type of the item shown; other codes, such as standard A–H and intellicalk L–S, are
 * compared as they are. Modes q, p, o, n, m, l, k, j, i, h, g each disable the pairs of their own
 * and all earlier modes: q/A, p/B, o/C, n/L, m/M, l/N, k/O, j/P, i/Q, h/R, g/S. For example, mode
 * o disables A, B, C, q, p and o. Mode r enables all, T enables only E and e, and other modes
 * change nothing.
 */
public final void markSlots(String mode)
{
   String  type;
   DocumentItem item = null;
   int     count  = 0;

   // More than eight slots means the tabbed layout, where all 56 are checked; otherwise only as
   // many slots as groupOne has items, capped at one page, so groupOne must be set.
   if (slotCount > 8)
     count = slotCount;
   else
   {
     count = groupOne.count;
     if (count > slotLimit + 1)
       count = slotLimit + 1;
   }

   for (int i = 0; i < count; i++)
   {
     IconPanel slot = slots[i];
     if (slot == null)
       continue;
     type  = slot.code;
     if (type.equals("9") || type.equals("I") || type.equals("7") || type.equals("J") || type.equals("K"))
     {
       // getDocumentAt resolves the slot to its group item, adding scrollOffset in the paged
       // layout, so the type is that of the item the slot is showing.
       item = getDocumentAt(i, false);
       type = item.getRecordType();
     }
     if (mode.equals("r")) // all slots enabled
     {
       slot.enabled = true;
       slot.repaint();
     }
     else
       if (mode.equals("q"))
     {
     if (type.equals("q") || type.equals("A"))
        slot.enabled = false;
     else
       slot.enabled = true;
     slot.repaint();
       }
       else
        if (mode.equals("p"))
       {
       if (type.equals("q") || type.equals("A") || type.equals("B") || type.equals("p"))
          slot.enabled = false;
       else
         slot.enabled = true;
       slot.repaint();
       }
       else
         if (mode.equals("o"))
       {
       if (type.equals("q") || type.equals("A") || type.equals("B") || type.equals("p") || type.equals("C") || type.equals("o"))
          slot.enabled = false;
       else
         slot.enabled = true;
       slot.repaint();
       }
       else
         if (mode.equals("n"))
         {
         if (type.equals("q") || type.equals("A") || type.equals("B") || type.equals("p") ||
             type.equals("C") || type.equals("o") || type.equals("L") || type.equals("n"))
            slot.enabled = false;
         else
           slot.enabled = true;
         slot.repaint();
         }
         else
           if (mode.equals("m"))
          {
          if (type.equals("q") || type.equals("A") || type.equals("B") || type.equals("p") ||
              type.equals("C") || type.equals("o") || type.equals("L") || type.equals("n") ||
              type.equals("M") || type.equals("m"))
             slot.enabled = false;
          else
            slot.enabled = true;
          slot.repaint();
          }
          else
          if (mode.equals("l"))
          {
          if (type.equals("q") || type.equals("A") || type.equals("B") || type.equals("p") ||
              type.equals("C") || type.equals("o") || type.equals("L") || type.equals("n") ||
              type.equals("M") || type.equals("m") || type.equals("N") || type.equals("l"))
             slot.enabled = false;
          else
            slot.enabled = true;
          slot.repaint();
          }
          else
          if (mode.equals("k"))
          {
          if (type.equals("q") || type.equals("A") || type.equals("B") || type.equals("p") ||
              type.equals("C") || type.equals("o") || type.equals("L") || type.equals("n") ||
              type.equals("M") || type.equals("m") || type.equals("N") || type.equals("l") ||
              type.equals("O") || type.equals("k"))
             slot.enabled = false;
          else
            slot.enabled = true;
          slot.repaint();
          }
          else
           if (mode.equals("j"))
          {
          if (type.equals("q") || type.equals("A") || type.equals("B") || type.equals("p") ||
              type.equals("C") || type.equals("o") || type.equals("L") || type.equals("n") ||
              type.equals("M") || type.equals("m") || type.equals("N") || type.equals("l") ||
              type.equals("O") || type.equals("k") || type.equals("P") || type.equals("j"))
             slot.enabled = false;
          else
            slot.enabled = true;
          slot.repaint();
          }
          else
           if (mode.equals("i"))
          {
          if (type.equals("q") || type.equals("A") || type.equals("B") || type.equals("p") ||
              type.equals("C") || type.equals("o") || type.equals("L") || type.equals("n") ||
              type.equals("M") || type.equals("m") || type.equals("N") || type.equals("l") ||
              type.equals("O") || type.equals("k") || type.equals("P") || type.equals("j") ||
              type.equals("Q") || type.equals("i"))
             slot.enabled = false;
          else
            slot.enabled = true;
          slot.repaint();
          }
          else
           if (mode.equals("h"))
          {
          if (type.equals("q") || type.equals("A") || type.equals("B") || type.equals("p") ||
              type.equals("C") || type.equals("o") || type.equals("L") || type.equals("n") ||
              type.equals("M") || type.equals("m") || type.equals("N") || type.equals("l") ||
              type.equals("O") || type.equals("k") || type.equals("P") || type.equals("j") ||
              type.equals("Q") || type.equals("i") || type.equals("R") || type.equals("h"))
             slot.enabled = false;
          else
            slot.enabled = true;
          slot.repaint();
          }
          else
           if (mode.equals("g"))
          {
          if (type.equals("q") || type.equals("A") || type.equals("B") || type.equals("p") ||
              type.equals("C") || type.equals("o") || type.equals("L") || type.equals("n") ||
              type.equals("M") || type.equals("m") || type.equals("N") || type.equals("l") ||
              type.equals("O") || type.equals("k") || type.equals("P") || type.equals("j") ||
              type.equals("Q") || type.equals("i") || type.equals("R") || type.equals("h") ||
              type.equals("S") || type.equals("g"))
             slot.enabled = false;
          else
            slot.enabled = true;
          slot.repaint();
          }
          else
            if (mode.equals("T"))
          {
            // only types E and e stay enabled
            if (type.equals("E") || type.equals("e"))
              slot.enabled = true;
            else
              slot.enabled = false;
            slot.repaint();
          }
     }
}

// indexFrom is the tab whose title is refreshed when toggling

private void fillGroup(NodeList workGroup, int startIndex, JPanel showGroup, String scheme, boolean toggle,
                       int indexFrom)
{
  // Fills at most slotLimit + 1 slots and stops early at the group's count. Slots past the count
  // stay unset, or are cleared when toggling.
  int          last  = slotLimit;
  DocumentItem item;
  // last is 7 in the tabbed layout, so each group shows at most eight items.
  for (int i = 0; i <= last; i++)
  {
    // Example: a group of 3 at startIndex 16 without toggle creates slots 16 to 18 and leaves 19
    // to 23 null. Toggled later with 5 items, 16 to 18 are re-rendered and 19 and 20 created;
    // toggled again with 2 items, 16 and 17 show items, 18 to 20 are rendered empty, and the loop
    // stops at null slot 21.
    if (i >= workGroup.count && (!toggle || slots[startIndex + i] == null))
      break;
    // Going past the count only happens when toggling over an existing slot, which then shows
    // AppMain.doc14, the empty filler.
    item = (i < workGroup.count) ? workGroup.getNode(i) : AppMain.doc14;

    // Without toggle, new slots are created and a tab is added. With toggle, existing slots are
    // re-rendered, missing ones are created, and tab indexFrom is retitled.
    if (!toggle)
    {
      slots[startIndex + i] = createSlot(item, startIndex + i, scheme);
      showGroup.add(slots[startIndex + i]);
    }
    else
      if (slots[startIndex + i] == null)
      {
        slots[startIndex + i] = createSlot(item, startIndex + i, scheme);
        showGroup.add(slots[startIndex + i]);
        // revalidate makes the layout pick up a child added to a panel that may already be on
        // screen.
        showGroup.revalidate();
      }
      else
            renderSlot(item, startIndex + i, scheme);
  }
    // The tab title is the group's context description cut to its first 12 characters, so the
    // context must be non-null.
    String title = workGroup.context.getDescription();
   if (title.length() > 12)
     title = title.substring(0, 12);

   if (tabs != null && !toggle)
    tabs.addTab(title, null, showGroup, Messages.messages.getMessage("OFILESTIP"));

  // When toggling, tabs must exist: unlike the addTab branch, this call has no null check.
  if (toggle)
  {
    tabs.setTitleAt(indexFrom, title);
    tabs.repaint();
  }
}

/**
 * Shows one page of workGroup in the paged slots, starting at item startIndex, and records the
 * group, scheme and offset so scrolling can redraw with the same settings. p is a message key for
 * the frame title. Slots take items from startIndex onward until the group runs out, and the rest
 * get AppMain.doc14: six slots, ten items and startIndex 7 show items 7 to 9 and three empty
 * slots. A null workGroup gives size 0, so every slot is rendered empty and getNode is never
 * called.
 */
public final void showPage(String p, NodeList workGroup, String scheme, int startIndex)
{
  int         size;
  DocumentItem item;

  if (frame != null)
    frame.setTitle(Messages.messages.getMessage(p));
  
  // Assigned before scrollBar.setValue below, so the adjustment event that call can fire sees an
  // equal value and returns.
  scrollOffset  = startIndex;

  size          = 0;
  groupOne      = workGroup;
  mode          = scheme;

  if (workGroup != null)
    size = workGroup.count;

  int i;

  // The bar is shown only when the group has more items than one page holds.
  if (size > slotLimit + 1)
  {
      scrollBar.setValue(scrollOffset);
      // The maximum is the item count; with the visible amount of six set in the constructor, the
      // bar's value can reach the count minus six.
      scrollBar.setMaximum(size);
      scrollBar.setVisible(true);
  }
  else
    scrollBar.setVisible(false);

  for (i = 0; i <= slotLimit; i++)
  {
    // Stops once the offset passes the last item; the following loop fills the remaining slots
    // with the empty filler.
    if (i + scrollOffset >= size)
      break;

    item = workGroup.getNode(i + scrollOffset);
    renderSlot(item, i, scheme);
  }

  // render empty slots

  for (; i <= slotLimit; i++)
    renderSlot(AppMain.doc14, i, scheme);
}

 /**
  *   Returns the item shown in the given slot, removing it from its group if remove is set.
  */

public final DocumentItem getDocumentAt(int p, boolean remove)
{
  // Indices at or past slotCount give null.
  if (p >= slotCount)
    return null;

  int workCaseIndex;
  DocumentItem workCase  = null;

  // Block arithmetic: slot 19, for example, is groupTwo item 3. Slots 48–55 also land in this
  // first branch and map to groupFive items 8 to 15.
  if (p >= 40)
  {
    workCaseIndex  = p - 40;
    if (remove)
      workCase = groupFive.removeNode(workCaseIndex, true);
    else
      workCase = groupFive.getNode(workCaseIndex);
  }
  else
  if (p >= 32)
  {
    workCaseIndex  = p - 32;
    if (remove)
      workCase = groupFour.removeNode(workCaseIndex, true);
    else
      workCase = groupFour.getNode(workCaseIndex);
  }
  else
  if (p >= 24)
  {
    workCaseIndex  = p - 24;
    if (remove)
      workCase = groupThree.removeNode(workCaseIndex, true);
    else
      workCase = groupThree.getNode(workCaseIndex);
  }
  else
    if (p >= 16)
  {
    workCaseIndex  = p - 16;
    if (remove)
      workCase = groupTwo.removeNode(workCaseIndex, true);
    else
      workCase = groupTwo.getNode(workCaseIndex);
  }
  else
  {
    // with group tabs the first group starts at slot 8
    if (slotCount > 8)
      workCaseIndex = p - 8;
    else
      workCaseIndex = p + scrollOffset;
    // In the paged layout, slot 2 with scrollOffset 4 is groupOne item 6. With remove set, the
    // item is taken out of its group through removeNode instead of just read.
    if (remove)
      workCase  = groupOne.removeNode(workCaseIndex, true);
    else
      workCase  = groupOne.getNode(workCaseIndex);
  }

  return workCase;
}

/**
 * Returns the group whose block holds slot p, by the same ranges as getDocumentAt: 40 and up is
 * groupFive, then 32, 24 and 16, and every lower index is groupOne, including the standard slots 0
 * to 7. Null for p at or past slotCount, and also null when that group was never set.
 */
public final NodeList getGroupAt(int p)
{
  if (p >= slotCount)
    return null;

  NodeList  group = null;

  if (p >= 40)
  {
    group = groupFive;
  }
  else
    if (p >= 32)
  {
    group = groupFour;
  }
  else
    if (p >= 24)
  {
    group = groupThree;
  }
  else
    if (p >= 16)
  {
    group = groupTwo;
  }
  else
  {
    group = groupOne;
  }

  return group;
}

/**
 * Converts slot p to a position within its group by subtracting its block's start: 40, 32, 24, 16,
 * or 8 in the tabbed layout. In the smaller layouts slots below 16 return p unchanged;
 * scrollOffset is not added here as it is in getDocumentAt. Returns 0 for p at or past slotCount,
 * the same as for a group's first item.
 */
public final int indexInGroup(int p)
{
  if (p >= slotCount)
    return 0;

  int workCaseIndex;

  if (p >= 40)
  {
    workCaseIndex  = p - 40;
  }
else
    if (p >= 32)
  {
    workCaseIndex  = p - 32;
  }
  else
    if (p >= 24)
  {
    workCaseIndex  = p - 24;
  }
  else
    if (p >= 16)
  {
    workCaseIndex  = p - 16;
  }
  else
  {
    // with group tabs the first group starts at slot 8
    if (slotCount > 8)
      workCaseIndex = p - 8;
    else
      workCaseIndex = p;
  }

  return workCaseIndex;
}

/**
 *   Deletes the children of the item, places it in the given slot and
 *   hands the keep-file action to the item it replaced, if any.
 */


public final void placeItem(DocumentItem p, int index, String scheme) throws DataException
{
  DocumentItem dummy  = null;

  // The children are deleted before the item goes into the slot; if insertItem throws, the
  // replaced item is not processed.
  p.deleteChildren(true);

  dummy = insertItem(p, index, scheme);
  // insertItem returns null when the slot is below 8 or at or past slotCount, and when nothing was
  // held at that position.
  if (dummy != null)
    dummy.processChildren(DocumentRecord.ACTION_KEEP_FILE);
}

/**
 * Stores item p at slot index in its group through setNodeAt, after reading the node it replaces.
 * It then calls UserSession.copyRecord with the group's context, p, its position and the
 * application connection, redraws the slot and returns the replaced node. Slots below 8 or at or
 * past slotCount get null and nothing changes. If copyRecord throws, the group already holds p and
 * the slot is not redrawn.
 */
public final DocumentItem insertItem(DocumentItem p, int index, String scheme) throws DataException
{
  DocumentItem replace = null;

  if (index >= slotCount)
    return null;

  int           arrayIndex;
  DocumentItem  parent;

  if (index >= 40)
  {
    arrayIndex   = index - 40;
    parent       = groupFive.context;
    // getNode must run before setNodeAt, or the displaced item would be lost.
    replace      = groupFive.getNode(arrayIndex);
    groupFive.setNodeAt(p, arrayIndex);
  }
  else
  if (index >= 32)
  {
    arrayIndex   = index - 32;
    parent       = groupFour.context;
    replace      = groupFour.getNode(arrayIndex);
    groupFour.setNodeAt(p, arrayIndex);
  }
  else
  if (index >= 24)
  {
    arrayIndex   = index - 24;
    parent       = groupThree.context;
    replace      = groupThree.getNode(arrayIndex);
    groupThree.setNodeAt(p, arrayIndex);
  }
  else
  if (index >= 16)
  {
    arrayIndex   = index - 16;
    parent       = groupTwo.context;
    replace      = groupTwo.getNode(arrayIndex);
    groupTwo.setNodeAt(p, arrayIndex);
  }
  else
    if (index >= 8)
    {
    // Only the tabbed block layout is decoded here: index 8 is groupOne item 0 whatever slotCount
    // is.
    arrayIndex   = index - 8;
    parent       = groupOne.context;
    replace      = groupOne.getNode(arrayIndex);
    groupOne.setNodeAt(p, arrayIndex);
    }
    else
      return null;

    UserSession.copyRecord(parent, p, arrayIndex, AppMain.appContext.connection, true);
    // renderSlot takes the global slot index, and the slot's code becomes scheme.
    renderSlot(p, index, scheme);

  return replace;
}

/**
 * Scroll bar callback: redraws the page from the bar's new value with the title key, group and
 * scheme of the last showPage call. A value equal to scrollOffset is already on screen, and
 * returning keeps showPage's own setValue from causing a second redraw.
 */
public final void adjustmentValueChanged(AdjustmentEvent e)
{
      int    newScrollOffset   = e.getValue();

      if (newScrollOffset == scrollOffset)
        return;
      showPage(title, groupOne, mode, newScrollOffset);
}

}
