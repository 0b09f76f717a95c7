// Stand-in for the base toolkit (not in the repo, not served): loads the GUI's icons from the class path, called members only.
package com.radblue.common.gui.images;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.ImageIcon;

public final class RadblueImageFactory {
  private static final Map<String, ImageIcon> ICONS = new ConcurrentHashMap<>();

  private RadblueImageFactory() {
  }

  /** The icon at that class-path path (e.g. "standard/add.png"), loaded once; IllegalArgumentException if absent. */
  public static ImageIcon getProductionIcon(final String path) {
    return ICONS.computeIfAbsent(path, p -> {
      final URL url = RadblueImageFactory.class.getClassLoader().getResource(p);
      if (url == null) {
        throw new IllegalArgumentException("No icon on the class path: " + p);
      }
      return new ImageIcon(url, p);
    });
  }
}
