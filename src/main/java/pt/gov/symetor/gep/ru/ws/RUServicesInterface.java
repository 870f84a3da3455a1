/*
 * Builds XML request messages for the RU web services by string concatenation and checks the XML
 * replies. Each public request method assembles one request element, escaping identifiers with
 * escapeXml and passing usernames and passwords through FormatString.removeChar. It then hands the
 * text to the inherited send and returns that boolean unchanged. The submit report methods wrap a
 * caller-supplied annex fragment in a relatorio_unico envelope whose header comes from the
 * appConfig resource bundle. getResponseFromInvocation runs checkResponse on the inherited
 * response, which turns a missing or non-zero response code into a ServiceException carrying the
 * reply's messages.
 */
package pt.gov.symetor.gep.ru.ws;

import java.io.StringReader;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import pt.sylafen.forms2.form.util.FormatString;

/**
 * Holds no request state of its own: the gateway goes to the superclass, and send and getResponse
 * come from there, so this class only shapes the outgoing text and judges the incoming one.
 */
public class RUServicesInterface extends AbstractServicesInterface {
  
  final static Logger log = Logger.getLogger(RUServicesInterface.class);
  
  public RUServicesInterface(WebServiceGateway webServiceGateway) {
    super(webServiceGateway);
  }
  
  public static void main(String[] args) throws Exception {
  }
  
  /**
   * The nif element goes inside user only when nif is non-empty, so an empty string leaves user
   * with just username and password; nif must be non-null because length() is called on it. Only
   * the entity id is escaped, while user and pass go through FormatString.removeChar.
   */
  public boolean getEntityDates(String nif, String user, String pass, 
      String id) throws ServerDownException {
    String acrescentaNIF = "";
    if (nif.length() > 0)
      acrescentaNIF = "<nif>" + escapeXml(nif) + "</nif>";
    String message = "<getEntityDatesRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/sul/get_entity_dates\"><user xmlns="+
      "\"http://www.gep.msess.gov.pt/sguri/services\">" +
      acrescentaNIF + "<username>" + FormatString.removeChar(user) + "</username><password>" + FormatString.removeChar(pass) + "</password></user><data><entity_id xmlns=\"http://www.gep.msess.gov.pt/sguri/sul\">" + escapeXml(id) + "</entity_id></data></getEntityDatesRequest>";
    return send(message);    
  }
  
  /**
   * Carries no credentials, only the reference year written as its decimal int value inside a
   * get_codes request.
   */
  public boolean getRuCodes(int year_ref) throws ServerDownException {
    String message = "<getCodesRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/get_codes\"><ref_year>" + year_ref + 
      "</ref_year></getCodesRequest>";
    return send(message);
  }
  
