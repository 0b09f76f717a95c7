/*
 * Extends the library's storageInfoList command, registered through the annotation under the
 * frameKey "storageInfoList". Its three constructors hand a received message, parsed XML nodes, or
 * outgoing source, destination, device and items straight to the parent. The only thing it adds is
 * the "Application" attribute name.
 */
package com.dravidor.gsa.g2s.commands.storage;

import com.radblue.gsa.g2s.commands.annotations.AnnotationGSACommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.G2sCommandSource;
import com.radblue.gsa.g2s.datamodel.bindings.storage.StorageItem;

import java.util.Collection;

import org.w3c.dom.Element;

import uber.prime.types.XmlContent;
import uber.prime.utils.ClassUtil;

@AnnotationGSACommand(
    frameKey = "storageInfoList",
    summary = "storage.storageInfoList"
)
public class StorageStorageInfoList extends com.radblue.gsa.g2s.commands.storage.StorageStorageInfoList {

    /**
     * The constructor flagged for ClassUtil; it builds the command from a whole received message.
     */
    @ClassUtil.NewInstanceConstructor
    public StorageStorageInfoList(G2sMessage m) {
        super(m);
    }

    public StorageStorageInfoList(final G2SSchemaVersion schemaVersion, Element classNode, Element commandNode,
        XmlContent xml) {
        super(schemaVersion, classNode, commandNode, xml);
    }

    public StorageStorageInfoList(final G2SSchemaVersion schemaVersion,
        final G2sCommandSource source, final G2sCommandDestination destination,
        final G2sCommandDevice device, Collection<? extends StorageItem> items) {
        // The raw Collection cast drops the wildcard element type before the items are passed on.
        super(schemaVersion, source, destination, device, (Collection) items);
    }

    /**
     * Returns a fixed attribute name with a capital A that callers can use for the application
     * attribute.
     */
    public String getApplicationAttributeName(){
        return "Application";
    }
}
