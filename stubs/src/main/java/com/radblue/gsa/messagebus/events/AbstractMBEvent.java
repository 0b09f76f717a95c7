// Stand-in for the base toolkit (not in the repo, not served): an event posted on a message bus, called members only.
package com.radblue.gsa.messagebus.events;

import java.util.Calendar;

import uber.prime.types.Displayable;
import uber.prime.utils.DateUtil;

public abstract class AbstractMBEvent implements Displayable {
  private static final java.util.concurrent.atomic.AtomicLong SEQUENCE = new java.util.concurrent.atomic.AtomicLong();

  /** The bus key of an event: its source as text. */
  public static final class MessageBusKey {
    private final String value;

    MessageBusKey(final String value) {
      this.value = value;
    }

    public String getMessageBusKeyValue() {
      return value;
    }
  }

  private final long sequenceNumber = SEQUENCE.incrementAndGet();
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

  public MessageBusKey getKey() {
    return new MessageBusKey(String.valueOf(source));
  }

  /** The order in which the events of this program were made. */
  public long getSequenceNumber() {
    return sequenceNumber;
  }

  public Calendar getDateTime() {
    return dateTime;
  }

  @Override
  public String toDisplayable() {
    return description;
  }
}
