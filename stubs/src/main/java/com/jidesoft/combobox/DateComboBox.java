// Stand-in for the base toolkit (not in the repo, not served): the commercial JIDE Grids date combo as a date spinner, called members only.
package com.jidesoft.combobox;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/** A date (and optionally time) editor; the shown pattern is the format's, plus the time format when asked for. */
public class DateComboBox extends JSpinner {
  private static final long serialVersionUID = 1L;
  private DateFormat format = DateFormat.getDateInstance();
  private boolean timeDisplayed;
  private String timeFormat;

  public DateComboBox() {
    super(new SpinnerDateModel());
    updateEditor();
  }

  public void setFormat(final DateFormat format) {
    this.format = format;
    updateEditor();
  }

  public void setTimeDisplayed(final boolean timeDisplayed) {
    this.timeDisplayed = timeDisplayed;
    updateEditor();
  }

  public void setTimeFormat(final String timeFormat) {
    this.timeFormat = timeFormat;
    updateEditor();
  }

  public Date getDate() {
    return (Date) getValue();
  }

  /**
   * A null date makes SpinnerDateModel throw IllegalArgumentException here, unlike JIDE's
   * DateComboBox, which takes null as no date chosen.
   */
  public void setDate(final Date date) {
    setValue(date);
  }

  /** A new Calendar holding the chosen date. */
  public Calendar getCalendar() {
    final Calendar result = Calendar.getInstance();
    result.setTime(getDate());
    return result;
  }

  public void setCalendar(final Calendar calendar) {
    setDate(calendar.getTime());
  }

  private void updateEditor() {
    String pattern = format instanceof SimpleDateFormat ? ((SimpleDateFormat) format).toPattern() : "yyyy-MM-dd";
    if (timeDisplayed && timeFormat != null && !pattern.matches(".*[Hhms].*")) {
      pattern += " " + timeFormat;
    }
    setEditor(new JSpinner.DateEditor(this, pattern));
  }
}
