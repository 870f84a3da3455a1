package pt.gov.symetor.gep.ru.form.grv;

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

import pt.gov.symetor.gep.ru.form.grv.utils.GrvDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.forms2.config.FormType;

/**
 * The GRV validation file (grvvalidations.xml) through the launcher: bindings, messages, the
 * entity's strikes as the RU_GREVE table and the rules of the annex's validators.
 */
public class GRVValidationsTest {

	private static final String ANEXO = "  Anexo E - ";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void ficheiroLimpoSemMensagensEEnvioComOsMesmosValores() throws Exception {
		assertCleanAndSentBack("grv_valido.xml");
	}

	/**
	 * Without entity data the establishments are those of the annex.
	 */
	@Test
	public void estabelecimentosDoProprioAnexo() throws Exception {
		assertCleanAndSentBack("grv_sem_dados_entidade.xml");
	}

	/**
	 * The entity data alone makes the GRV data center; with no anexo_grv there is nothing of GRV to
	 * validate.
	 */
	@Test
	public void dadosDaEntidadeSemAnexo() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "grv/grv_so_dados_entidade.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiros válidos: 1"));
		assertEquals(0, dc.getErrorRepository().getNrMsg());
	}

	@Test
	public void ficheiroComErrosNomeiaCadaErroNoLogENoXmlDeErros() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "grv/grv_erros.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		String greves = "Estab_1.GREVES.";
		assertEquals(set(
				"Estab_1.NRMEDIOANUAL (Nº médio anual de trabalhadores do estabelecimento): O nº médio anual de trabalhadores do estabelecimento é de preenchimento obrigatório.",
				greves + "GREVE_1.REIVINDICACOES_PRINC.REIVINDICACAO_PRINC_1.REIVINDICACAO (Reivindicação): Reivindicação inexistente na tabela de códigos.",
				greves + "GREVE_1.DATAS_GREVE.DATA_GREVE_1.DATA (Data (MM-DD)): A data está fora do período da greve.",
				greves + "GREVE_2.IDENT_GREVE (Identificação da greve): A greve não consta das greves da entidade."),
				messages(log));
		assertTrue(log, log.contains("Ficheiro com erros (4)"));
		String estab = "anexo_grv/estabs/estab/";
		assertEquals(set(
				estab + "nr_medio_anual_tco: O nº médio anual de trabalhadores do estabelecimento é de preenchimento obrigatório.",
				estab + "greves/greve/reivindicacoes_princ/reivindicacao_princ/reivindicacao: Reivindicação inexistente na tabela de códigos.",
				estab + "greves/greve/datas_greve/data_greve/data: A data está fora do período da greve.",
				estab + "greves/greve/ident_greve: A greve não consta das greves da entidade."),
				errorsXml(new File(dir, "erros/grv_erros.xml.erros.xml")));
	}

	@Test
	public void regrasDosEstabelecimentosEDasGreves() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "grv/grv_estabelecimentos.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		String greve1 = "Estab_1.GREVES.GREVE_1.";
		String greve2 = "Estab_1.GREVES.GREVE_2.";
		assertEquals(set(
				"Estab_1.NRMEDIOANUAL (Nº médio anual de trabalhadores do estabelecimento): O nº médio anual de trabalhadores é superior a zero.",
				greve1 + "IDENT_GREVE (Identificação da greve): Greve repetida no estabelecimento.",
				greve2 + "IDENT_GREVE (Identificação da greve): Greve repetida no estabelecimento.",
				greve1 + "REIVINDICACOES_PRINC.REIVINDICACAO_PRINC_1.REIVINDICACAO (Reivindicação): Reivindicação repetida.",
				greve1 + "REIVINDICACOES_PRINC.REIVINDICACAO_PRINC_2.REIVINDICACAO (Reivindicação): Reivindicação repetida.",
				greve1 + "DATAS_GREVE.DATA_GREVE_1.DATA (Data (MM-DD)): Dia de greve repetido.",
				greve1 + "DATAS_GREVE.DATA_GREVE_2.DATA (Data (MM-DD)): Dia de greve repetido.",
				greve2 + "REIVINDICACOES_PRINC (Reivindicações principais): Indique pelo menos uma reivindicação principal.",
				greve2 + "DATAS_GREVE (Dias de greve): Indique pelo menos um dia de greve.",
				"Estab_2.EXIST_GREVES (Existência de greves no estabelecimento): O estabelecimento não indica greves mas tem greves preenchidas.",
				"Estab_3.GREVES (Greves): O estabelecimento indica greves: indique pelo menos uma."),
				messages(log));
	}

	@Test
	public void regrasDaEntidade() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "grv/grv_entidade.xml");
		String log = LauncherTestSupport.run(dc, dir, false);

		assertEquals(set(
				"Entity.ENTIDADE.CAE_31DEZ (CAE da entidade a 31 de Dezembro): O CAE da entidade não é o de nenhum dos estabelecimentos.",
				"Entity.ENTIDADE.PESSOAS31DEZ (Pessoas ao serviço da entidade a 31 de Dezembro): O nº de pessoas ao serviço da entidade não condiz com a soma dos estabelecimentos.",
				"Entity.ENTIDADE.NRMEDIOANUAL (Nº médio anual de trabalhadores da entidade): O nº médio anual de trabalhadores é superior a zero."),
				messages(log));
	}

	private void assertCleanAndSentBack(String file) throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(tmp.getRoot());
		File dir = LauncherTestSupport.folderWith(tmp.getRoot(), "grv/" + file);
		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiros válidos: 1"));
		assertEquals(0, dc.getErrorRepository().getNrMsg());
		String sent = ((GrvDataCenter) dc.getFormDataCenter(FormType.GRV)).getXMLToSend();
		assertEquals(content(new SAXReader().read(new File(dir, file)).getRootElement()
				.element("anexos").element("anexo_grv")),
				content(new SAXReader().read(new StringReader(sent)).getRootElement()));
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
