/*
 * A fixed-size Swing tile that draws one grid entry in paint: an icon picked by its mode letter,
 * an optional thumbnail, wrapped caption text, badges, and either a rounded zoom frame with a
 * triangular pointer or a header frame. The constructor places the tile from its grid index and,
 * for non-wide tiles, builds three popup menus whose commands menuListener sends to
 * AppMain.appContext and the current DocumentItem. setPhoto has to run before the tile works with
 * an item; it stores mode, item, texts and flags, picks the icon and active menu, and sets up the
 * PrintLayout zoom state that paint and zoomOffset read. The inner MouseHandler turns clicks into
 * commands and carries drags between tiles through the tokenStatus, taskState and pending fields
 * of AppMain.appContext. Wide tiles use it only to edit their zoom controls. A drop reaches the
 * target tile through setSelected, which converts the point back to local coordinates and replays
 * it as a mouse move.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Implements SelectionModel so a drag can query whichever tile lies under the pointer through
 * getCount, isSelected and setSelected without casting to PhotoPanel.
 */
public final class PhotoPanel extends JPanel implements SelectionModel 
{
	/**
	 * Set once in the constructor to panelWidth by rowHeight and returned as minimum, preferred
	 * and maximum size. placeAt, however, gives wide tiles bounds 50 pixels wider than this.
	 */
	private Dimension size;
	/**
	 * Grid position given to the constructor; it fixes the bounds in placeAt and is the index
	 * passed with commands to AppMain.appContext, while duplication, pending actions and the drag
	 * command use slot instead.
	 */
	private int index;
	
    /**
     * While true, paint draws a sunken 3D border two pixels inside the edge. Ctrl-clicks and
     * startDrag read it to choose between adding and replacing a pending action.
     */
    public boolean highlighted = false;

	/**
	 * When non-null, paint draws it at x = minPanelWidth, y = 15 and shows the header frame
	 * instead of the zoom frame; setItem and applyZoom clear it.
	 */
	private ImageIcon thumbnail;
	public int slot;
	/**
	 * Single-letter mode that selects the icon, the popup menu, the hit rectangles and the help
	 * page. "V" is the value set by the constructor and reset, and in it popups and drags are
	 * skipped.
	 */
	public String mode;
	/**
	 * Painted at treeIconRect, or at baseRect in mode "e". While null, paint draws only the
	 * background, plus the clickOrder text in mode "Z".
	 */
	private ImageIcon icon = null;
	private String text;
	/**
	 * setPhoto stores an empty string as null, so paint's null test alone decides whether the
	 * yellow marker box appears.
	 */
	private String marker;
	private int flag;
	/**
	 * When true, paint draws newIcon at (130, 60).
	 */
	private boolean starred;
	/**
	 * 1 only when setPhoto received the string "2", which makes paint draw marrowIcon at (5, 35);
	 * any other string or null gives 0.
	 */
	private int variant;
	
    /*
     *  Dynamics
     */
    private int state = 0;
	/**
	 * Tile origin in the space used by AppMain.appContext.getComponentAt: bounds origin plus
	 * contentRect origin. Adding it to an event's local point gives the point looked up during a
	 * drag. isSelected and setSelected subtract the same sum, so a point converted one way comes
	 * back unchanged.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	/**
	 * Bounds origin inside the grid, without the contentRect offset; containsPoint subtracts only
	 * this.
	 */
	private int baseX = 0;
	private int baseY = 0;
	/**
	 * Number of clicks this tile has counted since lastClickTime. A second click within one second
	 * counts as a double click even when the platform's own click count stays at 1.
	 */
	private int clickCount = 0;
	/**
	 * 0 means no click window is open; the double-click path resets it to 0 after acting.
	 */
	private long lastClickTime = 0;
	/**
	 * Entry shown by the tile. Menu commands, zoomOffset and setPhoto dereference it, so setPhoto
	 * or setItem must assign it first.
	 */
	public DocumentItem item = null;
	/**
	 * True when the item's loaded text is non-empty; paint then writes the caption in italicFont
	 * instead of smallFont.
	 */
	private boolean hasCaption = false;
	/**
	 * Optional receiver for commit; nothing is notified while it is null.
	 */
	public ActionRouter listener = null;


    /*
     *  GUI components
     */
    public JPopupMenu activeMenu;
    /**
     * The three menus are filled only for non-wide tiles, and setPhoto points activeMenu at one of
     * them by mode. Mode starts as "V", which skips popups, so a popup is not shown before
     * setPhoto has chosen a menu.
     */
    public JPopupMenu defaultMenu = new JPopupMenu();
    public JPopupMenu slideshowMenu = new JPopupMenu();
    public JPopupMenu editMenu = new JPopupMenu();
    /**
     * Wide tiles are 50 pixels wider, get no menu items, paint extra zoom controls, and send
     * clicks only to handleEditClick.
     */
    private boolean wide = false;
    /**
     * Zoom geometry shared by paint, zoomOffset and handleEditClick. Each change is followed by
     * updateRects and copyPositions so that zoomRect, polyX and polyY match what paint draws.
     */
    private PrintLayout zoomState;
    /**
     * Frame returned by copyPositions; paint fills and outlines it when no thumbnail is shown. It
     * is also area 1 for double clicks in mode "e" and the click target that hides the zoom in
     * wide tiles.
     */
    private Rectangle zoomRect;
    private Rectangle baseRect;
    /**
     * Points of the pointer triangle. copyPositions writes into these same arrays, which paint
     * then passes to fillPolygon and drawPolygon.
     */
    private int[] polyX = new int[3];
    private int[] polyY = new int[3];
	/**
	 * Field initializers run before the constructor body, so activeMenu is still null here.
	 * showPopup reads the tile's activeMenu field when the event arrives, not this argument. The
	 * constructor registers the handler for both button and motion events.
	 */
	public MouseHandler mouseHandler = new MouseHandler(activeMenu);


