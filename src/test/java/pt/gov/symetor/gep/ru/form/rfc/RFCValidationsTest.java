package pt.gov.symetor.gep.ru.form.rfc;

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

import pt.gov.symetor.gep.ru.form.rfc.utils.RfcDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.forms2.config.FormType;

/**
 * The RFC validation file (rfcvalidations.xml) through the launcher: bindings, messages and the
 * rules of the annex's validators.
 */
public class RFCValidationsTest {

	private static final String ANEXO = "  Anexo C - ";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void ficheiroLimpoSemMensagensEEnvioComOsMesmosValores() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "rfc/rfc_valido.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiros válidos: 1"));
		assertEquals(0, dc.getErrorRepository().getNrMsg());
		String sent = ((RfcDataCenter) dc.getFormDataCenter(FormType.RFC)).getXMLToSend();
		assertEquals(content(new SAXReader().read(new File(dir, "rfc_valido.xml")).getRootElement()
				.element("anexos").element("anexo_rfc")),
				content(new SAXReader().read(new StringReader(sent)).getRootElement()));
	}

	@Test
	public void ficheiroComErrosNomeiaCadaErroNoLogENoXmlDeErros() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "rfc/rfc_erros.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		assertEquals(set(
				"Entity.FORMACOES.FORMACAO_1.MODALIDADE (Modalidade de formação): Modalidade de formação inexistente na tabela de códigos.",
				"Entity.FORMACOES.FORMACAO_1.DURACAO (Duração da acção (horas)): A duração da acção é um número de horas entre 1 e 1760.",
				"Entity.TRABALHADORES.TRABALHADOR_1.NOME (Nome do trabalhador): O nome do trabalhador é de preenchimento obrigatório.",
				"Entity.TRABALHADORES.TRABALHADOR_1.NISS (NISS): NISS inválido."), messages(log));
		assertTrue(log, log.contains("Ficheiro com erros (4)"));
		assertEquals(set(
				"anexo_rfc/formacoes/formacao/modalidade: Modalidade de formação inexistente na tabela de códigos.",
				"anexo_rfc/formacoes/formacao/duracao_accao: A duração da acção é um número de horas entre 1 e 1760.",
				"anexo_rfc/trabalhadores/trabalhador/nome: O nome do trabalhador é de preenchimento obrigatório.",
				"anexo_rfc/trabalhadores/trabalhador/niss: NISS inválido."),
				errorsXml(new File(dir, "erros/rfc_erros.xml.erros.xml")));
	}

	@Test
	public void regrasDosTrabalhadores() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "rfc/rfc_trabalhadores.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		assertEquals(set(
				"Entity.TRABALHADORES.TRABALHADOR_2.NISS (NISS): Trabalhador repetido: mesmo NISS e mesma situação de frequência.",
				"Entity.TRABALHADORES.TRABALHADOR_3.SIT_FREQ (Situação de frequência): A situação 08 não pode coexistir com as situações 01, 02 ou 03 do mesmo NISS.",
				"Entity.TRABALHADORES.TRABALHADOR_4.REGISTOS.REGISTO_1 (Registo de formação): Só há registos de formação na situação de frequência 01.",
				"Entity.TRABALHADORES.TRABALHADOR_5.REGISTOS (Registos de formação): Na situação de frequência 01 indique pelo menos um registo de formação.",
				"Entity.TRABALHADORES.TRABALHADOR_6.NISS (NISS): O número de identificação tem de 1 a 20 caracteres.",
				"Entity.TRABALHADORES.TRABALHADOR_7.NISS (NISS): alerta: O número indicado é um NISS válido: verifique o regime de segurança social."),
				messages(log));
	}

	@Test
	public void regrasDasAccoesDeFormacaoEDosRegistos() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "rfc/rfc_registos.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		String registo1 = "Entity.TRABALHADORES.TRABALHADOR_1.REGISTOS.REGISTO_1.";
		String iniciativa = registo1 + "INICIATIVA (Iniciativa da formação): alerta: Formação por iniciativa do empregador ";
		assertEquals(set(
				"Entity.FORMACOES.FORMACAO_2 (Acção de formação NºOrdem: 2): alerta: Acção de formação repetida: há outra com os mesmos dados.",
				"Entity.FORMACOES.FORMACAO_2 (Acção de formação NºOrdem: 2): Acção de formação sem registos de trabalhadores que a refiram.",
				iniciativa + "com área de educação e formação desconhecida (999).",
				iniciativa + "com outra modalidade (99).",
				iniciativa + "com outra entidade formadora (99).",
				iniciativa + "sem nível de qualificação (99).",
				iniciativa + "sem certificado ou diploma (99).",
				registo1 + "PERIODOS.PERIODO2 (Período de referência (mês)): Período de referência repetido no registo.",
				"Entity.TRABALHADORES.TRABALHADOR_1.REGISTOS.REGISTO_2.ID_FORMACAO (Nº de ordem da acção de formação): Acção de formação já registada para este trabalhador.",
				"Entity.TRABALHADORES.TRABALHADOR_1.REGISTOS.REGISTO_3.ID_FORMACAO (Nº de ordem da acção de formação): O nº de ordem não corresponde a nenhuma das acções de formação indicadas."),
				messages(log));
	}

	@Test
	public void semTrabalhadores() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "rfc/rfc_sem_trabalhadores.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		assertEquals(set(
				"Entity.TRABALHADORES (Trabalhadores): Indique pelo menos um trabalhador.",
				"Entity.FORMACOES.FORMACAO_1 (Acção de formação NºOrdem: 1): Acção de formação sem registos de trabalhadores que a refiram."),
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
