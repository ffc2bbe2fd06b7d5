package unnamed;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * The task that TaskDialog edits: its title, dates, status index, description and result text,
 * and the persons (TASKPERS rows) attached to it. TaskDialog hands its OK action here once both
 * dates are set; accepted then tells the caller that the edit was confirmed.
 */
public final class TaskManager implements ActionListener {
    public String dialogTitle = "";
    public Date startDate;
    public Date endDate;
    /** Index of the task state in the dialog's status list. */
    public int maxLength;
    public String description = "";
    public String notes = "";
    public Vector tasks = new Vector();
    public boolean accepted;

    public final void addTask(ProductItem2 person) {
        tasks.addElement(person);
    }

    public final void removeTask(int index) {
        tasks.removeElementAt(index);
    }

    public final UserConfigRecord getTask(int index) {
        return (UserConfigRecord) tasks.elementAt(index);
    }

    public final void actionPerformed(ActionEvent e) {
        accepted = true;
        Window dialog = SwingUtilities.getWindowAncestor((Component) e.getSource());
        if (dialog != null)
            dialog.setVisible(false);
    }
}
