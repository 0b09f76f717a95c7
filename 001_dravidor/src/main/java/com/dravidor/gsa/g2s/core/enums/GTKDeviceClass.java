/*
 * Defines a GTK game-config device class on DeviceClass, whose constructor always passes "gtk" as
 * the fourth argument.
 */
package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.g2s.core.enums.DeviceClass;

public class GTKDeviceClass extends DeviceClass {
   public static final DeviceClass GTK_GAME_CONFIG = 
      new GTKDeviceClass("Game Config", 
                         "GTK_gameConfig", 
                         "gameConfig");
   /**
    * Runs the base DeviceClass.init before reading the GTK constant.
    */
   public static void init() {
      DeviceClass.init();
      GTK_GAME_CONFIG.toString();
   }
   private static final long serialVersionUID = 1L;
   GTKDeviceClass(final String label, final String facet, final String elementName) {
      super(label, facet, elementName, "gtk");
   }
}
