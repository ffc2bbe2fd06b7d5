/*
 * Prepares one of two dialog flows against a database session. The six-argument constructor
 * configures a FileStorage from the session, choosing key and size codes by database vendor, and
 * may fetch a record; runReport then opens a ProfileDialog on that storage and stores its result
 * in status. The two-argument constructor instead builds a modal UserListDialog that showDialog
 * displays. The fields each flow uses stay unset in the other, so runReport needs the first
 * constructor because it reads reportBuilder, and showDialog does nothing after the first
 * constructor because dialog stays null.
 */
package unnamed;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JFrame;

public final class DialogController {
    public FileStorage reportBuilder;
    public DbSession config;
    public int status;
    public ProfileDialog reportRunner;
    public JFrame frame;
    public UserListDialog dialog = null;

    public DialogController(int status, String title, String location, int count, JFrame frame, DbSession config) {
        new Vector();
        this.config = config;
        this.reportBuilder = FileStorage.create(this.config);
        this.status = status;
        this.frame = frame;
        // The defaults are key "2" and size "7"; the vendor checks below override them, so an HSQL
        // session ends with "1" and "1" and a Derby session with "2" and "8".
        this.reportBuilder.setKey("2");
        this.reportBuilder.setSize("7");
        if (config.vendor.isSameVendor(DatabaseVendor.hsql)) {
            this.reportBuilder.setKey("1");
            this.reportBuilder.setSize("1");
        }

        if (config.vendor.isSameVendor(DatabaseVendor.derby)) {
            this.reportBuilder.setKey("2");
            this.reportBuilder.setSize("8");
        }

        this.reportBuilder.setCount(count);
        // Title and location are applied, upper-cased, only when both are non-empty. retrieve then
        // runs only when status is non-zero. A failed retrieve sets status to 0 instead of
        // throwing.
        if (title.length() != 0 && location.length() != 0) {
            this.reportBuilder.setTitle(title.toUpperCase());
            this.reportBuilder.setLocation(location.toUpperCase());
            if (this.status != 0) {
                try {
                    this.reportBuilder.retrieve();
                } catch (Exception e) {
                    this.status = 0;
                }
            }
        }

    }

    public DialogController(JFrame frame, DbSession config) {
        new Vector();
        this.dialog = null;
        this.frame = frame;
        // Shows the wait cursor while the modal dialog is built and the default cursor
        // afterwards.
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        this.config = config;
        this.dialog = new UserListDialog(this.frame, UserListDialog.MODE_LIST_USERS, this.config);
        this.dialog.setModal(true);
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final void showDialog() {
        if (this.dialog != null) {
            this.dialog.setVisible(true);
        }

    }

    public final void runReport() {
        this.reportRunner = new ProfileDialog(this.frame, this.reportBuilder, this.reportBuilder.getAuthor(), this.reportBuilder.getRegion(), UserSession.getUserConfig().getCount(), this.reportBuilder.getCount(), this.reportBuilder.getLocation(), this.reportBuilder.getKey(), AppMain.dirtyFlag, 1, this.config);
        // The dialog's return value replaces any status set by the constructor, including the 0
        // left by a failed retrieve.
        this.status = this.reportRunner.showDialog();
    }
}