    /**
     * Menu selection handler.
     */
    public ActionListener menuListener =
        new ActionListener()
        {
            // Each command is tested by its own if rather than else-if, so every branch whose
            // string matches the event runs. The strings are the action commands set on the menu
            // items in the constructor.
            public final void actionPerformed(ActionEvent e)
            {
                // OPEN and EDITM send the same code 3 that a double click on the icon area sends,
                // with the Alt flag false.
                if((e.getActionCommand().equals("OPEN"))||(e.getActionCommand().equals("EDITM")))
                {
                    AppMain.appContext.handleCommand(mode,index,3,false);
                }
                
                if(e.getActionCommand().equals("PROPERTYM"))
                {
                    // PROPERTYM sends code 1, the code a double click in the header or zoom frame
                    // produces.
                    AppMain.appContext.handleCommand(mode,index,1,false);
                }

                if(e.getActionCommand().equals("HELP"))
                {
					// The help page depends only on the mode: "T", "e", or any other mode.
					if(mode.equals("T"))
					{
						AppMain.openHelp("afficher.htm");
					}
					else
					if(mode.equals("e"))
					{
						AppMain.openHelp("commands.htm");
					}
					else
					{
						AppMain.openHelp("quick_su.htm");
					}
                }


                if(e.getActionCommand().equals("SLIDESHOW"))
                {
            		AppMain.appContext.showSlideAt(index);
                }

                if(e.getActionCommand().equals("SLIDESHOW1"))
                {
            		AppMain.appContext.previewItemAt(index);
                }

                if(e.getActionCommand().equals("CARTOON"))
                {
			        // The wait cursor is set on the main frame, not on this tile, before the
			        // export call.
			        AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            		AppMain.appContext.exportItemAt(index);
                }

                if(e.getActionCommand().equals("DISPLAYM"))
                {
        			AppMain.appContext.previewItem(item);
				}
				
                if(e.getActionCommand().equals("ROTAT9"))
                {
		        	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// rotatePhoto returns the icon that replaces the painted one, and
					// paint(getGraphics()) redraws at once instead of queueing a repaint. ROTAT9,
					// ROTAT1 and ROTAT2 pass 1, 2 and 3 respectively.
					icon = item.rotatePhoto(1);
			        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			        paint(getGraphics());
                }

                if(e.getActionCommand().equals("ROTAT1"))
                {
		        	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					icon = item.rotatePhoto(2);
			        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			        paint(getGraphics());
                }

                if(e.getActionCommand().equals("ROTAT2"))
                {
		        	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					icon = item.rotatePhoto(3);
			        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			        paint(getGraphics());
                }

                if(e.getActionCommand().equals("SAVEPHOTO"))
                {
        			AppMain.appContext.saveItemToFile(item);
				}
				
                if(e.getActionCommand().equals("IMAGEINF"))
                {
        			AppMain.appContext.showPhotoMetadata(item);
				}
				
                if(e.getActionCommand().equals("COPY1"))
                {
		        	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        			// Duplication is keyed by slot, not by the grid index.
        			AppMain.appContext.listView.duplicateItem(slot);
			        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				
				if(e.getActionCommand().equals("REPLY"))
                {
					// Get the current item.
					DocumentItem current=item;
					
					// Check the authors.
					boolean needMSComms=false;
					// The reply stops with the same information message when checkAuthors returns
					// false or when collectAuthors returns null.
					needMSComms=current.checkAuthors();
					if(!needMSComms)
					{
						Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "USESEND", "", "INFORMATION");
						return;
					}
							
					AttributeList authors=null;
					// Collect authors.
					authors=current.collectAuthors();
					if(authors==null)
					{
						Messages.showMessage(AppMain.mainFrame, true, "PRODUCT", "USESEND", "", "INFORMATION");
						return;
					}
								
					// Create a new compose dialog.
					AttributeList ret=null;
								
					boolean isDraft=false;
					// A source whose record type is "d" is passed to the dialog as a draft.
					if(current.getRecordType().equals("d"))
					{
						isDraft=true;
					}	
					// showDialog(true) blocks until the dialog closes; a null result means the
					// user cancelled, and nothing is changed.
					ReplyDialog md=new ReplyDialog(AppMain.mainFrame, authors, isDraft);
						
					// Show dialog, block and wait result.
					if((ret=md.showDialog(true))==null)
					{
						return;
					}
					
					// Check sameItem.
					boolean sameItem=md.sameItem;
					
					// Message text.
					String m=null;
					// Builds the quoted body. For original text "Hi", m becomes seven newlines,
					// the separator line, the REPLYHEADER text and then "Hi". A null or empty
					// original is used unchanged, so m may be null.
					String orgTextBuffer=current.loadText(true);
					m=orgTextBuffer;
					if(orgTextBuffer!=null)
					{
						if(orgTextBuffer.length()>0)
						{
							m="\n\n\n\n\n\n\n";
							m=m+"=================================================================\n";
							
							String lineToInsert=Messages.messages.getString("REPLYHEADER");
							
							m=m+lineToInsert;
							m=m+orgTextBuffer;
						}
					}
					
					// Define the label of the new document.
					String myDoc="Re: ";
					// For description "Trip" the label is "Re: Trip".
					myDoc=myDoc+current.getDescription();

					// When sameItem is false, a new record of type "d" is created at this tile's
					// index with m and the dialog result, and forwardItem then adds the dialog
					// attributes. When it is true, the current item's text is overwritten, the
					// item is opened in the editor, and forwardItem targets it.
					if(sameItem==false)
					{
						// Move value to label (Description of the current document).
						ret.label=myDoc;
	
						try
						{
							DocumentItem newMail=AppMain.appContext.listView.createItem("d",myDoc,index,null,null,null,m,ret);
							// We insert dialog attributes after the item is created.
							AppMain.appContext.forwardItem(newMail,ret,index);
						}
						catch(Exception xx)
						{
						}
					}
					else
					{
						// Move value to label (Description of the current document).
						ret.label=myDoc;

						// Save text.
						current.saveText(m);
						
						// Load text.
						AppMain.appContext.editItem(current,null,AppMain.mainFrame,AppMain.appContext.connection,null,false,true,1);

						// Insert authors.
						AppMain.appContext.forwardItem(current,ret,index);
					}
				}

                if(e.getActionCommand().equals("TO"))
                {
					AppMain.appContext.sendItem(item,index);
				}


				  
				if(e.getActionCommand().equals("EXPORT"))
				{
				    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					DocumentItem current=item;
					current.exportToFolder();
			        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}  

            }
        };
    
