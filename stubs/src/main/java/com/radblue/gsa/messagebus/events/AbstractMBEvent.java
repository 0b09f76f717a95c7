// Stand-in for the base toolkit (not in the repo, not served): an event posted on a message bus, called members only.
package com.radblue.gsa.messagebus.events;

import java.util.Calendar;

import uber.prime.types.Displayable;
import uber.prime.utils.DateUtil;

public abstract class AbstractMBEvent implements Displayable {
  private final Object source;
  private final String description;
  private final Calendar dateTime = DateUtil.newInstance();

  protected AbstractMBEvent(final Object source, final String description) {
    this.source = source;
    this.description = description;
  }

  public Object getSource() {
    return source;
  }

  public String getDescription() {
    return description;
  }

  public Calendar getDateTime() {
    return dateTime;
  }

  @Override
  public String toDisplayable() {
    return description;
  }
}
