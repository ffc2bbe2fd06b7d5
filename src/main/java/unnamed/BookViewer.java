/*
 * Shows the pages of a NodeList, or a single DocumentItem, in a popup-layer internal frame, with
 * the mode field choosing among five views: 1 a scrollable image, 2 a timed slideshow, 3 timed
 * captioned pages with optional subject cards, 4 a scrollable item list, 5 one captioned item. The
 * show methods set mode and the data, and the back and forward actions, bound to arrow and page
 * keys, branch on mode. In modes 2 and 3 a Swing Timer drives timerListener, and each advance
 * resets the delay, moves pageIndex and disposes the frame past the end. In modes 4 and 5 the
 * actions fill the shared loader field, then run an AsyncResult task that reads it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.image.ImageObserver;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public final class BookViewer
		implements AdjustmentListener, ImageObserver
{
	public ImagePanel pageView;
	public JInternalFrame frame=null;
	public JScrollBar verticalScrollBar;
	public JScrollBar horizontalScrollBar;
	public NodeList book;
	public DocumentItem item;
	public int pageCount;
	/**
	 * Index of the next page to show, not of the one on screen; each advance shows this page and
	 * then increments it.
	 */
	public int pageIndex;
	public Timer pageTimer=null;
	/**
	 * In mode 3, true lets advancePage show a page's subject card before its photo. It is false
	 * right after a subject card, so the next advance shows that same page's photo.
	 */
	public boolean autoAdvance=true;
	/**
	 * 1 showTitle, 2 startBook, 3 openBook, 4 showSaveView, 5 showItem; the actions, timerListener
	 * and adjustmentValueChanged all branch on it.
	 */
	public int mode;
	/**
	 * Set by the back and forward actions just before a task runs and cleared just after; the task
	 * bodies read it through the viewer, so they depend on it being set.
	 */
	public PageLoader loader=null;
	/**
	 * Each timer tick moves on one step: a plain image in slideshow mode, otherwise a page or
	 * subject card through advancePage.
	 */
	public ActionListener timerListener=
		new ActionListener() {
			private final BookViewer viewer;
			
			{
				viewer=BookViewer.this;
			}
			public final void actionPerformed(ActionEvent event) {
				if (viewer.mode==2) viewer.advanceSlide();
				else viewer.advancePage();
			}
		};
	public AbstractAction backAction=
		new AbstractAction() {
			private final BookViewer viewer;
			
			{
				viewer=BookViewer.this;
			}
			public final void actionPerformed(ActionEvent event) {
				// pageIndex already points past the shown slide, so subtracting two and
				// re-advancing goes back one: showing slide 3 leaves pageIndex 4, back sets 2, and
				// slide 2 is shown with pageIndex 3.
				if (viewer.mode==2) {
					viewer.pageIndex-=2;
					if (viewer.pageIndex<0) viewer.pageIndex=0;
					viewer.advanceSlide();
				}
				else if (viewer.mode==3)
				{
				// With autoAdvance false a subject card for page k is showing and pageIndex is k,
				// so the decrement and advance show the photo of page k-1. Below zero the book's
				// opening titles are shown again.
				if (viewer.autoAdvance==false)
				{
					viewer.pageIndex--;
					if (viewer.pageIndex>=0) viewer.advancePage();
					else
						{
						viewer.showCurrentPage();
						}
					}
				else
					{
					// Here the photo of page k-1 is showing with pageIndex k. Stepping to k-1
					// shows that page's subject card if it has one; otherwise it steps once more
					// and forces the photo of k-2.
					viewer.pageIndex--;
					if (viewer.pageIndex<0)
						{
						viewer.showCurrentPage();
						}
					else
					{
					DocumentItem item=viewer.book.getNode(viewer.pageIndex);
					String subject=item.getSubject();
					if (subject!=null && subject.length()>0) viewer.advancePage();
					else
						{
						viewer.pageIndex--;
						viewer.autoAdvance=false;
						viewer.advancePage();
						}
					}
					}
				}
				else if (viewer.mode==5) {
					// The task runs only if the loader came up with a result; loader is cleared
					// either way.
					viewer.loader=new PageLoader(viewer.item,true);
					if (viewer.loader.result!=null) {
						viewer.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						// Exceptions from the task are reported in a dialog. The cursors are still
						// reset and loader is still cleared.
						try {
							TaskRunner.execute(viewer.itemTask);
						}
						catch (Exception failure) {
							Messages.reportException(failure,"FILEOE",viewer.loader.result.fullPath);
						}
						viewer.frame.revalidate();
						viewer.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
					viewer.loader=null;
				}
				else if (viewer.mode==4) {
					// The save task runs only when the loader has a result and counts at least one
					// entry.
					viewer.loader=new PageLoader(viewer.book,true);
					if (viewer.loader.result!=null) {
						viewer.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						int count=viewer.loader.count();
						if (count>0) {
							try {
								TaskRunner.execute(viewer.saveTask);
							}
							catch (Exception failure) {
								Messages.reportException(failure,"FILEOE",viewer.loader.result.fullPath);
							}
						}
						viewer.frame.revalidate();
						viewer.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
					viewer.loader=null;
				}
			}
		};
	public AbstractAction forwardAction=
		new AbstractAction() {
			private final BookViewer viewer;
			
			{
				viewer=BookViewer.this;
			}
			public final void actionPerformed(ActionEvent event) {
				if (viewer.mode==3) viewer.advancePage();
				else if (viewer.mode==2) {
					viewer.advanceSlide();
				}
				else if (viewer.mode==5) {
					// In mode 5 forward runs deleteTask, but only when the loader produced
					// non-empty text.
					viewer.loader=new PageLoader(viewer.item,false);
					if (viewer.loader.text!=null && viewer.loader.text.length()>0) {
						viewer.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						try {
							TaskRunner.execute(viewer.deleteTask);
						}
						catch (Exception failure) {
							Messages.reportException(failure,"OPFAIL1",viewer.item.getName());
						}
						viewer.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						viewer.frame.revalidate();
					}
					viewer.loader=null;
				}
				else if (viewer.mode==4) {
					viewer.loader=new PageLoader(viewer.book,false);
					if (viewer.loader.text!=null && viewer.loader.text.length()>0) {
						// Starts at zero, so a failing countTask, whose exception is dropped,
						// shows no message.
						Integer count=new Integer(0);
						viewer.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						try {
							// The value returned by execute is taken to be the task's Integer
							// result; the finish message is shown only for a positive count.
							count=(Integer) TaskRunner.execute(viewer.countTask);
						}
						catch (Exception ignored) {
						}
						viewer.frame.revalidate();
						viewer.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						int num=count.intValue();
						if (num>0) {
							String msg=" "+num;
							Messages.showMessage(AppMain.mainFrame,true,"PRODUCT","OPFINISH",msg,"INFORMATION");
						}
					}
					viewer.loader=null;
				}
			}
		};
	public AsyncResult itemTask=
		new AsyncResult() {
			private final BookViewer viewer;
			
			{
				viewer=BookViewer.this;
			}
			// Calls apply only if prepare reports success, and returns that outcome as a Boolean.
			public final Object compute() throws Exception {
				Boolean value=new Boolean(false);
				if (viewer.loader.prepare() ) {
					viewer.loader.apply();
					value=new Boolean(true);
				}
				return value;
			}
		};
	public AsyncResult saveTask=
		new AsyncResult() {
			private final BookViewer viewer;
			
			{
				viewer=BookViewer.this;
			}
			public final Object compute() throws Exception {
				Boolean value=new Boolean(true);
				viewer.loader.apply();
				return value;
			}
		};
	public AsyncResult deleteTask=
		new AsyncResult() {
			private final BookViewer viewer;
			
			{
				viewer=BookViewer.this;
			}
			public final Object compute() throws Exception {
				int index=0;
				viewer.loader.prepare();
				Boolean value=new Boolean(true);
				return value;
			}
		};
	public AsyncResult countTask=
		new AsyncResult() {
			private final BookViewer viewer;
			
			{
				viewer=BookViewer.this;
			}
			public final Object compute() throws Exception {
				int index=0;
				int count=viewer.loader.count();
				return new Integer(count);
			}
		};
	
	/**
	 * The scrollbars exist only when panelOnly is false. A non-positive width or height sizes the
	 * frame to the main rectangle plus 30 by 50 pixels.
	 */
	public BookViewer(boolean panelOnly,String title,int width,int height) {
		super();
		frame=new JInternalFrame(Messages.messages.getMessage(title),false,true,false,false);
		if (width>0 && height>0) frame.setBounds(0,0,width,height);
		else frame.setBounds(0,0,AppMain.mainRect.width+30,AppMain.mainRect.height+50);
		frame.setLayer(JLayeredPane.POPUP_LAYER);
		frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		frame.addInternalFrameListener(new InternalFrameAdapter() {
			// Stops the timer on close, so ticks no longer advance pages in a disposed frame.
			public void internalFrameClosed(InternalFrameEvent event) {
				if (pageTimer!=null) pageTimer.stop();
			}
		});
		frame.setBackground(Color.black);
		frame.getContentPane().setLayout(null);
		pageView=new ImagePanel();
		frame.getContentPane().add(pageView);
		if (panelOnly==false) {
			verticalScrollBar=new JScrollBar(JScrollBar.VERTICAL);
			horizontalScrollBar=new JScrollBar(JScrollBar.HORIZONTAL);
			frame.getContentPane().add(verticalScrollBar);
			frame.getContentPane().add(horizontalScrollBar);
			verticalScrollBar.addAdjustmentListener(this);
			horizontalScrollBar.addAdjustmentListener(this);
			verticalScrollBar.setMinimum(0);
			horizontalScrollBar.setMinimum(0);
			verticalScrollBar.setVisible(false);
			horizontalScrollBar.setVisible(false);
		}
		frame.setEnabled(true);
		pageView.setEnabled(true);
		frame.setVisible(true);
		pageView.setVisible(true);
		// Page Down, Down and Left are all bound to back, and Up, Right and Page Up to forward.
		// They are bound on the frame and on pageView, so the keys work wherever focus sits.
		frame.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0),"back");
		frame.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0),"back");
		frame.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0),"back");
		frame.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_UP,0),"forward");
		frame.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0),"forward");
		frame.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0),"forward");
		frame.getActionMap().put("forward",forwardAction);
		frame.getActionMap().put("back",backAction);
		pageView.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0),"back");
		pageView.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0),"back");
		pageView.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0),"back");
		pageView.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_UP,0),"forward");
		pageView.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0),"forward");
		pageView.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0),"forward");
		pageView.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0),"back");
		pageView.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0),"back");
		pageView.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0),"back");
		pageView.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_UP,0),"forward");
		pageView.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0),"forward");
		pageView.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0),"forward");
		pageView.getActionMap().put("forward",forwardAction);
		pageView.getActionMap().put("back",backAction);
	}
	public final void showTitle(String title) {
		mode=1;
		frame.setTitle(title);
		// Passes this viewer to the panel, which lets imageUpdate and the scrollbar listener
		// repaint the frame.
		pageView.loadImageWithScrollBars(title,verticalScrollBar,horizontalScrollBar,this);
		frame.revalidate();
	}
	public final void startBook(NodeList book) {
		mode=2;
		this.book=book;
		pageCount=this.book.count;
		pageIndex=0;
		// Timer starts with a 5000 ms delay, and advanceSlide shows the first image at once
		// instead of waiting for the first tick.
		pageTimer=new Timer(5000,timerListener);
		pageTimer.setInitialDelay(5000);
		pageTimer.setDelay(5000);
		pageTimer.start();
		advanceSlide();
	}
	public final void showSaveView(NodeList book) {
		mode=4;
		this.book=book;
		frame.setTitle(Messages.messages.getMessage("SAVEINTOFILE"));
		// The vertical scrollbar here selects items by index, as handled in adjustmentValueChanged
		// for mode 4.
		pageView.setItemsWithScroll(pageView.scale,book,verticalScrollBar);
		pageView.selectFirst(true);
		frame.revalidate();
	}
	public final void openBook(NodeList book) {
		this.book=book;
		pageCount=this.book.count;
		mode=3;
		// Sizes the panel before showCurrentPage, which creates the timer this mode needs.
		fitToWindow();
		showCurrentPage();
	}
	public final void showItem(DocumentItem item) {
		mode=5;
		this.item=item;
		fitToWindow();
		showDetails(item);
	}
	public final void fitToWindow() {
		// Takes the smaller of the two ratios so the content fits both ways: a 800 by 600 view
		// with rowHeight 300 and panelWidth 200 gives 2.0 and 4.0, so scale 2.0.
		double verticalRatio=(double) pageView.height/AppMain.rowHeight;
		double horizontalRatio=(double) pageView.width/AppMain.panelWidth;
		double scale=0;
		if (verticalRatio>horizontalRatio) scale=horizontalRatio;
		else scale=verticalRatio;
		pageView.setScale(scale);
	}
	public final void showCurrentPage() {
		// Resets to the first page and shows the book's own description and subject as an opening
		// card.
		pageIndex=0;
		centerView();
		String description=book.context.getDescription();
		String subject=book.context.getSubject();
		pageView.showTitles(description,subject);
		pageView.repaint();
		frame.revalidate();
		autoAdvance=true;
		int length=0;
		int delay=0;
		if (description!=null) length=description.length();
		if (subject!=null) length+=subject.length();
		// One second per 15 characters, with results under 3 raised to 4: 40 characters gives 2
		// and so 4 seconds, 50 gives 3 seconds, and 90 gives 6 seconds.
		delay=length/15;
		if (delay<3) delay=4;
		// The old timer is stopped before being replaced, so only one timer drives the pages.
		if (pageTimer!=null) pageTimer.stop();
		pageTimer=new Timer(5000,timerListener);
		pageTimer.setInitialDelay(delay*1000);
		pageTimer.setDelay(5000);
		pageTimer.start();
	}
	private void centerView() {
		int dx=0;
		int dy=0;
		// Centers content smaller than the view: a width of 800 with content 600 gives dx 100;
		// larger content stays at origin 0.
		if (pageView.contentWidth<pageView.width) dx=(pageView.width-pageView.contentWidth)/2;
		if (pageView.contentHeight<pageView.height) dy=(pageView.height-pageView.contentHeight)/2;
		pageView.setOrigin(dx,dy);
	}
	public final void showDetails(DocumentItem item) {
		String filePath=item.resolvePhotoPath();
		String description=item.getDescription();
		centerView();
		pageView.showCaptioned(filePath,description,item.getStatus());
		pageView.repaint();
		frame.revalidate();
	}
	public final void advancePage() {
		// Out of range at either end stops the timer and disposes the frame, ending the book.
		if (pageIndex<pageCount && pageIndex>=0) {
			DocumentItem item=book.getNode(pageIndex);
			if (autoAdvance && item!=null) {
				String subject=item.getSubject();
				// A page with a subject first shows only that subject, and pageIndex is not
				// incremented. autoAdvance becomes false, so the next call shows the same page's
				// photo.
				if (subject!=null && subject.length()>0)
					{
					autoAdvance=false;
					int length=subject.length();
					// One second per 15 subject characters, at least 4; a 90-character subject
					// shows for 6 seconds.
					int delay=length/15;
					if (delay<4) delay=4;
					pageTimer.setDelay(delay*1000);
					pageTimer.setInitialDelay(delay*1000);
					pageTimer.restart();
					pageView.showTitles(null,subject);
					pageView.repaint();
					frame.revalidate();
					return;
					}
				}
				String filePath=item.resolvePhotoPath();
				String description=item.getDescription();
				int length=0;
				int delay=5;
				if (description!=null) {
					length=description.length();
					// One second per 10 description characters, at least 5; 120 characters gives
					// 12 seconds, and a null description keeps the default 5.
					delay=length/10;
					if (delay<5) delay=5;
				}
				pageTimer.setDelay(delay*1000);
				pageTimer.setInitialDelay(delay*1000);
				pageTimer.restart();
				pageView.showCaptioned(filePath,description,item.getStatus());
				pageView.repaint();
				frame.revalidate();
				autoAdvance=true;
				pageIndex++;
		} 
		else {
			pageTimer.stop();
			frame.dispose();
		}
	} 
	public final void advanceSlide() {
		DocumentItem item;
		// Slides ignore subjects and descriptions and always advance on a fixed 5 second delay.
		if (pageIndex<pageCount && pageIndex>=0) {
			item=book.getNode(pageIndex);
			String filePath=item.resolvePhotoPath();
			pageView.loadImage(filePath);
			pageView.repaint();
			frame.revalidate();
			pageIndex++;
			pageTimer.setDelay(5000);
			pageTimer.setInitialDelay(5000);
			pageTimer.restart();
		} 
		else {
			pageTimer.stop();
			frame.dispose();
		}
	} 
	public final void adjustmentValueChanged(AdjustmentEvent event) {
		AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		pageView.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The vertical value is a source offset in mode 1 and an item index in mode 4; other modes
		// ignore it. The horizontal value always sets the source x offset.
		if (event.getSource().equals(verticalScrollBar)) {
			int index=event.getValue();
			if (mode==1) pageView.setSrcY(index);
			else if (mode==4) pageView.selectItem(index);
		}
		if (event.getSource().equals(horizontalScrollBar)) {
			int sx=event.getValue();
			pageView.setSrcX(sx);
		}
		pageView.repaint();
		horizontalScrollBar.repaint();
		verticalScrollBar.repaint();
		frame.repaint();
		frame.revalidate();
		AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		pageView.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} //adjustmentValueChanged
	/**
	 * Any update before the image is complete returns true and does nothing, so loading continues.
	 */
	public final boolean imageUpdate(Image image,int infoflags,int x,int y,int width,int height) {
		boolean result=true;
		// Once the image is complete, the frame repaints and false stops further updates.
		if ((infoflags&ImageObserver.ALLBITS)==ImageObserver.ALLBITS) {
			horizontalScrollBar.repaint();
			verticalScrollBar.repaint();
			frame.repaint();
			frame.revalidate();
			result=false;
		}
		return result;
	}
}