    public PhotoPanel(int i,boolean wide)
    {
        this.wide=wide;
        // Creates zoomState and fills zoomRect and the triangle before anything can paint the tile
        // or handle a click on it.
        initZoomState();
        
		index = i;
		// The fixed size reported by the three size getters.
		size = new Dimension(AppMain.panelWidth,AppMain.rowHeight);
		// Null layout and no child components: getComponentAt on any point inside the tile returns
		// the tile itself, and the drag tests in the mouse handler compare against that.
		super.setLayout(null);
		if(AppMain.userSettings.background != null)
			setBackground(AppMain.userSettings.background);
		thumbnail = null;
		mode = "V";
		// placeAt sets the bounds that getBounds reads just below; the offsets are computed only
		// here.
		placeAt(i);
		super.addMouseListener(mouseHandler);
		super.addMouseMotionListener(mouseHandler);
		setRequestFocusEnabled(true);
        Rectangle r = getBounds();
        offsetX = r.x + AppMain.contentRect.x;
        offsetY = r.y + AppMain.contentRect.y;
        baseX = r.x;
        baseY = r.y;

        // The menus are built only for non-wide tiles; wide tiles keep empty menus and never reach
        // showPopup.
        if(!wide)
		{
		    // Slide menu.
		    JMenuItem s1=new JMenuItem(Messages.messages.getString("OPEN"));
		    s1.setActionCommand("OPEN");
    		s1.addActionListener(menuListener);
    		slideshowMenu.add(s1);	
    		
     	    // Slide menu.
		    JMenuItem s2=new JMenuItem(Messages.messages.getString("SLIDESHOW"));
		    s2.setActionCommand("SLIDESHOW");
    		s2.addActionListener(menuListener);
    		slideshowMenu.add(s2);

			JMenuItem sx=new JMenuItem(Messages.messages.getString("SLIDESHOW1"));
		    sx.setActionCommand("SLIDESHOW1");
    		sx.addActionListener(menuListener);
    		slideshowMenu.add(sx);
							
     	    // Slide menu.
		    JMenuItem s8=new JMenuItem(Messages.messages.getString("CARTOON"));
		    s8.setActionCommand("CARTOON");
    		s8.addActionListener(menuListener);
    		slideshowMenu.add(s8);
						
     	    // Slide menu.
		    JMenuItem s3=new JMenuItem(Messages.messages.getString("COPY1"));
			s3.setActionCommand("COPY1");
			s3.addActionListener(menuListener);
    		slideshowMenu.add(s3);
		    
		    // Slide menu.
		    JMenuItem s4=new JMenuItem(Messages.messages.getString("SENDTO"));
			s4.setActionCommand("TO");
			s4.addActionListener(menuListener);
    		slideshowMenu.add(s4);
    		
    		// Slide menu.
		    JMenuItem s5=new JMenuItem(Messages.messages.getString("REPLY"));
			s5.setActionCommand("REPLY");
			s5.addActionListener(menuListener);
    		slideshowMenu.add(s5);
						
     	    // Slide menu.
		    JMenuItem s6=new JMenuItem(Messages.messages.getString("EXPORT"));
			s6.setActionCommand("EXPORT");
			s6.addActionListener(menuListener);
    		slideshowMenu.add(s6);
						 	
		    // Slide menu.
		    JMenuItem s7=new JMenuItem(Messages.messages.getString("PROPERTYM"));
		    s7.setActionCommand("PROPERTYM");
    		s7.addActionListener(menuListener);
    		slideshowMenu.add(s7);
						
		    // Slide menu.
		    JMenuItem helpItem=new JMenuItem(Messages.messages.getString("HELP"));
		    helpItem.setActionCommand("HELP");
    		helpItem.addActionListener(menuListener);
    		slideshowMenu.add(helpItem);
						

            // Edit menu.
		    JMenuItem m0=new JMenuItem(Messages.messages.getString("DISPLAYM"));
		    m0.setActionCommand("DISPLAYM");
    		m0.addActionListener(menuListener);
    		editMenu.add(m0);

		    JMenuItem m1=new JMenuItem(Messages.messages.getString("EDITM"));
		    m1.setActionCommand("EDITM");
    		m1.addActionListener(menuListener);
    		editMenu.add(m1);

		    JMenuItem m2=new JMenuItem(Messages.messages.getString("ROTAT9"));
		    m2.setActionCommand("ROTAT9");
    		m2.addActionListener(menuListener);
    		editMenu.add(m2);
	
		    JMenuItem m2A=new JMenuItem(Messages.messages.getString("ROTAT1"));
		    m2A.setActionCommand("ROTAT1");
    		m2A.addActionListener(menuListener);
    		editMenu.add(m2A);
										
		    JMenuItem m2AB=new JMenuItem(Messages.messages.getString("ROTAT2"));
		    m2AB.setActionCommand("ROTAT2");
    		m2AB.addActionListener(menuListener);
    		editMenu.add(m2AB);
						
		    JMenuItem m2CS=new JMenuItem(Messages.messages.getString("SAVEPHOTO"));
		    m2CS.setActionCommand("SAVEPHOTO");
    		m2CS.addActionListener(menuListener);
    		editMenu.add(m2CS);
	
		    JMenuItem m2II=new JMenuItem(Messages.messages.getString("IMAGEINF"));
		    m2II.setActionCommand("IMAGEINF");
    		m2II.addActionListener(menuListener);
    		editMenu.add(m2II);

     	    JMenuItem s3B=new JMenuItem(Messages.messages.getString("COPY1"));
			s3B.setActionCommand("COPY1");
			s3B.addActionListener(menuListener);
    		editMenu.add(s3B);
	
		    JMenuItem m4=new JMenuItem(Messages.messages.getString("SENDTO"));
		    m4.setActionCommand("TO");
    		m4.addActionListener(menuListener);
    		editMenu.add(m4);
    		
    		JMenuItem s4B=new JMenuItem(Messages.messages.getString("REPLY"));
			s4B.setActionCommand("REPLY");
			s4B.addActionListener(menuListener);
    		editMenu.add(s4B);
						
						
     	    JMenuItem s5B=new JMenuItem(Messages.messages.getString("EXPORT"));
			s5B.setActionCommand("EXPORT");
			s5B.addActionListener(menuListener);
    		editMenu.add(s5B);
	
		    JMenuItem m3=new JMenuItem(Messages.messages.getString("PROPERTYM"));
		    m3.setActionCommand("PROPERTYM");
    		m3.addActionListener(menuListener);
    		editMenu.add(m3);
	
		    JMenuItem m6=new JMenuItem(Messages.messages.getString("HELP"));
		    m6.setActionCommand("HELP");
    		m6.addActionListener(menuListener);
    		editMenu.add(m6);
						
		    // Default.
		    JMenuItem m0C=new JMenuItem(Messages.messages.getString("OPEN"));
		    m0C.setActionCommand("OPEN");
		    m0C.addActionListener(menuListener);
		    defaultMenu.add(m0C);

     	    JMenuItem s3C=new JMenuItem(Messages.messages.getString("COPY1"));
			s3C.setActionCommand("COPY1");
			s3C.addActionListener(menuListener);
    		defaultMenu.add(s3C);
	
		    JMenuItem m4C=new JMenuItem(Messages.messages.getString("SENDTO"));
		    m4C.setActionCommand("TO");
    		m4C.addActionListener(menuListener);
    		defaultMenu.add(m4C);
	
     	    JMenuItem s5C=new JMenuItem(Messages.messages.getString("REPLY"));
			s5C.setActionCommand("REPLY");
			s5C.addActionListener(menuListener);
    		defaultMenu.add(s5C);
						
						
     	    JMenuItem s6C=new JMenuItem(Messages.messages.getString("EXPORT"));
			s6C.setActionCommand("EXPORT");
			s6C.addActionListener(menuListener);
    		defaultMenu.add(s6C);
    		
    		JMenuItem m3C=new JMenuItem(Messages.messages.getString("PROPERTYM"));
		    m3C.setActionCommand("PROPERTYM");
    		m3C.addActionListener(menuListener);
    		defaultMenu.add(m3C);
	
		    JMenuItem m6C=new JMenuItem(Messages.messages.getString("HELP"));
		    m6C.setActionCommand("HELP");
    		m6C.addActionListener(menuListener);
    		defaultMenu.add(m6C);
		}
    }
    
    private void initZoomState()
    {
        // Both branches assign bodyRect, so wide and non-wide tiles use the same base rectangle.
        if(wide)
        {
            baseRect=AppMain.bodyRect;
        }
        else
        {
            baseRect=AppMain.bodyRect;
        }
        // PrintLayout receives the wide flag and the bodyRect origin; resetZoom then derives the
        // first frame and triangle.
        zoomState=new PrintLayout(this.wide,AppMain.bodyRect.x,AppMain.bodyRect.y);
        resetZoom();
    }


    /**
     * Sets the icon state; toggles between default and open folder icons.
     */
    public final void setState(int state)
    {
        // The stored state changes paint in mode "e", where a nonzero value draws a sunken outline
        // instead of the icon. A nonzero state also stops drags from starting and turns a double
        // click into code 3. In mode "e", setItem also rescales the zoom and clears the thumbnail.
        this.state=state;
        if(mode.equals("e"))
		{
			if(item!=null)
			{
				// Load photo icon.
                item.loadPhotoIcon();
                setItem(item);
            }
        }
        
        if(mode.equals("f"))
        {
            if(state==0)
            {
		        icon = AppMain.folderIcon;
		    }
		    else
		    {
		        icon = AppMain.folderOpenIcon;
		    }
        }
        paint(getGraphics());
    }


    /**
     * Calculates the zoom offset.
     */
    public final int zoomOffset()
    {
        // A hidden zoom gives a fixed -30 on the left side and -50 otherwise. Any other case reads
        // item.iconWidth, so item must be set and iconWidth must be nonzero.
        if(zoomState.hidden)
		{
			return zoomState.leftSide ? -30 : -50;
		}
		else 
		{
			int off=0;
			// Example: valueA 40, treeRect width 200, iconWidth 100 give off 80. yPos 9 gives unit
			// 9*200/100/3 = 6, so off becomes 80 + 3600 = 3680, plus 300 when not on the left
			// side. The sign is negative when forward is false.
			off=zoomState.valueA * AppMain.treeRect.width / item.iconWidth;
			int unit=zoomState.yPos * AppMain.treeRect.width / item.iconWidth / 3;
			off+=unit * 600 + (zoomState.leftSide ? 0 : 300);
			return zoomState.forward ? off : -off;
		}
    }


    /**
     * Applies given zoom configuration to photo panel.
     */
    private void applyZoom(int configuration)
    {
        // The configuration goes to setRotation and only updateRects follows, unlike resetZoom,
        // which also recomputes points. The thumbnail is cleared so the zoom frame is drawn.
        thumbnail=null;
        zoomState.setRotation(configuration);
        zoomState.updateRects();
        zoomRect=zoomState.copyPositions(polyX,polyY);
    }
    
