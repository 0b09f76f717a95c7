// Stand-in for the base toolkit (not in the repo, not served): the named message buses of a program, called members only.
package com.radblue.gsa.messagebus;

import com.radblue.gsa.messagebus.events.AbstractMBEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The factory's own post and postAsync use the default bus. */
public final class MessageBusFactoryImpl {
  public static final String DEFAULT_MESSAGE_BUS = "DEFAULT";
  public static final String META_MESSAGE_BUS = "META";

  private static final MessageBusFactoryImpl INSTANCE = new MessageBusFactoryImpl();

  private final Map<String, MessageBus> buses = new ConcurrentHashMap<>();

  private MessageBusFactoryImpl() {
  }

  public static MessageBusFactoryImpl getInstance() {
    return INSTANCE;
  }

  public MessageBus getInstance(final String name) {
    return buses.computeIfAbsent(name, MessageBus::new);
  }

  public void post(final AbstractMBEvent event) {
    getInstance(DEFAULT_MESSAGE_BUS).post(event);
  }

  public void postAsync(final AbstractMBEvent event) {
    getInstance(DEFAULT_MESSAGE_BUS).postAsync(event);
  }
}
