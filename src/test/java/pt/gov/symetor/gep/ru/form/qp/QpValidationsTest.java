package pt.gov.symetor.gep.ru.form.qp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.form.qp.utils.QpDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.forms2.config.FormType;

/**
 * The QP annex validated through the launcher: a clean file, the worker and establishment rules
 * and the entity rules, each file reported in the log and in its errors XML.
 */
public class QpValidationsTest {

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void cleanFileValidatesAndSendsItsValuesBack() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(work.getRoot());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "qp/qp_valido.xml");

		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiro válido."));
		assertEquals(log, 0, annexLines(log).size());
		assertFalse(new File(dir, LauncherDataCenter.ERRORS_DIR).exists());
		String sent = ((QpDataCenter) dc.getFormDataCenter(FormType.QP)).getXMLToSend();
		Element input = child(new SAXReader().read(new File(dir, "qp_valido.xml")).getRootElement(), "anexo_qp");
		assertEquals(content(input, "", new ArrayList<String>()),
				content(DocumentHelper.parseText(sent).getRootElement(), "", new ArrayList<String>()));
	}

	@Test
	public void workerAndEstablishmentFaultsAreReported() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(work.getRoot());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "qp/qp_erros.xml");

		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiro com erros (5)"));
		assertEquals(Arrays.asList(
				"Estab_1.PESS_SERVICO_31OUT (Pessoas ao serviço em 31 de Outubro): O número de pessoas ao serviço é superior ao número de trabalhadores indicados",
				"Estab_1.TRABALHADORES.TRABALHADOR_1.SEXO (Sexo): Campo obrigatório",
				"Estab_1.TRABALHADORES.TRABALHADOR_1.TIPO_CONTRATO (Tipo de contrato): Tipo de contrato inexistente",
				"Estab_1.TRABALHADORES.TRABALHADOR_1.HABILITACOES (Habilitações literárias): Habilitações inexistentes na tabela RU_HABIL",
				"Estab_1.TRABALHADORES.TRABALHADOR_2.NISS (NISS): NISS inválido",
				"Estab_1.TRABALHADORES.TRABALHADOR_3.NISS (NISS): alerta: NISS repetido no mesmo regime aplicável"),
				annexLines(log));
		assertEquals(Arrays.asList(
				"anexo_qp/estabs/estab[1]/pess_servico_31Out: erro: O número de pessoas ao serviço é superior ao número de trabalhadores indicados",
				"anexo_qp/estabs/estab[1]/trabalhadores/trabalhador[1]/sexo: erro: Campo obrigatório",
				"anexo_qp/estabs/estab[1]/trabalhadores/trabalhador[1]/tipo_contr: erro: Tipo de contrato inexistente",
				"anexo_qp/estabs/estab[1]/trabalhadores/trabalhador[1]/habil_lit: erro: Habilitações inexistentes na tabela RU_HABIL",
				"anexo_qp/estabs/estab[1]/trabalhadores/trabalhador[2]/niss: erro: NISS inválido",
				"anexo_qp/estabs/estab[1]/trabalhadores/trabalhador[3]/niss: alerta: NISS repetido no mesmo regime aplicável"),
				errors(dir, "qp_erros.xml"));
	}

	@Test
	public void entityFaultsAreReportedAgainstTheEntityData() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(work.getRoot());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "qp/qp_entidade_erros.xml");

		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiro com erros (3)"));
		assertEquals(Arrays.asList(
				"Entity.ENT_CAE_31OUT (CAE da entidade em 31 de Outubro): A CAE da entidade tem de ser a CAE de um dos estabelecimentos",
				"Entity.ENT_NAT_JUR (Natureza jurídica da entidade em 31 de Outubro): O NIF da entidade não é compatível com a natureza jurídica",
				"Entity.ENT_N_TRAB (Total de pessoas ao serviço em 31 de Outubro): O total de pessoas ao serviço não corresponde ao dos estabelecimentos"),
				annexLines(log));
		assertEquals(Arrays.asList(
				"anexo_qp/cae_31Out: erro: A CAE da entidade tem de ser a CAE de um dos estabelecimentos",
				"anexo_qp/natJur_31Out: erro: O NIF da entidade não é compatível com a natureza jurídica",
				"anexo_qp/total_pess_servico_31Out: erro: O total de pessoas ao serviço não corresponde ao dos estabelecimentos"),
				errors(dir, "qp_entidade_erros.xml"));
	}

	/**
	 * The log lines of the QP messages, without their "Anexo A - " prefix.
	 */
	private static List<String> annexLines(String log) {
		List<String> lines = new ArrayList<String>();
		for (String line : log.split("\n"))
			if (line.startsWith("  Anexo A - "))
				lines.add(line.substring("  Anexo A - ".length()));
		return lines;
	}

	/**
	 * Each message of the file's errors XML as "path: type: text", the path naming each element
	 * with its index or id.
	 */
	private static List<String> errors(File dir, String file) throws Exception {
		Element root = new SAXReader().read(new File(dir, LauncherDataCenter.ERRORS_DIR + "/" + file + ".erros.xml"))
				.getRootElement();
		return messages(root, null, new ArrayList<String>());
	}

	private static List<String> messages(Element el, String path, List<String> out) {
		for (Object o : el.elements()) {
			Element son = (Element) o;
			if (son.getName().equals("msg")) {
				out.add(path + ": " + son.attributeValue("type") + ": " + son.getText());
			} else {
				String key = son.attributeValue("index") != null ? son.attributeValue("index") : son.attributeValue("id");
				String name = son.getName() + (key != null ? "[" + key + "]" : "");
				messages(son, path == null ? name : path + "/" + name, out);
			}
		}
		return out;
	}

	private static Element child(Element el, String name) {
		for (Object o : el.elements())
			if (((Element) o).getName().equals(name))
				return (Element) o;
		return null;
	}

	/**
	 * Each element in document order as its path, attributes and own text.
	 */
	private static List<String> content(Element el, String path, List<String> out) {
		String p = path + "/" + el.getName();
		StringBuilder line = new StringBuilder(p);
		for (Object o : el.attributes())
			line.append(" @").append(((Attribute) o).getName()).append('=').append(((Attribute) o).getValue());
		out.add(line.append(" = ").append(el.getTextTrim()).toString());
		for (Object o : el.elements())
			content((Element) o, p, out);
		return out;
	}
}