    /**
     * Resets zoom options to default.
     */
    private void resetZoom()
    {
        // Recomputes points and rects and copies the frame and triangle into zoomRect, polyX and
        // polyY.
        zoomState.updatePoints();
        zoomState.updateRects();
        zoomRect=zoomState.copyPositions(polyX,polyY);
    }

    /**
     * Removes item from panel.
     */
	public final void reset()
	{
		// Afterwards paint draws only the background, and mode "V" stops popups and drags until
		// setPhoto runs again. The item and texts are kept.
		thumbnail = null;
		icon = null;
		mode = "V";
        repaint();
	}
	
	/**
     * Returns mode identifier.
     */
	public final String getCount()
	{
		// Answers SelectionModel with the mode letter; during a drag, mouseDragged passes it to
		// compatibilityLevel to choose the cursor.
		return mode;
	}
	
	/**
	 * Returns true if has coordinates (x,y).
     */
	public final boolean containsPoint(int x,int y)
	{
		// Takes grid coordinates: with baseX 305 and x 320 the test point is 15, checked against
		// the tile's own width.
		return this.contains(x-baseX,y-baseY);
	}
	
	/**
	 * Returns true if coordinates (x,y) lie on the icon area.
     */
	public final boolean isSelected(int x,int y)
	{
		// Takes the same content coordinates produced by adding offsetX and offsetY. The local
		// point is checked against treeIconRect, or against baseRect in modes "e" and "T".
		int locX = x-baseX-AppMain.contentRect.x;
		int locY = y-baseY-AppMain.contentRect.y;
		
		Rectangle cr = AppMain.treeIconRect;
		if(mode.equals("e")||(mode.equals("T")))
		{
		    cr=baseRect;
		}
		
		return (cr.contains(locX, locY));
	}

	/**
	 * Forwards a drop at (x,y) to the mouse handler.
     */
	public final void setSelected(int x,int y)
	{
		// Converts content coordinates back to local ones and replays them as a synthetic move (id
		// 0, time 0, no modifiers, click count 1). When tokenStatus is 2, mouseMoved then executes
		// the drop command on this tile.
		int locX = x-baseX-AppMain.contentRect.x;
		int locY = y-baseY-AppMain.contentRect.y;
        MouseEvent e = new MouseEvent(this,0,0,0,locX,locY,1,false);
        mouseHandler.mouseMoved(e);
	}

	public final Dimension getMaximumSize()
	{
		return size;
	}

	public final Dimension getMinimumSize()
	{
		return size;
	}
	
	public final Dimension getPreferredSize()
	{
		return size;
	}
	
	private void placeAt(int i)
	{
		// Row-major placement with a 5-pixel margin. With content width 600 and panelWidth 150
		// there are 4 columns, so index 6 is row 1, column 2: x = 305, y = rowHeight + 5. The
		// content width must be at least panelWidth, or the division by zero columns throws.
		int columns = AppMain.contentRect.width / AppMain.panelWidth;
		int y = i / columns * AppMain.rowHeight + 5;
		int x = i % columns * AppMain.panelWidth + 5;

		if(wide)
		{
		    setBounds(x, y, AppMain.panelWidth + 50, AppMain.rowHeight);
		}
		else
		{    
		    setBounds(x, y, AppMain.panelWidth, AppMain.rowHeight);
		}
	}

    /**
     * Highlighting.
     */
    public final void hideHighlight()
    {
        // Both highlight methods redraw synchronously through getGraphics instead of queueing a
        // repaint.
        highlighted=false;
        paint(getGraphics());
    }

    public final void showHighlight()
    {
        highlighted=true;
        paint(getGraphics());
    }

    public final void setPhoto(
        int i, 
		int slot,
		String mode,
		String text,
		String marker,
		int flag,
		int state,
		boolean starred,
		String variant,
        DocumentItem item)
	{
		// The mode, slot and state are stored first because the branches below read the local
		// mode. Any highlight is dropped.
		this.mode = mode;
		this.slot = slot;
		this.state = state;
		highlighted=false;
        
        icon=null;
            
		// For every mode but "e", the zoom is sized from item.iconWidth and the bodyRect width
		// before the item is stored, so item must be non-null here as well as at the loadText call
		// below.
		if(!mode.equals("e"))
		{
            
            // Calculate initial zoom.
            zoomState.applyWidths(item.iconWidth,AppMain.bodyRect.width);
            resetZoom();
            zoomRect=zoomState.copyPositions(polyX,polyY);

        }
        this.item=item;
        
		// Check if item has dedicated text.
		String dt=this.item.loadText(true);
		// A caption exists only for non-null, non-empty text; paint uses it to pick the font.
		if((dt!=null)&&(dt.length()>0))
		{
			hasCaption=true;
		}
		else
		{
			hasCaption=false;
		}

		// iconList is read only for indexes inside it. Outside that range, thumbnail keeps its
		// earlier value.
		if(i>=0&&i<AppMain.iconList.length)
		{
			thumbnail = AppMain.iconList[i];
		}
        
       // In mode "e", setItem takes the icon from the item and rescales to the treeRect width.
       // applyZoom then uses i as the rotation configuration and clears the thumbnail read above,
       // so these tiles show the zoom frame.
       if(mode.equals("e"))
       {
            setItem(item);
            applyZoom(i);	
       }
        
		
		// Icon table by mode. Each letter sets at most one icon. Mode "e" keeps the icon from
		// setItem, and an unlisted mode leaves icon null, so paint draws only the background.
		if(mode.equals("f"))
		{
            if(state==0)
            {
		        icon = AppMain.folderIcon;
		    }
		    else
		    {
		        icon = AppMain.folderOpenIcon;
		    }
		}            

		if(mode.equals("q"))
			icon = AppMain.fcabIcon;
            
		if(mode.equals("p"))
			icon = AppMain.bstackIcon;
            
		if(mode.equals("o"))
			icon = AppMain.binderIcon;
        
        
		if(mode.equals("n"))
			icon = AppMain.intercalIcon1;
            
		if(mode.equals("m"))
			icon = AppMain.intercalIcon2;
            
		if(mode.equals("l"))
			icon = AppMain.intercalIcon3;
            
		if(mode.equals("k"))
			icon = AppMain.intercalIcon4;
            
		if(mode.equals("j"))
			icon = AppMain.intercalIcon5;
            
		if(mode.equals("i"))
			icon = AppMain.intercalIcon6;
            
		if(mode.equals("h"))
			icon = AppMain.intercalIcon7;
            
		if(mode.equals("g"))
			icon = AppMain.intercalIcon8;
            
            
		if(mode.equals("T"))
			icon = AppMain.albumIcon;
            
		if(mode.equals("b"))
			icon = AppMain.interIcon;
            
		if(mode.equals("c"))
			icon = AppMain.newsGroupIcon;
            
		if(mode.equals("d"))
			icon = AppMain.envelopeIcon;
            
		if(mode.equals("a"))
			icon = AppMain.applIcon;

		this.text = text;
		this.marker = marker;
		if(this.marker!=null)
		{
			if(this.marker.length()==0)
			{
				this.marker=null;
			}
		}

		this.flag = flag;
		this.starred = starred;
		// Only the exact string "2" turns the arrow badge on; null and any other value turn it
		// off.
		if(variant!=null)
		{
			if(variant.equals("2"))
			{
				this.variant=1;
			}
			else
			{
				this.variant=0;
			}
		}
		else
		{
			this.variant=0;
		}
        
        // Wide tiles keep activeMenu unchanged; they never show popups.
        if(!wide)
        {
    		if(mode.equals("T"))
    		{
    			activeMenu = slideshowMenu;
    		}
    		else
    		if(mode.equals("e"))
    		{
                activeMenu = editMenu;
    		}
    		else
    		{
                activeMenu = defaultMenu;
    		}
        }
		
        
		// Queues a normal repaint, unlike the synchronous paint calls elsewhere.
		repaint();
	}
	
