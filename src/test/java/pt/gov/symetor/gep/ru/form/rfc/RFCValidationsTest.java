/*
 * Checks the RFC annex (annex "C") end to end through the launcher. Each test copies XML resources
 * into a new folder under the temporary root and runs one validating pass with a fresh data
 * center. It then compares what the run leaves: annex lines taken from the log with their "  Anexo
 * C - " prefix removed, lines read from the file's errors XML, or the XML the RFC data center
 * would send. Both sides of each list comparison go through sorted, so the order the validators
 * report in never matters.
 */
package pt.gov.symetor.gep.ru.form.rfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.annexMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.assertSentBack;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.errorMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.sorted;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.validate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.form.rfc.utils.RfcDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.Validation;
import pt.sylafen.forms2.config.FormType;

/**
 * The RFC validation file (rfcvalidations.xml) through the launcher: bindings, messages and the
 * rules of the annex's validators.
 */
public class RFCValidationsTest {

	/**
	 * A new root for each test keeps the data center's app and forms folders, and the copied
	 * files, from carrying over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A file with no faults must pass, leave no messages and send exactly what it read.
	 */
	@Test
	public void ficheiroLimpoSemMensagensEEnvioComOsMesmosValores() throws Exception {
		Validation v = validate(tmp.getRoot(), "rfc/rfc_valido.xml");

		// The summary line comes from the run's returned text, which run appends after the
		// captured output.
		assertTrue(v.log, v.log.contains("Ficheiros válidos: 1"));
		assertEquals(0, v.dataCenter.getErrorRepository().getNrMsg());
		// The cast selects the RFC form's data center, which is the one that can build the XML to
		// send.
		String sent = ((RfcDataCenter) v.dataCenter.getFormDataCenter(FormType.RFC)).getXMLToSend();
		// Compares every element under anexo_rfc of the input with the sent XML: path, attributes
		// and trimmed text in document order. Only the tbl attribute is ignored, so any other
		// added, lost or reordered value fails the test.
		assertSentBack(v.dir, "rfc_valido.xml", "anexo_rfc", sent, "tbl");
	}

	@Test
	public void ficheiroComErrosNomeiaCadaErroNoLogENoXmlDeErros() throws Exception {
		Validation v = validate(tmp.getRoot(), "rfc/rfc_erros.xml");

		// Four deliberate faults, one per line; the same four must appear in the errors XML below.
		assertEquals(sorted(
				"Entity.FORMACOES.FORMACAO_1.MODALIDADE (Modalidade de formação): Modalidade de formação inexistente na tabela de códigos.",
				"Entity.FORMACOES.FORMACAO_1.DURACAO (Duração da acção (horas)): A duração da acção é um número de horas entre 1 e 1760.",
				"Entity.TRABALHADORES.TRABALHADOR_1.NOME (Nome do trabalhador): O nome do trabalhador é de preenchimento obrigatório.",
				"Entity.TRABALHADORES.TRABALHADOR_1.NISS (NISS): NISS inválido."), sorted(annexMessages(v.log, "C")));
		// The count in brackets must agree with the four annex lines above.
		assertTrue(v.log, v.log.contains("Ficheiro com erros (4)"));
		// The errors XML names the same fields by element path, using the index attribute as in
		// formacao[1]. A field's log name and its element name can differ, as DURACAO and
		// duracao_accao do here.
		assertEquals(sorted(
				"anexo_rfc/formacoes/formacao[1]/modalidade: erro: Modalidade de formação inexistente na tabela de códigos.",
				"anexo_rfc/formacoes/formacao[1]/duracao_accao: erro: A duração da acção é um número de horas entre 1 e 1760.",
				"anexo_rfc/trabalhadores/trabalhador[1]/nome: erro: O nome do trabalhador é de preenchimento obrigatório.",
				"anexo_rfc/trabalhadores/trabalhador[1]/niss: erro: NISS inválido."),
				sorted(errorMessages(v.dir, "rfc_erros.xml")));
	}

	/**
	 * Worker rules in one file: a repeated NISS with the same situation, situations that can't
	 * coexist, records outside situation 01 or missing in it, and NISS length. The entry for
	 * TRABALHADOR_7 is an alert, marked by "alerta:" after the label.
	 */
	@Test
	public void regrasDosTrabalhadores() throws Exception {
		Validation v = validate(tmp.getRoot(), "rfc/rfc_trabalhadores.xml");

		assertEquals(sorted(
				"Entity.TRABALHADORES.TRABALHADOR_2.NISS (NISS): Trabalhador repetido: mesmo NISS e mesma situação de frequência.",
				"Entity.TRABALHADORES.TRABALHADOR_3.SIT_FREQ (Situação de frequência): A situação 08 não pode coexistir com as situações 01, 02 ou 03 do mesmo NISS.",
				"Entity.TRABALHADORES.TRABALHADOR_4.REGISTOS.REGISTO_1 (Registo de formação): Só há registos de formação na situação de frequência 01.",
				"Entity.TRABALHADORES.TRABALHADOR_5.REGISTOS (Registos de formação): Na situação de frequência 01 indique pelo menos um registo de formação.",
				"Entity.TRABALHADORES.TRABALHADOR_6.NISS (NISS): O número de identificação tem de 1 a 20 caracteres.",
				"Entity.TRABALHADORES.TRABALHADOR_7.NISS (NISS): alerta: O número indicado é um NISS válido: verifique o regime de segurança social."),
				sorted(annexMessages(v.log, "C")));
	}

	@Test
	public void regrasDasAccoesDeFormacaoEDosRegistos() throws Exception {
		Validation v = validate(tmp.getRoot(), "rfc/rfc_registos.xml");

		// Prefixes shared by the expected lines, so each assertion only spells out the part that
		// differs.
		String registo1 = "Entity.TRABALHADORES.TRABALHADOR_1.REGISTOS.REGISTO_1.";
		// Five alerts on the same field share this text and differ only in the code in brackets at
		// the end.
		String iniciativa = registo1 + "INICIATIVA (Iniciativa da formação): alerta: Formação por iniciativa do empregador ";
		assertEquals(sorted(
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
				sorted(annexMessages(v.log, "C")));
	}

	/**
	 * With no workers, the annex is flagged and its one training action is reported as having no
	 * worker records that refer to it.
	 */
	@Test
	public void semTrabalhadores() throws Exception {
		Validation v = validate(tmp.getRoot(), "rfc/rfc_sem_trabalhadores.xml");

		assertEquals(sorted(
				"Entity.TRABALHADORES (Trabalhadores): Indique pelo menos um trabalhador.",
				"Entity.FORMACOES.FORMACAO_1 (Acção de formação NºOrdem: 1): Acção de formação sem registos de trabalhadores que a refiram."),
				sorted(annexMessages(v.log, "C")));
	}
}
