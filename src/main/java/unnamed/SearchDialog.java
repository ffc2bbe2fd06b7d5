/*
 * Shows a modal progress dialog for a search. search sets the title and the search text, blocks in
 * show until the dialog is closed, then returns result. The start button launches a SearchThread
 * given the text and this dialog. The stop button clears result if a search is running, then
 * closes the dialog. The frame shows a wait cursor from construction until close.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public final class SearchDialog implements ActionListener {
    public JDialog dialog;

    public Frame frame = null;
    public JLabel statusLabel = null;
    public JProgressBar progressBar = null;

    public int progress;

    public String result = null;

    /**
     * Set by the start button and cleared by stop; stop resets result only while this is true.
     */
    public boolean running = false;
    public String searchText = null;
    public SearchThread thread = null;

    public SearchDialog(Frame frame) {
        dialog = new JDialog(frame, true);
        this.frame = frame;

        // The anonymous panel fixes margins of 40 at the top, 30 at the sides and 20 at the bottom
        // around the stacked label, bar and buttons.
        Container container = new JPanel() {
            public final Insets getInsets() {
                return new Insets(40, 30, 20, 30);
            }
        };
        progress = 0;

        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));

        dialog.getContentPane().add(container, BorderLayout.CENTER);

        Dimension dimension = new Dimension(400, 20);

        statusLabel = new JLabel(Messages.messages.getMessage("SEARCHING"));
        statusLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        statusLabel.setMaximumSize(dimension);
        statusLabel.setPreferredSize(dimension);
        container.add(statusLabel);

        container.add(Box.createRigidArea(new Dimension(1, 20)));

        progressBar = new JProgressBar();
        statusLabel.setLabelFor(progressBar);
        progressBar.setAlignmentX(Component.CENTER_ALIGNMENT);
        progressBar.setMinimum(0);
        progressBar.setMaximum(100);
        progressBar.setValue(0);
        container.add(progressBar);

        // Centers the 400 by 200 dialog within Messages.dialogSize; for example, a width of 1000
        // gives left 300.
        int left = (Messages.dialogSize.width - 400) / 2;
        int top = (Messages.dialogSize.height - 200) / 2;

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

        JButton startButton = new JButton(Messages.messages.getMessage("START"));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(startButton);
        buttonPanel.add(Box.createHorizontalGlue());

        startButton.setActionCommand("start");
        startButton.addActionListener(this);

        JButton stopButton = new JButton(Messages.messages.getMessage("STOP"));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(stopButton);
        buttonPanel.add(Box.createHorizontalGlue());

        stopButton.setActionCommand("stop");

        stopButton.addActionListener(this);

        container.add(Box.createVerticalStrut(15));
        container.add(buttonPanel);

        dialog.setBounds(left, top, 400, 200);

        // The wait cursor stays on the frame until close() restores the default cursor.
        this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Restores the frame's default cursor before disposing, which also ends the modal show in
     * search.
     */
    public final void close() {
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        dialog.dispose();
    }

    /**
     * Progress wraps to 0 rather than keeping the remainder: at 90, advance(15) gives 105, which
     * becomes 0.
     */
    public final void advance(int n) {
        progress += n;
        if (progress >= 100) {
            progress = 0;
        }
        progressBar.setValue(progress);
    }

    public final void setStatus(String statusText) {
        statusLabel.setText(statusText);
    }

    /**
     * show on a modal dialog returns only after the dialog is disposed, so result is read after a
     * stop or another close.
     */
    public final String search(String toSearch) {
        String mess = Messages.messages.getFormattedMessage("SEARCHPROG", toSearch);

        dialog.setTitle(mess);
        searchText = toSearch;
        dialog.show();
        return result;
    }

    public final void actionPerformed(ActionEvent evt) {
        if (evt.getActionCommand().equals("start")) {
            running = true;
            // Each press of start creates and starts a new thread; an earlier thread is not
            // stopped here.
            thread = new SearchThread(searchText, this);
            thread.start();
        }
        if (evt.getActionCommand().equals("stop")) {
            if (running) {
                running = false;
                result = null;
            }
            close();
        }
    }
}
