/*
 * Abstract base for the profile type that adds no state. Each constructor only forwards to the
 * matching superclass constructor.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.gameconfig;

import com.radblue.gsa.g2s.datamodel.bindings.G2sConfigDeviceProfileSkeleton;

import org.w3c.dom.Element;

public abstract class GtkGameConfigDeviceProfileSkeleton extends G2sConfigDeviceProfileSkeleton implements GtkGameConfigDeviceProfile {

	/**
	 * c-stor
	 */
	protected GtkGameConfigDeviceProfileSkeleton() {
		super();
	}

	/**
	 * c-stor
	 */
	protected GtkGameConfigDeviceProfileSkeleton(final Element root) {
		// Passes the DOM element unchanged to the superclass constructor.
		super(root);
	}

	/**
	 * c-stor
	 */
	protected GtkGameConfigDeviceProfileSkeleton(final GtkGameConfigDeviceProfile profile) {
		super(profile);
	}
}
