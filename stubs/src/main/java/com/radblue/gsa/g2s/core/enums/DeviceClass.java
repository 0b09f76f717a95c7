// Stand-in for the base toolkit (not in the repo, not served): the G2S device classes (open to vendor classes), called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uber.prime.types.Displayable;

/**
 * A device class: its facet, the local name of its class element in G2S messages, and the tag of the namespace that
 * element lives in ("base" for the G2S classes, a vendor tag for a vendor's class). Every instance registers itself.
 */
public class DeviceClass implements GsaEnum, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  private static final Map<String, DeviceClass> BY_FACET = new ConcurrentHashMap<>();
  private static final Map<String, DeviceClass> BY_ELEMENT = new ConcurrentHashMap<>();

  public static final DeviceClass BONUS = new DeviceClass("Bonus", "G2S_bonus", "bonus", "base");
  public static final DeviceClass CABINET = new DeviceClass("Cabinet", "G2S_cabinet", "cabinet", "base");
  public static final DeviceClass CENTRAL = new DeviceClass("Central", "G2S_central", "central", "base");
  public static final DeviceClass COIN_ACCEPTOR = new DeviceClass("Coin Acceptor", "G2S_coinAcceptor", "coinAcceptor", "base");
  public static final DeviceClass COMM_CONFIG = new DeviceClass("Comm Config", "G2S_commConfig", "commConfig", "base");
  public static final DeviceClass COMMUNICATIONS = new DeviceClass("Communications", "G2S_communications", "communications", "base");
  public static final DeviceClass DOWNLOAD = new DeviceClass("Download", "G2S_download", "download", "base");
  public static final DeviceClass EVENT_HANDLER = new DeviceClass("Event Handler", "G2S_eventHandler", "eventHandler", "base");
  public static final DeviceClass GAME_PLAY = new DeviceClass("Game Play", "G2S_gamePlay", "gamePlay", "base");
  public static final DeviceClass GAT = new DeviceClass("GAT", "G2S_gat", "gat", "base");
  public static final DeviceClass HANDPAY = new DeviceClass("Handpay", "G2S_handpay", "handpay", "base");
  public static final DeviceClass HOPPER = new DeviceClass("Hopper", "G2S_hopper", "hopper", "base");
  public static final DeviceClass ID_READER = new DeviceClass("ID Reader", "G2S_idReader", "idReader", "base");
  public static final DeviceClass METERS = new DeviceClass("Meters", "G2S_meters", "meters", "base");
  public static final DeviceClass NOTE_ACCEPTOR = new DeviceClass("Note Acceptor", "G2S_noteAcceptor", "noteAcceptor", "base");
  public static final DeviceClass NOTE_DISPENSER = new DeviceClass("Note Dispenser", "G2S_noteDispenser", "noteDispenser", "base");
  public static final DeviceClass OPTION_CONFIG = new DeviceClass("Option Config", "G2S_optionConfig", "optionConfig", "base");
  public static final DeviceClass PLAYER = new DeviceClass("Player", "G2S_player", "player", "base");
  public static final DeviceClass PRINTER = new DeviceClass("Printer", "G2S_printer", "printer", "base");
  public static final DeviceClass PROGRESSIVE = new DeviceClass("Progressive", "G2S_progressive", "progressive", "base");
  public static final DeviceClass STORAGE = new DeviceClass("Storage", "GTK_storage", "storage", "gtk");
  public static final DeviceClass VOUCHER = new DeviceClass("Voucher", "G2S_voucher", "voucher", "base");
  public static final DeviceClass WAT = new DeviceClass("WAT", "G2S_wat", "wat", "base");

  private final String label;
  private final String facet;
  private final String elementName;
  private final String vendorTag;

  protected DeviceClass(final String label, final String facet, final String elementName, final String vendorTag) {
    this.label = label;
    this.facet = facet;
    this.elementName = elementName;
    this.vendorTag = vendorTag;
    BY_FACET.put(facet, this);
    BY_ELEMENT.put(elementName, this);
  }

  /** Loads the standard classes. */
  public static void init() {
    CABINET.toString();
  }

  public static DeviceClass getInstance(final String facet) {
    final DeviceClass result = BY_FACET.get(facet);
    if (result == null) {
      throw new IllegalArgumentException("Facet '" + facet + "' is not a valid DeviceClass");
    }
    return result;
  }

  /** The class whose class element has the given local name, or null. */
  public static DeviceClass getInstanceByElementName(final String elementName) {
    return BY_ELEMENT.get(elementName);
  }

  public static Collection<DeviceClass> values() {
    return new ArrayList<>(BY_FACET.values());
  }

  @Override
  public String getFacet() {
    return facet;
  }

  public String getLabel() {
    return label;
  }

  public String getElementName() {
    return elementName;
  }

  /** The namespace tag of the class element: "base" for G2S classes. */
  public String getVendorTag() {
    return vendorTag;
  }

  public boolean isVendorClass() {
    return !"base".equals(vendorTag);
  }

  @Override
  public String toNaturalString() {
    return facet;
  }

  @Override
  public String toDisplayable() {
    return label;
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof DeviceClass && ((DeviceClass) other).facet.equals(facet);
  }

  @Override
  public int hashCode() {
    return facet.hashCode();
  }

  @Override
  public String toString() {
    return facet;
  }
}
