/*
 * Substituto local do serviço web do ministério (Relatório Único) que o botão Enviar do launcher
 * chama: os pedidos submitQPRequest, submitSSTRequest, submitZRORequest, submitFESTRequest,
 * submitRFCRequest, submitGRVRequest e submitIPSRequest que RUServicesInterface constrói e
 * SpringWSGateway envia em SOAP 1.1 sobre HTTP para o endereço ru.ws.url de appConfig.properties.
 *
 * Não é o serviço do ministério: aceita só os utilizadores dados no arranque (um "nif:utilizador:
 * palavra-passe" por argumento; um nif vazio aceita qualquer nif), verifica que o conteúdo de anexos
 * é o anexo que o pedido indica (submitQPRequest traz anexo_qp, ...) com entidade e ano, e guarda-o
 * em <pasta>/<entidade>/<anexo>_<ano>.xml. Responde com ResponseCode 0 e uma ResponseMessage que diz
 * o que guardou; senão com um código diferente de 0 (1: utilizador, 2: conteúdo) e uma ResponseMessage
 * por motivo. Um pedido que não é SOAP ou que não é um destes recebe uma SOAP Fault sem detalhe; um
 * pedido sem user ou sem anexos, uma SOAP Fault "Validation error" com os erros no detalhe, como um
 * serviço Spring-WS que valida os pedidos.
 *
 * Só usa o JDK. Arranque (na raiz do projecto):
 *     java stubs/RUServicesStub.java 8089 /tmp/ru-recebidos 500000001:utilizador:segredo
 */

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class RUServicesStub {

	static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String SPRING_WS_NS = "http://springframework.org/spring-ws";

	/** O anexo que cada pedido de submissão traz. */
	static final Map<String, String> ANNEXES = Map.of("submitQPRequest", "anexo_qp", "submitSSTRequest", "anexo_sst",
			"submitZRORequest", "anexo_zero", "submitFESTRequest", "anexo_fest", "submitRFCRequest", "anexo_rfc",
			"submitGRVRequest", "anexo_grv", "submitIPSRequest", "anexo_ips");

	static Path folder;
	/** utilizador -> {nif, utilizador, palavra-passe} */
	static final Map<String, String[]> users = new HashMap<>();

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("Uso: java stubs/RUServicesStub.java <porto> <pasta> <nif:utilizador:palavra-passe>...");
			System.exit(2);
		}
		folder = Files.createDirectories(Paths.get(args[1]));
		for (int i = 2; i < args.length; i++) {
			String[] user = args[i].split(":", 3);
			if (user.length != 3) {
				System.err.println("Utilizador inválido (nif:utilizador:palavra-passe): " + args[i]);
				System.exit(2);
			}
			users.put(user[1], user);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/ru/services", RUServicesStub::handle);
		server.start();
		System.out.println("Serviço RU (substituto) a escutar em http://localhost:" + args[0] + "/ru/services; anexos em "
				+ folder.toAbsolutePath());
	}

	/** Uma SOAP Fault a devolver, com os erros do detalhe (nenhum: sem detalhe). */
	static class Fault extends Exception {
		private static final long serialVersionUID = 1L;
		final List<String> errors;

		Fault(String reason, List<String> errors) {
			super(reason);
			this.errors = errors;
		}
	}

	static void handle(HttpExchange exchange) throws IOException {
		byte[] request = exchange.getRequestBody().readAllBytes();
		int status = 200;
		String answer;
		try {
			answer = answer(request);
		} catch (Fault f) {
			status = 500;
			answer = fault(f);
			System.out.println("SOAP Fault: " + f.getMessage() + (f.errors.isEmpty() ? "" : " " + f.errors));
		} catch (Exception e) {
			status = 500;
			answer = fault(new Fault("Erro do substituto: " + e, List.of()));
			e.printStackTrace();
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Lê o pedido, verifica o utilizador e o anexo, guarda-o e devolve a resposta SOAP. */
	static String answer(byte[] request) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc;
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			doc = builder.parse(new ByteArrayInputStream(request));
		} catch (SAXException e) {
			throw new Fault("Pedido mal formado: " + e.getMessage(), List.of());
		}
		Element body = SOAP_NS.equals(doc.getDocumentElement().getNamespaceURI())
				? child(doc.getDocumentElement(), "Body") : null;
		Element payload = body == null ? null : firstElement(body);
		if (payload == null)
			throw new Fault("O pedido não é uma mensagem SOAP 1.1 com corpo", List.of());
		String operation = payload.getLocalName();
		String annex = ANNEXES.get(operation);
		if (annex == null)
			throw new Fault("Operação não suportada pelo substituto: " + operation, List.of());

		Element user = child(payload, "user");
		Element anexos = descendant(payload, "anexos");
		List<String> invalid = new ArrayList<>();
		if (user == null || child(user, "username") == null || child(user, "password") == null)
			invalid.add(operation + ": falta o elemento user com username e password");
		if (anexos == null)
			invalid.add(operation + ": falta o elemento data/relatorio_unico/body/anexos");
		if (!invalid.isEmpty())
			throw new Fault("Validation error", invalid);

		String nif = text(child(user, "nif"));
		String username = text(child(user, "username"));
		String password = text(child(user, "password"));
		String[] known = users.get(username);
		List<String> messages = new ArrayList<>();
		if (known == null)
			messages.add("Utilizador desconhecido: " + username);
		else {
			if (!known[2].equals(password))
				messages.add("Palavra-passe errada para o utilizador " + username);
			if (!known[0].isEmpty() && !known[0].equals(nif))
				messages.add("O NIF " + nif + " não corresponde ao utilizador " + username);
		}
		if (!messages.isEmpty())
			return response(payload, 1, messages, operation + " de " + username);

		List<Element> found = new ArrayList<>();
		for (Node n = anexos.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE)
				found.add((Element) n);
			else if (n.getNodeType() == Node.TEXT_NODE && !n.getNodeValue().isBlank())
				messages.add("O conteúdo de anexos não é XML: tem texto fora de elementos");
		}
		if (found.isEmpty())
			messages.add("O elemento anexos não contém nenhum anexo");
		else if (found.size() > 1)
			messages.add("O elemento anexos deve conter um só anexo e contém " + found.size());
		Element report = found.isEmpty() ? null : found.get(0);
		if (report != null && !annex.equals(report.getLocalName()))
			messages.add("O pedido " + operation + " deve conter " + annex + " e contém " + report.getLocalName());
		String entity = report == null ? "" : report.getAttribute("entidade").trim();
		String year = report == null ? "" : report.getAttribute("ano").trim();
		if (report != null && entity.isEmpty())
			messages.add("O " + report.getLocalName() + " não indica a entidade (atributo entidade)");
		if (report != null && year.isEmpty())
			messages.add("O " + report.getLocalName() + " não indica o ano (atributo ano)");
		if (!messages.isEmpty())
			return response(payload, 2, messages, operation + " de " + username);

		Path file = folder.resolve(safe(entity)).resolve(annex + "_" + safe(year) + ".xml");
		Files.createDirectories(file.getParent());
		Files.writeString(file, serialize(report));
		return response(payload, 0, List.of(annex + " da entidade " + entity + ", ano " + year + ", recebido e guardado em "
				+ folder.relativize(file)), operation + " de " + username);
	}

	/** Resposta <operação>Response, no espaço de nomes do pedido, com ResponseCode e ResponseMessage. */
	static String response(Element payload, int code, List<String> messages, String what) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element envelope = doc.createElementNS(SOAP_NS, "soapenv:Envelope");
		doc.appendChild(envelope);
		Element body = (Element) envelope.appendChild(doc.createElementNS(SOAP_NS, "soapenv:Body"));
		String ns = payload.getNamespaceURI();
		Element answer = (Element) body
				.appendChild(doc.createElementNS(ns, payload.getLocalName().replaceAll("Request$", "Response")));
		answer.appendChild(doc.createElementNS(ns, "ResponseCode")).setTextContent(String.valueOf(code));
		for (String message : messages)
			answer.appendChild(doc.createElementNS(ns, "ResponseMessage")).setTextContent(message);
		System.out.println(what + ": código " + code + " - " + String.join("; ", messages));
		return serialize(envelope);
	}

	/** SOAP 1.1 Fault (soapenv:Client), com um spring-ws:ValidationError por erro no detalhe. */
	static String fault(Fault f) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element envelope = doc.createElementNS(SOAP_NS, "soapenv:Envelope");
			doc.appendChild(envelope);
			Element fault = (Element) envelope.appendChild(doc.createElementNS(SOAP_NS, "soapenv:Body"))
					.appendChild(doc.createElementNS(SOAP_NS, "soapenv:Fault"));
			fault.appendChild(doc.createElement("faultcode")).setTextContent("soapenv:Client");
			fault.appendChild(doc.createElement("faultstring")).setTextContent(f.getMessage());
			if (!f.errors.isEmpty()) {
				Element detail = (Element) fault.appendChild(doc.createElement("detail"));
				for (String error : f.errors)
					detail.appendChild(doc.createElementNS(SPRING_WS_NS, "spring-ws:ValidationError")).setTextContent(error);
			}
			return serialize(envelope);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String serialize(Element element) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		StringWriter out = new StringWriter();
		t.transform(new DOMSource(element), new StreamResult(out));
		return out.toString();
	}

	static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE)
				return (Element) n;
		return null;
	}

	static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName()))
				return (Element) n;
		return null;
	}

	static Element descendant(Element parent, String localName) {
		return (Element) parent.getElementsByTagNameNS("*", localName).item(0);
	}

	static String text(Element element) {
		return element == null ? "" : element.getTextContent().trim();
	}

	/** Nome de ficheiro sem separadores nem caracteres especiais. */
	static String safe(String name) {
		return name.replaceAll("[^A-Za-z0-9_.-]", "_").replaceAll("^\\.+", "_");
	}
}