	public final void setItem(DocumentItem item)
    {
        // The icon comes from the item, and the zoom is scaled to the treeRect width, whereas
        // setPhoto uses the bodyRect width for other modes. The thumbnail is cleared so the zoom
        // frame is painted.
        icon=item.getIcon();
        zoomState.applyWidths(item.iconWidth,AppMain.treeRect.width);
        resetZoom();
        thumbnail=null;
        this.item=item;
    }

    /**
     * Oblige component to draw itself
     */
	public final void paint(Graphics g)
	{
        /*
         *  Clean up prior to paint.
         */
		g.setColor(getBackground());
		// The whole tile is cleared first because paint draws every pixel itself and never calls
		// the superclass.
		g.fillRect(0, 0, getSize().width, getSize().height);
        
        
		if(icon != null)
		{
			// Icon placement: treeIconRect outside mode "e". In mode "e", baseRect with state 0;
			// with any other state, a sunken outline of the icon's size.
			if(!mode.equals("e"))
            { 
                icon.paintIcon(this, g, AppMain.treeIconRect.x, AppMain.treeIconRect.y);
            }
            else
            if(mode.equals("e")&&state==0)
            {
                icon.paintIcon(this, g, baseRect.x, baseRect.y);
            }
            else
            if(mode.equals("e")&&state!=0)
            {
                int w=icon.getIconWidth();
                int h=icon.getIconHeight();

                g.draw3DRect(baseRect.x,baseRect.y,w,h,false);
            }
            
            
			// Without a thumbnail the zoom frame is drawn: a white rounded frame outlined in
			// black, plus the pointer triangle unless the zoom is hidden.
			if(thumbnail == null)
			{
				g.setColor(Color.WHITE);
                
                /*
                 *  Clear the square.
                 */
				g.fillRoundRect(zoomRect.x,zoomRect.y,zoomRect.width,zoomRect.height, AppMain.iconMargin, AppMain.iconMargin);
				if(!zoomState.hidden)
				{
					g.fillPolygon(polyX,polyY,3);
				}
                
				g.setColor(Color.black);
				g.drawRoundRect(zoomRect.x,zoomRect.y,zoomRect.width,zoomRect.height, AppMain.iconMargin, AppMain.iconMargin);
				if(!zoomState.hidden)
				{
					g.drawPolygon(polyX,polyY,3);
					g.setColor(Color.WHITE);
					// A white line from the first to the second triangle point, inset one pixel at
					// each end, erases the outline where pointer and frame meet so that they read
					// as one shape.
					g.drawLine(polyX[0]+1,polyY[0],polyX[1]-1,polyY[1]);
				}                
			}
			else
			{
                /*
                 *  Clear white space where thumbnail is going to be painted.
                 */
				g.setColor(Color.WHITE);
				// With a thumbnail, the fixed header frame and the slider triangle from AppMain
				// are drawn instead of the zoom geometry.
				g.fillRoundRect(AppMain.headerRect.x, AppMain.headerRect.y, AppMain.headerRect.width, AppMain.headerRect.height, AppMain.iconMargin, AppMain.iconMargin);
				
				g.fillPolygon(AppMain.sliderX2,AppMain.sliderY2,3);
				g.setColor(Color.black);
				g.drawRoundRect(AppMain.headerRect.x, AppMain.headerRect.y, AppMain.headerRect.width, AppMain.headerRect.height, AppMain.iconMargin, AppMain.iconMargin);
				g.drawPolygon(AppMain.sliderX2,AppMain.sliderY2,3);
				g.setColor(Color.WHITE);
				// The same white overdraw is applied to the header's triangle, whose first point
				// lies right of the second.
				g.drawLine(AppMain.sliderX2[0]-1,AppMain.sliderY2[0],AppMain.sliderX2[1]+1,AppMain.sliderY2[1]);
				g.setColor(getBackground());
			}

			if(thumbnail != null)
			{
				int x = 0; 
				int w = AppMain.minPanelWidth;
                // Drawn at x = minPanelWidth, the same width that limits the caption beside it.
                thumbnail.paintIcon(this, g, w, 15);
			}

            if(variant==1)
            { 
                AppMain.marrowIcon.paintIcon(this, g, 5, 35);
            }
			if(hasCaption)
			{
				g.setFont(AppMain.italicFont);
			}
			else
			{
				g.setFont(AppMain.smallFont);
			}			
			
			g.setColor(Color.black);
			if(thumbnail != null)
			{
				// With a thumbnail, text wraps into minPanelWidth - 7 by 45. Otherwise it wraps
				// into the zoom frame less 2 pixels each way.
				AppMain.drawWrappedString(g, text, 6, 1, AppMain.minPanelWidth - 7,45); 
			}
			else
			{
                AppMain.drawWrappedString(g, text, 6, 1, zoomRect.width-2, zoomRect.height-2);
			}
            
			if(flag != 0)
			{
				AppMain.todoIcon.paintIcon(this, g, 120, 95);
			}

			if(starred)
			{
				AppMain.newIcon.paintIcon(this, g, 130, 60);				
			}
			
			if(marker != null)
			{
				// The outline is drawn in black; the yellow fill is then inset one pixel so the
				// outline stays visible.
				g.drawRect(AppMain.markerRect.x, AppMain.markerRect.y, AppMain.markerRect.width, AppMain.markerRect.height);
				g.setColor(Color.yellow);
				g.fillRect(AppMain.markerRect.x+1, AppMain.markerRect.y+1, AppMain.markerRect.width-1, AppMain.markerRect.height-1);
			}
			
            if(highlighted)
            {
                g.setColor(getBackground());
                // The highlight is a sunken border in the background color two pixels inside the
                // tile.
                g.draw3DRect(2,2,getSize().width-4,getSize().height-4,false);
            }
            
            
            // Paint the zoom controls of wide panels.
			if(wide)
            {
                // The yellow thumb is the control that switches sides: the bottom thumb while on
                // the left side, the top thumb otherwise. The blue bar is rectMid when forward is
                // set and rectBottom when it is not; clicking it flips forward in handleEditClick.
                if(zoomState.leftSide)
                {
					g.setColor(Color.YELLOW);
					g.fillRect(AppMain.scrollThumbBottom.x, AppMain.scrollThumbBottom.y, AppMain.scrollThumbBottom.width, AppMain.scrollThumbBottom.height);
					g.setColor(Color.BLACK);
					g.drawRect(AppMain.scrollThumbBottom.x, AppMain.scrollThumbBottom.y, AppMain.scrollThumbBottom.width, AppMain.scrollThumbBottom.height);
					g.setColor(Color.RED);
					g.fillRect(zoomState.rectTop.x,zoomState.rectTop.y,zoomState.rectTop.width,zoomState.rectTop.height);
					g.setColor(Color.BLUE);
					if(zoomState.forward)
					{
						g.fillRect(zoomState.rectMid.x,zoomState.rectMid.y,zoomState.rectMid.width,zoomState.rectMid.height);
					}
					else
					{
						g.fillRect(zoomState.rectBottom.x,zoomState.rectBottom.y,zoomState.rectBottom.width,zoomState.rectBottom.height);
					}
					g.setColor(Color.RED);
					g.fillRect(AppMain.scrollRect.x, AppMain.scrollRect.y, AppMain.scrollRect.width, AppMain.scrollRect.height);
                }
                else
                {
					g.setColor(Color.YELLOW);
					g.fillRect(AppMain.scrollThumbTop.x, AppMain.scrollThumbTop.y, AppMain.scrollThumbTop.width, AppMain.scrollThumbTop.height);
					g.setColor(Color.BLACK);
					g.drawRect(AppMain.scrollThumbTop.x, AppMain.scrollThumbTop.y, AppMain.scrollThumbTop.width, AppMain.scrollThumbTop.height);
					g.setColor(Color.RED);
					g.fillRect(zoomState.rectTop.x,zoomState.rectTop.y,zoomState.rectTop.width,zoomState.rectTop.height);
					g.setColor(Color.BLUE);
					if(zoomState.forward)
					{
						g.fillRect(zoomState.rectMid.x,zoomState.rectMid.y,zoomState.rectMid.width,zoomState.rectMid.height);
					}
					else
					{
						g.fillRect(zoomState.rectBottom.x,zoomState.rectBottom.y,zoomState.rectBottom.width,zoomState.rectBottom.height);
					}
					g.setColor(Color.RED);
					g.fillRect(AppMain.scrollRect.x, AppMain.scrollRect.y, AppMain.scrollRect.width, AppMain.scrollRect.height);
                }
            }
		}
		else
		{
			// A tile without an icon shows text only in mode "Z", where a click runs command 3.
			if(mode.equals("Z"))
			{
				g.setFont(AppMain.smallFont);
				g.setColor(Color.black);
				AppMain.drawWrappedString(g, AppMain.clickOrder, 2, 80, 116, 39);					
			}
		}
	}
		
