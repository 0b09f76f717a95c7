// Stand-in for the base toolkit (not in the repo, not served): an in-process publish/subscribe bus, called members only.
package com.radblue.gsa.messagebus;

import com.radblue.gsa.messagebus.events.AbstractMBEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** post delivers to the listeners of the event's class (or a supertype) at once; postAsync on the bus's thread. */
public class MessageBus {

  /** Receives the events it subscribed to. */
  public interface MessageBusListener {
    void post(AbstractMBEvent event);
  }

  private final String name;
  private final List<Map.Entry<MessageBusListener, Class<?>>> listeners = new CopyOnWriteArrayList<>();
  private final ExecutorService thread;

  public MessageBus(final String name) {
    this.name = name;
    this.thread = Executors.newSingleThreadExecutor(runnable -> {
      final Thread result = new Thread(runnable, "MessageBus " + name);
      result.setDaemon(true);
      return result;
    });
  }

  public String getName() {
    return name;
  }

  public void addListener(final MessageBusListener listener, final Class<?> eventClass) {
    listeners.add(Map.entry(listener, eventClass));
  }

  public void removeListener(final MessageBusListener listener) {
    listeners.removeIf(entry -> entry.getKey() == listener);
  }

  public void post(final AbstractMBEvent event) {
    for (final Map.Entry<MessageBusListener, Class<?>> entry : listeners) {
      if (entry.getValue().isInstance(event)) {
        entry.getKey().post(event);
      }
    }
  }

  public void postAsync(final AbstractMBEvent event) {
    thread.execute(() -> post(event));
  }
}
