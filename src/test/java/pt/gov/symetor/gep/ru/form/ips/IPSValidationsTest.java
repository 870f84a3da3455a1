package pt.gov.symetor.gep.ru.form.ips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.form.ips.util.IPSDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.forms2.config.FormType;

/**
 * The IPS validation file (ipsvalidations.xml) through the launcher: bindings, messages and the
 * rules of the annex's validators.
 */
public class IPSValidationsTest {

	private static final String ANEXO = "  Anexo F - ";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void ficheiroLimpoSemMensagensEEnvioComOsMesmosValores() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "ips/ips_valido.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiros válidos: 1"));
		assertEquals(0, dc.getErrorRepository().getNrMsg());
		String sent = ((IPSDataCenter) dc.getFormDataCenter(FormType.IPS)).getXMLToSend();
		assertEquals(content(new SAXReader().read(new File(dir, "ips_valido.xml")).getRootElement()
				.element("anexos").element("anexo_ips")),
				content(new SAXReader().read(new StringReader(sent)).getRootElement()));
	}

	@Test
	public void ficheiroComErrosNomeiaCadaErroNoLogENoXmlDeErros() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "ips/ips_erros.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		String prestador1 = "Entity.PRESTADORES.PRESTADOR_1.";
		assertEquals(set(
				prestador1 + "NOME (Nome do prestador): O nome do prestador é de preenchimento obrigatório.",
				prestador1 + "CIRS (Actividade do prestador (CIRS)): Código de actividade do CIRS inexistente na tabela de códigos.",
				prestador1 + "PRESTACOES.PRESTACAO_0.NRHORAS (Nº de horas): O nº de horas excede as horas do período da prestação.",
				"Entity.PRESTADORES.PRESTADOR_2.NIF (NIF do prestador): NIF inválido."),
				messages(log));
		assertTrue(log, log.contains("Ficheiro com erros (4)"));
		String prestador = "dados_ips/prestadores/prestador/";
		assertEquals(set(
				prestador + "nome: O nome do prestador é de preenchimento obrigatório.",
				prestador + "cirs: Código de actividade do CIRS inexistente na tabela de códigos.",
				prestador + "prestacao/num_horas: O nº de horas excede as horas do período da prestação.",
				prestador + "nif: NIF inválido."),
				errorsXml(new File(dir, "erros/ips_erros.xml.erros.xml")));
	}

	@Test
	public void regrasDosPrestadores() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "ips/ips_prestadores.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		String prestadores = "Entity.PRESTADORES.";
		assertEquals(set(
				prestadores + "PRESTADOR_1.NIF (NIF do prestador): O NIF do prestador não pode ser o da própria entidade.",
				prestadores + "PRESTADOR_2.NISS (NISS do prestador): O NISS tem 11 algarismos.",
				prestadores + "PRESTADOR_3 (Prestador de serviço -> NIF: 100000010): Prestador repetido: há outro com o mesmo NIF.",
				prestadores + "PRESTADOR_3.NISS (NISS do prestador): NISS inválido.",
				prestadores + "PRESTADOR_4.NISS (NISS do prestador): alerta: O número indicado é um NISS válido: verifique o regime de segurança social.",
				prestadores + "PRESTADOR_5.NISS (NISS do prestador): O número de identificação tem de 1 a 20 caracteres.",
				prestadores + "PRESTADOR_6.NISS (NISS do prestador): O NISS começa por 1 ou 2.",
				prestadores + "PRESTADOR_7.PRESTACOES (Prestações de serviço): Indique pelo menos uma prestação de serviço.",
				prestadores + "PRESTADOR_8.CAE (CAE do prestador): Campo obrigatório para o tipo de actividade indicado.",
				prestadores + "PRESTADOR_8.CIRS (Actividade do prestador (CIRS)): Campo a não preencher para o tipo de actividade indicado."),
				messages(log));
	}

	@Test
	public void regrasDasPrestacoes() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "ips/ips_prestacoes.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		String prestacoes = "Entity.PRESTADORES.PRESTADOR_1.PRESTACOES.";
		assertEquals(set(
				prestacoes + "PRESTACAO_0.DATAINICIO (Data de início (AAAA-MM)): A data não é do ano de referência.",
				prestacoes + "PRESTACAO_1.DATAINICIO (Data de início (AAAA-MM)): A data de início é posterior à data de fim.",
				prestacoes + "PRESTACAO_2.NRTRAB (Nº de trabalhadores): Campo a não preencher para o tipo de prestação indicado."),
				messages(log));
	}

	@Test
	public void semPrestadores() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "ips/ips_sem_prestadores.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		assertEquals(set("Entity.PRESTADORES (Prestadores de serviço): Indique pelo menos um prestador de serviço."),
				messages(log));
	}

	private static TreeSet<String> set(String... lines) {
		return new TreeSet<String>(Arrays.asList(lines));
	}

	/**
	 * The annex's message lines of the log, without their prefix.
	 */
	private static TreeSet<String> messages(String log) {
		TreeSet<String> result = new TreeSet<String>();
		for (String line : log.split("\\R"))
			if (line.startsWith(ANEXO))
				result.add(line.substring(ANEXO.length()));
		return result;
	}

	/**
	 * Each message of the errors XML as the path of element names down to it and its text.
	 */
	private static TreeSet<String> errorsXml(File file) throws Exception {
		TreeSet<String> result = new TreeSet<String>();
		for (Object o : new SAXReader().read(file).getRootElement().elements())
			errorsXml((Element) o, "", result);
		return result;
	}

	private static void errorsXml(Element el, String path, TreeSet<String> result) {
		for (Object o : el.elements()) {
			Element son = (Element) o;
			if ("msg".equals(son.getName()))
				result.add(path + el.getName() + ": " + son.getText());
			else
				errorsXml(son, path + el.getName() + "/", result);
		}
	}

	/**
	 * Every element of the tree in document order, with its attributes (the code table's tbl
	 * left out) and, for a leaf, its text.
	 */
	private static List<String> content(Element root) {
		List<String> result = new ArrayList<String>();
		content(root, "", result);
		return result;
	}

	private static void content(Element el, String path, List<String> result) {
		String p = path + "/" + el.getName();
		StringBuilder line = new StringBuilder(p);
		for (Object o : el.attributes())
			if (!"tbl".equals(((Attribute) o).getName()))
				line.append(" @").append(((Attribute) o).getName()).append('=').append(((Attribute) o).getValue());
		if (el.elements().isEmpty())
			line.append(" = ").append(el.getTextTrim());
		result.add(line.toString());
		for (Object o : el.elements())
			content((Element) o, p, result);
	}
}
