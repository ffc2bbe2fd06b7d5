/*
 * Shows a date as text in a label beside a calendar button, keeping the last accepted value in
 * currentDate. The button opens a DatePickerDialog, built on the first click and reused
 * afterwards, and its result replaces the date; setDate writes a value in and getDate parses the
 * label back out. All text goes through one default DateFormat, and when a parse fails on focus
 * loss, the label is rewritten from the last good date.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public final class DatePanel extends JPanel implements FocusListener
{
   public JLabel     label = new JLabel();
   public JPanel     panel = new JPanel();
   public JButton    button = new JButton(AppMain.calendarIcon);

   public String           text = " ";
   public Date             currentDate;
   /**
    * Default date style for the default locale; display and parsing both use it, so label text
    * must match it to parse.
    */
   public DateFormat       format = DateFormat.getDateInstance();

   public DatePickerDialog   dialog = null;

   public ColoredBevelBorder  border = new ColoredBevelBorder();

   public DatePanel()
   {
      super();
      setBorder(border);

      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      setSize(90, 38);

      // Starts at the current time.
      currentDate = (new GregorianCalendar()).getTime();

      text = format.format(currentDate);

      label.setText(text);
      add(label);
      label.setBounds(2, 9, 50, 20);

      add(panel);
      panel.setBounds(54, 2, 28, 32);
      panel.setOpaque(false);
      panel.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
      panel.add(button);

      border.setBevelType(BevelBorder.LOWERED);
      setVisible(true);
      ActionListener listener = new ActionListener()
      {
         public final void actionPerformed(ActionEvent event)
         {
            Object object = event.getSource();
            if (object == button)
               datePanel.onButtonClicked(event);
         }
         private final DatePanel datePanel = DatePanel.this;
      };
      button.addActionListener(listener);
      label.addFocusListener(this);
   }

   public final void setDate(java.sql.Date value)
   {
      currentDate = value;
      text = format.format(currentDate);
      label.setText(text);
      this.revalidate();
   }

   /**
    * Reparses the label instead of returning currentDate, updating currentDate as a side effect;
    * unparseable text gives null instead of an exception.
    */
   public final java.sql.Date getDate()
   {
      text = label.getText();
      try {
         currentDate = format.parse(text);
      }
      catch(ParseException ex)
      {
         return null;
      }
      return new java.sql.Date(currentDate.getTime());
   }


   public void focusGained(FocusEvent event) {}

   /**
    * On a failed parse, currentDate keeps its previous value and the label is rewritten from it.
    */
   public void focusLost(FocusEvent event)
   {
      text = label.getText();
      try {
         currentDate = format.parse(text);
      }
      catch(ParseException ex)
      {
         text = format.format(currentDate);
         label.setText(text);
      }
   }

   public final void onButtonClicked(ActionEvent event)
   {
      if (dialog == null)                                       //instantiate datepicker
         dialog = new DatePickerDialog(AppMain.mainFrame, currentDate);

      // The dialog is given currentDate only when it is created; later clicks reuse it, and
      // whatever showDialog returns becomes the new date.
      this.currentDate = this.dialog.showDialog();

      text = format.format(currentDate);
      label.setText(text);
      this.revalidate();
   }
}
