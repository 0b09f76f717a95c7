// Stand-in for the base toolkit (not in the repo, not served): the G2S event-code prefixes of the device classes, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;

import java.util.HashMap;
import java.util.Map;

/** G2S event codes are {@code G2S_<class code>E<nnn>}: G2S_CBE001 is the cabinet's event 1. */
final class EventCodes {
  private static final Map<String, String> CODES = new HashMap<>();

  static {
    CODES.put("G2S_bonus", "BN");
    CODES.put("G2S_cabinet", "CB");
    CODES.put("G2S_central", "CL");
    CODES.put("G2S_coinAcceptor", "CA");
    CODES.put("G2S_commConfig", "CC");
    CODES.put("G2S_communications", "CM");
    CODES.put("G2S_download", "DL");
    CODES.put("G2S_eventHandler", "EH");
    CODES.put("G2S_gamePlay", "GP");
    CODES.put("G2S_gat", "GA");
    CODES.put("G2S_handpay", "JP");
    CODES.put("G2S_hopper", "HO");
    CODES.put("G2S_idReader", "ID");
    CODES.put("G2S_meters", "MT");
    CODES.put("G2S_noteAcceptor", "NA");
    CODES.put("G2S_noteDispenser", "ND");
    CODES.put("G2S_optionConfig", "OC");
    CODES.put("G2S_player", "PL");
    CODES.put("G2S_printer", "PT");
    CODES.put("G2S_progressive", "PG");
    CODES.put("G2S_voucher", "VC");
    CODES.put("G2S_wat", "WT");
  }

  private EventCodes() {
  }

  /** The two-letter class code, or null for a class without one (vendor classes). */
  static String classCode(final DeviceClass deviceClass) {
    return CODES.get(deviceClass.getFacet());
  }

  /** {@code G2S_<code>E<nnn>}, or null for a class without a code. */
  static String code(final DeviceClass deviceClass, final int number) {
    final String classCode = classCode(deviceClass);
    return classCode == null ? null : String.format("G2S_%sE%03d", classCode, number);
  }

  /** The codes 1..count of the class. */
  static String[] codes(final DeviceClass deviceClass, final int count) {
    final String[] result = new String[count];
    for (int i = 0; i < count; i++) {
      result[i] = code(deviceClass, i + 1);
    }
    return result;
  }
}
