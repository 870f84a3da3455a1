package pt.gov.symetor.gep.ru.ws;

import java.io.StringReader;
import java.io.StringWriter;

import org.springframework.ws.client.WebServiceClientException;

/**
 * Base class for web service clients. It sends a request through the gateway and keeps the raw
 * reply for subclasses.
 */
public abstract class AbstractServicesInterface {
	
	private WebServiceGateway webServiceGateway;
	
	private String response;
	
	public AbstractServicesInterface(WebServiceGateway webServiceGateway) {
		this.webServiceGateway = webServiceGateway;
	}
	
	/**
	 * Envia o pedido ao webService, guarda e processa a resposta e devolve o
	 * resultado do envio.
	 * 
	 * @param message pedido a enviar
	 * @return resultado devolvido pelo gateway
	 * @throws ServerDownException se a chamada ao webService falhar
	 */	
	protected boolean send(String message) throws ServerDownException {		
		StringReader reader = new StringReader(message);
		StringWriter writer = new StringWriter();		
		boolean result = false;
		
		try {			
			result = webServiceGateway.send(reader, writer);
			
		} catch (WebServiceClientException e) {
			// Only the message is kept and the cause is dropped. Other runtime exceptions
			// propagate unchanged.
			throw new ServerDownException(e.getMessage());
		}

		// The reply is stored before checkResponse runs, so getResponse also sees it. When sending
		// fails, the previous reply remains.
		response = writer.toString();
		
		checkResponse(response);
		
		return result;
	}
	
	protected String getResponse() {
		return response;
	}
	
	/**
	 * Processa a resposta do servidor.
	 * 
	 * @param response resposta do servidor do webservice
	 */
	protected abstract void checkResponse(String response);
}
