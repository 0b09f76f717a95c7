// Stand-in for the base toolkit (not in the repo, not served): how both parties turn G2S messages into commands and back, called members only.
package com.radblue.gsa.g2s.transport;

import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.function.Supplier;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * A command class is found by name: {@code <package>.<classlower>.<Class><Command>}, first in the vendor's command
 * packages, then in the base toolkit's. A handler method is {@code <class><Command>(device, commsManager, command)};
 * of the public methods with that name whose parameters accept the arguments, the most specific one is called.
 */
public final class G2sMessages {
  /** The command packages searched, vendor's first. */
  private static final String[] PACKAGES = {"com.dravidor.gsa.g2s.commands", "com.radblue.gsa.g2s.commands"};

  private G2sMessages() {
  }

  private static String capitalize(final String text) {
    return Character.toUpperCase(text.charAt(0)) + text.substring(1);
  }

  /** The command class for a class and command element name, or null. */
  public static Class<?> findCommandClass(final String className, final String commandName) {
    final String simpleName = capitalize(className) + capitalize(commandName);
    for (final String root : PACKAGES) {
      try {
        return Class.forName(root + "." + className.toLowerCase(Locale.ROOT) + "." + simpleName);
      } catch (final ClassNotFoundException e) {
        // try the next package
      }
    }
    return null;
  }

  /** Decodes the command of a received message, or null when no command class is known for it. */
  public static AbstractG2SCommand decode(final G2sMessage message) {
    final Class<?> type = findCommandClass(message.getClassName(), message.getCommandName());
    return type == null ? null : (AbstractG2SCommand) ClassUtil.newInstance(type, message);
  }

  /** True when the message's class element carries a G2S error. */
  public static boolean isError(final Element classElement) {
    return W3CUtils.getAttribute(classElement, "errorCode") != null;
  }

  /** A whole message whose class element reports an error for the given command. */
  public static String errorMessage(final G2SSchemaVersion schema, final String hostId, final String egmId,
      final AbstractG2SCommand request, final String errorCode, final String errorText) {
    final Document document = W3CUtils.newDocument();
    final Element requestClass = request.getClassNode();
    final Element classElement = requestClass != null
        ? document.createElementNS(requestClass.getNamespaceURI(), requestClass.getTagName())
        : request.toElement(document);
    final G2SSchemaVersion.Namespace base = schema.getNamespace("base");
    classElement.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":errorCode", errorCode);
    classElement.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":errorText", errorText);
    classElement.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":commandId", Long.toString(request.getCommandId()));
    classElement.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":deviceId",
        Long.toString(request.getDeviceId().getValue()));
    while (classElement.getFirstChild() != null) {
      classElement.removeChild(classElement.getFirstChild());
    }
    return G2sMessage.wrap(schema, hostId, egmId, classElement);
  }

  /** A whole message with an empty body: the receipt of a command that has no response. */
  public static String emptyMessage(final G2SSchemaVersion schema, final String hostId, final String egmId) {
    final String wrapped = G2sMessage.wrap(schema, hostId, egmId, W3CUtils.newDocument().createElement("empty"));
    return wrapped.replaceFirst("<empty/>", "");
  }

  /** The class element of a message document, or null when its body is empty. */
  public static Element classElement(final String xml) {
    final Element root = W3CUtils.parse(xml).getDocumentElement();
    final Element body = "g2sBody".equals(root.getLocalName()) ? root : W3CUtils.getChild(root, "g2sBody");
    if (body == null) {
      return root;
    }
    for (final Element child : W3CUtils.toElementIterator(body)) {
      return child;
    }
    return null;
  }

  /**
   * Sends a request and decodes the answer as the expected response type (an abstract type: the command class the
   * answer names). When the reply is the empty receipt, the answer is the response that laterResponse gives: the one
   * sent on its own message, or null when none came within the request's timeToLive. An error answer, no answer, an
   * answer of another type, or a failed delivery gives an error result.
   */
  public static <R> ResponseAPICallResult2<R> request(final G2SSchemaVersion schema, final G2sCommsManager comms,
      final String hostId, final String egmId, final AbstractG2SCommand request, final Class<R> responseType,
      final Supplier<String> laterResponse) {
    String answer;
    try {
      answer = comms.send(request.toXml(hostId, egmId));
    } catch (final Exception e) {
      return ResponseAPICallResult2.error("G2S_MSX999", "Delivery failed: " + e.getMessage());
    }
    Element classElement = classElement(answer);
    final String later = classElement == null ? laterResponse.get() : null;
    if (later != null) {
      answer = later;
      classElement = classElement(answer);
    }
    if (classElement == null) {
      return ResponseAPICallResult2.error("G2S_MSX998", "No response to " + request.getSummary());
    }
    if (isError(classElement)) {
      return ResponseAPICallResult2.error(W3CUtils.getAttribute(classElement, "errorCode"),
          W3CUtils.getAttribute(classElement, "errorText"));
    }
    try {
      final G2sMessage message = new G2sMessage(schema, answer);
      if (java.lang.reflect.Modifier.isAbstract(responseType.getModifiers())) {
        final Object response = decode(message);
        if (!responseType.isInstance(response)) {
          return ResponseAPICallResult2.error("G2S_MSX003", "Unexpected response " + message.getQualifiedCommandName());
        }
        return ResponseAPICallResult2.success(responseType.cast(response));
      }
      return ResponseAPICallResult2.success(ClassUtil.newInstance(responseType, message));
    } catch (final RuntimeException e) {
      return ResponseAPICallResult2.error("G2S_MSX003", "Unexpected response to " + request.getSummary() + ": " + e);
    }
  }

  /**
   * Calls the most specific public method of the target named methodName whose parameters accept the arguments.
   * Returns false when there is none.
   */
  public static boolean invoke(final Object target, final String methodName, final Object... args) {
    Method best = null;
    for (final Method method : target.getClass().getMethods()) {
      if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)
          && (best == null || moreSpecific(method.getParameterTypes(), best.getParameterTypes()))) {
        best = method;
      }
    }
    if (best == null) {
      return false;
    }
    try {
      best.invoke(target, args);
      return true;
    } catch (final InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      throw new IllegalStateException(methodName + " failed", e.getCause());
    } catch (final IllegalAccessException e) {
      throw new IllegalStateException(methodName + " is not accessible", e);
    }
  }

  private static boolean accepts(final Class<?>[] types, final Object[] args) {
    if (types.length != args.length) {
      return false;
    }
    for (int i = 0; i < types.length; i++) {
      if (args[i] != null ? !types[i].isInstance(args[i]) : types[i].isPrimitive()) {
        return false;
      }
    }
    return true;
  }

  private static boolean moreSpecific(final Class<?>[] candidate, final Class<?>[] current) {
    for (int i = candidate.length - 1; i >= 0; i--) {
      if (candidate[i] != current[i]) {
        return current[i].isAssignableFrom(candidate[i]);
      }
    }
    return false;
  }
}