	/**
	 * Notifies the attached listener, if any.
	 */
	public final void commit()
	{
		// Does nothing while no listener is attached.
		if(listener==null) return;
		listener.commit();
	}



	private final class MouseHandler 
                  implements MouseListener, MouseMotionListener
	{
		/**
		 * Reference point for starting a drag: set by a press inside the icon area, or by the
		 * first drag event. startDrag and mouseReleased clear it.
		 */
		public MouseEvent pressEvent;

		private MouseHandler(JPopupMenu menu)
		{
		}

		private void showPopup(MouseEvent me)
		{
			// Called from both press and release because AWT reports the popup trigger on press on
			// some platforms and on release on others.
			if(me.isPopupTrigger())
			{
				activeMenu.show(me.getComponent(), me.getX(), me.getY());
			}
		}
        
        public final void handleEditClick(MouseEvent me)
        {
            // Runs only for wide tiles. Controls are tested in a fixed order: side thumb, blue
            // bar, red top bar, zoom frame, scroll bar. Each hit updates the zoom state, copies
            // the frame and triangle back, repaints and returns, so one click changes at most one
            // control.
            Rectangle z=getZoomRect(PhotoPanel.this);
            int x=me.getX();
            int y=me.getY();

            // Controls while on the left side.
            if(getZoomState(PhotoPanel.this).leftSide)
            {
                // Bottom thumb contains.
                if(AppMain.scrollThumbBottom.contains(x,y))
                {
                    // Clicking the bottom thumb moves the zoom off the left side; the top thumb
                    // test below moves it back.
                    getZoomState(PhotoPanel.this).leftSide=false;
                    getZoomState(PhotoPanel.this).updatePoints();
                    getZoomState(PhotoPanel.this).updateRects();
                    setZoomRect(PhotoPanel.this,getZoomState(PhotoPanel.this).copyPositions(
                    getPolyX(PhotoPanel.this),getPolyY(PhotoPanel.this)));
                    PhotoPanel.this.repaint();
                    return;
                }

                // Mid contains.    
                if(getZoomState(PhotoPanel.this).forward)
                {
                    if(getZoomState(PhotoPanel.this).rectMid.contains(x,y))
                    {
                        getZoomState(PhotoPanel.this).forward=false;
                        getZoomState(PhotoPanel.this).hidden=false;
                        // Clicking the blue bar flips forward and shows the zoom. valueA becomes
                        // the distance from the bodyRect left edge: with bodyRect.x 10, a click at
                        // x 55 gives 45.
                        getZoomState(PhotoPanel.this).valueA=x-AppMain.bodyRect.x;
                        getZoomState(PhotoPanel.this).updatePoints();
                        getZoomState(PhotoPanel.this).updateRects();
                        setZoomRect(PhotoPanel.this,getZoomState(PhotoPanel.this).copyPositions(
                        getPolyX(PhotoPanel.this),getPolyY(PhotoPanel.this)));
                        PhotoPanel.this.repaint();
                        return;
                    }
                }
                else
                {
                    if(getZoomState(PhotoPanel.this).rectBottom.contains(x,y))
                    {
                        getZoomState(PhotoPanel.this).forward=true;
                        getZoomState(PhotoPanel.this).hidden=false;
                        getZoomState(PhotoPanel.this).valueA=x-AppMain.bodyRect.x;
                        getZoomState(PhotoPanel.this).updatePoints();
                        getZoomState(PhotoPanel.this).updateRects();
                        setZoomRect(PhotoPanel.this,getZoomState(PhotoPanel.this).copyPositions(
                        getPolyX(PhotoPanel.this),getPolyY(PhotoPanel.this)));
                        PhotoPanel.this.repaint();
                        return;
                    }
                }
                
                // Top contains.
                if(getZoomState(PhotoPanel.this).rectTop.contains(x,y))
                {
                    // The red top bar sets valueA the same way without changing direction.
                    getZoomState(PhotoPanel.this).valueA=x-AppMain.bodyRect.x;
                    getZoomState(PhotoPanel.this).hidden=false;
                    getZoomState(PhotoPanel.this).updatePoints();
                    getZoomState(PhotoPanel.this).updateRects();
                    setZoomRect(PhotoPanel.this,getZoomState(PhotoPanel.this).copyPositions(
                    getPolyX(PhotoPanel.this),getPolyY(PhotoPanel.this)));
                    PhotoPanel.this.repaint();
                    return;
                }
            }

            // Controls while not on the left side.
            if(getZoomState(PhotoPanel.this).leftSide==false)
            {
                // Top thumb contains.
                if(AppMain.scrollThumbTop.contains(x,y))
                {
                    getZoomState(PhotoPanel.this).leftSide=true;
                    getZoomState(PhotoPanel.this).updatePoints();
                    getZoomState(PhotoPanel.this).updateRects();
                    setZoomRect(PhotoPanel.this,getZoomState(PhotoPanel.this).copyPositions(
                    getPolyX(PhotoPanel.this),getPolyY(PhotoPanel.this)));
                    PhotoPanel.this.repaint();
                    return;
                }

                // Mid contains.    
                if(getZoomState(PhotoPanel.this).forward)
                {
                    if(getZoomState(PhotoPanel.this).rectMid.contains(x,y))
                    {
                        getZoomState(PhotoPanel.this).forward=false;
                        getZoomState(PhotoPanel.this).valueA=x-AppMain.bodyRect.x;
                        getZoomState(PhotoPanel.this).hidden=false;
                        getZoomState(PhotoPanel.this).updatePoints();
                        getZoomState(PhotoPanel.this).updateRects();
                        setZoomRect(PhotoPanel.this,getZoomState(PhotoPanel.this).copyPositions(
                        getPolyX(PhotoPanel.this),getPolyY(PhotoPanel.this)));
                        PhotoPanel.this.repaint();
                        return;
                    }
                }
                else
                {
                    if(getZoomState(PhotoPanel.this).rectBottom.contains(x,y))
                    {
                        getZoomState(PhotoPanel.this).forward=true;
                        getZoomState(PhotoPanel.this).valueA=x-AppMain.bodyRect.x;
                        getZoomState(PhotoPanel.this).hidden=false;
                        getZoomState(PhotoPanel.this).updatePoints();
                        getZoomState(PhotoPanel.this).updateRects();
                        setZoomRect(PhotoPanel.this,getZoomState(PhotoPanel.this).copyPositions(
                        getPolyX(PhotoPanel.this),getPolyY(PhotoPanel.this)));
                        PhotoPanel.this.repaint();
                        return;
                    }
                }
                
                // Top contains.
                if(getZoomState(PhotoPanel.this).rectTop.contains(x,y))
                {
                    getZoomState(PhotoPanel.this).valueA=x-AppMain.bodyRect.x;
                    getZoomState(PhotoPanel.this).hidden=false;
                    getZoomState(PhotoPanel.this).updatePoints();
                    getZoomState(PhotoPanel.this).updateRects();
                    setZoomRect(PhotoPanel.this,getZoomState(PhotoPanel.this).copyPositions(
                    getPolyX(PhotoPanel.this),getPolyY(PhotoPanel.this)));
                    PhotoPanel.this.repaint();
                    return;
                }
            }

            // The frame is read before the side controls change it, so this test uses the frame as
            // it was when the click arrived.
            if(z.contains(x,y))
            {
                // A click on the zoom square hides it.
                getZoomState(PhotoPanel.this).hidden=true;
                getZoomState(PhotoPanel.this).updatePoints();
                getZoomState(PhotoPanel.this).updateRects();
                setZoomRect(PhotoPanel.this,getZoomState(PhotoPanel.this).copyPositions(
                    getPolyX(PhotoPanel.this),getPolyY(PhotoPanel.this)));
                PhotoPanel.this.repaint();
                return;
            }
                
            if(AppMain.scrollRect.contains(x,y))
            {
                // The scroll bar stores the click height measured from the top of bodyRect.
                getZoomState(PhotoPanel.this).setYPosition(y-AppMain.bodyRect.y);
                getZoomState(PhotoPanel.this).updatePoints();
                getZoomState(PhotoPanel.this).updateRects();
                setZoomRect(PhotoPanel.this,getZoomState(PhotoPanel.this).copyPositions(
                getPolyX(PhotoPanel.this),getPolyY(PhotoPanel.this)));
                PhotoPanel.this.repaint();
                return;
            }

        }

        
		public final void mouseClicked(MouseEvent me)
		{
			// Wide panels only handle the zoom controls.
			if(isWide(PhotoPanel.this))
			{
                handleEditClick(me);
			}
			else
			{
				// Clicks are handled in priority order: mode "Z" runs command 3; an active drag
				// hands the click to the drag source; Ctrl toggles a pending action; any other
				// click goes through double-click detection.
				int selectedHeaderPart=-1;

				if(mode.equals("Z"))
				{
					AppMain.appContext.handleCommand(mode, index, 3, false);
					AppMain.appContext.refreshCurrentItem();
				}
				else
				if(AppMain.appContext.tokenStatus == 1)
				{
					if(AppMain.appContext.taskState != null)
					{
						// During a drag, a click is treated as a release on the source tile stored
						// in taskState.
						AppMain.appContext.taskState.mouseHandler.mouseReleased(me);
					}
				}
				else
				if(me.isControlDown())
				{
					// Ctrl-click adds the entry to the pending actions when it is not highlighted,
					// and replaces the pending actions with it when it is.
					if(!highlighted)
					{
						AppMain.appContext.addPendingAction(index,slot);
					}
					else
					{
						AppMain.appContext.replacePendingAction(index,slot);
					}
				} 
				else
				{ 
					/*
					 *  Update mouse clicking times.
					 */
					long time = System.currentTimeMillis();
					// Example: the first click opens a window at time t and the count becomes 1. A
					// click at t + 600 ms makes it 2 and fires; a click at t + 1200 ms instead
					// restarts the count at 1 with a new window.
					if(lastClickTime == 0)
					{
						lastClickTime = time;
					}
					long diff = (time - lastClickTime);
					if(diff < 1000)
					{
						clickCount++;
					}
					else
					{
						clickCount = 1;
						lastClickTime = time;
					}
					
					if(clickCount >= 2||me.getClickCount()>=2)
					{
						// While a previous double-click command is still marked pending, further
						// double clicks are ignored.
						if(AppMain.appContext.pending)
						{
							return;
						}
						
						int x = me.getX();
						int y = me.getY();
						int area = -1;
						boolean altdown = me.isAltDown();
						
						Rectangle cr = AppMain.headerRect;
						Rectangle pr = AppMain.treeIconRect;
                        
                        // In mode "e" the zoom frame replaces headerRect and baseRect replaces
                        // treeIconRect as hit areas.
                        if(mode.equals("e"))
                        {
                            cr=getZoomRect(PhotoPanel.this);
                            pr=getBaseRect(PhotoPanel.this);
                        }
                        
						if(altdown)
						{
							Toolkit.getDefaultToolkit().beep();
						}
						
						// Area codes: 1 for the header or zoom frame, 2 for the marker box, 3 for
						// the icon rectangle. In mode "T", any point outside the first two counts
						// as 3.
						if(cr.contains(x, y))
						{
							area = 1;
						}
						else
						if(AppMain.markerRect.contains(x,y))
						{
							area = 2;
						}
						else
						{
							if(pr.contains(x, y))
							{
								area = 3;
							}
							if(mode.equals("T"))
							{
								area = 3;
							}
						}
						// A tile with nonzero state sends code 3 wherever it was clicked.
						// Otherwise only a click inside one of the areas sends a command.
						if(PhotoPanel.this.getState(PhotoPanel.this)!=0)
						{
							AppMain.appContext.pending = true;
							PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							AppMain.appContext.handleCommand(mode, index, 3, altdown);
							PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
							clickCount = 0;
							lastClickTime = 0;
						}
						else
						if(area > -1)
						{
							AppMain.appContext.pending = true;
							AppMain.mainFrame.repaint();
							AppMain.appContext.handleCommand(mode, index, area, altdown);
						}
						clickCount = 0;
						lastClickTime = 0;
					}
					else 
					{   
						// A single click refreshes the current item.
						if(!me.isControlDown())
						{
							AppMain.appContext.refreshCurrentItem();
						}
					}
				}
        	}
		}
		
		public final void mousePressed(MouseEvent me)
		{
			// Wide panels only handle the zoom controls.
			if(isWide(PhotoPanel.this))
			{
			    return;
			}
			// Empty ("V") and "Z" tiles neither become the selection nor show a popup.
			if((mode.equals("V") || mode.equals("Z")))
			{
			}
			else
			{
				// the pressed icon is the grid's selection, whose item AppMain.findDocument hands out
				AppMain.appContext.listView.selection = PhotoPanel.this;
				showPopup(me);
			}
           
			// A tile with nonzero state never records a press, so it cannot start a drag from a
			// press.
			if(getState(PhotoPanel.this)!=0)
            {
                return;
            }
			
            int x = me.getX();
			int y = me.getY();
			
            Rectangle pr = AppMain.treeIconRect;
			if(mode.equals("T") || mode.equals("e"))
			{
		        pr = getBaseRect(PhotoPanel.this);
			}
			
			if (pr.contains(x, y))
			{
				// Only a press inside the icon rectangle (baseRect in modes "T" and "e") becomes
				// the drag reference point.
				pressEvent = me;
			}
        }
		
		public final void mouseReleased(MouseEvent me)
		{
			// Wide panels only handle the zoom controls.
			if(isWide(PhotoPanel.this))
			{
			    return;
			}
			
			if((mode.equals("V") || mode.equals("Z")))
			{
			}
			else
			{
				showPopup(me);
			}

			pressEvent = null;
			// A release over the source tile itself cancels the drag: tokenStatus goes back to 0
			// and the pending actions are cleared.
			if(getComponentAt(me.getX(), me.getY()) == PhotoPanel.this && AppMain.appContext.tokenStatus == 1)
			{
                /*
                 * Cancel dragging. 
                 */
				PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				AppMain.appContext.tokenStatus = 0;
				AppMain.appContext.taskState = null;
				AppMain.appContext.clearPendingActions();
				AppMain.appContext.refreshCurrentItem();
			}
			else
			if(AppMain.appContext.tokenStatus == 1)
			{
                /*
                 * Complete dragging. 
                 */
				AppMain.appContext.tokenStatus = 2;
				PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				
				int x = PhotoPanel.getOffsetX(PhotoPanel.this) + me.getX();
				int y = PhotoPanel.getOffsetY(PhotoPanel.this) + me.getY();
				SelectionModel target = null;
				
				if((target = (SelectionModel)AppMain.appContext.getComponentAt(x, y)) != null)
				{
					target.setSelected(x,y);
				}
				else
				{
					AppMain.appContext.tokenStatus = 0;
					AppMain.appContext.clearPendingActions();
				}
				AppMain.appContext.taskState = null;
				AppMain.appContext.refreshCurrentItem();
			}
		}
		
		public final void mouseEntered(MouseEvent me)
		{
		}
		
		public final void mouseExited(MouseEvent me)
		{
			PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	
        
		public final void mouseMoved(MouseEvent me)
		{
			// Wide panels only handle the zoom controls.
			if(isWide(PhotoPanel.this))
			{
			    return;
			}
					
			// While tokenStatus is 1, a move event is handed to the release handler of the drag
			// source stored in taskState.
			if(AppMain.appContext.tokenStatus == 1)
			{
				if(AppMain.appContext.taskState != null)
				{
					AppMain.appContext.taskState.mouseHandler.mouseReleased(me);
				}
			}
			
        	// With tokenStatus 2 this is the replayed drop. In mode "d" at index 7, a point inside
        	// the icon area sends "d 7 1" and any other point sends "d 7 2".
        	if(AppMain.appContext.tokenStatus == 2)
			{
				PhotoPanel.this.requestFocus();
				int area=2;
				int x = me.getX();
				int y = me.getY();

				Rectangle pr = AppMain.treeIconRect;
				if(mode.equals("T") || mode.equals("e"))
				{
                    pr=getBaseRect(PhotoPanel.this);
				}
				if (pr.contains(x, y))
				{
					area = 1;
				}

				String command = (mode+" "+index+" "+area);
                
				PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				AppMain.appContext.executeCommand(command);
				PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			// Ends the drop: after executing, and on every other non-wide move, tokenStatus
			// returns to 0.
			AppMain.appContext.tokenStatus = 0;
		}

		public final void startDrag()
		{
			// Wide panels only handle the zoom controls.
			if(isWide(PhotoPanel.this))
			{
			    return;
			}
			
			// The drag command uses slot and area 0, for example "d 4 0" for slot 4. It is parsed
			// before the drag begins, and compatibilityLevel later compares the resulting
			// commandCode with each target's mode.
			String command = (mode+" "+PhotoPanel.this.slot+" "+"0");
			AppMain.appContext.tokenStatus = 1;
			AppMain.appContext.parseCommand(command);
			PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			AppMain.appContext.taskState = PhotoPanel.this;
			// An entry that is not highlighted is added to the pending actions so that the drag
			// carries at least this tile.
			if(!highlighted)
			{
				AppMain.appContext.addPendingAction(index,slot);
			}
			pressEvent = null;
		}
		
		public final void mouseDragged(MouseEvent me)
		{
			// Wide panels only handle the zoom controls.
			if(isWide(PhotoPanel.this))
			{
			    return;
			}
	        
            // Tiles with nonzero state and empty "V" tiles never start or steer a drag.
            if(getState(PhotoPanel.this)!=0)
            {
                return;
            }
           
			if(mode.equals("V"))
			{
				return;
			}
			int x = me.getX();
			int y = me.getY();
			if(pressEvent != null)
			{
				// Moving more than 5 pixels on either axis from the reference point starts the
				// drag: from a press at (20, 30), reaching (26, 30) starts it.
				if((Math.abs(pressEvent.getX()-x) > 5) || (Math.abs(pressEvent.getY()-y) > 5))
				{
					startDrag();
					return;
				}						
			}
			if(AppMain.appContext.tokenStatus == 1)
			{
				// While the pointer is still over the source tile, only the move cursor is shown.
				if(PhotoPanel.this.getComponentAt(x, y) == PhotoPanel.this)
				{
					PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
					return;
				}
				x += getOffsetX(PhotoPanel.this);
				y += getOffsetY(PhotoPanel.this);
				SelectionModel target = (SelectionModel)AppMain.appContext.getComponentAt(x, y);
				Component sc = AppMain.appContext.getComponentAt(x, y);
				if(target != null)
				{
                    String tc = target.getCount();
					// compatibilityLevel maps the dragged command and the target's mode to a
					// cursor. 0 gives crosshair, 1 gives move, 3 gives hand, and 2 gives hand only
					// over the target's icon area and move elsewhere. Any other value, or no
					// target, gives crosshair on this tile alone.
					int type = AppMain.compatibilityLevel(AppMain.appContext.commandCode, tc);
					if(type == 0)
					{
						PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
						sc.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
						return;
					}
					else
					if(type == 1)
					{
						PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
						sc.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
						return;
					}
					else
					if(type == 2)
					{
						if(target.isSelected(x, y))
						{
							PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
							sc.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
							return;
						}
						else
						{
							PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
							sc.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
							return;
						}
					}
					else
					if(type == 3)
					{
						PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						sc.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						return;
					}
				}
				PhotoPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
				return;
			}
			else
			{
				// Without a drag and with no reference point yet, the current event becomes it. A
				// later move of more than 5 px then starts a drag even if the press was outside the
				// icon area.
				if(pressEvent == null)
				{
					pressEvent = me;
				}
			}
		}
	}
    

    /**
     * Accessor for variable zoomRect.
     * 
     * @param pp Current instance of PhotoPanel.
     * 
     * @return Value of zoomRect in PhotoPanel.
     */
    private final static Rectangle getZoomRect(PhotoPanel pp)
    {
        // The static accessors take the tile as an argument; the inner handler uses them to read
        // and write the outer tile's private fields.
        return pp.zoomRect;
    }
    
    
    
    /**
     * Mutator for variable zoomRect.
     * 
     * @param pp Current instance of PhotoPanel.
     * @param zoomRect_ New value of zoomRect.
     * 
     * @return New value of zoomRect.
     */
    private final static Rectangle setZoomRect(PhotoPanel pp, Rectangle zoomRect_)
    {
        return pp.zoomRect = zoomRect_;
    }
    
    
    /**
     * Accessor for variable zoomState.
     * 
     * @param pp Current instance of PhotoPanel.
     *
     * @return Current zoom state.
     */
    private final static PrintLayout getZoomState(PhotoPanel pp)
    {
        return pp.zoomState;
    }
    

    /** 
     * Accessor for variable offsetX.
     */
    private final static int getOffsetX(PhotoPanel pp)
	{
		return pp.offsetX;
	}

    
	/** 
	 * Accessor for variable offsetY.
	 */
	private final static int getOffsetY(PhotoPanel pp)
	{
		return pp.offsetY;
	}
    
    /** 
     * Accessor for variable polyX.
     */
    private final static int[] getPolyX(PhotoPanel pp)
    {
        return pp.polyX;
    }
    
    /** 
     * Accessor for variable polyY.
     */
    private final static int[] getPolyY(PhotoPanel pp)
    {
        return pp.polyY;
    }
    
    
    /** 
     * Accessor for variable wide.
     */
    private final static boolean isWide(PhotoPanel pp)
    {
        return pp.wide;
    }
    
	/**
	 * Accessor for baseRect.
	 */
	private final static Rectangle getBaseRect(PhotoPanel pp)
	{
		return pp.baseRect;
	}
	
	
	/**
	 * Accessor for the icon state. 
	 */
    private final static int getState(PhotoPanel pp)
	{
        // Read by the handler to block drags and to force code 3 on double clicks when nonzero.
        return pp.state;
    }
}