  /**
   * Every text input here is trimmed before use, and a null or empty nif leaves the nif element
   * out; user and pass are trimmed without a null check, so both must be non-null.
   */
  public boolean getRuData(String nif, String user, String pass, String entity_nif, String entity_id, int year_ref) throws ServerDownException {
    StringBuilder message = new StringBuilder(); 
    message.append("<getRUDataRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/ru/get_data\">");
    message.append("<user xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">");
    
    message.append((nif == null || "".equals(nif) ? "" : "<nif>" + escapeXml(nif.trim()) + "</nif>"));
    message.append("<username>" + FormatString.removeChar(user.trim()) + "</username>");
    message.append("<password>" + FormatString.removeChar(pass.trim()) + "</password>");
    message.append("</user>");
    message.append("<data>");
    // entity_nif takes precedence: when both identifiers are set only the nif element is written,
    // and when both are null data holds ref_year alone. Only null is tested, so an empty
    // entity_nif still produces an empty nif element.
    if ( entity_nif != null )
      message.append("<nif xmlns=\"http://www.gep.msess.gov.pt/sguri/sul\">" + escapeXml(entity_nif.trim()) + "</nif>");
    else if ( entity_id != null )
      message.append("<entity_id xmlns=\"http://www.gep.msess.gov.pt/sguri/sul\">" + escapeXml(entity_id.trim()) + "</entity_id>");
    // Here ref_year follows the entity element, the reverse of the order getWorkers uses.
    message.append("<ref_year>" + year_ref + "</ref_year>");
    message.append("</data>");
    message.append("</getRUDataRequest>");
    
    return send(message.toString());
    
  }
  
  /**
   * Checks the current reply before returning that same text, so a reply whose response code is
   * not 0, or that fails to parse, raises ServiceException instead of reaching the caller.
   */
  public String getResponseFromInvocation() throws ServerDownException, ServiceException {
    checkResponse(getResponse());
    return getResponse();
  }
  
  /**
   * report is appended unescaped inside anexos, so it must already be an XML fragment; nif must be
   * non-null and is written only when non-empty. forceSubmit is concatenated as the text true or
   * false inside the force element.
   */
  public boolean submitQPReport(String user, String password, String nif, String report, boolean forceSubmit) 
  throws ServerDownException, ServiceException {
    StringBuilder builder = new StringBuilder();
    builder.append("<submitQPRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/ru/submit_qp\">"
        + "<user xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">");
    if ( nif.length() > 0 )
      builder.append("<nif>" + escapeXml(nif) + "</nif>");

    builder.append(
            "<username>" + FormatString.removeChar(user) + "</username>" +
            "<password>" + FormatString.removeChar(password) + "</password>");
    builder.append("</user>"+
            "<force xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">"+forceSubmit+"</force>");
    // The XML_DATA attribute and the namespaces are fixed text; from here on the envelope is
    // identical across the submit methods apart from the closing request tag.
    builder.append("<data>"+
      "<relatorio_unico XML_DATA=\"3.2.10\" xmlns=\"http://www.gep.msess.gov.pt/sguri/ru\">"+
      "<header>"+getAplicationHeader()+"</header><body>"+
      "<anexos>"+report+"</anexos></body></relatorio_unico></data></submitQPRequest>");
    
    return send(builder.toString());
  }
  
  /**
   * Same envelope as submitQPReport; only the request element name and its namespace differ, so a
   * change to the envelope layout has to be repeated in each submit method.
   */
  public boolean submitSSTReport(String user, String password, String nif, String report, boolean forceSubmit) 
  throws ServerDownException, ServiceException {
	StringBuilder builder = new StringBuilder();  
	builder.append("<submitSSTRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/ru/submit_sst\">"+
	    "<user xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">");
    if ( nif.length() > 0 )
      builder.append("<nif>" + escapeXml(nif) + "</nif>");
    
	builder.append("<username>" + FormatString.removeChar(user) + "</username>"+
			"<password>" + FormatString.removeChar(password) + "</password>");
	builder.append("</user>"+
				"<force xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">"+forceSubmit+"</force>");
	builder.append("<data>"+
			"<relatorio_unico XML_DATA=\"3.2.10\" xmlns=\"http://www.gep.msess.gov.pt/sguri/ru\">"+
			"<header>"+getAplicationHeader()+"</header><body>"+
			"<anexos>"+report+"</anexos></body></relatorio_unico></data></submitSSTRequest>");
	    
	return send(builder.toString());
  }

  /**
   * Same layout under submitZRORequest. ServerDownException and ServiceException extend
   * RuntimeException, so leaving them out of this throws clause changes nothing for callers.
   */
  public boolean submitZROReport(String user, String password, String nif, String report, boolean forceSubmit) {
	  StringBuilder builder = new StringBuilder();  
	  builder.append("<submitZRORequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/ru/submit_zero\">"+
		    "<user xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">");
	    if ( nif.length() > 0 )
	      builder.append("<nif>" + escapeXml(nif) + "</nif>");
	    
		builder.append("<username>" + FormatString.removeChar(user) + "</username>"+
				"<password>" + FormatString.removeChar(password) + "</password>");
		builder.append("</user>"+
					"<force xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">"+forceSubmit+"</force>");
		builder.append("<data>"+
				"<relatorio_unico XML_DATA=\"3.2.10\" xmlns=\"http://www.gep.msess.gov.pt/sguri/ru\">"+
				"<header>"+getAplicationHeader()+"</header><body>"+
				"<anexos>"+report+"</anexos></body></relatorio_unico></data></submitZRORequest>");
		    
	return send(builder.toString());
  }
  
  /**
   * Same envelope as submitQPReport, wrapped in submitFESTRequest with its own namespace.
   */
  public boolean submitFESTReport(String user, String password, String nif, String report, boolean forceSubmit) {
	  StringBuilder builder = new StringBuilder();  
	  builder.append("<submitFESTRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/ru/submit_fest\">"+
		    "<user xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">");
	    if ( nif.length() > 0 )
	      builder.append("<nif>" + escapeXml(nif) + "</nif>");
	    
		builder.append("<username>" + FormatString.removeChar(user) + "</username>"+
				"<password>" + FormatString.removeChar(password) + "</password>");
		builder.append("</user>"+
					"<force xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">"+forceSubmit+"</force>");
		builder.append("<data>"+
				"<relatorio_unico XML_DATA=\"3.2.10\" xmlns=\"http://www.gep.msess.gov.pt/sguri/ru\">"+
				"<header>"+getAplicationHeader()+"</header><body>"+
				"<anexos>"+report+"</anexos></body></relatorio_unico></data></submitFESTRequest>");
		    
	return send(builder.toString());
 
  }
  
  /**
   * Same envelope as submitQPReport, wrapped in submitRFCRequest with its own namespace.
   */
  public boolean submitRFCReport(String user, String password, String nif, String report, boolean forceSubmit) {
	  StringBuilder builder = new StringBuilder();  
	  builder.append("<submitRFCRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/ru/submit_rfc\">"+
		    "<user xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">");
	    if ( nif.length() > 0 )
	      builder.append("<nif>" + escapeXml(nif) + "</nif>");
	    
		builder.append("<username>" + FormatString.removeChar(user) + "</username>"+
				"<password>" + FormatString.removeChar(password) + "</password>");
		builder.append("</user>"+
					"<force xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">"+forceSubmit+"</force>");
		builder.append("<data>"+
				"<relatorio_unico XML_DATA=\"3.2.10\" xmlns=\"http://www.gep.msess.gov.pt/sguri/ru\">"+
				"<header>"+getAplicationHeader()+"</header><body>"+
				"<anexos>"+report+"</anexos></body></relatorio_unico></data></submitRFCRequest>");
		    
	return send(builder.toString());
 
  }

  /**
   * Same envelope as submitQPReport, wrapped in submitGRVRequest with its own namespace.
   */
  public boolean submitGRVReport(String user, String password, String nif, String report, boolean forceSubmit) {
	  StringBuilder builder = new StringBuilder();  
	  builder.append("<submitGRVRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/ru/submit_grv\">"+
		    "<user xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">");
	    if ( nif.length() > 0 )
	      builder.append("<nif>" + escapeXml(nif) + "</nif>");
	    
		builder.append("<username>" + FormatString.removeChar(user) + "</username>"+
				"<password>" + FormatString.removeChar(password) + "</password>");
		builder.append("</user>"+
					"<force xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">"+forceSubmit+"</force>");
		builder.append("<data>"+
				"<relatorio_unico XML_DATA=\"3.2.10\" xmlns=\"http://www.gep.msess.gov.pt/sguri/ru\">"+
				"<header>"+getAplicationHeader()+"</header><body>"+
				"<anexos>"+report+"</anexos></body></relatorio_unico></data></submitGRVRequest>");
		    
	return send(builder.toString());

  }
	
  /**
   * Same envelope as submitQPReport, wrapped in submitIPSRequest with its own namespace.
   */
  public boolean submitIPSReport(String user, String password, String nif, String report, boolean forceSubmit) {
	  StringBuilder builder = new StringBuilder();  
	  builder.append("<submitIPSRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/ru/submit_ips\">"+
		    "<user xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">");
	    if ( nif.length() > 0 )
	      builder.append("<nif>" + escapeXml(nif) + "</nif>");
	    
		builder.append("<username>" + FormatString.removeChar(user) + "</username>"+
				"<password>" + FormatString.removeChar(password) + "</password>");
		builder.append("</user>"+
					"<force xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">"+forceSubmit+"</force>");
		builder.append("<data>"+
				"<relatorio_unico XML_DATA=\"3.2.10\" xmlns=\"http://www.gep.msess.gov.pt/sguri/ru\">"+
				"<header>"+getAplicationHeader()+"</header><body>"+
				"<anexos>"+report+"</anexos></body></relatorio_unico></data></submitIPSRequest>");
		    
	return send(builder.toString());

  }
  
  /**
   * Queries the RU area by delegating with the fixed area code RU.
   */
  public boolean getVersions(int ref_year) 
  		throws ServerDownException {
    return getVersions(ref_year, "RU");
  }
  
  /**
   * area is escaped and sent as versions_type next to the reference year; no user block is
   * included, so this call carries no credentials.
   */
  public boolean getVersions(int ref_year, String area) 
      throws ServerDownException {
    String message = "<getVersionsRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/get_versions\"><data>"+
      "<versions_type>"+escapeXml(area)+"</versions_type>"+
      "<ref_year>"+ref_year+"</ref_year></data></getVersionsRequest>";
    return send(message);
  }
  
  /**
   * Builds the same user block as getRuData but without trimming, and places ref_year before the
   * entity element. entity_nif again takes precedence over entity_id, and neither element is
   * written when both are null.
   */
  public boolean getWorkers(
      String nif, String user, String pass, String entity_nif, String entity_id, int year_ref) 
      throws ServerDownException {
    String message = "<getWorkersRequest xmlns=\"http://www.gep.msess.gov.pt/sguri/services/ru/get_workers\">" +
      "<user xmlns=\"http://www.gep.msess.gov.pt/sguri/services\">"+
      (nif == null || "".equals(nif) ? "" : "<nif>" + escapeXml(nif) + "</nif>") + 
      "<username>" + FormatString.removeChar(user) + "</username>"+
      "<password>" + FormatString.removeChar(pass) + "</password>"+
      "</user>"+
      "<data><ref_year>" + year_ref + "</ref_year>";
    if ( entity_nif != null )
      message += "<nif xmlns=\"http://www.gep.msess.gov.pt/sguri/sul\">" + escapeXml(entity_nif) + "</nif>";
    else if ( entity_id != null )
      message += "<entity_id xmlns=\"http://www.gep.msess.gov.pt/sguri/sul\">" + escapeXml(entity_id) + "</entity_id>";
    message += "</data></getWorkersRequest>";
    return send(message);
  }
  
  /**
   * Verifica se a resposta que é recebida da invocação do serviço corresponde a uma falha ou não.
   * @param response
   */
  @Override
  protected void checkResponse(String response) 
  throws ServerDownException, ServiceException {
    Document document = null;
    SAXReader reader = new SAXReader();
    DocumentFactory factory = new DocumentFactory();
    reader.setDocumentFactory(factory);
    // Recusa DOCTYPE para impedir a resolução de entidades externas
    try { reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); } catch ( SAXException e ) {e.printStackTrace();}
    InputSource is = new InputSource(new StringReader(response));
    // A reply that is not well-formed XML becomes a ServiceException with a null id and the
    // parser's message as its only entry.
    try { document = reader.read(is); } catch ( DocumentException e ) {
      e.printStackTrace();
      ServiceException se = new ServiceException((String) null);
      se.addMessage(e.getMessage());
      throw se;
    }
    
    // Valida se a resposta está correcta
    Node returnCodeNode = document.selectSingleNode("//*[local-name() = 'ResponseCode' or local-name() = 'responseCode']/text()");
    String returnCode = returnCodeNode == null ? null : returnCodeNode.getText();
    // Only the exact text 0 passes, and a missing code gives null and fails like any other value.
    // For example, code 12 with two responseMessage elements throws a ServiceException with id 12
    // and both texts in document order.
    if ( !"0".equals(returnCode) ) {
      List<?> returnAllNodes = document.selectNodes("//*[local-name() = 'ResponseMessage' or local-name() = 'responseMessage']/text()");
      ServiceException se = new ServiceException(returnCode);
      for ( Object node : returnAllNodes )
        se.addMessage(((Node)node).getText());
      throw se;
    }
  }
  
  /**
   * A null value returns null, which concatenation then writes as the text "null". The ampersand
   * is replaced first so entities added by later replacements are not escaped again. For example,
   * a<b&c becomes a&lt;b&amp;c.
   */
  private static String escapeXml(String value) {
    if ( value == null )
      return null;
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
      .replace("\"", "&quot;").replace("'", "&apos;");
  }
  
  /**
   * Reads appConfig for the default locale on each call and places the name, version and developer
   * values unescaped in an aplicacao element; a missing key makes getString throw
   * MissingResourceException.
   */
  private String getAplicationHeader() {
    ResourceBundle resource = ResourceBundle.getBundle("appConfig", Locale.getDefault());
    resource.getString("ru.app.version");
    String name = resource.getString("ru.app.name");
    String versao = resource.getString("ru.app.version"); 
    String empresa = resource.getString("ru.app.developer");
    return "<aplicacao>"+
      "<nome>"+name+"</nome>"+
      "<versao>"+versao+"</versao>"+ 
      "<empresa>"+empresa+"</empresa>"+
      "</aplicacao>"; 
  }

public void submitRUReport(String user, String pass, String nif,
		String nifEntity, String xml, boolean forceSubmit) {
}
}
