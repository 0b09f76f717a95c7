/*
 * Abstract base with only a protected no-argument constructor, leaving every getter to subclasses.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.gameconfig;

public abstract class GtkGameConfigDeviceSetGameChangeSkeleton implements GtkGameConfigDeviceSetGameChange {

	protected GtkGameConfigDeviceSetGameChangeSkeleton() {
		super();
	}
}
