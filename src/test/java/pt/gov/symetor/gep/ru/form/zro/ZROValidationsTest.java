package pt.gov.symetor.gep.ru.form.zro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.form.zro.utils.ZroDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.forms2.config.FormType;

/**
 * Validação do Anexo 0 (zrovalidations.xml) através do launcher, como no modo de pasta.
 */
public class ZROValidationsTest {

	private static final String HORAS = "/anexo_zero/outros_dados_comp_31Out/horas_n_trab_ano/horas_n_trab";

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void cleanFileIsValidAndSendsItsValuesBack() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(work.getRoot());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "zro/zro_ok.xml");

		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiro válido."));
		assertEquals(log, Collections.emptyList(), logged(log));
		assertFalse(new File(dir, LauncherDataCenter.ERRORS_DIR).exists());
		String sent = ((ZroDataCenter) dc.getFormDataCenter(FormType.ZRO)).getXMLToSend();
		Element input = (Element) new SAXReader().read(new File(dir, "zro_ok.xml")).getRootElement().elements().get(0);
		assertEquals(content(input, "", new ArrayList<String>()),
				content(new SAXReader().read(new StringReader(sent)).getRootElement(), "", new ArrayList<String>()));
	}

	@Test
	public void faultsOfEachKindAreNamedInTheLogAndTheErrorsXml() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(work.getRoot());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "zro/zro_erros.xml");

		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiro com erros (6)"));
		assertEquals(sorted(
				"Entity.ENT.NOME (Nome da entidade): Indique o nome da entidade.",
				"Entity.ENT.CAE_31DEZ (CAE a 31 de Dezembro): CAE inexistente na tabela de actividades económicas.",
				"Entity.ASSOCIACOES.ASSOCIACAO_2 (Associação de empregadores): Associação repetida. ID : 0101",
				"Entity.VOL_NEGOCIOS.ANO (Ano do volume de negócios): O ano do volume de negócios tem de ser o ano de referência ou o anterior.",
				"Entity.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO.HORAS_N_TRAB_2.MOTIVO (Motivo das horas não trabalhadas): "
						+ "Motivo repetido nas horas não trabalhadas. ID : 01",
				"Entity.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO.HORAS_N_TRAB_3.HORAS_AUS_REMUN.M (Horas de ausência remuneradas - mulheres): "
						+ "Com o motivo 09 (licença exclusiva do pai) as horas das mulheres têm de ser 0."),
				logged(log));
		assertEquals(sorted(
				"/anexo_zero/nome_entidade: Indique o nome da entidade.",
				"/anexo_zero/cae_31Dez: CAE inexistente na tabela de actividades económicas.",
				"/anexo_zero/associacoes/associacao[2]: Associação repetida. ID : 0101",
				"/anexo_zero/vol_negocios/ano: O ano do volume de negócios tem de ser o ano de referência ou o anterior.",
				HORAS + "[2]/motivo: Motivo repetido nas horas não trabalhadas. ID : 01",
				HORAS + "[3]/horas_aus_remun/m: Com o motivo 09 (licença exclusiva do pai) as horas das mulheres têm de ser 0."),
				errors(dir, "zro_erros.xml"));
	}

	@Test
	public void validatorsCatchTheirOtherFaults() throws Exception {
		LauncherDataCenter dc = LauncherTestSupport.newDataCenter(work.getRoot());
		File dir = LauncherTestSupport.folderWith(work.getRoot(), "zro/zro_erros_regras.xml", "zro/zro_sem_resposta.xml");

		String log = LauncherTestSupport.run(dc, dir, false);

		assertTrue(log, log.contains("Ficheiros com erros: 2"));
		assertEquals(sorted(
				"/anexo_zero/vol_negocios: Valor inválido: indique um valor inteiro em euros.",
				"/anexo_zero/associacoes: A entidade está inscrita em associações de empregadores: indique pelo menos uma associação.",
				HORAS + "[2]/horas_aus_n_remun_h/h: Com o motivo 08 (licença exclusiva da mãe) as horas dos homens têm de ser 0.",
				HORAS + "[3]: Indique, para este motivo, pelo menos um número de horas superior a 0."),
				errors(dir, "zro_erros_regras.xml"));
		assertEquals(sorted(
				"/anexo_zero/associacoes: Indique se a entidade está inscrita em associações de empregadores (S ou N).",
				"/anexo_zero/trab_suplementar: Indique se foi prestado trabalho suplementar (S ou N)."),
				errors(dir, "zro_sem_resposta.xml"));
	}

	/**
	 * The messages of the Anexo 0 logged by the run, without the annex prefix.
	 */
	private static List<String> logged(String log) {
		List<String> lines = new ArrayList<String>();
		for (String line : log.split("\\R"))
			if (line.startsWith("  Anexo 0 - "))
				lines.add(line.substring("  Anexo 0 - ".length()));
		Collections.sort(lines);
		return lines;
	}

	/**
	 * The messages of the errors XML of file, each with the path of its element (and index).
	 */
	private static List<String> errors(File dir, String file) throws Exception {
		List<String> lines = new ArrayList<String>();
		messages(new SAXReader().read(new File(new File(dir, LauncherDataCenter.ERRORS_DIR), file + ".erros.xml"))
				.getRootElement(), "", lines);
		Collections.sort(lines);
		return lines;
	}

	private static void messages(Element el, String path, List<String> lines) {
		for (Object o : el.elements()) {
			Element son = (Element) o;
			if (son.getName().equals("msg"))
				lines.add(path + ": " + son.getText());
			else
				messages(son, path + "/" + son.getName()
						+ (son.attributeValue("index") == null ? "" : "[" + son.attributeValue("index") + "]"), lines);
		}
	}

	/**
	 * Each element in document order: its path, its attributes and its text. The tbl attribute,
	 * which the writer adds to code fields, is left out.
	 */
	private static List<String> content(Element el, String path, List<String> lines) {
		path = path + "/" + el.getName();
		StringBuilder line = new StringBuilder(path);
		for (Object o : el.attributes())
			if (!"tbl".equals(((Attribute) o).getName()))
				line.append(" @").append(((Attribute) o).getName()).append("=").append(((Attribute) o).getValue());
		lines.add(line.append(" = ").append(el.getTextTrim()).toString());
		for (Object o : el.elements())
			content((Element) o, path, lines);
		return lines;
	}

	private static List<String> sorted(String... lines) {
		List<String> list = new ArrayList<String>(Arrays.asList(lines));
		Collections.sort(list);
		return list;
	}
}
