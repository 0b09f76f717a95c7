/*
 * Checks that G2sDeviceFactoryImpl turns each EGM data-model element into the matching GTK device
 * class, hands it the schema and the edm:deviceId value, and refuses a cabinet element with no
 * operating hours. Test elements are parsed from text by element(), which declares the namespace
 * on the root so that the factory sees namespaced names.
 */
package com.dravidor.gsa.g2s.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.dravidor.gsa.g2s.core.types.SchemaLoader;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.W3CUtils;

/** The factory builds the GTK device for each EGM data-model element that it maps. */
public class G2sDeviceFactoryImplTest {
  /**
   * Every device the factory creates must hold this exact schema instance, as assertSame checks
   * below.
   */
  private static final G2SSchemaVersion SCHEMA = G2SSchemaVersion.getInstance(SchemaLoader.class);
  /**
   * Host is written as a lambda, so its single method here returns host id 1.
   */
  private static final Host HOST = () -> HostId.getInstance(1);
  private static final String EDM = "http://www.radblue.com/egm-data-model/schemas/v1.0.0/";

  /**
   * Wraps the children in an element of the given name in the EDM namespace with device id 3;
   * since it concatenates text, name and children must form well-formed XML.
   */
  private static Element element(final String name, final String children) {
    return W3CUtils.parse("<edm:" + name + " xmlns:edm='" + EDM + "' edm:deviceId='3'>" + children + "</edm:" + name + ">")
        .getDocumentElement();
  }

  @Test
  public void buildsTheGtkDeviceForEachMappedElement() {
    // LinkedHashMap keeps insertion order, so devices are created in the listed order and a
    // failure names the first element that maps wrongly.
    final Map<String, Class<?>> expected = new LinkedHashMap<>();
    expected.put("bonus", GTKBonusDevice.class);
    expected.put("cabinet", GTKCabinetDevice.class);
    expected.put("central", GTKCentralDevice.class);
    expected.put("coin-acceptor", GTKCoinAcceptorDevice.class);
    expected.put("communications", GTKCommunicationsDevice.class);
    expected.put("comm-config", GTKCommConfigDevice.class);
    expected.put("download", GTKDownloadDevice.class);
    expected.put("event-handler", GTKEventHandlerDevice.class);
    expected.put("game-config", GTKGameConfigDevice.class);
    expected.put("game-play", GTKGamePlayDevice.class);
    expected.put("gat", GTKGATDevice.class);
    expected.put("handpay", GTKHandpayDevice.class);
    expected.put("hopper", GTKHopperDevice.class);
    expected.put("id-reader", GTKIdReaderDevice.class);
    expected.put("meters", GTKMetersDevice.class);
    expected.put("note-acceptor", GTKNoteAcceptorDevice.class);
    expected.put("note-dispenser", GTKNoteDispenserDevice.class);
    expected.put("option-config", GTKOptionConfigDevice.class);
    expected.put("player", GTKPlayerDevice.class);
    expected.put("printer", GTKPrinterDevice.class);
    expected.put("progressive", GTKProgressiveDevice.class);
    expected.put("voucher", GTKVoucherDevice.class);
    expected.put("wat", GTKWATDevice.class);

    final G2sDeviceFactoryImpl factory = new G2sDeviceFactoryImpl(SCHEMA, "http://localhost:8080/egm", new ModernLogger("test"));
    for (final Map.Entry<String, Class<?>> entry : expected.entrySet()) {
      // Only the cabinet gets an operating-hours entry, because the factory refuses a GTK cabinet
      // without one, as the second test shows.
      final String children = entry.getKey().equals("cabinet")
          ? "<edm:operating-hours-entry edm:weekday='G2S_monday' edm:time='0' edm:state='G2S_enable'/>" : "";
      // The third argument is null for every device type here.
      final AbstractDevice device = factory.createDevice(HOST, element(entry.getKey(), children), null);
      // The element name is the failure message, and assertSame on the class requires the exact
      // GTK class, not a subclass.
      assertSame(entry.getKey(), entry.getValue(), device.getClass());
      assertSame(SCHEMA, device.getSchemaVersion());
    }
    // Device id 3 comes from the edm:deviceId attribute that element() always writes.
    assertEquals(DeviceId.getInstance(3),
        factory.createDevice(HOST, element("coin-acceptor", ""), null).getDeviceId());
  }

  @Test
  public void refusesAGtkCabinetWithoutOperatingHours() {
    final G2sDeviceFactoryImpl factory = new G2sDeviceFactoryImpl(SCHEMA, "http://localhost:8080/egm", new ModernLogger("test"));
    try {
      // The same cabinet element but with no children; the refusal must be a
      // G2SMessageValidationException.
      factory.createDevice(HOST, element("cabinet", ""), null);
      fail("a GTK cabinet needs operating hours");
    } catch (final G2SMessageValidationException expected) {
      // refused
    }
  }
}
