/*
 * Shows one added component at a time as a page of a wizard, with previous, next, finish, cancel
 * and help buttons beneath it. Components added from outside through any add call are caught by
 * addImpl and kept in pages, while the real children (the page area, a ResizableView and the
 * button panels) are placed through super.addImpl. The NavigatorControls controller picks the
 * target page, approves each action by an action code and supplies every button's enabled state;
 * the wizard hides and shows pages in the null-layout pageArea and sizes the visible one in
 * doLayout. pages, currentIndex, currentPage and navigating are kept in step by each method that
 * moves between pages, and finish, cancel and help report to listeners through action events.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public final class PageWizard extends Panel implements Serializable {

    public Panel pageArea;
    public ResizableView pageContainer;
    public Panel buttonArea;
    public Panel navigationPanel;
    public Panel helpPanel;
    public Button previousButton;
    public Button nextButton;
    public Button finishButton;
    public Button cancelButton;
    public Button helpButton;
    
    // Static variables

    public static String previousLabel;
    public static String nextLabel;
    public static String finishLabel;
    public static String cancelLabel;
    public static String helpLabel;
    /**
     * Read only by the constructor, so it must be set before a wizard is built; true puts help and
     * cancel to the left of the navigation buttons.
     */
    public static boolean helpFirst;

    // Instance variables

    private boolean navigating;
    /**
     * Always false here, so each "!designTime && Beans.isDesignTime()" test depends only on
     * whether a bean builder is running.
     */
    private boolean designTime;
    private NavigatorControls controller;
    private PropertyChangeSupport changeSupport;
    /**
     * Every page in order; all page indexes refer to this vector, not to pageArea's children.
     */
    private Vector pages;
    /**
     * The page that starts navigation when it is added while nothing is navigating.
     */
    private int defaultIndex;
    /**
     * Index in pages of the shown page, or -1 when none is shown.
     */
    public int currentIndex;
    /**
     * The component made visible last, or null after hideCurrentPage.
     */
    private Component currentPage;
    private ButtonListener buttonListener;
    private PanelMouseHandler mouseHandler;
    /**
     * When true, the next button also serves as finish; see updateNextLabel and ButtonListener.
     */
    private boolean labelMode;
    private Vector actionListeners;

    // Static initializer

    static {
        // Labels are read once when the class loads; a missing bundle or key throws
        // MissingResourceException and the class fails to initialise.
        ResourceBundle resourcebundle = ResourceBundle.getBundle(
            "symantec.itools.resources.ResBundle");
        previousLabel = resourcebundle.getString("wizard_label_previous");
        nextLabel = resourcebundle.getString("wizard_label_next");
        finishLabel = resourcebundle.getString("wizard_label_finish");
        cancelLabel = resourcebundle.getString("wizard_label_cancel");
        helpLabel = resourcebundle.getString("wizard_label_help");
        helpFirst = false;
    }

    // Constructors

    public PageWizard() {
        // navigating stays true from showPage until finish, cancel, a controller change or removal
        // of the last page; while it is true, showPage does nothing.
        navigating = false;
        designTime = false;
        new VetoableChangeSupport(this);
        changeSupport = new PropertyChangeSupport(this);
        defaultIndex = 0;
        currentIndex = -1;
        currentPage = null;
        labelMode = false;
        // super.setLayout is needed because this class's own setLayout ignores its argument.
        super.setLayout(new GridBagLayout());
        pageArea = new Panel();
        pageArea.setLayout(null);
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.weightx = 1.0;
        gridbagconstraints.weighty = 1.0;
        // Only pageArea has weighty 1, so it takes all spare height and the rows below keep their
        // preferred height.
        gridbagconstraints.fill = GridBagConstraints.BOTH;
        gridbagconstraints.insets = new Insets(0,0,0,0);
        ((GridBagLayout)super.getLayout()).setConstraints(pageArea, gridbagconstraints);
        // super.addImpl puts the internal panels into the container directly; the overridden
        // addImpl would record them as pages instead.
        super.addImpl(pageArea, null, -1);
        
        pageContainer = new ResizableView();
        try {
        	pageContainer.setMode(0);
        	}
        catch (PropertyVetoException e1) {
        	}	       
        GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
        gridbagconstraints2.gridx = 0;
        gridbagconstraints2.gridy = 1;
        gridbagconstraints2.weightx = 1.0;
        gridbagconstraints2.fill = GridBagConstraints.BOTH;
        gridbagconstraints2.insets = new Insets(0,0,0,0);
        ((GridBagLayout)super.getLayout()).setConstraints(pageContainer, gridbagconstraints2);
        super.addImpl(pageContainer, null, -1);

        buttonArea = new Panel();
        // Buttons flow against the right edge with 5-pixel gaps.
        buttonArea.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
        GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
        gridbagconstraints3.gridx = 0;
        gridbagconstraints3.gridy = 2;
        gridbagconstraints3.weightx = 1.0;
        gridbagconstraints3.fill = GridBagConstraints.BOTH;
        gridbagconstraints3.insets = new Insets(2,2,2,2);
        ((GridBagLayout)super.getLayout()).setConstraints(buttonArea, gridbagconstraints3);
        super.addImpl(buttonArea, null, -1);
        
        this.navigationPanel = new Panel();
        // A GridLayout with default arguments lays previous, next and finish out in one row of
        // equal-width cells.
        this.navigationPanel.setLayout(new GridLayout());
        

        previousButton = new Button();
        previousButton.setActionCommand("button");
        previousButton.setLabel(previousLabel);
        // The navigation buttons start disabled; updateButtons enables them from the controller
        // once pages are added.
        previousButton.setEnabled(false);
        this.navigationPanel.add(previousButton);
        
        nextButton = new Button();
        nextButton.setActionCommand("button");
        nextButton.setLabel(nextLabel);
        nextButton.setEnabled(false);
        this.navigationPanel.add(nextButton);
        
        finishButton = new Button();
        finishButton.setActionCommand("button");
        finishButton.setLabel(finishLabel);
        finishButton.setEnabled(false);
        this.navigationPanel.add(finishButton);

        helpPanel = new Panel();
        helpPanel.setLayout(new GridLayout(1, 2, 6, 0));
        
        cancelButton = new Button();
        cancelButton.setActionCommand("button");
        cancelButton.setLabel(cancelLabel);
        // In a bean builder cancel and help start disabled; at run time they stay enabled until
        // updateButtons runs.
        if (!designTime && Beans.isDesignTime())
            cancelButton.setEnabled(false);
        
        helpButton = new Button();
        helpButton.setActionCommand("button");
        helpButton.setLabel(helpLabel);
         if (!designTime && Beans.isDesignTime())
            helpButton.setEnabled(false);
         // true gives help, cancel, then the navigation buttons; false gives the navigation
         // buttons, then cancel and help.
         if (helpFirst) {
         	buttonArea.add(helpPanel);
         	buttonArea.add(navigationPanel);
        	helpPanel.add(helpButton);
        	helpPanel.add(cancelButton);
         }
         else {
         	buttonArea.add(navigationPanel);
         	buttonArea.add(helpPanel);
        	helpPanel.add(cancelButton);
        	helpPanel.add(helpButton);
         }
         
        pages = new Vector();
        actionListeners = new Vector();
        // The controller is built last, after every button exists, and receives this wizard.
        controller = new NavigatorControls(this);
    }

    public final void setDefaultIndex(int new_defaultIndex) {
        // Negative values are ignored; an index past the last page is kept and takes effect once a
        // page is added at that position.
        if (new_defaultIndex >= 0)
            defaultIndex = new_defaultIndex;
    }

    public final void setController(NavigatorControls new_controller) {
        // If navigation was running, the old controller is ended with onLast and the new one
        // restarts at defaultIndex, which must then be a valid page index or getPage throws
        // ArrayIndexOutOfBoundsException.
        NavigatorControls controls = controller;
        controller = new_controller;
        if (navigating) {
            controls.onLast();
            navigating = false;
            showPage(defaultIndex);
        }
        updateButtons();
    }

    private void showPage(int newIndex) {
        // Starts navigation at newIndex; it neither hides the current page nor updates the
        // buttons, which addImpl and setController do after calling it.
        Component newPage = getPage(newIndex);
        if (!navigating) {
            // The declared type of controller makes this test true whenever it is non-null, so
            // fillComponents receives the starting index.
            if (controller instanceof NavigatorControls)
                controller.fillComponents(newIndex);
            else
                controller.clearComponents();
            navigating = true;
            controller.resetOverrides();
            // Direction 1 is the same value previous() passes; next() passes 0.
            controller.updateComponents(newPage, 1);
            showComponent(newPage);
            currentIndex = newIndex;
            controller.onComponentAdded(newPage);
        }
    }

    public final Component getPage(int index) {
        if (!isValidIndex(index))
            throw new ArrayIndexOutOfBoundsException();
        else
            return (Component)pages.elementAt(index);
    }

    public final int indexOf(Component c) {
        // Vector.indexOf gives -1 for a component that is not a page.
        if (c == null)
            throw new IllegalArgumentException();
           return pages.indexOf(c);
    }
    
    private void selectPage(int index) {
        // Switches pages without consulting the controller; invalid indexes are ignored and the
        // current index is a no-op.
        if (!isValidIndex(index))
            return;
        if (index != currentIndex) {
            hideCurrentPage();
            showComponent(getPage(index));
            currentIndex = index;
        }
    }

    private void hideCurrentPage() {
        // The page is only hidden, not removed from pageArea, so showComponent can show it again
        // without adding it twice.
        if (currentPage != null) {
            currentPage.setVisible(false); 
            currentPage = null;
        }
    }

    private void showComponent(Component c) {
        currentPage = c;
        if (currentPage != null) {
            Component components[] = pageArea.getComponents();
            int componentCount = components.length;
            int i = 0;
            // Linear search of pageArea's children; a page is added to pageArea only when it is
            // not already one of them.
            for (i = 0; i < componentCount && components[i] != currentPage; i++);
            if (i == componentCount)
                pageArea.add(currentPage, -1);
            currentPage.setVisible(true);
            currentPage.requestFocus();
            // validate lays the wizard out again, so doLayout sizes the page just shown.
            validate();
        }
    }

    private boolean isValidIndex(int index) {
        return !(index < 0 || index >= getPageCount());
    }

    public final void removePage(int index) {
        if (!isValidIndex(index))
            throw new ArrayIndexOutOfBoundsException();
        int oldCount = getPageCount();
        // The replacement page is selected while the indexes are still the old ones: with pages
        // [A, B, C] showing B at 1, removing 1 selects C at 2, the removal leaves [A, C], and the
        // decrement below brings currentIndex back to 1, still C.
        if (index == currentIndex) {
            if (getPageCount() == 1) {
                if (currentPage != null)
                    currentPage.setVisible(false);
                currentIndex = -1;
                // Removing the only page ends navigation through onLast, so a later page added at
                // defaultIndex starts it again.
                if (navigating) {
                    controller.onLast();
                    navigating = false;
                }
            } else if (currentIndex == getPageCount() - 1)
                selectPage(currentIndex - 1);
            else
                selectPage(currentIndex + 1);
        }
        Component component = getPage(index);
        pageArea.remove(component);
        pages.removeElementAt(index);
        // Pages after the removed one shift down by one, so a shown page above it must follow.
        if (currentIndex != -1 && index < currentIndex)
            currentIndex--;
        updateButtons();
        int newCount = getPageCount();
        // Listeners added through addPropertyChangeListener receive the old and new page counts as
        // the PageCount property.
        changeSupport.firePropertyChange("PageCount", new Integer(oldCount), new Integer(newCount));
    }

    public final int getPageCount() {
        return pages.size();
    }

    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    private void fireActionEvent(String cmd) {
        // Each listener in actionListeners gets the same event, with this wizard as source, id 0
        // and cmd as command, in vector order.
        ActionEvent ea = new ActionEvent(this, 0, cmd);
        ActionListener listener;
        Enumeration elements = actionListeners.elements();
        while(elements.hasMoreElements()) {
            listener = (ActionListener)elements.nextElement();
            listener.actionPerformed(ea);
        }
    }

    // Overridden methods

    public final void addImpl(Component comp, Object constraints, int index) {
        // Container's add methods all end here, so every component added from outside becomes a
        // page instead of a laid-out child; constraints are ignored. Index -1 appends, any other
        // index is inserted by the vector, which throws for an index past the size.
        if (comp == null)
            throw new IllegalArgumentException();
        int oldCount = getPageCount();
        int position;
        if (index == -1) {
            position = getPageCount();
            pages.addElement(comp);
        } else {
            position = index;
            pages.insertElementAt(comp, position);
        }
        // Inserting at or before the shown page moves it along: showing index 1 and inserting at 0
        // makes currentIndex 2.
        if (currentIndex != -1 && position <= currentIndex)
            currentIndex++;
        // In a bean builder each new page is shown at once; at run time navigation starts when the
        // page at defaultIndex arrives, e.g. on the first add with defaultIndex 0.
        if (!designTime && Beans.isDesignTime())
            selectPage(position);
        else if (!navigating && position == defaultIndex)
            showPage(defaultIndex);
        updateButtons();
        int newCount = getPageCount();
        changeSupport.firePropertyChange("PageCount", new Integer(oldCount), new Integer(newCount));
    }        

    public final void remove(Component comp) {
        if (comp == null)
            return;
        else {
            // A component that is not a page gives indexOf -1, which makes removePage throw
            // ArrayIndexOutOfBoundsException.
            removePage(indexOf(comp));
            return;
        }
    }        

    public final void remove(int index) {
        removePage(index);
    }        
    
    // Graphical changes

    public final void addNotify() {
        super.addNotify();
        // The mouse handler is installed only in a bean builder; the null checks stop a repeated
        // addNotify from registering listeners twice.
        if (mouseHandler == null && !designTime && Beans.isDesignTime()) {
            mouseHandler = new PanelMouseHandler();
            addMouseListener(mouseHandler);
        }
        if (buttonListener == null) {
            buttonListener = new ButtonListener();
            previousButton.addActionListener(buttonListener);
            nextButton.addActionListener(buttonListener);
            finishButton.addActionListener(buttonListener);
            cancelButton.addActionListener(buttonListener);
            helpButton.addActionListener(buttonListener);
        }
    }

    public final void removeNotify() {
        // Undoes addNotify, so a wizard added to a container again ends up with one listener of
        // each kind.
        if (mouseHandler != null) {
            removeMouseListener(mouseHandler);
            mouseHandler = null;
        }
        if (buttonListener != null) {
            previousButton.removeActionListener(buttonListener);
            nextButton.removeActionListener(buttonListener);
            finishButton.removeActionListener(buttonListener);
            cancelButton.removeActionListener(buttonListener);
            helpButton.removeActionListener(buttonListener);
            buttonListener = null;
        }
        super.removeNotify();
    }

    /**
     * Ignores any layout, so callers cannot replace the GridBagLayout the constructor installed
     * through super.
     */
    public final void setLayout(LayoutManager layoutmanager) {
    }

    public final LayoutManager getLayout() {
        // Reports no layout to callers even though one is installed; the constructor reads it
        // through super.getLayout.
        return null;
    }

    public final void doLayout() {
        // pageArea has no layout manager, so once the grid bag has placed pageArea the shown page
        // is stretched over it by hand: a 400 by 300 pageArea gives the page bounds 0, 0, 400,
        // 300.
        super.doLayout();
        if (currentPage != null) {
            Rectangle rectangle = pageArea.getBounds();
            currentPage.setBounds(0, 0, rectangle.width, rectangle.height);
        }
    }

    public final void setBackground(Color color) {
        // Also colours pageArea, buttonArea, navigationPanel and helpPanel; pageContainer and the
        // buttons keep their own colours.
        super.setBackground(color);
        pageArea.setBackground(color);
        buttonArea.setBackground(color);
        navigationPanel.setBackground(color);
        helpPanel.setBackground(color);
    }

    // Action methods

    public final void finish() {
        // Needs a shown page; the controller must approve action code 2, after which onFirst ends
        // navigation and listeners get "Finish".
        Component currentComposite = null;
        Component newComposite = null;
        if (currentIndex != -1)
            currentComposite = getPage(currentIndex);
        if (currentComposite == null)
            return;
        if (controller.isActionEnabled(currentComposite, newComposite, 2)) {
            controller.onFirst();
            navigating = false;
            fireActionEvent("Finish");
        }
    }

    public final void cancel() {
        // Same pattern as finish with action code 3, onLast and the "Cancel" command.
        Component currentComposite = null;
        Component newComposite = null;
        if (currentIndex != -1)
            currentComposite = getPage(currentIndex);
        if (currentComposite == null)
            return;
        if (controller.isActionEnabled(currentComposite, newComposite, 3)) {
            controller.onLast();
            navigating = false;
            fireActionEvent("Cancel");
        }
    }

    public final void help() {
        // Uses action code 4 and onReset, and unlike finish and cancel leaves navigation running.
        Component currentComposite = null;
        Component newComposite = null;
        if (currentIndex != -1)
            currentComposite = getPage(currentIndex);
        if (currentComposite == null)
            return;
        if (controller.isActionEnabled(currentComposite, newComposite, 4)) {
            controller.onReset();
            fireActionEvent("Help");
        }
    }

    public final void next() {
        // Runs when previousButton is pressed and moves to the controller's getPreviousComponent.
        // With a shown page, the controller must first approve action 0 for that target; the
        // target is then fetched again, so the controller must return the same component both
        // times.
        Component composite = null;
        Component newComposite = null;
        Component previousComposite = null ;
        int previousIndex;
        if (currentIndex != -1)
            composite = getPage(currentIndex);
        previousComposite = controller.getPreviousComponent();
        previousIndex = previousComposite == null ? -1 : indexOf(previousComposite);

        if (currentIndex != -1 && !controller.isActionEnabled(composite, previousComposite, 0))
            return;
        newComposite = controller.getPreviousComponent();
        // A null target leaves the wizard unchanged.
        if (newComposite == null)
            return;
        // A target that is not in pages gives indexOf -1, so currentIndex becomes -1.
        int newIndex = indexOf(newComposite);
        if (currentIndex != -1)
            hideCurrentPage();
        controller.resetOverrides();
        // The controller is reset and told of the new page with direction 0 before the page is
        // shown, and onComponentAdded follows only once currentIndex is set.
        controller.updateComponents(newComposite, 0);
        showComponent(newComposite);
        currentIndex = newIndex;
        controller.onComponentAdded(newComposite);
        // Buttons are refreshed last, so they reflect the controller's state after
        // onComponentAdded.
        updateButtons();
    }

    public final void previous() {
        // Mirrors next with getNextComponent, action code 1 and direction 1; nextButton runs it
        // unless labelMode turns the click into finish.
        Component composite = null;
        Component newComposite = null;
        Component nextComposite = null ;
        int nextIndex;

        if (currentIndex != -1)
            composite = getPage(currentIndex);
        nextComposite = controller.getNextComponent();
        nextIndex = nextComposite == null ? -1 : indexOf(nextComposite);

        if (currentIndex != -1 && !controller.isActionEnabled(composite, nextComposite, 1))
            return;
        newComposite = controller.getNextComponent();
        if (newComposite == null)
            return;
        int newIndex = indexOf(newComposite);
        if (currentIndex != -1)
            hideCurrentPage();
        controller.resetOverrides();
        controller.updateComponents(newComposite, 1);
        showComponent(newComposite);
        currentIndex = newIndex;
        controller.onComponentAdded(newComposite);
        updateButtons();
    }

    public final void updateButtons() {
        // Each button takes its state from one controller query: previous from hasPrevious, next
        // from hasNext, finish from isFirst, cancel from isLast, help from canFinish.
        previousButton.setEnabled(controller.hasPrevious());
        // In labelMode finish keeps its last state, and the next button's label and state come
        // from updateNextLabel.
        if (labelMode)
            updateNextLabel();
        else {
            nextButton.setEnabled(controller.hasNext());
            finishButton.setEnabled(controller.isFirst());
        }
        cancelButton.setEnabled(controller.isLast());
        helpButton.setEnabled(controller.canFinish());
    }

    private void updateNextLabel() {
        String s = nextLabel;
        boolean flag = true;
        boolean flag1 = controller.hasNext();
        boolean flag2 = controller.isFirst();
        // Next is disabled only when hasNext and isFirst are both false; with no next page but
        // isFirst true it is relabelled with finishLabel, and otherwise it keeps nextLabel.
        if (!flag1 && !flag2)
            flag = false;
        else if (!flag1 && flag2)
            s = finishLabel;
        nextButton.setLabel(s);
        nextButton.setEnabled(flag);
    }

    public final void setNavigationEnabled(boolean newenabled) {
        controller.setFirstEnabled(newenabled);
    }

    // Accessors used by the inner classes

    public static final boolean isLabelMode(PageWizard pagewizard) {
        // Static accessors give the inner classes the private labelMode and controller.
        return pagewizard.labelMode;
    }

    public static final NavigatorControls getController(PageWizard pagewizard) {
        return pagewizard.controller;
    }

    // Inner classes

    final class ButtonListener implements ActionListener, Serializable {

        private final PageWizard wizard;

        public final void actionPerformed(ActionEvent actionevent) {
            // previousButton runs next() and nextButton runs previous(), except that in labelMode
            // with controller.isFirst() true nextButton runs finish(), as finishButton does.
            Object obj = actionevent.getSource();
            if (obj == wizard.previousButton)
                wizard.next();
            else
            if (obj == wizard.nextButton && (!PageWizard.isLabelMode(wizard) || !PageWizard.getController(wizard).isFirst()))
                wizard.previous();
            else
            if (obj == wizard.finishButton || obj == wizard.nextButton && PageWizard.isLabelMode(wizard) && PageWizard.getController(wizard).isFirst())
                wizard.finish();
            else
            if (obj == wizard.cancelButton)
                wizard.cancel();
            else
            if (obj == wizard.helpButton)
                wizard.help();
        }

        public ButtonListener() {
            wizard = PageWizard.this;
        }


    }


    final class PanelMouseHandler extends MouseAdapter implements Serializable {

        private final PageWizard wizard;

        public final void mousePressed(MouseEvent mouseevent) {
            // Installed only in a bean builder; it finds the pressed button by hand, moving the
            // point into each nested panel's coordinates in turn.
            Component component = wizard.getComponentAt(mouseevent.getPoint());
            if (component == wizard.buttonArea) {
                // Subtracting the panel's location makes the point relative to it: a press at 310,
                // 420 over a buttonArea at 0, 400 becomes 310, 20.
                mouseevent.translatePoint(-wizard.buttonArea.getLocation().x, -wizard.buttonArea.getLocation().y);
                component = wizard.buttonArea.getComponentAt(mouseevent.getPoint());
                if (component == wizard.navigationPanel) {
                    mouseevent.translatePoint(-wizard.navigationPanel.getLocation().x, -wizard.navigationPanel.getLocation().y);
                    component = wizard.navigationPanel.getComponentAt(mouseevent.getPoint());
                    // As with the button listener, previousButton steps with next() and nextButton
                    // with previous().
                    if (component == wizard.previousButton) {
                        wizard.next();
                    } else
                    if (component == wizard.nextButton) {
                        wizard.previous();
                    }
                } else
                if(component == wizard.helpPanel) {
                	// For helpPanel the pressed component is only located and the point printed to
                	// standard error; no action runs.
                	mouseevent.translatePoint(-wizard.helpPanel.getLocation().x, -wizard.helpPanel.getLocation().y);
                	component = wizard.helpPanel.getComponentAt(mouseevent.getPoint());
                	System.err.println("  panel4: " + mouseevent.getPoint());
                }
            }
        }

        public PanelMouseHandler() {
            wizard = PageWizard.this;
        }
    }

}
