/*
 * Checks the QP annex end to end through the launcher, one fixture per test in a fresh temporary
 * folder, reading the annex "A" messages of the log and the errors XML written for the file. The
 * lists are compared without sorting, so the order the validators report in is part of what is
 * asserted. A clean file must give no messages, no errors directory and its values back in the XML
 * to send.
 */
package pt.gov.symetor.gep.ru.form.qp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.annexMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.assertSentBack;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.errorMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.validate;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.form.qp.utils.QpDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.Validation;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.sylafen.forms2.config.FormType;

/**
 * The QP annex validated through the launcher: a clean file, the worker and establishment rules
 * and the entity rules, each file reported in the log and in its errors XML.
 */
public class QpValidationsTest {

	/**
	 * A new folder for each test keeps one run's errors directory out of the next.
	 */
	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void cleanFileValidatesAndSendsItsValuesBack() throws Exception {
		Validation v = validate(work.getRoot(), "qp/qp_valido.xml");

		assertTrue(v.log, v.log.contains("Ficheiro válido."));
		assertEquals(v.log, 0, annexMessages(v.log, "A").size());
		// A clean file leaves no errors directory in the output folder.
		assertFalse(new File(v.dir, LauncherDataCenter.ERRORS_DIR).exists());
		String sent = ((QpDataCenter) v.dataCenter.getFormDataCenter(FormType.QP)).getXMLToSend();
		assertSentBack(v.dir, "qp_valido.xml", "anexo_qp", sent);
	}

	@Test
	public void workerAndEstablishmentFaultsAreReported() throws Exception {
		Validation v = validate(work.getRoot(), "qp/qp_erros.xml");

		// Five errors against six messages: the sixth, on the NISS of TRABALHADOR_3, is a warning
		// marked "alerta:".
		assertTrue(v.log, v.log.contains("Ficheiro com erros (5)"));
		// Worker paths run through Estab_1.TRABALHADORES.TRABALHADOR_n, and the errors XML mirrors
		// them as estab[1]/trabalhadores/trabalhador[n].
		assertEquals(Arrays.asList(
				"Estab_1.PESS_SERVICO_31OUT (Pessoas ao serviço em 31 de Outubro): O número de pessoas ao serviço é superior ao número de trabalhadores indicados",
				"Estab_1.TRABALHADORES.TRABALHADOR_1.SEXO (Sexo): Campo obrigatório",
				"Estab_1.TRABALHADORES.TRABALHADOR_1.TIPO_CONTRATO (Tipo de contrato): Tipo de contrato inexistente",
				"Estab_1.TRABALHADORES.TRABALHADOR_1.HABILITACOES (Habilitações literárias): Habilitações inexistentes na tabela RU_HABIL",
				"Estab_1.TRABALHADORES.TRABALHADOR_2.NISS (NISS): NISS inválido",
				"Estab_1.TRABALHADORES.TRABALHADOR_3.NISS (NISS): alerta: NISS repetido no mesmo regime aplicável"),
				annexMessages(v.log, "A"));
		// Element names differ from the log's field names, e.g. TIPO_CONTRATO is tipo_contr and
		// HABILITACOES is habil_lit, with workers indexed from 1.
		assertEquals(Arrays.asList(
				"anexo_qp/estabs/estab[1]/pess_servico_31Out: erro: O número de pessoas ao serviço é superior ao número de trabalhadores indicados",
				"anexo_qp/estabs/estab[1]/trabalhadores/trabalhador[1]/sexo: erro: Campo obrigatório",
				"anexo_qp/estabs/estab[1]/trabalhadores/trabalhador[1]/tipo_contr: erro: Tipo de contrato inexistente",
				"anexo_qp/estabs/estab[1]/trabalhadores/trabalhador[1]/habil_lit: erro: Habilitações inexistentes na tabela RU_HABIL",
				"anexo_qp/estabs/estab[1]/trabalhadores/trabalhador[2]/niss: erro: NISS inválido",
				"anexo_qp/estabs/estab[1]/trabalhadores/trabalhador[3]/niss: alerta: NISS repetido no mesmo regime aplicável"),
				errorMessages(v.dir, "qp_erros.xml"));
	}

	@Test
	public void entityFaultsAreReportedAgainstTheEntityData() throws Exception {
		// Entity faults appear as Entity.ENT_* fields in the log and directly under anexo_qp in
		// the errors XML.
		Validation v = validate(work.getRoot(), "qp/qp_entidade_erros.xml");

		// Three errors, one for each message below.
		assertTrue(v.log, v.log.contains("Ficheiro com erros (3)"));
		assertEquals(Arrays.asList(
				"Entity.ENT_CAE_31OUT (CAE da entidade em 31 de Outubro): A CAE da entidade tem de ser a CAE de um dos estabelecimentos",
				"Entity.ENT_NAT_JUR (Natureza jurídica da entidade em 31 de Outubro): O NIF da entidade não é compatível com a natureza jurídica",
				"Entity.ENT_N_TRAB (Total de pessoas ao serviço em 31 de Outubro): O total de pessoas ao serviço não corresponde ao dos estabelecimentos"),
				annexMessages(v.log, "A"));
		assertEquals(Arrays.asList(
				"anexo_qp/cae_31Out: erro: A CAE da entidade tem de ser a CAE de um dos estabelecimentos",
				"anexo_qp/natJur_31Out: erro: O NIF da entidade não é compatível com a natureza jurídica",
				"anexo_qp/total_pess_servico_31Out: erro: O total de pessoas ao serviço não corresponde ao dos estabelecimentos"),
				errorMessages(v.dir, "qp_entidade_erros.xml"));
	}
}
