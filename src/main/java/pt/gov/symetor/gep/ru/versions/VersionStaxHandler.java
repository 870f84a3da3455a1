/*
 * Streams a versions XML with StAX and copies the XML_DESC, XML_VERSION, XML_AREA and XML_LAST_CHG
 * text into whichever of the two Version objects has an id equal to the preceding XML_ID text, and
 * copies CTRL_VERSION text into config. The forApp and forData flags mark which object the current
 * version block feeds. When a "version" element closes after a match, that object's field is
 * nulled, so a later block with the same id no longer updates it. Fields that come before XML_ID
 * inside a block are ignored, because the flags are false until an id matches.
 */
package pt.gov.symetor.gep.ru.versions;

import java.io.File;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import pt.sylafen.forms2.util.ContainerString;

public class VersionStaxHandler{

	private Source input;
	private Version app;
	private Version data;
	private ContainerString config;


	/**
	 * app or data may be null; a null one is never matched and never written.
	 */
	public VersionStaxHandler(Version app, Version data, ContainerString config, Source input) {
		this.app = app;
		this.data = data;
		this.config = config;
		this.input = input;
	}

	public VersionStaxHandler(Version app, Version data, ContainerString config, File file) {
		this(app, data, config, new StreamSource(file));
	}

	public void startProcessing() throws Exception {

		String elem, end, temp;
		boolean forApp = false;
		boolean forData = false;

		XMLInputFactory factory = XMLInputFactory.newInstance();
		// external entities are not resolved
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);

		XMLStreamReader stax = factory.createXMLStreamReader(input);


		try {
		// Loops until END_DOCUMENT and reacts only to start and end elements; all other events
		// pass through.
		for (int event = stax.next(); event != XMLStreamConstants.END_DOCUMENT; event = stax.next()) {

			switch (event) {
			case XMLStreamConstants.START_ELEMENT:

				elem = stax.getLocalName();

				if ("XML_ID".equals(elem)) {

					// getElementText consumes the element's text and leaves the reader on its end
					// tag; it throws if the element contains child elements.
					temp = stax.getElementText();

					// When app and data share the same id, app matches first; data can only match
					// that id after app's block has closed and app has been nulled.
					if (app != null && app.getId().equals(temp)) {
						forApp = true;
						forData = false;
					}
					else if (data != null && data.getId().equals(temp)) {
						forApp = false;
						forData = true;
					}

				} else if ("XML_DESC".equals(elem)) {

					temp = stax.getElementText();

					if (forApp)
						app.setDesc(temp);
					else if (forData)
						data.setDesc(temp);

				} else if ("XML_VERSION".equals(elem)) {

					temp = stax.getElementText();

					if (forApp)
						app.setVersion(temp);
					else if (forData)
						data.setVersion(temp);

				} else if ("XML_AREA".equals(elem)) {

					temp = stax.getElementText();

					if (forApp)
						app.setArea(temp);
					else if (forData)
						data.setArea(temp);

				} else if ("XML_LAST_CHG".equals(elem)) {

					temp = stax.getElementText();

					if (forApp)
						app.setLast_change(temp);
					else if (forData)
						data.setLast_change(temp);

				} else if ("CTRL_VERSION".equals(elem))
					config.setValue(stax.getElementText());

				break;

			case XMLStreamConstants.END_ELEMENT:

				end = stax.getLocalName();

				// Nulling the matched object ends its block, so any XML_DESC or similar fields
				// that follow before the next XML_ID match are ignored.
				if ("version".equals(end)){
					if (forApp) {
						app = null;
						forApp = false;
					}
					else if (forData) {
						data = null;
						forData = false;
					}
				}

				break;
			}
		}
		} finally {
			// Closes the reader even when parsing throws.
			stax.close();
		}
	}
}
