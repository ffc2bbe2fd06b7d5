/*
 * Decides which wizard page lies before and after the current one, and whether the previous, next,
 * first, last and finish actions are enabled, reading the current index and pages from its
 * PageWizard. Each decision first honours an override field. At design time with designMode off,
 * it then uses page order alone. Otherwise it prefers an explicit component, then an explicit
 * index, then the visited-component history or the page order. The override setters ask the wizard
 * to refresh its buttons.
 */
package unnamed;

import java.awt.Component;
import java.beans.Beans;
import java.util.Vector;

public class NavigatorControls {

  public PageWizard wizard;
  public Vector components = new Vector();

  public int previousIndex = -1, nextIndex = -1;
  public Component previousComponent, nextComponent;

  /**
   * Each override is tri-state: -1 lets the computed answer stand, 0 forces false and 1 forces
   * true.
   */
  public int previousOverride = -1, nextOverride = -1, firstOverride = -1, lastOverride = -1,
      otherOverride = -1;
  /**
   * When this is false and the code runs inside a visual builder (Beans.isDesignTime), methods
   * return design-time answers instead of using runtime state.
   */
  public boolean designMode = false;

  public NavigatorControls(PageWizard p) {
    wizard = p;
  }

  public final void clearComponents() {
    components.removeAllElements();
  }

  public final void fillComponents(int count) {
    clearComponents();
    for (int i = 0; i < count; i++) {
      components.addElement(wizard.getPage(i));
    }
  }

  /**
   * Ignored at design time unless designMode is set; any action other than 1 or 0 does nothing,
   * and 0 on an empty history is a no-op.
   */
  public void updateComponents(Component c, int action) {
    if (!designMode && Beans.isDesignTime()) {
      return;
    }

    // 1 adds the component, 0 drops the last one
    if (action == 1) {
      components.addElement(c);
    }    else if ( (action == 0) && (components.size() > 0)) {
      components.removeElementAt(components.size() - 1);
    }
  }

  public void onComponentAdded(Component c) {
  }

  public boolean isActionEnabled(Component c1, Component c2,
                                 int action) {
    // Action codes are 0 previous, 1 next, 2 first, 3 last and 4 finish; any other code is
    // reported as disabled.
    switch (action) {
      case 0:
        return hasPrevious();
      case 1:
        return hasNext();
      case 2:
        return isFirst();
      case 3:
        return isLast();
      case 4:
        return canFinish();
    }
    return false;
  }

  public void onFirst() {
  }

  public void onLast() {
  }

  public void onReset() {
  }

  public final boolean hasPrevious() {
    if (previousOverride == 0)
      return false;
    if (previousOverride == 1)
      return true;
    if (getPreviousComponent() != null) {
      return true;
    }
    return false;
  }

  public final boolean hasNext() {
    if (nextOverride == 0)
      return false;
    if (nextOverride == 1)
      return true;
    if (getNextComponent() != null) {
      return true;
    }
    return false;
  }

  public final boolean isFirst() {
    if (firstOverride == 0)
      return false;
    if (firstOverride == 1)
      return true;

    int sel = wizard.currentIndex;
    int count = wizard.getPageCount();

    if (!designMode && Beans.isDesignTime()) {
      return false;
    }

    // Without an override this is true only when the current page is the final one, for example
    // count 5 and index 4.
    if ( (count > 0) && (sel != -1)) {
      if (sel == (count - 1)) {
        return true;
      }
    }

    return false;
  }

  public final boolean isLast() {
    if (lastOverride == 0)
      return false;
    if (lastOverride == 1)
      return true;

    if (!designMode && Beans.isDesignTime()) {
      return false;
    }
    return true;
  }

  public final boolean canFinish() {
    if (otherOverride == 0)
      return false;
    if (otherOverride == 1)
      return true;

    if (!designMode && Beans.isDesignTime()) {
      return false;
    }
    return true;
  }

  public final Component getPreviousComponent() {
    if (!designMode && Beans.isDesignTime()) {
      int sel = wizard.currentIndex;

      if ( wizard.getPageCount() > 0) {
        if (sel > 0) {
          return wizard.getPage(sel - 1);
        }
      }
      return null;
    }

    if (previousComponent != null) {
      return previousComponent;
    } else {
      if (previousIndex != -1) {
        return wizard.getPage(previousIndex);
      } else {
        // The history's last element is taken as the current page, so the element before it is the
        // previous one; with one or no entries there is none.
        if (components.size() > 1) {
          return (Component) components.elementAt(components.size() -
                                                   2);
        }
      }
    }

    return null;
  }

  public final Component getNextComponent() {
    int sel = wizard.currentIndex;
    int count = wizard.getPageCount();

    if (!designMode && Beans.isDesignTime()) {
      if ( (count > 0) && (sel != -1)) {
        if (sel != (count - 1)) {
          return wizard.getPage(sel + 1);
        }
      }
      return null;
    }

    if (nextComponent != null) {
      return nextComponent;
    } else {
      if (nextIndex != -1) {
        return wizard.getPage(nextIndex);
      } else {
        // Falls back to page order: index 1 of 3 gives page 2, the final index gives null, and no
        // selection (-1) gives page 0.
        if ( (count > 0) && (sel != -1) && (sel != count - 1))
          return wizard.getPage(sel + 1);
        else if ( (count > 0) && (sel == -1)) {
          return wizard.getPage(0);
        }
      }
    }

    return null;
  }

  public final void setNextEnabled(boolean en) {
    nextOverride = en ? 1 : 0;
    wizard.updateButtons();
  }

  public final void setFirstEnabled(boolean en) {
    firstOverride = en ? 1 : 0;
    wizard.updateButtons();
  }

  /**
   * Restores every computed answer but, unlike the setters, does not call wizard.updateButtons.
   */
  public final void resetOverrides() {
    previousComponent = null;
    previousIndex = -1;
    nextComponent = null;
    nextIndex = -1;
    previousOverride = -1;
    nextOverride = -1;
    firstOverride = -1;
    lastOverride = -1;
    otherOverride = -1;
  }

}
