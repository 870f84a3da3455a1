/*
 * Turns a SOAP fault in a web service response into an application exception; resolveFault never
 * returns normally. Faults without a detail element, or with any reason other than the validation
 * reason, become a CustomException carrying the fault string. Validation faults become a
 * ValidationException whose errors are the texts of the matching ValidationError children of the
 * detail.
 */
package pt.sylafen.ws.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.dom.DOMSource;

import org.apache.log4j.Logger;
import org.springframework.ws.WebServiceMessage;
import org.springframework.ws.client.core.FaultMessageResolver;
import org.springframework.ws.soap.SoapFault;
import org.springframework.ws.soap.SoapMessage;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pt.sylafen.ws.CustomException;
import pt.sylafen.ws.ValidationException;

public class RUFaultMessageResolver implements FaultMessageResolver {

	private static final Logger log = Logger.getLogger(RUFaultMessageResolver.class);
	private static final String VALIDATION_FAULT = "Validation error";

	@Override
	public void resolveFault(WebServiceMessage message) throws IOException {
		SoapMessage soapMessage = (SoapMessage) message;
		SoapFault soapFault = soapMessage.getSoapBody().getFault();

		// Tested first, so a validation reason with no detail still ends as a CustomException.
		if (soapFault.getFaultDetail() == null ) {
			log.error("A SoapFault was thrown by the RU Web Service which doesn't contain a Fault Detail. " +
					"Throwing a CustomException. The SoapFault's StringOrReason: \n" + soapFault.getFaultStringOrReason());
			throw new CustomException(soapFault.getFaultStringOrReason());
		} else if (VALIDATION_FAULT.equals(soapFault.getFaultStringOrReason())) {
			ValidationException e = new ValidationException();
			// The cast expects a DOM-backed detail source; only direct children of the detail node
			// are scanned, not deeper descendants.
			DOMSource detailSource = (DOMSource) soapFault.getFaultDetail().getSource();
			Node detailNode = detailSource.getNode();
			NodeList childNodes = detailNode.getChildNodes();
			List<String> errors = new ArrayList<String>();
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node currentNode = childNodes.item(i);
				// Both local name and namespace must match; text nodes and nodes built without
				// namespace awareness have a null local name and are skipped.
				if ("ValidationError".equals(currentNode.getLocalName()) && 
						"http://springframework.org/spring-ws".equals(currentNode.getNamespaceURI())) {
					errors.add(currentNode.getTextContent());
				}
			}
			// An empty error list yields a zero-length array, not null.
			String[] arr = new String[errors.size()];
			e.setValidationErrors(errors.toArray(arr));
			throw e;
		} else {
			throw new CustomException(soapFault.getFaultStringOrReason());
		}

	}

}
