package unnamed;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

//tool palette with tabbed pages of tool icons
public final class ToolbarPanel extends JPanel {

  //the supporting tabbed panel
  public JTabbedPane tabs;
  
  //all the pages on the tabbed panel
  public JPanel page1;
  public JPanel page2;
  public JPanel page3;
  public JPanel page4;
  public JPanel page5;

  //the icons on each of the pages
  public IconPanel[] toolButtons = new IconPanel[10];


  //create tabbed pane with each grid of icons to visually place the tools
  public ToolbarPanel() {

    JPanel caption;
    JLabel captionLabel;

    // create tabbed pane
    tabs = new JTabbedPane(SwingConstants.BOTTOM);

    // create tabbed pane pages
    page1 = new JPanel();
    page2 = new JPanel();
    page3 = new JPanel();
    page4 = new JPanel();
    page5 = new JPanel();

    // assign dimensions to tabbed pane
    super.setBounds(AppMain.screenRectLarge);
    // draw border
    super.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));

    caption = new JPanel();

    // create a label for this toolbar
    captionLabel = new JLabel(Messages.messages.getMessage("OTOOLS"));
    captionLabel.setFont(AppMain.smallFont);
    caption.add(captionLabel);

    // assign layout manager to toolbar container
    super.setLayout(null);

    // assign a layout manager to each pages panel
    page1.setLayout(new BoxLayout(page1, BoxLayout.X_AXIS));
    page2.setLayout(new BoxLayout(page2, BoxLayout.X_AXIS));
    page3.setLayout(new BoxLayout(page3, BoxLayout.X_AXIS));
    page4.setLayout(new BoxLayout(page4, BoxLayout.X_AXIS));
    page5.setLayout(new BoxLayout(page5, BoxLayout.X_AXIS));

    // create tool items
    toolButtons[0] = new IconPanel(AppMain.trashIcon, 0, "v", Messages.messages.getMessage("TRASH"), Messages.messages.getMessage("TRASHTIP"), " ", false, true, AppMain.screenRectLarge, false);
    toolButtons[1] = new IconPanel(AppMain.memoIcon, 1, "8", Messages.messages.getMessage("MEMO"), Messages.messages.getMessage("MEMOTIP"), " ", true, false, AppMain.screenRectLarge, false);
    toolButtons[2] = new IconPanel(AppMain.newIcon, 2, "4", Messages.messages.getMessage("NEW"), Messages.messages.getMessage("NEWTIP"), " ", false, false, AppMain.screenRectLarge, false);
    toolButtons[3] = new IconPanel(AppMain.todoIcon, 3, "3", Messages.messages.getMessage("TODO"), Messages.messages.getMessage("TODOTIP"), " ", false, false, AppMain.screenRectLarge, false);
    toolButtons[4] = new IconPanel(AppMain.photocopierIcon, 6, "6", Messages.messages.getMessage("COPY"), Messages.messages.getMessage("COPYTIP"), " ", false, true, AppMain.screenRectLarge, false);
    toolButtons[5] = new IconPanel(AppMain.phoneIcon, 7, "1", Messages.messages.getMessage("PHONEBOOK"), Messages.messages.getMessage("PHONEBOOKTIP"), " ", false, false, AppMain.screenRectLarge, false);
    toolButtons[6] = new IconPanel(AppMain.bcaseIcon, 8, "y", Messages.messages.getMessage("BCASE"), Messages.messages.getMessage("BCASETIP"), " ", false, true, AppMain.screenRectLarge, false);
    toolButtons[7] = new IconPanel(AppMain.bcase1Icon, 9, "x", Messages.messages.getMessage("BCASE1"), Messages.messages.getMessage("BCASE1TIP"), " ", false, true, AppMain.screenRectLarge, false);
    toolButtons[8] = new IconPanel(AppMain.animailIcon, 10, "u", Messages.messages.getMessage("EMAILI"), Messages.messages.getMessage("EMAILITIP"), " ", false, false, AppMain.screenRectLarge, false);
    toolButtons[9] = new IconPanel(AppMain.mailboxIcon, 11, "z", Messages.messages.getMessage("EMAILO"), Messages.messages.getMessage("EMAILOTIP"), " ", true, true, AppMain.screenRectLarge, false);
    // add tool items to their container panels
    page1.add(toolButtons[0]);
    // add a spacer between the items
    if (Messages.dialogSize.width > 600) {
      page1.add(Box.createHorizontalStrut(5));
    }
    page1.add(toolButtons[1]);

    page2.add(toolButtons[2]);
    if (Messages.dialogSize.width > 600) {
      page2.add(Box.createHorizontalStrut(5));
    }
    page2.add(toolButtons[3]);

    page3.add(toolButtons[4]);
    if (Messages.dialogSize.width > 600) {
      page3.add(Box.createHorizontalStrut(5));
    }
    page3.add(toolButtons[5]);

    page4.add(toolButtons[6]);
    if (Messages.dialogSize.width > 600) {
      page4.add(Box.createHorizontalStrut(5));
    }
    page4.add(toolButtons[7]);

    page5.add(toolButtons[8]);
    if (Messages.dialogSize.width > 600) {
      page5.add(Box.createHorizontalStrut(5));
    }
    page5.add(toolButtons[9]);

    // assign font
    tabs.setFont(AppMain.labelFont);
    // create tabbed pane pages
    tabs.addTab("1", null, page1, Messages.messages.getMessage("OTOOLSTIP"));
    tabs.addTab("2", null, page2, Messages.messages.getMessage("OTOOLSTIP"));
    tabs.addTab("3", null, page3, Messages.messages.getMessage("OTOOLSTIP"));
    tabs.addTab("4", null, page4, Messages.messages.getMessage("OTOOLSTIP"));
    tabs.addTab("5", null, page5, Messages.messages.getMessage("OTOOLSTIP"));

    // add components to main panel
    super.add(caption);

    // locate elements on our toolbar element panel
    int w = (int)AppMain.screenRectLarge.getWidth();
    // Caption and tabs are both w - 5 wide from x = 3; with w = 400 each is 395 wide, the caption
    // covers y 1 to 20 and the tabs start at 21 with height 92.
    caption.setBounds(3, 1, w - 5, 20);
    super.add(tabs);
    tabs.setBounds(3, 21, w - 5, 92);
  }


  //return the button of the current page at the given position, or null
  public final Component getComponentAt(int x, int y) {

    // get current tab index
    int tabIdx = tabs.getSelectedIndex();
    // Tab 2 starts at button 4, so buttons 4 and 5 are tested.
    int i = tabIdx * 2;

    // test both buttons of the current page
    boolean hit = toolButtons[i].hitTest(x, y);
    // Runs at most once: it advances i before testing, so after a hit i points at the button that
    // was hit.
    for (; i < tabIdx * 2 + 1 && !hit; i++, hit = toolButtons[i].hitTest(x, y));

    if (!hit) {
      return(null);
    }

    return(toolButtons[i]);
  }
}
