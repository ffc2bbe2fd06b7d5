package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Modal date chooser with a calendar panel above an OK button. showDialog blocks until the dialog
 * is hidden and then returns the chosen date.
 */
public final class DatePickerDialog extends JDialog {

    public Date selectedDate;
    /**
     * The text from formatSelectedDate must parse in this style and the default locale, or an OK
     * click keeps the old date.
     */
    public DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
    public boolean initialized = false;
    public CalendarPanel datePanel;
    public JButton okButton = new JButton();
    public JPanel buttonPanel = new JPanel();

    public DatePickerDialog(JFrame parentFrame, Date date) {
        super(parentFrame, true);
        selectedDate = date;
        setTitle(Messages.messages.getMessage("SELECDATE"));
        // Closing from the title bar leaves selectedDate as it was.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Absolute layout: the bounds below are fixed pixels within a 251 x 236 content area.
        getContentPane().setLayout(null);
        setSize(251, 236);
        setVisible(false);

        // Adding Calendar panel
        datePanel = new CalendarPanel(selectedDate);
        getContentPane().add(datePanel);
        datePanel.setFont(new Font("Dialog", Font.BOLD, 10));
        datePanel.setBounds(0, 0, 250, 200);

        // Adding OK button panel
        buttonPanel.setBounds(0, 203, 250, 30);
        getContentPane().add(buttonPanel);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        okButton.setText(Messages.messages.getMessage("OK"));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalGlue());
        ActionListener loc = new ActionListener() {
            private final DatePickerDialog dialog;

            public final void actionPerformed(ActionEvent event) {
                if (event.getSource() == dialog.okButton) {
                    dialog.onOkClicked(event);
                    return;
                }
            }

            {
                dialog = DatePickerDialog.this;
            }
        };
        okButton.addActionListener(loc);
    }

    public final void setVisible(boolean b) {
        super.setVisible(b);
    }

    public final Date showDialog() {
        // The dialog is modal, so this returns only after onOkClicked or a window close hides it.
        super.setVisible(true);
        return selectedDate;
    }

    public final void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        super.addNotify();

        // Only grow the window by its insets the first time.
        if (initialized)
            return;

        // Set before resizing so that a later addNotify, such as after dispose and reshow, does
        // not add the insets again.
        initialized = true;
        Insets insets = getInsets();
        // For example, 251 x 236 with insets of 4 at the sides and bottom and 30 at the top gives
        // 259 x 270.
        setSize(insets.left + insets.right + size.width, insets.top
                + insets.bottom + size.height);
        AppMain.centerDialog(insets.left + insets.right + size.width,
                insets.top + insets.bottom + size.height, this);
    }

    /**
     * Handles the event fired when the OK button is clicked. It parses
     * the text returned by <code>formatSelectedDate()</code> of the
     * <code>datePanel</code> into the selected date and closes the dialog.
     */
    public final void onOkClicked(ActionEvent e) {
        // Updating the selected date with the panel's date.
        String text = datePanel.formatSelectedDate();

        try {
            // Unparsable text keeps the previous date, and the dialog still closes.
            selectedDate = dateFormat.parse(text);
        } catch (ParseException pe) {}
        // Closing the dialog.
        setVisible(false);
    }
}
